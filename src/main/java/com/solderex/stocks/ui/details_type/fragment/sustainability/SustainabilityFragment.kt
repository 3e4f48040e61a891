/*
 * Sets up the sustainability screen on top of DetailsTypeFragment. It gives the base fragment a
 * title resource and a view model class, and it adds a help action to the options menu.
 */
package com.solderex.stocks.ui.details_type.fragment.sustainability

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.view.sustainability.help.HelpDialog
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment

class SustainabilityFragment : DetailsTypeFragment() {

    override val titleResId = R.string.sustainability

    override val viewModelClass = SustainabilityViewModel::class

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The options menu has to be turned on before the base view is created, so that
        // onCreateOptionsMenu and onOptionsItemSelected get called for this fragment.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_statistics, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The help action opens a dialog and returns true to mark the item as handled. Any
            // other item falls through to the base fragment.
            R.id.action_help -> {
                HelpDialog().showHelp(requireContext())
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

}
