/*
 * Shows news as a row of tabs, one per topic, each backed by its own NewsFragment page. onCreate
 * injects the factory and gets NewsCategoriesViewModel. onViewCreated then observes the view
 * model's categories data, and each value it delivers rebuilds the whole pager. createCategories
 * turns that data into an ordered list of NewsCategory objects. buildTabs splits the list into
 * matching title and fragment arrays for DetailsPagerAdapter and links the TabLayout to the pager.
 */
package com.solderex.stocks.ui.main.fragment.news_categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.news.source.InvestingNewsCategory
import com.solderex.stocks.news.source.MsnNewsCategory
import com.solderex.stocks.ui.common.fragment.news.NewsCategory
import com.solderex.stocks.ui.common.fragment.news.NewsFragment
import com.solderex.stocks.ui.main.MainActivity
import com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesViewModel.Data
import com.solderex.stocks.ui.pager.DetailsPagerAdapter
import com.solderex.stocks.util.DeviceUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_news_categories.*

class NewsCategoriesFragment : BaseFragment() {

    // Assigned in onCreate, so it is usable from onViewCreated onward but not before onCreate
    // runs.
    private lateinit var viewModel: NewsCategoriesViewModel
    // Filled by the injection call in onCreate; reading it earlier throws
    // UninitializedPropertyAccessException.
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    // ================================================================================
    // Properties
    // ================================================================================

    override val titleResId = R.string.news
    // Reported to BaseFragment so it can tell which fragment class this screen is.
    override val fragmentClass = NewsCategoriesFragment::class.java

