/*
 * Shows the news list for one NewsCategory in a swipe-to-refresh RecyclerView. The category
 * arrives through fragment arguments set by newInstance, picks a view model keyed by its title,
 * and the view model's loading and news LiveData drive the spinner and the list. Each news
 * emission is turned into NewsListItem rows, optionally marked featured, with up to three AdMob
 * banners spliced in, then handed to the adapter. Swipes call back into the view model, and taps
 * open either a web browser or the in-app reader depending on the news source.
 */
package com.solderex.stocks.ui.common.fragment.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobListBanner
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.di.network.NewsSource
import com.solderex.stocks.ui.common.item.AdMobBannerListItem
import com.solderex.stocks.ui.common.item.NewsListItem
import com.solderex.stocks.model.News
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.fragment.news.di.NewsModule
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import com.solderex.stocks.view.recycler.item.RecyclerItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_news.*

class NewsFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    NewsListItem.OnNewsClickListener {

    override val titleResId: Int
        get() = R.string.news

    override val fragmentClass: Class<NewsFragment>
        get() = NewsFragment::class.java

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NewsViewModel

    private lateinit var category: NewsCategory
    private lateinit var adapter: ItemAdapter
    private lateinit var swipeRefreshManager: SwipeRefreshHelper

    // 1 marks a news item shown as featured in the overview list, repeating every 10 items
    private val featuredPattern = intArrayOf(1, 0, 0, 1, 1, 0, 0, 1, 0, 1)
    private val adBanners = arrayListOf<AdMobListBanner>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Both !! throw unless the fragment was built through newInstance, so the category is
        // always present after this line.
        category = arguments!!.getParcelable<NewsCategory>(EXTRA_CATEGORY)!!
        val componentBuilder = App.instance.component.newsComponentBuilder()
        componentBuilder.newsModule(NewsModule(this))
        // Injection has to run before the view model lookup below, because it fills the lateinit
        // viewModelFactory.
        componentBuilder.build().inject(this)

        // Using the category title as the key gives each distinct title its own NewsViewModel
        // instance in this fragment's store.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(category.title, NewsViewModel::class.java)
        // Registering the view model as a lifecycle observer lets it react to the fragment's
        // lifecycle events without the fragment forwarding them.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_news, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Order matters: the adapter is created inside setupSwipeRefresh, and the banners are
        // built in initAds, before observing, since LiveData can deliver a cached value at once
        // and createItems and updateAdapter need both.
        setupSwipeRefresh()
        initAds()
        observeViewModel()
    }

    private fun initAds() {
        // Clearing first keeps the list at three banners when the view is recreated and
        // onViewCreated runs again.
        adBanners.clear()
        for (i in 0..2) {
            adBanners.add(AdMobListBanner(AdView(requireContext()).apply {
                adSize = AdSize.MEDIUM_RECTANGLE
                adUnitId = getString(R.string.ad_unit_id_banner_news_list)
            }))
        }
        // Only the first banner is asked to load here; the other two are inserted into the list
        // without a load call in this class.
        adBanners[0].loadAd()
    }

    private fun observeViewModel() {
        // A null loading value counts as not refreshing.
        viewModel.loading.observe(viewLifecycleOwner, Observer { setRefreshing(it == true) })
        viewModel.news.observe(viewLifecycleOwner, Observer { updateAdapter(createItems(it)) })
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ItemAdapter(mutableListOf())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun setupSwipeRefresh() {
        swipeRefreshManager = SwipeRefreshHelper(swipeRefreshLayout, this)
        setupRecyclerView()
    }

    private fun setRefreshing(refreshing: Boolean) {
        if (refreshing)
            swipeRefreshManager.startRefreshing()
        else
            swipeRefreshManager.stopRefreshing()
    }

    private fun createItems(news: List<News>?): List<RecyclerItem> {
        val items = arrayListOf<RecyclerItem>()
        // Null news yields an empty list, which updateAdapter turns into a visible empty view.
        news ?: return items
        if (category.overview) {
            news.forEachIndexed { index, newsItem ->
                val item = NewsListItem(
                    newsItem,
                    featuredPattern[index % 10] == 1
                )
                item.listener = this
                items.add(item)
            }
        } else {
            items.addAll(
                news.map { newsItem ->
                    val item = NewsListItem(newsItem)
                    item.listener = this
                    item
                }
            )
        }
        addAdBanners(items)
        return items
    }

    // Inserts the banners into the list in place, the first after 5 or 6 items and then every 12 positions
    private fun addAdBanners(items: MutableList<RecyclerItem>): List<RecyclerItem> {
        if (items.isNotEmpty()) {
            // Example for an overview list of 20 items: a banner goes in at 5 (size 21, next 17),
            // then at 17 (size 22, next 29); the third is skipped since 22 is not greater than 29.
            // Positions count banners already inserted, and a skipped banner does not advance the
            // index.
            var fromIndex = if (category.overview) 5 else 6
            for (banner in adBanners) {
                if (items.size > fromIndex) {
                    items.add(fromIndex, AdMobBannerListItem(banner))
                    fromIndex += 12
                }
            }
        }
        return items
    }

    private fun updateAdapter(items: List<RecyclerItem>) {
        adapter.setItems(items)

        // The empty view is driven by the final item count, so a list that is empty stays empty
        // because banners are only added to non-empty lists.
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRefresh() {
        // The spinner is not stopped here; it follows the view model's loading LiveData.
        viewModel.requestRefresh()
    }

    override fun onClick(item: NewsListItem) {
        val news = item.news

        // WEB-sourced news opens in the browser with only publisher and URL, while any other
        // source passes the whole News parcelable to the reader.
        if (news.source == NewsSource.WEB) {
            navigator.navigateTo(
                ActivityDestination.WEB_BROWSER, Bundle().apply {
                    putString("EXTRA_SITE_NAME", news.publisher)
                    putString("EXTRA_URL", news.url)
                }
            )
        } else {
            navigator.navigateTo(
                ActivityDestination.NEWS_READER, Bundle().apply {
                    putParcelable("ARG_NEWS", news)
                }
            )
        }
    }

    companion object {
        private const val EXTRA_CATEGORY = "ARG_CATEGORY"

        fun newInstance(category: NewsCategory): NewsFragment {
            val bundle = Bundle()
            // Stored under the same key that onCreate reads back.
            bundle.putParcelable(EXTRA_CATEGORY, category)
            return NewsFragment().apply {
                arguments = bundle
            }
        }
    }
}
