/*
 * Shows a grid of icon names from which the user picks a new icon for one stock, or restores its
 * original icon. onCreate first injects the factory through a Dagger subcomponent and then obtains
 * StockIconViewModel. onCreateDialog later reads that view model's icon list, so injection has to
 * finish before the dialog is built. Each grid item sends its tap back to this fragment, which
 * saves the chosen icon through the view model, shows a toast and dismisses. The stock being
 * edited travels in the arguments bundle under ARG_STOCK, so instances should come from
 * newInstance.
 */
package com.solderex.stocks.ui.common.dialog.stock_icon

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.ui.common.item.IconListItem
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.dialog.stock_icon.providers.StockIconModule
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import javax.inject.Inject

class StockIconDialog : BaseFragment(), IconListItem.OnIconClickListener {

    /**
     * Injection
     */

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.component.stockIconComponentBuilder()
            .module(StockIconModule(this))
            .build()
            .inject(this)
        // Scoping the view model to this fragment keeps it alive across configuration changes, so
        // a rebuilt dialog reuses it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(StockIconViewModel::class.java)
    }

    /**
     * View model
     */

    private lateinit var viewModel: StockIconViewModel

    /**
     * Dialog
     */

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the AlertDialog hosts the view; the assertion throws if
        // the fragment has no activity.
        val dialogView = activity?.layoutInflater
            ?.inflate(R.layout.dialog_stock_icon, null)!!

        dialogView.findViewById<EmptyRecyclerView>(ViewIds.recyclerView).run {
            // Five icons per row.
            layoutManager = GridLayoutManager(this@StockIconDialog.context, 5)
        }
        val icons = loadIcons(viewModel.icons)
        val adapter = ItemAdapter(icons)
        adapter.attachRecyclerView(dialogView.findViewById<EmptyRecyclerView>(ViewIds.recyclerView))

        return AlertDialog.Builder(context!!).apply {
            setTitle(R.string.change_icon)
            setView(dialogView)
            // Passing null clears the custom icon, which this button presents as restoring the
            // original.
            setPositiveButton(R.string.original) { di, _ ->
                viewModel.updateIcon(null)
                Toast.makeText(this@StockIconDialog.context, R.string.done, Toast.LENGTH_SHORT).show()
                di.dismiss()
            }
            setNegativeButton(R.string.action_cancel) { di, _ -> di.dismiss() }
        }.create()
    }

    /**
     * Icons
     */

    private fun loadIcons(icons: Array<String>): List<IconListItem> {
        val items = mutableListOf<IconListItem>()
        icons.forEach {
            // Each item gets this fragment as listener so that a tap reaches onClick.
            items.add(IconListItem(it).apply {
                this.listener = this@StockIconDialog
            })
        }
        return items
    }

    override fun onClick(item: IconListItem) {
        viewModel.updateIcon(item.icon)
        Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    /**
     * Fragment
     */

    override fun getFragmentClass(): Class<out StockIconDialog> =
        StockIconDialog::class.java

    companion object {
        /**
         * The view model reads the stock back from the arguments under this same key.
         */
        const val ARG_STOCK = "ARG_STOCK"

        fun newInstance(stock: Stock): StockIconDialog {
            val args = Bundle().apply {
                putParcelable(ARG_STOCK, stock)
            }
            return StockIconDialog().apply {
                arguments = args
            }
        }
    }
}
