/*
 * Statistics screen built on DetailsTypeFragment. It supplies a title string and
 * StatisticsViewModel as its view-model type, adds a menu whose help item opens
 * StatisticsHelpDialog, and passes every other menu item to the base class.
 */
package com.solderex.stocks.ui.details_type.fragment.statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.solderex.stocks.R
import com.solderex.stocks.view.statistics.help.StatisticsHelpDialog
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment

import kotlin.reflect.KClass

class StatisticsFragment : DetailsTypeFragment() {

    override val titleResId: Int
        get() = R.string.statistics

    override val viewModelClass: KClass<StatisticsViewModel>
        get() = StatisticsViewModel::class

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must run before the menu is built. Without it onCreateOptionsMenu is never called
        // and the help item never appears.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_statistics, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_help -> {
                // requireContext throws if the fragment is not attached, and returning true marks
                // the click as handled.
                StatisticsHelpDialog().showHelp(requireContext())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
