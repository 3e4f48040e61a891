/*
 * Shows a stock detail page as HTML inside a WebView with swipe-to-refresh, for subclasses that
 * each name their own view model class. onCreate injects dependencies, obtains a view model keyed
 * by the concrete fragment class, and registers it as a lifecycle observer. onViewCreated then
 * wires the views and starts observing. The view model's html stream drives showHtml, its loading
 * stream drives the refresh spinner, and a swipe calls back into the view model's refresh. Links
 * tapped in the page never load in place: phone links open the dialer and all others open the
 * app's browser screen.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination
import com.solderex.stocks.ui.details_type.fragment.details_type.factory.DetailsTypeModule
import com.solderex.stocks.view.recycler.SwipeRefreshHelper
import javax.inject.Inject
import kotlin.reflect.KClass

abstract class DetailsTypeFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by the injection in onCreate, which must run before the factory is handed to
     * ViewModelProviders.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: DetailsTypeViewModel
    @Inject
    lateinit var prefs: Settings

    /**
     * Created in setupViews; the loading observer and onPageFinished both use it, so it must exist
     * before observeViewModel runs.
     */
    private lateinit var swipeRefreshManager: SwipeRefreshHelper

    /**
     * Non-empty HTML hides the empty view and loads the markup with no base URL, while the
     * container stays hidden until onPageFinished fades it in. Null or empty HTML, which the view
     * model sets after a failed first load, shows the empty view and hides the container.
     */
    private fun showHtml(html: String?) {
        if (!html.isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.emptyView).visibility = View.GONE
            requireView().findViewById<WebView>(R.id.webView)
                .loadDataWithBaseURL(
                    null,
                    html!!,
                    "text/html",
                    "UTF-8",
                    null
                )
        } else {
            requireView().findViewById<FrameLayout>(R.id.emptyView).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.INVISIBLE
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            swipeRefreshManager.startRefreshing()
        } else {
            swipeRefreshManager.stopRefreshing()
        }
    }

    private fun observeViewModel() {
        // Null loading values are skipped, not treated as false.
        viewModel.loading.observe(viewLifecycleOwner, Observer { loading -> loading?.let { setRefreshing(it) } })
        viewModel.html.observe(viewLifecycleOwner, Observer { html -> showHtml(html) })
    }

    private fun setupViews() {
        activity?.findViewById<TextView>(R.id.toolbarTitleTextView)?.setText(titleResId)
        swipeRefreshManager =
            SwipeRefreshHelper(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout), this)
        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        requireView().findViewById<WebView>(R.id.webView).setBackgroundColor(Color.TRANSPARENT)
        // Starts hidden so the first finished page can fade in from onPageFinished.
        requireView().findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.INVISIBLE
        requireView().findViewById<WebView>(R.id.webView).settings.apply {
            javaScriptEnabled = true
        }
        // Consumes every long press so the WebView's own long-press handling never runs.
        requireView().findViewById<WebView>(R.id.webView).setOnLongClickListener { true }
        requireView().findViewById<WebView>(R.id.webView).setWebViewClient(object : WebViewClient() {

            // Request-based callback; a null request or null URL returns false, letting the
            // WebView load it itself.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                webResourceRequest: WebResourceRequest?
            ): Boolean {
                return webResourceRequest?.let {
                    it.url?.let {
                        handleUri(it)
                    } ?: run {
                        false
                    }
                } ?: run {
                    false
                }
            }

            // String-based callback for older platform versions, routed through the same handleUri
            // so both paths behave alike.
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                url: String?
            ): Boolean {
                return url?.let {
                    handleUri(Uri.parse(it))
                } ?: run {
                    false
                }
            }

            // Fades the container in over 300 ms only when it was not already visible, so later
            // reloads do not flash. The spinner is stopped here because the view model clears
            // loading only on a failed load.
            override fun onPageFinished(view: WebView, url: String) {
                this@DetailsTypeFragment.view?.findViewById<FrameLayout>(R.id.webViewContainer)?.apply {
                    if (visibility != View.VISIBLE) {
                        alpha = 0f
                        animate().alpha(1f).setDuration(300).start()
                    }
                    visibility = View.VISIBLE
                    swipeRefreshManager.stopRefreshing()
                }
            }

            private fun handleUri(uri: Uri): Boolean {
                if (uri.getScheme().equals("tel", ignoreCase = true)) {
                    // Pass any "tel:" scheme url string to the native dialer:
                    startActivity(Intent(Intent.ACTION_DIAL, uri))
                } else {
                    // Otherwise, open the url in the app's web browser screen
                    navigator.navigateTo(
                        ActivityDestination.WEB_BROWSER, bundleOf(
                            Pair("EXTRA_SITE_NAME", uri.toString()),
                            Pair("EXTRA_URL", uri.toString())
                        )
                    )
                }
                // Returning true tells the webview not to try load this uri, as we handled
                // it ourselves:
                return true
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.instance.component.detailsTypeComponentBuilder().module(DetailsTypeModule(this@DetailsTypeFragment)).build().inject(this)
        // Keying by the concrete fragment's simple name gives each subclass its own view model
        // instance in this fragment's store. Adding it as an observer lets its ON_START and
        // ON_STOP hooks follow the fragment's lifecycle.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(fragmentClass.simpleName, viewModelClass.java).also {
                lifecycle.addObserver(it)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_details_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViews must come before observeViewModel, since the loading observer needs
        // swipeRefreshManager.
        setupViews()
        observeViewModel()
    }

    /**
     * Goes through the view model, which broadcasts a refresh on the event bus rather than
     * reloading directly.
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    override val fragmentClass: Class<DetailsTypeFragment> get() {
        return javaClass
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Supplied by each subclass and used with viewModelFactory to create the view model in
     * onCreate.
     */
    abstract val viewModelClass: KClass<out DetailsTypeViewModel>

    companion object {

        // Builds the fragment by class name so any subclass can be created from one call. The
        // stock is stored under ARG_STOCK, the key DetailsTypeViewModel reads with a non-null
        // assertion.
        fun newInstance(
            context: Context,
            fragmentClass: KClass<out DetailsTypeFragment>,
            stock: Stock
        ): Fragment {
            val fragmentName = fragmentClass.java.name
            val args = Bundle().apply {
                putParcelable("ARG_STOCK", stock)
            }
            return Fragment.instantiate(context, fragmentName, args)
        }
    }
}
