/*
 * Shows a confirmation dialog for deleting one portfolio, passed in as a Parcelable argument by
 * newInstance. onCreate builds a Dagger subcomponent around this fragment so its module can hand
 * the argument Bundle to DeletePortfolioViewModel, then obtains that view model through the
 * injected factory. onCreateDialog uses the view model's portfolio name in the title, and the OK
 * button asks the view model to delete it before showing a toast and dismissing, while Cancel only
 * closes. The view model must exist before onCreateDialog runs, so injection in onCreate has to
 * come first.
 */
package com.solderex.stocks.ui.common.dialog.delete_portfolio

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.ui.common.dialog.delete_portfolio.inject.DeletePortfolioModule
import com.solderex.stocks.util.MessageFormatter
import javax.inject.Inject

class DeletePortfolioDialog : BaseFragment() {

    override fun getFragmentClass() = DeletePortfolioDialog::class.java

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: DeletePortfolioViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to finish before the view model is requested, because viewModelFactory is
        // a lateinit field that is only filled here.
        App.instance.component
                .deletePortfolioComponentBuilder()
                .module(DeletePortfolioModule(this))
                .build()
                .inject(this)

        // Scoped to this fragment, so the same view model instance is returned when the dialog is
        // re-created after a configuration change.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(DeletePortfolioViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is no longer attached to a context.
        val context = this.context!!
        return AlertDialog.Builder(context).apply {
            setTitle(getString(R.string.action_delete) + " : " + viewModel.portfolio.name)
            setMessage(MessageFormatter.createMessage(context, R.string.message_delete_portfolio))
            setPositiveButton(android.R.string.ok) { dialog, _ ->
                viewModel.deletePortfolio()

                Toast.makeText(this@DeletePortfolioDialog.context, R.string.deleted, Toast.LENGTH_SHORT).show()
                dialog.dismiss()
            }
            setNegativeButton(android.R.string.cancel, null)
        }.create()
    }

    companion object {
        fun newInstance(portfolio: Portfolio) =
                DeletePortfolioDialog().apply {
                    arguments = Bundle().apply {
                        // The view model reads this key during injection, and a dialog created
                        // without it fails in onCreate.
                        putParcelable(DeletePortfolioViewModel.ARG_PORTFOLIO, portfolio)
                    }
                }
    }
}
