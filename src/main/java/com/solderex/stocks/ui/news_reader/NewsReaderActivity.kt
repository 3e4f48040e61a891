/*
 * Shows a single news article. An injected view model supplies the article, the loading state and
 * the text size through LiveData, and the activity binds them to the toolbar, header image, title,
 * relative date and a WebView. Article HTML is parsed with Jsoup, rewritten according to its news
 * source, given a stylesheet for the font and theme colours, and loaded into the WebView, whose
 * link taps go to the in-app web browser destination. Network callbacks, swipe-to-refresh and the
 * refresh menu item all call into the view model, and two ad banners follow the activity
 * lifecycle. Injection must finish in onCreate before the view model is created, and listeners
 * added in onStart are removed in onStop.
 */
package com.solderex.stocks.ui.news_reader

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.material.button.MaterialButton
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.ads.admob.AdMobBanner
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.activity.NetworkManager
import com.solderex.stocks.connectivity.ConnectivityBanner
import com.solderex.stocks.di.network.NewsSource
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.kotlin.colorAttrHex
import com.solderex.stocks.model.News
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.common.dialog.item_chooser.ItemChooserDialog
import com.solderex.stocks.ui.news_reader.di.NewsReaderModule
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.ocpsoft.prettytime.PrettyTime

/**
 * Serves as the refresh listener given to SwipeRefreshHelper and the callback given to
 * ConnectivityBanner, and is a NetworkManager listener only between onStart and onStop.
 */
class NewsReaderActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    NetworkManager.NetworkListener, ConnectivityBanner.NoConnectivityCallback {

    /**
     * Filled by the Dagger component in onCreate and used once, to obtain the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NewsReaderViewModel
    private lateinit var swipeRefreshManager: SwipeRefreshHelper
    private lateinit var networkSnackbar: ConnectivityBanner
    /**
     * Null until onCreateOptionsMenu runs; an article can arrive before the menu exists, so its
     * visibility is set both there and in bindNews.
     */
    private var externalBrowserMenuItem: MenuItem? = null

    /**
     * Keeps a long load from posting more than one delayed spinner start while loading stays true;
     * cleared when loading ends.
     */
    private var refreshScheduled: Boolean = false

    /**
     * Created on the main thread in onCreate; it carries only the delayed spinner start, and all
     * of its messages are dropped in onStop and when loading ends.
     */
    private lateinit var handler: Handler
    /**
     * Kept so that bindNews can fade the medium banner in once an article is shown.
     */
    private var adMobBanner: AdMobBanner? = null

    override val activityClass: Class<NewsReaderActivity>
        get() {
            return NewsReaderActivity::class.java
        }

    @Inject
    lateinit var preferences: Settings

    /**
     * Recomputed on each read as 30% of the display height in pixels; for example, a 2000 px tall
     * display gives 600.0. Used by the Yahoo and MSN rewrites.
     */
    private val maxImageHeight: Float
        get() {
            val mDisplayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(mDisplayMetrics)
            return mDisplayMetrics.heightPixels * 0.3f
        }

    /**
     * Looked up by name at runtime, so it is 0 if no such drawable exists; passed to Glide as the
     * error image.
     */
    private val placeholderResId: Int
        get() = resources.getIdentifier(
            "ic_placeholder_news_4",
            "drawable",
            packageName
        )

    override fun onDisconnected() {
        viewModel.reset()
    }

    override fun onRefresh() {
        viewModel.startUpdate()
    }

