/*
 * Dialog fragment that lets the user search the currency list and pick one. On creation it injects
 * a factory and gets SearchCurrencyViewModel. onCreateDialog inflates the layout and wires the
 * RecyclerView adapter and the toolbar SearchView. Each query change filters the view model's
 * currencies again and passes the result to the adapter. A click hands the currency and this
 * fragment's tag to the view model, shows a toast and dismisses.
 */
package com.solderex.stocks.ui.common.dialog.search_currency

import android.content.DialogInterface
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.model.Currency
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.ui.common.dialog.search_currency.item.CurrencyListItem
import com.solderex.stocks.ui.common.dialog.search_currency.viewmodel.SearchCurrencyModule
import com.solderex.stocks.view.recycler.ItemAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_search.view.*

class SearchCurrencyDialog : BaseFragment(), CurrencyListItem.Listener, SearchView.OnQueryTextListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: SearchCurrencyViewModel

    private lateinit var searchView: SearchView

    private lateinit var adapter: ItemAdapter

    // This is only ever cleared here: setUp() empties it when the view is destroyed.
    private var viewCache: HashMap<Any, Any>? = null

    // Keeps currencies whose code or name contains the query, ignoring case, or all of them when
    // the query is blank. Each item carries the query and has this dialog as its listener, and the
    // result is sorted by code. Example: the query "ur" keeps code "EUR" and drops "USD".
    private fun filterCurrencies(currencies: List<Currency>): List<CurrencyListItem> {
        val query = searchView.query?.toString() ?: ""
        val items = ArrayList<CurrencyListItem>()
        currencies.forEach {
            if (query.isBlank() ||
                it.code.contains(query, true) ||
                it.name.contains(query, true)
            ) {
                val item = CurrencyListItem(it, query)
                    .apply { this.listener = this@SearchCurrencyDialog }
                items.add(item)
            }
        }
        return items.sortedWith(CurrencyComparator())
    }

    private fun setupRecyclerView(view: View) {
        view.recyclerView
            .layoutManager = LinearLayoutManager(context)
        // The adapter starts empty; refreshList supplies the items.
        adapter = ItemAdapter(emptyList())
        adapter.attachRecyclerView(view.recyclerView)
    }

    private fun refreshList() {
        val items = filterCurrencies(viewModel.currencies)
        adapter.setItems(items)
    }

    override fun getFragmentClass(): Class<out SearchCurrencyDialog> = SearchCurrencyDialog::class.java

    override fun onStart() {
        super.onStart()
        // onCreateDialog has already run by onStart, so searchView and adapter are initialized
        // before the first fill.
        refreshList()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection must come before the ViewModelProviders call, which needs viewModelFactory.
        App.instance.component.searchCurrencyComponentBuilder()
            .module(SearchCurrencyModule(this)).build().inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(SearchCurrencyViewModel::class.java)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        // This needs an attached activity; the !! throws otherwise.
        val view = activity!!.layoutInflater.inflate(R.layout.dialog_search, null)
        setupRecyclerView(view)
        setupToolbar(view)
        val theme = if (App.instance.component.preferencesRepository.theme == Theme.DARK)
            R.style.DarkRateAppAlertDialog else R.style.RateAppAlertDialog
        val builder = AlertDialog.Builder(context!!, theme)
        builder.setView(view)
        // Cancel only dismisses, and no currency is reported.
        builder.setNegativeButton(R.string.action_cancel, DismissClickListener)
        return builder.create()
    }

    private fun setupToolbar(view: View) {
        view.toolbar.visibility = View.VISIBLE
        view.toolbar.inflateMenu(R.menu.menu_dialog_search)
        view.toolbar.title = resources.getString(R.string.select_currency)
        val item = view.toolbar.menu.findItem(R.id.action_search)
        searchView = item.actionView as SearchView
        searchView.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
        // Lets the expanded search field span the full toolbar width.
        searchView.maxWidth = Integer.MAX_VALUE
        val searchPlate = searchView.findViewById<View>(R.id.search_plate)
        searchPlate?.setBackgroundColor(Color.TRANSPARENT)
        searchView.setOnQueryTextListener(this)
    }

    // The list is filtered again on every keystroke; submit changes nothing because the list is
    // already current.
    override fun onQueryTextChange(s: String) = true.also { refreshList() }

    override fun onQueryTextSubmit(s: String) = true

    override fun onCurrencyClick(item: CurrencyListItem) {
        val currency = item.currency
        // The dialog must be shown with a tag, which is passed on with the currency in the view
        // model's event.
        val tag = this.tag!!
        viewModel.addCurrency(currency, tag)
        Toast.makeText(context, R.string.added, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setUp()
    }

    override fun setUp() {
        viewCache?.clear()
    }

    // Orders items by currency code; both arguments are cast to CurrencyListItem, so it only
    // applies to lists of those items.
    class CurrencyComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues(
                (a as CurrencyListItem).currency.code,
                (b as CurrencyListItem).currency.code
            )
        }
    }

    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    companion object {

        /**
         * Creates a new instance of [SearchCurrencyDialog].
         */
        fun newInstance(): SearchCurrencyDialog {
            return SearchCurrencyDialog()
        }
    }
}
