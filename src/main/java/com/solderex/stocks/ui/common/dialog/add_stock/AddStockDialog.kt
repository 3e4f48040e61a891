/*
 * Dialog fragment that lists every portfolio and, when one is tapped, adds, copies or moves the
 * stock passed in its arguments into it. newInstance packs the stock and a Mode ordinal into the
 * arguments. onCreate decodes the mode, builds the AddStock subcomponent around this fragment so
 * its arguments reach AddStockViewModel, and then obtains the view model. onCreateDialog shows
 * portfolio names taken from the view model and forwards the tapped index back to it.
 */
package com.solderex.stocks.ui.common.dialog.add_stock

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.dialog.add_stock.di.AddStockModule
import javax.inject.Inject

class AddStockDialog : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AddStockViewModel

    private lateinit var mode: Mode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The mode travels as its ordinal, so the order of Mode constants must stay fixed; a
        // missing arguments bundle throws here, before injection runs.
        mode = Mode.values()[arguments!!.getInt(ARG_MODE)]

        // DI
        App.instance.component
            .addStockComponentBuilder()
            .module(AddStockModule(this))
            .build()
            .inject(this)

        // ViewModel
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddStockViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Names are collected in the same order as viewModel.portfolios, so the tapped position i
        // is also a valid index into that list.
        val portfolioNames = mutableListOf<String>()
        viewModel.portfolios.forEach {
            portfolioNames.add(it.name)
        }

        val builder = AlertDialog.Builder(context!!)
            .setTitle(mode.titleRes)
            .setItems(portfolioNames.toTypedArray()) { di, i ->
                when (mode) {
                    // ADD and COPY both insert a new stock record with duplicated shares; only
                    // MOVE changes the existing record.
                    Mode.ADD, Mode.COPY -> viewModel.addToPortfolio(i)
                    Mode.MOVE -> viewModel.moveToPortfolio(i)
                }
                // The message comes from the current mode, so each mode gets its own confirmation
                // text.
                Toast.makeText(context, mode.messageRes, Toast.LENGTH_SHORT).show()
                di.dismiss()
            }
            .setNegativeButton(R.string.action_cancel) { di, _ -> di.dismiss() }
        return builder.create()
    }

    override fun getFragmentClass(): Class<out AddStockDialog> {
        return AddStockDialog::class.java
    }

    /**
     * Each mode pairs the dialog title resource with the toast text shown after a portfolio is
     * chosen.
     */
    enum class Mode(val titleRes: Int, val messageRes: Int) {
        ADD(R.string.add_to_portfolio, R.string.added),
        COPY(R.string.copy_to, R.string.copied),
        MOVE(R.string.move_to, R.string.moved)
    }

    companion object {
        /**
         * Public because AddStockViewModel reads the stock from the same bundle under this key.
         */
        const val ARG_STOCK = "ARG_STOCK"
        private const val ARG_MODE = "ARG_MODE"

        fun newInstance(stock: Stock, mode: Mode): AddStockDialog {
            val args = Bundle()
            args.putParcelable(ARG_STOCK, stock)
            // Stored as the ordinal; onCreate maps it back through Mode.values(), so for example 2
            // becomes MOVE.
            args.putInt(ARG_MODE, mode.ordinal)
            val fragment = AddStockDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