    /**
     * Reconnecting uses refreshQuietly, while swipe and the refresh menu item call startUpdate.
     */
    override fun onConnected() {
        viewModel.refreshQuietly()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_reader)
        // Builds the screen's subcomponent with a module that holds this activity;
        // viewModelFactory is only usable after inject returns.
        val componentBuilder = App.instance.component
            .newsReaderComponentBuilder()
        componentBuilder.setModule(NewsReaderModule(this))
        componentBuilder
            .build()
            .inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(NewsReaderViewModel::class.java)
        // Lets the view model receive this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        // Created with no arguments, so it is bound to the main thread's looper, where onCreate
        // runs.
        handler = Handler()
        setupViews()
        // Runs after setupViews, so the first LiveData callbacks find the refresh helper and the
        // banners already created.
        observeViewModel()
    }

    /**
     * A failed load hides the whole medium container, not just the ad view; a loaded banner is
     * only revealed when bindNews calls fadeIn.
     */
    private fun setupMediumBanner() {
        val mediumAdView = findViewById<AdView>(ViewIds.adMediumView)
        adMobBanner = AdMobBanner(mediumAdView)
        adMobBanner?.listener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                findViewById<FrameLayout>(ViewIds.adMediumContainer).visibility = View.GONE
            }
        }
        adMobBanner?.let {
            // Registered as a lifecycle observer before loading, so the banner follows the
            // activity's lifecycle from its first request.
            lifecycle.addObserver(it)
            it.loadAd()
        }
    }

    /**
     * Attaches a smart banner to the content root, and it fades in only after its ad has loaded.
     */
    private fun setupSmartBanner() {
        val adUnitId = getString(R.string.ad_unit_id_banner_news)
        val view = findViewById<View>(android.R.id.content)
        val banner = AdMobSmartBanner(view, adUnitId)
        banner.listener = BannerAdListener(banner)
        lifecycle.addObserver(banner)
        banner.loadAd()
    }

    /**
     * A static nested class that holds only the banner, so the listener keeps no reference to the
     * activity.
     */
    private class BannerAdListener(private val banner: AdMobSmartBanner) : AdListener() {

        override fun onAdLoaded() {
            banner.fadeIn()
        }
    }

    private fun observeViewModel() {
        // A null loading value counts as not loading.
        viewModel.loading.observe(this, Observer { setActivityRefreshing(it == true) })
        viewModel.news.observe(this, Observer { if (it != null) bindNews(it) })
        viewModel.textSize.observe(
            this,
            Observer { if (it != null) applyTextSize(it) })
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        // Cleared here; bindNews sets it to the article title.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViews() {
        networkSnackbar = ConnectivityBanner(
            findViewById(ViewIds.coordinatorLayout),
            this
        )
        swipeRefreshManager = SwipeRefreshHelper(
            findViewById(ViewIds.swipeRefreshLayout),
            this
        )
        setupToolbar()
        setupWebView()
        setupSmartBanner()
        setupMediumBanner()
    }

    private fun setupWebView() {
        // A transparent background, so the activity's background shows behind the article HTML.
        findViewById<WebView>(ViewIds.webView).setBackgroundColor(0x00000000)
        findViewById<WebView>(ViewIds.webView).apply {
            isVerticalScrollBarEnabled = false
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webChromeClient = ProgressChromeClient()
            // Every link with a non-null URL opens in the in-app browser destination; returning
            // true stops this WebView from loading it itself.
            webViewClient = object : WebViewClient() {

                private fun handleUrl(uri: Uri): Boolean {
                    val bundle = Bundle()
                    // The site name passed on is the URI's host part.
                    bundle.putString("EXTRA_SITE_NAME", uri.host)
                    bundle.putString("EXTRA_URL", uri.toString())
                    navigator.navigateTo(ActivityDestination.WEB_BROWSER, bundle)
                    return true
                }

                // Older string-based callback; a null URL returns false and leaves the load to the
                // WebView.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    return if (url != null) {
                        handleUrl(Uri.parse(url))
                    } else false
                }

                // Request-based overload used from API 21 onward, with the same routing.
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    return if (request?.url != null) {
                        handleUrl(request.url)
                    } else false
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_news_reader, menu)
        externalBrowserMenuItem = menu.findItem(R.id.action_external_browser)
        // Hidden when no article is loaded yet or when its link is null or blank.
        externalBrowserMenuItem?.isVisible = !viewModel.news.value?.link.isNullOrBlank()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_external_browser -> {
                openInExternalBrowser()
                true
            }
            R.id.action_refresh -> {
                viewModel.startUpdate()
                true
            }
            // showTextSizeDialog always returns true, which marks the item as handled.
            R.id.action_text_size -> showTextSizeDialog()
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun openInExternalBrowser() {
        // Any exception, including no app that can handle the intent, is shown as a short toast
        // instead.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.news.value?.link))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                getString(R.string.resource_unavailable),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showTextSizeDialog(): Boolean {
        val title = getString(R.string.text_size)
        // The dialog items follow TextSize declaration order, so the preselected index is the
        // current size's ordinal, or 0 when no size is set yet.
        val items = TextSize.values()
            .map { getString(it.textResId) }
            .toTypedArray<CharSequence>()
        ItemChooserDialog.newInstance(title, items, viewModel.textSize.value?.ordinal ?: 0).show(
            supportFragmentManager.beginTransaction(),
            ItemChooserDialog::class.java.simpleName
        )
        return true
    }

    override fun onResume() {
        super.onResume()
        // Updates the connectivity banner each time the screen comes back to the foreground.
        networkSnackbar.refresh()
    }

    override fun onStart() {
        super.onStart()
        // The activity and the banner listen only while started; onStop removes the same pair.
        networkManager.addListener(this)
        networkManager.addListener(networkSnackbar)
    }

    override fun onStop() {
        // Drops a pending spinner start so it cannot fire while stopped; clearCache(true) also
        // removes the WebView's disk cache files.
        handler.removeCallbacksAndMessages(null)
        findViewById<WebView>(ViewIds.webView)?.clearCache(true)
        super.onStop()
        networkManager.removeListener(this)
        networkManager.removeListener(networkSnackbar)
    }

    /**
     * Shows the loading label only when a page is still loading 500 ms after its first progress
     * report, so quick loads never show it. For example, progress 10 and then 100 within 300 ms
     * cancels the pending show, and the label stays hidden.
     */
    private inner class ProgressChromeClient : WebChromeClient() {

        /**
         * True from the first report below 100 until progress reaches 100.
         */
        private var progressStarted = false

        private val showLoadingLabel = Runnable {
            findViewById<TextView?>(ViewIds.loadingTextView)
                ?.visibility = View.VISIBLE
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                findViewById<TextView?>(ViewIds.loadingTextView)
                    ?.handler
                    ?.removeCallbacks(showLoadingLabel)
                progressStarted = false
                findViewById<TextView>(ViewIds.loadingTextView).visibility =
                    View.INVISIBLE
            } else if (!progressStarted) {
                progressStarted = true
                findViewById<TextView?>(ViewIds.loadingTextView)
                    ?.handler
                    ?.postDelayed(showLoadingLabel, 500L)
            }
        }
    }

    private fun showArticle(news: News) {
        // Requires non-null content; bindNews calls this only after checking it.
        val doc = Jsoup.parse(news.content!!)
        var content: String? = null
        if (doc != null) {
            // The MSN rewrite applies only when no source URL is set; other sources fall back to
            // plain serialisation. The result's empty head is then swapped for a stylesheet that
            // loads Roboto from assets and uses theme colours for body text and links, and nothing
            // is injected if the output lacks that exact empty head tag.
            content = when {
                news.source == NewsSource.MSN && news.sourceUrl == null -> rewriteMsnHtml(doc)
                news.source == NewsSource.INVESTING -> rewriteInvestingHtml(doc)
                news.source == NewsSource.YAHOO -> rewriteYahooHtml(doc)
                else -> doc.toString()
            }
            ?.replace(
                "<head></head>",
                "<head>" +
                        "<style type=\"text/css\">" +
                        "@font-face {" +
                        "font-family: AppFont;" +
                        "src: url(\"file:///android_asset/font/roboto_regular.ttf\")" +
                        "}" +
                        "body {" +
                        "font-family: AppFont;" +
                        "color: #${colorAttrHex(R.attr.appPrimaryTextColor)};" +
                        "margin: 0;" +
                        "padding: 0;" +
                        "}" +
                        "a {" +
                        "color: #${colorAttrHex(R.attr.colorAccent)};" +
                        "text-decoration: none" +
                        "}" +
                        "</style>" +
                        "</head>"
            )
        }
        // Loaded as data with an empty base URL, so the font is referenced by an absolute
        // android_asset path.
        findViewById<WebView>(ViewIds.webView).loadDataWithBaseURL(
            "",
            content,
            "text/html",
            "UTF-8",
            null
        )
        findViewById<WebView>(ViewIds.webView).visibility = View.VISIBLE
    }

    /**
     * Visible only for a non-blank source URL; a tap opens it in the in-app browser and finishes
     * this screen.
     */
    private fun setupReadFullButton(news: News) {
        findViewById<MaterialButton>(ViewIds.readFullButton).visibility =
            if (news.sourceUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        findViewById<MaterialButton>(ViewIds.readFullButton).setOnClickListener {
            val bundle = Bundle().apply {
                putString("EXTRA_SITE_NAME", news.publisher)
                putString("EXTRA_URL", news.sourceUrl)
            }
            navigator.navigateTo(ActivityDestination.WEB_BROWSER, bundle)
            finish()
        }
    }

    private fun rewriteYahooHtml(doc: Document): String {
        // Every image is stretched to full width and capped at maxImageHeight, and its fixed
        // height is removed.
        doc.select("img")?.apply {
            attr("width", "100%")
            attr("max-height", "${maxImageHeight}px")
            removeAttr("height")
        }
        // Rename inline color properties so the injected stylesheet controls text color
        doc.select("[style]")?.forEach { elem ->
            elem.attr("style", elem.attr("style").replace("color", "_color"))
        }
        // Collapses doubled newlines and extra br tags; the two passes over "<br><br>" shrink runs
        // of up to four tags to one (four become two, then one).
        return doc.toString()
            .replace("\n\n", "\n")
            .replace("<br>\n", "")
            .replace("<br> &nbsp;", "")
            .replace("<br><br>", "<br>")
            .replace("<br><br>", "<br>")
            .replace("<br></p>", "</p>")
            .replace("<p style=\"text-align:justify;\">&nbsp;</p>", "</br>")
            .removeSuffix("\n")
            .removeSuffix("<br>")
    }

    private fun rewriteMsnHtml(doc: Document): String {
        // Removes the first image, then turns "cms-amp-" references into an absolute image host
        // path and rewrites image tags that carry data-document-id, so that the id becomes the src
        // and gets size styling.
        doc.select("img")?.getOrNull(0)?.remove()
        return doc.toString()
            .replace(
                "cms-amp-",
                "http://img-s-msn-com.akamaized.net/tenant/amp/entityid/"
            )
            .replace(
                "<img data-reference=\"image\" data-document-id=",
                "<img style='max-height: ${maxImageHeight}px; width: 100%; object-fit: contain' src="
            )
    }

    private fun rewriteInvestingHtml(doc: Document): String {
        // Removes every element that has an id attribute, together with its children.
        doc.select("[id]").remove()
        // Removes newlines, the empty non-breaking-space paragraphs and ">>" sequences, and
        // deletes any text that matches the URL-like pattern. Double spaces are collapsed in a
        // single pass, so four spaces become two.
        return doc.toString()
            .replace(" <p>", "<p>")
            .replace("<p>\u00A0</p>", "")
            .replace("\n", "")
            .replace("\r", "")
            .replace(">>", "")
            .replace("  ", " ")
            .replace(
                Regex("((([A-Za-z]{3,9}:(?://)?)(?:[\\-;:&=+\$,\\w]+@)?[A-Za-z0-9.\\-]+|(?:www\\.|[\\-;:&=+\$,\\w]+@)[A-Za-z0-9.\\-]+)((?:/[+~%/.\\w\\-_]*)?\\??(?:[\\-+=&;%@.\\w_]*)#?(?:[.!/\\\\w ]*))?)"),
                ""
            )
            .trim()
    }

    /**
     * Runs for each non-null article emitted and fills the toolbar title, header and date, then
     * the image, button and body.
     */
    private fun bindNews(news: News) {
        findViewById<Toolbar>(ViewIds.toolbar)
            .apply {
                title = news.title
            }
        findViewById<TextView>(ViewIds.titleTextView).text = news.title
        findViewById<TextView>(ViewIds.dateTextView).text = formatTimestamp(news.time)
        setupReadFullButton(news)
        loadPictureImage(news.imageUrl)
        // Without content, only the header, image and read-full button are bound.
        if (news.content != null) {
            showArticle(news)
        }
        externalBrowserMenuItem?.isVisible = !news.link.isNullOrBlank()
        // The medium banner is only revealed once an article has been bound.
        adMobBanner?.fadeIn()
    }

    /**
     * The title size is the h5 dimension times the scale, and the WebView's textZoom is a
     * percentage; for example, scale 1.25 gives 125.
     */
    private fun applyTextSize(textSize: TextSize) {
        findViewById<TextView>(ViewIds.titleTextView).apply {
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_h5_size) * textSize.scale
            )
        }
        findViewById<WebView>(ViewIds.webView).apply {
            settings.textZoom = (textSize.scale * 100).toInt()
        }
    }

    private fun formatTimestamp(timestamp: Long): String {
        // The locale resource must hold a language and a region separated by a hyphen; for
        // example, "en-US" gives Locale("en", "US").
        val format = getString(R.string.locale)
        val split = format.split("-")
        return PrettyTime(Locale(split[0], split[1])).format(Date(timestamp))
    }

    private fun loadPictureImage(url: String?) {
        // A null or empty URL hides the image view. Otherwise Glide loads the URL with a
        // cross-fade and shows the placeholder on error.
        if (!url.isNullOrEmpty()) {
            Glide.with(this).load(url)
                .apply(
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(placeholderResId)
                )
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(findViewById<ImageView>(ViewIds.pictureImageView))
            findViewById<ImageView>(ViewIds.pictureImageView).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(ViewIds.pictureImageView).visibility = View.GONE
        }
    }

    /**
     * The spinner appears only if loading lasts 300 ms; when loading ends, the pending start and
     * every other handler message are cancelled.
     */
    private fun setActivityRefreshing(refreshing: Boolean) {
        if (refreshing) {
            if (!refreshScheduled) {
                refreshScheduled = true
                handler.postDelayed({
                    swipeRefreshManager.startRefreshing()
                }, 300L)
            }
        } else {
            handler.removeCallbacksAndMessages(null)
            refreshScheduled = false
            swipeRefreshManager.stopRefreshing()
        }
    }

    companion object
}
