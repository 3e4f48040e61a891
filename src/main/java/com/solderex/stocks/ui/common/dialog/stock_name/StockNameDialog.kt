/*
 * Shows a rename dialog for one stock, prefilled with its display name, and saves the choice
 * through StockNameViewModel. onCreate injects through the app component's StockNameComponent and
 * then fetches the view model, which onCreateDialog reads, so that order must hold. OK saves the
 * typed text, or clears the custom name when it equals the quote's short name; the neutral button
 * clears it outright, and cancel only dismisses. Each resume requests the keyboard for the text
 * field after a short delay.
 */
package com.solderex.stocks.ui.common.dialog.stock_name

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.dialog.stock_name.di.StockNameModule
import com.solderex.stocks.util.KeyboardHelper
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_name.view.editText

class StockNameDialog : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: StockNameViewModel

    companion object {
        fun newInstance(stock: Stock): StockNameDialog {
            val args = Bundle()
            // The key must match the one StockNameViewModel reads the stock from.
            args.putParcelable("ARG_STOCK", stock)

            val fragment = StockNameDialog()
            fragment.arguments = args
            return fragment
        }
    }


    override fun getFragmentClass(): Class<out BaseFragment> =
        StockNameDialog::class.java

    override fun onResume() {
        super.onResume()
        searchStockInput()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.component
                .stockNameComponentBuilder()
                .module(StockNameModule(this))
                .build().inject(this)
        viewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(StockNameViewModel::class.java)
    }

    private fun searchStockInput() {
        // The 200 ms delay defers the keyboard request; by then dialog?. passes null if no dialog
        // exists.
        Handler().postDelayed({
            KeyboardHelper.showKeyboard(dialog?.findViewById(R.id.editText))
        }, 200)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = this.activity!!
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_name, null)

        dialogView.editText.setText(viewModel.stock.displayName)
        // Places the cursor after the last character of the prefilled name.
        dialogView.editText.setSelection(dialogView.editText.length())
        // Caps the entered name at 70 characters.
        dialogView.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(70))

        val builder = AlertDialog.Builder(context!!)
                .setTitle(R.string.change_name)
                .setView(dialogView)
                .setPositiveButton(R.string.action_ok
                ) { dialog, which ->
                    val name = dialogView.editText.text.toString()
                    // An empty field saves nothing yet still shows the done toast. For example,
                    // with a quote short name of "Foo", typing exactly "Foo" stores null; when
                    // quote is null the comparison fails and any non-empty text is stored as is.
                    if (!name.isEmpty()) {
                        // Entering the original name clears the custom one
                        if (name == viewModel.stock.quote?.shortName) viewModel.updateName(null)
                        else viewModel.updateName(name)
                    }
                    Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }.setNeutralButton(R.string.original) { dialog, which ->
                    viewModel.updateName(null)
                    Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.action_cancel, DismissClickListener)

        return builder.create()
    }

    /**
     * Stateless singleton reused by every dialog instance for the cancel button.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
