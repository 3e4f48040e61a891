/*
 * Builds the markets screen as a tabbed pager, with an overview page first and then one page per
 * market. Dagger fills the factory and data provider in onCreate, and the factory then supplies
 * the view model. Once the view exists, the fragment observes the view model's market map. Each
 * emission rebuilds the pager adapter and tab strip from that map.
 */
package com.solderex.stocks.ui.main.fragment.markets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.model.Market
import com.solderex.stocks.ui.common.fragment.cryptos.CryptosFragment
import com.solderex.stocks.ui.common.fragment.stocks.StocksFragment
import com.solderex.stocks.ui.common.fragment.stocks_overview.StocksOverviewFragment
import com.solderex.stocks.ui.main.MainActivity
import com.solderex.stocks.ui.pager.DetailsPagerAdapter

import javax.inject.Inject

class MarketsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var dataProvider: DataProvider

    private lateinit var viewModel: MarketsViewModel

    override val fragmentClass: Class<MarketsFragment>
        get() = MarketsFragment::class.java

    override val titleResId: Int
        get() = R.string.markets

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the view model lookup below, since it reads
        // viewModelFactory.
        App.instance.component.marketsComponentBuilder().build().inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(MarketsViewModel::class.java)
        lifecycle.addObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // The host must be MainActivity or the cast throws.
        with(activity as MainActivity) { setToolbarTitle(titleResId) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_markets, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and a
     * recreated view subscribes again; a null map is skipped.
     */
    private fun observeViewModel() {
        viewModel.markets.observe(viewLifecycleOwner, Observer { markets ->
            markets?.run { showMarkets(this) }
        })
    }

    /**
     * Titles and fragments are parallel lists, so index i in one matches index i in the other:
     * with two markets the pager gets three pages, the overview at 0 and the markets in map
     * iteration order.
     */
    private fun showMarkets(markets: Map<String, Market>) {
        val titles = mutableListOf<String>()
        val fragments = mutableListOf<BaseFragment>()

        // OVERVIEW
        titles.add(getString(R.string.overview))
        fragments.add(StocksOverviewFragment.newInstance())

        // The entry whose key matches dataProvider.cryptoMarket's id gets the crypto page instead of
        // a stock list.
        for (market in markets) {
            // TITLE
            titles.add(market.value.name)
            // FRAGMENT
            val stocksFragment: BaseFragment =
                if (market.key == dataProvider.cryptoMarket.value.id) CryptosFragment.newInstance()
                else StocksFragment.newInstance(market.value)
            fragments.add(stocksFragment)
        }

        view?.findViewById<ViewPager>(R.id.viewPager).apply {
            // The layout must contain viewPager and tabLayout ids, because both lookups are forced
            // non-null. Two pages on each side of the current one stay alive.
            this!!.offscreenPageLimit = 2
            adapter = DetailsPagerAdapter(
                fragments.toTypedArray(),
                titles.toTypedArray(),
                childFragmentManager,
                requireContext()
            )
        }

        view?.findViewById<TabLayout>(R.id.tabLayout).apply {
            // The pager's adapter is set just before, so the tabs are built from it right away.
            this!!.setupWithViewPager(view?.findViewById(R.id.viewPager))
        }
    }
}
