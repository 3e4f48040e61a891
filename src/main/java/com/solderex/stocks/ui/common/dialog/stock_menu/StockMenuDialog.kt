/*
 * Shows a stock's action menu as a list dialog and opens the chosen follow-up dialog for that
 * stock. onCreate must run first: it injects the view model factory through the app component's
 * stock-menu subcomponent, then obtains StockMenuViewModel, which reads the stock from the
 * arguments that newInstance set. onCreateDialog builds one of two item lists depending on the
 * host activity, and only the longer list has a red delete item. Every click dismisses the menu
 * after handling the choice.
 */
package com.solderex.stocks.ui.common.dialog.stock_menu

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.kotlin.color
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog
import com.solderex.stocks.ui.common.dialog.stock_icon.StockIconDialog
import com.solderex.stocks.ui.common.dialog.stock_menu.di.StockMenuModule
import com.solderex.stocks.ui.common.dialog.stock_name.StockNameDialog
import com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosActivity
import javax.inject.Inject

class StockMenuDialog : BaseFragment() {

    /**
     * Set by inject() in onCreate; because it is lateinit, reading it before then throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: StockMenuViewModel

    override fun getFragmentClass() = StockMenuDialog::class.java

    companion object Factory {
        /**
         * newInstance stores the Stock under this key and StockMenuViewModel reads it back with
         * the same key, so both sides must use this constant.
         */
        const val ARG_STOCK = "ARG_STOCK"

        fun newInstance(stock: Stock): StockMenuDialog {
            val args = Bundle()
            args.putParcelable(ARG_STOCK, stock)
            val fragment = StockMenuDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Injection has to come before the ViewModelProviders call below, which reads
        // viewModelFactory.
        App.instance.component
            .stockMenuComponentBuilder()
            .module(StockMenuModule(this))
            .build()
            .inject(this)
        // Scoped to this fragment, so the same view model instance is returned again after a
        // configuration change recreates the dialog.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(StockMenuViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inside ManagePortfoliosActivity the menu has no delete item
        if (activity is ManagePortfoliosActivity) {
            // The order of this array must match the when branches below: 0 icon, 1 name, 2 move,
            // 3 copy.
            val items = arrayOf(getString(R.string.change_icon), getString(R.string.change_name),
                getString(R.string.move_to), getString(R.string.copy_to))
            return AlertDialog.Builder(context!!)
                .setItems(items) { di, i ->
                    when (i) {
                        // Each follow-up dialog gets the stock held by the view model and is shown
                        // through this fragment's fragmentManager, tagged with its class's simple
                        // name.
                        0 -> StockIconDialog.newInstance(viewModel.stock)
                            .showDialogWithTag(fragmentManager, StockIconDialog::class.java.simpleName)
                        1 -> StockNameDialog.newInstance(viewModel.stock)
                            .showDialogWithTag(fragmentManager, StockNameDialog::class.java.simpleName)
                        2 -> AddStockDialog.newInstance(viewModel.stock, AddStockDialog.Mode.MOVE)
                            .showDialogWithTag(fragmentManager, AddStockDialog::class.java.simpleName)
                        3 -> AddStockDialog.newInstance(viewModel.stock, AddStockDialog.Mode.COPY)
                            .showDialogWithTag(fragmentManager, AddStockDialog::class.java.simpleName)
                    }
                    // Runs after whichever branch matched, so the menu closes whatever item was
                    // picked.
                    di.dismiss()
                }
                .create()
        }
        // A SpannableString is used so that a ForegroundColorSpan can tint the delete label with
        // the price_down color.
        val deleteText = SpannableString(getString(R.string.action_delete))
        val color = color(requireContext(), R.color.price_down)
        // The span runs from 0 to the text length, for example 0 to 6 for a six-character label,
        // so every character is colored.
        deleteText.setSpan(ForegroundColorSpan(color), 0, deleteText.length, 0)
        // Typed as Array<CharSequence> so the styled label can sit beside plain strings; delete is
        // last, at index 4.
        val items: Array<CharSequence> = arrayOf(
            getString(R.string.change_icon), getString(R.string.change_name),
            getString(R.string.move_to), getString(R.string.copy_to), deleteText
        )
        return AlertDialog.Builder(context!!)
            .setItems(items) { di, i ->
                when (i) {
                    0 -> StockIconDialog.newInstance(viewModel.stock)
                        .showDialogWithTag(fragmentManager, StockIconDialog::class.java.simpleName)
                    1 -> StockNameDialog.newInstance(viewModel.stock)
                        .showDialogWithTag(fragmentManager, StockNameDialog::class.java.simpleName)
                    2 -> AddStockDialog.newInstance(viewModel.stock, AddStockDialog.Mode.MOVE)
                        .showDialogWithTag(fragmentManager, AddStockDialog::class.java.simpleName)
                    3 -> AddStockDialog.newInstance(viewModel.stock, AddStockDialog.Mode.COPY)
                        .showDialogWithTag(fragmentManager, AddStockDialog::class.java.simpleName)
                    4 -> {
                        // The Int that deleteStock returns is not checked, so the toast below is
                        // shown whatever that value is.
                        viewModel.deleteStock()
                        Toast.makeText(context, R.string.deleted, Toast.LENGTH_SHORT).show()
                    }
                }
                di.dismiss()
            }
            .create()
    }

}