    // ================================================================================
    // LifeCycle
    // ================================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_news_categories, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because the ViewModelProviders lookup reads
        // viewModelFactory.
        App.instance.component.newsCategoriesComponentBuilder().build().inject(this)
        // Scoped to this fragment, so the same view model instance survives view recreation and
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NewsCategoriesViewModel::class.java)
        // Lets the view model react to this fragment's lifecycle, which is longer than the view's
        // lifecycle.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called here rather than in onCreate because observing needs viewLifecycleOwner, which
        // exists only once a view has been created.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()

        (activity as MainActivity).setToolbarTitle(titleResId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ================================================================================
    // Methods
    // ================================================================================

    // Tabs

    private fun buildTabs(data: Data) {
        // Filled in step with titles, so index i in both lists describes the same tab.
        val fragments = ArrayList<BaseFragment>()
        val titles = ArrayList<String>()

        // Keeps the category order, so the tabs appear in the order createCategories adds them.
        createCategories(data).forEach {
            titles.add(it.title)
            fragments.add(NewsFragment.newInstance(it))
        }

        viewPager.offscreenPageLimit = 0
        // childFragmentManager is used because the pages are nested inside this fragment, not in
        // the activity.
        viewPager.adapter = DetailsPagerAdapter(
            fragments.toTypedArray(),
            titles.toTypedArray(),
            childFragmentManager,
            requireContext()
        )
        // Builds the tabs from the adapter's titles, so it has to run after the adapter is set.
        tabLayout.setupWithViewPager(viewPager)
    }

    // Returns nine categories, or eight when the device check drops the crypto tab. Each category
    // pairs its own fixed Investing id with the MSN query list and URL list for the same topic in
    // data.
    private fun createCategories(data: Data): ArrayList<NewsCategory> {
        // Read from resources, so the value can vary with the device locale or configuration. All
        // Investing categories below share it.
        val langId = requireContext().resources.getInteger(R.integer.news_investing_lang_id)
        // Every MsnNewsCategory below gets this same market id, along with one query string from
        // data.
        val marketId = requireContext().resources.getString(R.string.news_msn_market_id)

        // Every category sets overview to true. Each urls value is a list copied from the data's
        // array.
        val categories = arrayListOf<NewsCategory>().apply {
            // A topic with no MSN queries gets an empty msnCategories list, because map over an
            // empty collection yields an empty list.
            add(
                NewsCategory(
                    title = getString(R.string.news_tab_most_popular),
                    investingCategory = InvestingNewsCategory(
                        id = 32,
                        langId = langId
                    ),
                    msnCategories = data.msnQueries.popular.map { MsnNewsCategory(it, marketId) },
                    urls = data.urls.popular.toList(),
                    overview = true
                )
            )

            add(
                NewsCategory(
                    title = getString(R.string.news_tab_stock_market),
                    investingCategory = InvestingNewsCategory(
                        id = 9,
                        langId = langId
                    ),
                    msnCategories = data.msnQueries.stocks.map { MsnNewsCategory(it, marketId) },
                    urls = data.urls.stocks.toList(),
                    overview = true
                )
            )

            add(
                NewsCategory(
                    title = getString(R.string.news_tab_commodities),
                    investingCategory = InvestingNewsCategory(
                        id = 8,
                        langId = langId
                    ),
                    msnCategories = data.msnQueries.commodities.map { MsnNewsCategory(it, marketId) },
                    urls = data.urls.commodities.toList(),
                    overview = true
                )
            )

            add(
                NewsCategory(
                    title = getString(R.string.news_tab_currencies),
                    investingCategory = InvestingNewsCategory(
                        id = 7,
                        langId = langId
                    ),
                    msnCategories = data.msnQueries.currencies.map { MsnNewsCategory(it, marketId) },
                    urls = data.urls.currencies.toList(),
                    overview = true
                )
            )

            // When this check is true, the crypto category is left out, so every later tab moves
            // up one position.
            if (!DeviceUtils.isAmazonDevice(requireContext())) {
                add(
                    NewsCategory(
                        title = getString(R.string.cryptos),
                        investingCategory = InvestingNewsCategory(
                            id = 74,
                            langId = langId
                        ),
                        msnCategories = data.msnQueries.cryptos.map { MsnNewsCategory(it, marketId) },
                        urls = data.urls.cryptos.toList(),
                        overview = true
                    )
                )
            }

            add(
                NewsCategory(
                    title = getString(R.string.news_tab_economy),
                    investingCategory = InvestingNewsCategory(
                        id = 11,
                        langId = langId
                    ),
                    msnCategories = data.msnQueries.economy.map { MsnNewsCategory(it, marketId) },
                    urls = data.urls.economy.toList(),
                    overview = true
                )
            )

            add(
                NewsCategory(
                    title = getString(R.string.news_tab_world),
                    investingCategory = InvestingNewsCategory(
                        id = 34,
                        langId = langId
                    ),
                    msnCategories = data.msnQueries.world.map { MsnNewsCategory(it, marketId) },
                    urls = data.urls.world.toList(),
                    overview = true
                )
            )

            add(
                NewsCategory(
                    title = getString(R.string.news_tab_technology),
                    investingCategory = InvestingNewsCategory(
                        id = 35,
                        langId = langId
                    ),
                    msnCategories = data.msnQueries.technology.map { MsnNewsCategory(it, marketId) },
                    urls = data.urls.technology.toList(),
                    overview = true
                )
            )

            add(
                NewsCategory(
                    title = getString(R.string.news_tab_politics),
                    investingCategory = InvestingNewsCategory(
                        id = 36,
                        langId = langId
                    ),
                    msnCategories = data.msnQueries.politics.map { MsnNewsCategory(it, marketId) },
                    urls = data.urls.politics.toList(),
                    overview = true
                )
            )
        }

        return categories
    }

    // ================================================================================
    // Observers
    // ================================================================================

    private fun observeViewModel() {
        // Tied to the view's lifecycle, so the observer is removed in onDestroyView. When a new
        // view is created, the observer is added again and receives the latest value, which
        // rebuilds the tabs.
        viewModel.categories.observe(viewLifecycleOwner, Observer { buildTabs(it) })
    }
}
