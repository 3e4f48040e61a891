/*
 * Dialog that renames an existing portfolio. newInstance stores the portfolio in the fragment
 * arguments. onCreate injects dependencies and gets PortfolioNameViewModel, which reads that
 * portfolio back. onCreateDialog fills the field with the current name. The OK handler trims the
 * input, rejects an empty result and asks the view model to rename only when the name has changed.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.PortfolioNameModule
import com.solderex.stocks.util.KeyboardHelper
import kotlinx.android.synthetic.main.dialog_name.view.*
import javax.inject.Inject

class PortfolioNameDialog : BaseFragment() {

    companion object {
        fun newInstance(portfolio: Portfolio): PortfolioNameDialog {
            val args = Bundle()
            // This key must match the one PortfolioNameViewModel reads, which throws if the
            // portfolio is absent.
            args.putParcelable("ARG_PORTFOLIO", portfolio)
            val fragment = PortfolioNameDialog()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PortfolioNameViewModel

    override fun onStart() {
        super.onStart()

        // Show the keyboard once the dialog is on screen
        Handler().postDelayed({
            // This runs 200 ms after onStart; if the dialog is gone by then, null is passed on.
            KeyboardHelper.showKeyboard(dialog?.findViewById<View>(R.id.editText))
        }, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the ViewModelProviders call below, which reads the viewModelFactory set
        // here.
        App.instance.component
            .portfolioNameComponentBuilder()
            .setModule(PortfolioNameModule(this))
            .build()
            .inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PortfolioNameViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.dialog_name, null)

        // Fills the field with the view model's copy of the name; the next line puts the cursor at
        // its end.
        view.editText.setText(viewModel.portfolio.name)
        view.editText.setSelection(view.editText.length())
        // Limits input to 20 characters, the same cap used when adding a portfolio.
        view.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.change_name)
        builder.setView(view)
        builder.setPositiveButton(R.string.action_ok) { dialogInterface, _ ->
            val name = view.editText.text.toString().trim()
            if (name.isNotEmpty()) {
                // Skips the database write when the trimmed name equals the stored one. For
                // example, "Main " trims to "Main" and writes nothing, yet the dialog still
                // reports done.
                if (name != viewModel.portfolio.name) viewModel.renamePortfolio(name)
                Toast.makeText(context, R.string.done, Toast.LENGTH_SHORT).show()
                dialogInterface.dismiss()
            } else {
                Toast.makeText(context, R.string.message_enter_portfolio_name, Toast.LENGTH_SHORT).show()
            }

        }
        builder.setNegativeButton(R.string.action_cancel, DismissListener)
        return builder.create()
    }

    /**
     * A stateless singleton shared by every instance as the cancel listener.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) = dialogInterface.dismiss()
    }

    override fun getFragmentClass(): Class<out PortfolioNameDialog> {
        return PortfolioNameDialog::class.java
    }

}
