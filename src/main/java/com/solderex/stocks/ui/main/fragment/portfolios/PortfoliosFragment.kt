/*
 * Shows one tab per portfolio in a ViewPager, each holding a StocksFragment for that portfolio.
 * onCreate first injects through the portfolios subcomponent and only then obtains
 * PortfoliosViewModel, because the lateinit factory must be set before use. Once the view exists,
 * each non-null portfolio list emitted rebuilds the pager adapter and tabs. portfolioId remembers
 * the selected page so a rebuild can return to it, and an activity intent extra can request a
 * specific portfolio once.
 */
package com.solderex.stocks.ui.main.fragment.portfolios

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.fragment.stocks.StocksFragment
import com.solderex.stocks.ui.main.MainActivity
import com.solderex.stocks.ui.pager.TabStatePagerAdapter
import kotlinx.android.synthetic.main.fragment_portfolios.*
import javax.inject.Inject

class PortfoliosFragment : BaseFragment() {

    override val fragmentClass: Class<out PortfoliosFragment> get() {
        return PortfoliosFragment::class.java
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PortfoliosViewModel

    /**
     * Id of the portfolio on the selected page; null until a page is selected, and kept across
     * list reloads and view recreation so selectInitialPortfolio can restore it.
     */
    private var portfolioId: Long? = null

    /**
     * Titles and fragments are filled in list order, so tab index i always matches portfolios[i];
     * an empty list yields an adapter with no pages.
     */
    private fun setupViewPager(portfolios: List<Portfolio>) {
        val titles = arrayListOf<String>()
        val fragments = arrayListOf<BaseFragment>()

        for (portfolio in portfolios) {
            titles.add(portfolio.name)
            fragments.add(StocksFragment.newInstance(portfolio))
        }

        viewPager.apply {
            // Keeps up to two pages on each side of the current one alive instead of recreating
            // their fragments.
            offscreenPageLimit = 2
            adapter = TabStatePagerAdapter(
                fragments.toTypedArray(),
                titles.toTypedArray(),
                childFragmentManager,
                requireContext()
            )
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) {
                    // Reads the ViewModel's current list, not this method's argument; getOrNull
                    // gives null for a position past its end, which clears portfolioId.
                    portfolioId = viewModel.portfolios.value?.getOrNull(position)?.id
                }
            })
        }

        // Runs after the adapter is set so the tabs are created from its pages.
        tabLayout.setupWithViewPager(
            viewPager
        )
        // Called last, once the adapter holds every page, so setCurrentItem can reach the target
        // index.
        selectInitialPortfolio(portfolios)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup Dagger
        App.instance.component
            .portfoliosComponentBuilder()
            .build().inject(this)
        // Setup ViewModel
        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(PortfoliosViewModel::class.java)
        // Observes the fragment's own lifecycle, not the view's, so it stays registered while the
        // view is destroyed and recreated.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_portfolios, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is dropped with the view; LiveData hands its
        // latest list to the new observer after recreation, rebuilding the pager immediately.
        viewModel.portfolios.observe(viewLifecycleOwner, Observer { portfolios ->
            if (portfolios == null) return@Observer
            setupViewPager(portfolios)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_portfolios, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_manage_portfolios -> {
                baseActivity.navigator.navigateTo(ActivityDestination.MANAGE_PORTFOLIOS)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Selects initial portfolio after list has been loaded.
     */
    private fun selectInitialPortfolio(portfolios: List<Portfolio>) {
        // The previous selection is restored first, so the intent extra below wins when both
        // exist; e.g. portfolioId 7 at index 2 selects page 2.
        portfolioId?.apply { selectPage(this, portfolios) }

        val act = requireActivity()
        val intent = act.intent

        // The extra is removed after use so later emissions don't jump back to it; the -1 default
        // matches no portfolio unless one has id -1.
        if (intent.hasExtra("EXTRA_OPEN_PORTFOLIO_ID")) {
            selectPage(
                intent.getLongExtra(
                    "EXTRA_OPEN_PORTFOLIO_ID",
                    -1L
                ), portfolios
            )
            intent.removeExtra("EXTRA_OPEN_PORTFOLIO_ID")
        }
    }

    private fun selectPage(portfolioId: Long, portfolios: List<Portfolio>) {
        // indexOfFirst gives -1 when no portfolio has this id, such as after it was deleted, and
        // then the current page is left as is.
        val index = portfolios.indexOfFirst { it.id == portfolioId }

        if (index != -1) {
            viewPager.setCurrentItem(index, false)
        }
    }

    /**
     * Sets the toolbar title on every resume; the cast requires the host activity to be
     * MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setToolbarTitle(titleResId)
    }

    override val titleResId: Int get() {
        return R.string.portfolio
    }
}
