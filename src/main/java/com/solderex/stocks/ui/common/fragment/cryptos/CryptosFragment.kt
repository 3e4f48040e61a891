/*
 * Shows a swipe-to-refresh list of crypto stocks fed by a CryptosModel view model. onCreate
 * injects dependencies through the cryptos subcomponent and gets the view model; onViewCreated
 * builds the recycler adapter and then observes the view model's loading and stocks LiveData. Each
 * emitted list becomes StockListItem rows that report taps back to this fragment. Pull-to-refresh
 * and row taps go to the view model, to navigation or to a dialog, while portfolio and change-mode
 * events from the EventBus redraw the list whenever the fragment is started.
 */
package com.solderex.stocks.ui.common.fragment.cryptos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.ui.common.item.StockListItem
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.ui.common.dialog.add_stock.AddStockDialog
import com.solderex.stocks.ui.common.fragment.cryptos.di.CryptosFragmentModule
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdateChangeMode
import com.solderex.stocks.ui.common.fragment.stocks.event.UpdatePortfolioMode
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import kotlinx.android.synthetic.main.fragment_stocks.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class CryptosFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    StockListItem.StockItemListener {

    @Inject
    lateinit var preferences: Settings

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Stored in ViewModelProviders under the title text as its key, so only requests with the same
     * string get this instance.
     */
    private lateinit var viewModel: CryptosModel
    private lateinit var title: String

    private lateinit var adapter: ItemAdapter
    private lateinit var swipeRefreshManager: SwipeRefreshHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // title has to be set before the view model lookup below, because it is the key the view
        // model is stored under.
        title = getString(titleResId)
        val injector = App.instance.component.cryptosComponentBuilder()
            .module(CryptosFragmentModule(this))
            .build()
        // Fills the @Inject fields; viewModelFactory is used on the next line, so injection has to
        // come first.
        injector.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(title, CryptosModel::class.java)
        // The view model follows the fragment's own lifecycle here, not the view's; addObserver
        // requires it to be a LifecycleObserver.
        lifecycle.addObserver(viewModel)
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart means events arrive only after onViewCreated has created adapter,
        // which both event handlers use.
        eventBus.register(this)
    }

    override fun onStop() {
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stocks, container, false)
    }

    /**
     * setupSwipeRefresh also creates the adapter, so it has to run before observeViewModel, whose
     * observers call setItems at once if the LiveData already holds values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(view) {
        setupSwipeRefresh()
        observeViewModel()
    }

    override val fragmentClass: Class<CryptosFragment> get() {
        return CryptosFragment::class.java
    }

    /**
     * Through title, this string also sets the key of the view model in onCreate.
     */
    override val titleResId: Int get() {
        return R.string.cryptos
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    // region STOCK ITEM LISTENER

    override fun onStockClick(item: StockListItem) {
        // The details screen has to read the stock under this same "EXTRA_STOCK" key.
        val extras = Bundle().apply {
            putParcelable("EXTRA_STOCK", item.stock)
        }
        navigator.navigateTo(ActivityDestination.DETAILS, extras)
    }

    override fun onChangeClick(item: StockListItem) {
        viewModel.toggleChangeMode()
    }

    override fun onSharesClick(item: StockListItem) {
    }

    override fun onAddShareClick(item: StockListItem) {
    }

    override fun onStockLongClick(item: StockListItem) {
        // A long press opens the add-stock dialog in ADD mode for that row's stock, tagged with
        // the dialog's class name.
        val dialog = AddStockDialog.newInstance(item.stock, AddStockDialog.Mode.ADD)
        dialog.showDialogWithTag(requireFragmentManager(), AddStockDialog::class.java.simpleName)
    }

    // endregion

    //region EVENT BUS

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdatePortfolioMode) {
        refreshAdapter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateChangeMode) {
        adapter.notifyDataSetChanged()
    }

    //endregion

    private fun observeViewModel() {
        viewModel.apply {
            // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
            // recreated view doesn't add a second set; a null loading value counts as not
            // refreshing.
            loading.observe(viewLifecycleOwner, Observer { setRefreshing(it ?: false) })
            stocks.observe(viewLifecycleOwner, Observer { setItems(it.toItems()) })
        }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = ItemAdapter(mutableListOf())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun setupSwipeRefresh() {
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)
        setupRecyclerView()
    }

    private fun setRefreshing(refreshing: Boolean): Unit =
        if (refreshing) swipeRefreshManager.startRefreshing()
        else swipeRefreshManager.stopRefreshing()

    private fun setItems(items: List<RecyclerItem>) = adapter.setItems(items)

    /**
     * Rebuilds the rows from the last cached stocks value instead of waiting for a new emission.
     */
    private fun refreshAdapter() {
        adapter.updateItems(viewModel.stocks.value.toItems())
        adapter.notifyDataSetChanged()
    }

    /**
     * Each row gets this fragment as its listener, which is how the click callbacks above are
     * reached; a null list maps to an empty one.
     */
    private fun List<Stock>?.toItems(): List<RecyclerItem> =
        this?.map { item -> StockListItem(item).also { it.listener = this@CryptosFragment } }
            ?: ArrayList()

    companion object {

        fun newInstance() = CryptosFragment()
    }
}
