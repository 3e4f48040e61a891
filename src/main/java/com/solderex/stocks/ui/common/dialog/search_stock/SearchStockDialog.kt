/*
 * Dialog fragment that lists stocks passed in as arguments and lets the user pick them. onCreate
 * reads the arguments, injects the factory and obtains the view model. onCreateDialog then builds
 * the list and subscribes it to the view model's stocks. Each tap goes to the view model, which
 * posts the stock on the event bus. In multi-add mode the tapped stock is removed from the list
 * and a button submits all remaining stocks at once; otherwise a tap closes the dialog.
 */
package com.solderex.stocks.ui.common.dialog.search_stock

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.fragment.BaseFragment
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.dialog.search_stock.item.SearchStockItem
import com.solderex.stocks.ui.common.dialog.search_stock.item.StockDiffCallback
import com.solderex.stocks.ui.common.dialog.search_stock.viewmodel.SearchStockModule
import com.solderex.stocks.view.recycler.EmptyRecyclerView
import com.solderex.stocks.view.recycler.ItemAdapter
import javax.inject.Inject

class SearchStockDialog : BaseFragment(), SearchStockItem.Listener {

    companion object {

        /**
         * Stores the title, the stocks and the multi-add flag in the fragment's arguments.
         */
        fun newInstance(title: String, stocks: Array<Stock>, enableMultiAdd: Boolean = false): SearchStockDialog {
            val args = Bundle().apply {
                putString("ARG_TITLE", title)
                putParcelableArrayList("ARG_STOCKS", ArrayList(stocks.asList()))
                putBoolean("ARG_ENABLE_MULTI_ADD", enableMultiAdd)
            }
            return SearchStockDialog().apply { arguments = args }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SearchStockViewModel

    private lateinit var title: String
    private var enableMultiAdd: Boolean = false
    private lateinit var adapter: ItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title is required. A missing flag reads as false.
        arguments!!.let {
            title = it.getString("ARG_TITLE")!!
            enableMultiAdd = it.getBoolean("ARG_ENABLE_MULTI_ADD")
        }

        // Injection must happen before the next statement, which reads viewModelFactory; without
        // it that read fails because the property is not initialised.
        App.instance.component
                .searchStockComponentBuilder()
                .withModule(SearchStockModule(this))
                .build()
                .inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchStockViewModel::class.java)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is inflated without a parent because AlertDialog attaches it.
        val view = activity?.layoutInflater?.inflate(R.layout.dialog_search, null)!!

        view.findViewById<EmptyRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        adapter = ItemAdapter(emptyList())
        adapter.attachRecyclerView(view.findViewById<EmptyRecyclerView>(R.id.recyclerView))

        // Each new stock list replaces the adapter contents through a diff. A null list shows as
        // empty.
        viewModel.stocks.observe(this, Observer { updateItems(it.toItems()) })

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setView(view)
        builder.setPositiveButton(R.string.action_ok) { dialog, _ -> dialog.dismiss() }

        if (enableMultiAdd) {
            builder.setNeutralButton(R.string.action_add_all) { dialog, _ ->
                viewModel.submitStocks()
                dialog.dismiss()
                Toast.makeText(context, R.string.added, Toast.LENGTH_SHORT).show()
            }
        }

        return builder.create()
    }

    override fun getFragmentClass(): Class<out BaseFragment> = SearchStockDialog::class.java

    /**
     * The diff is calculated against the adapter's current items before they are replaced. Only
     * then are the change notifications dispatched, so the adapter already holds the new list when
     * it is notified.
     */
    private fun updateItems(items: List<SearchStockItem>) {
        val previousItems = adapter.items as List<SearchStockItem>
        val diffResult = DiffUtil.calculateDiff(StockDiffCallback(previousItems, items))
        adapter.updateItems(items)
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * The stock is posted as added in both modes. In multi-add mode it is then removed from the
     * list, so "add all" no longer includes it and the dialog stays open.
     */
    override fun onItemClick(item: SearchStockItem) {
        viewModel.addStock(item.stock)
        Toast.makeText(context, R.string.added, Toast.LENGTH_SHORT).show()
        if (enableMultiAdd) {
            viewModel.removeStock(item.stock)
        } else {
            dismiss()
        }
    }

    /**
     * Every item gets this dialog as its listener, so taps reach onItemClick.
     */
    private fun List<Stock>?.toItems(): List<SearchStockItem> {
        if (this == null) return emptyList()
        return this.map { SearchStockItem(it).apply { listener = this@SearchStockDialog } }
    }
}
