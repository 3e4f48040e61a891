/*
 * Dialog that asks for a name and creates a new portfolio from it. onCreate injects dependencies
 * and gets the AddPortfolioViewModel. onCreateDialog builds an AlertDialog around the dialog_name
 * layout. Its OK handler passes the trimmed name to the view model, which inserts the portfolio.
 * onStart raises the keyboard shortly after the dialog appears.
 */
package com.solderex.stocks.ui.common.dialog.portfolio_name

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.ui.common.dialog.portfolio_name.viewmodel.AddPortfolioModule
import com.solderex.stocks.util.KeyboardHelper
import kotlinx.android.synthetic.main.dialog_name.view.*
import javax.inject.Inject

class AddPortfolioDialog : BaseFragment() {

    companion object {
        fun newInstance(): AddPortfolioDialog {
            return AddPortfolioDialog()
        }
    }

    /**
     * Set by the inject call in onCreate; reading it before then throws because it is lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AddPortfolioViewModel

    override fun onStart() {
        super.onStart()

        // Show the keyboard once the dialog is on screen
        Handler().postDelayed({
            // This runs 200 ms after onStart on the current thread's looper; if the dialog is gone
            // by then, the safe call passes null on.
            KeyboardHelper.showKeyboard(dialog?.findViewById<View>(R.id.editText))
        }, 200)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before the ViewModelProviders call below, which reads
        // viewModelFactory.
        App.instance.component
            .addPortfolioComponentBuilder()
            .setModule(AddPortfolioModule(this))
            .build()
            .inject(this)

        // The view model is scoped to this fragment, so the same instance survives recreation such
        // as rotation.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddPortfolioViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_name, null)

        view.editText.setText(getString(R.string.new_portfolio))
        // Puts the cursor after the prefilled default name, so typing appends to it.
        view.editText.setSelection(view.editText.text.length)
        // Caps input at 20 characters; longer pasted text is cut off.
        view.editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.new_portfolio)
        builder.setView(view)
        builder.setPositiveButton(R.string.action_ok) { dialogInterface, _ ->
            val name = view.editText.text.toString().trim()
            // Whitespace-only input trims to empty, so "  " becomes "". It then gets a prompt
            // instead of creating a portfolio.
            if (name.isNotEmpty()) {
                viewModel.addPortfolio(name)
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
     * A stateless singleton reused as the cancel listener by every instance.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, i: Int) = dialogInterface.dismiss()
    }

    override fun getFragmentClass(): Class<out AddPortfolioDialog> {
        return AddPortfolioDialog::class.java
    }

}
