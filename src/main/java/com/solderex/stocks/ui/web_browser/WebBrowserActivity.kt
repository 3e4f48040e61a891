/*
 * In-app browser screen that loads the URL and title passed as intent extras into a WebView with
 * JavaScript and pinch zoom enabled. A WebViewClient keeps link navigation inside the view, hides
 * page parts when the opened address belongs to investing.com, and reports lost connectivity. A
 * WebChromeClient drives the progress bar. A toolbar action resolves one redirect off the main
 * thread and hands the result to an external app, while onStop cancels that work and clears the
 * cache.
 */
package com.solderex.stocks.ui.web_browser

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.kotlin.awaitResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import java.net.HttpURLConnection
import java.net.URL

class WebBrowserActivity : BaseActivity() {

    override val activityClass: Class<out WebBrowserActivity>
        get() = WebBrowserActivity::class.java

    /**
     * Both are set once in onCreate from extras and then read by the toolbar, the WebView and
     * onPageFinished.
     */
    private var siteName: String? = null
    private var url: String? = null
    /**
     * Kept so onStop can cancel a pending redirect lookup; each menu tap replaces it, so only the
     * latest launch is cancelled.
     */
    private var coroutineJob: Job? = null

    companion object

    /**
     * Inner, so it can read the activity's url field and find its views.
     */
    private inner class BrowserWebViewClient : WebViewClient() {

        /**
         * Each script runs as a separate javascript: load in the current page, so a missing
         * element stops only its own script. The scripts hide the first footer, the first header
         * and the element with id mainpic, then dispatch a click on the first sb-close element.
         */
        private fun injectPageScripts(view: WebView) {
            with(view) {
                loadUrl("javascript:document.getElementsByTagName(\"footer\")[0].setAttribute(\"style\",\"display:none;\");")
                loadUrl("javascript:document.getElementsByTagName(\"header\")[0].setAttribute(\"style\",\"display:none;\");")
                loadUrl("javascript:document.getElementById(\"mainpic\").setAttribute(\"style\",\"display:none;\");")
                loadUrl("javascript:(function(){l=document.getElementsByClassName('sb-close')[0];e=document.createEvent('HTMLEvents');e.initEvent('click',true,true);l.dispatchEvent(e);})();")
            }
        }

        /**
         * Tests the address the activity was opened with, not the url argument, so the scripts run
         * on every page finished after starting from such an address, including pages reached
         * through links; contains() matches the text anywhere in the address.
         */
        override fun onPageFinished(view: WebView, url: String) {
            // Inject JavaScript only when the opened address belongs to investing.com
            this@WebBrowserActivity.url?.let { pageUrl ->
                if (pageUrl.contains("investing.com")) {
                    injectPageScripts(view)
                }
            }
        }

        /**
         * Loads every requested link in this same WebView and returns true, so the link is not
         * handed to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        /**
         * Hides the progress bar on any error, but shows a toast only when the device has no
         * network, so other load errors give no message.
         */
        override fun onReceivedError(view: WebView, errorCode: Int,
                                     description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
            progressBar.visibility = View.GONE
            if (!App.instance.component.connectivityChecker.isNetworkConnected()) {
                Toast.makeText(this@WebBrowserActivity,
                        getString(R.string.no_connectivity),
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    private inner class BrowserChromeClient : WebChromeClient() {

        /**
         * A value below 100 shows the bar and mirrors the value, so 40 sets progress 40; exactly
         * 100 fills the bar and then hides it. Values above 100 change nothing.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val progressBar = findViewById<ProgressBar>(ViewIds.progressBar)
            if (newProgress < 100) {
                if (progressBar.visibility != View.VISIBLE) {
                    findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
                }
                findViewById<ProgressBar>(ViewIds.progressBar).progress = newProgress
            } else if (newProgress == 100) {
                findViewById<ProgressBar>(ViewIds.progressBar).progress = 100
                findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            }
        }
    }

    /**
     * The coroutine starts on Main with immediate dispatch; the network lookup runs on Default,
     * and its result is handled back on Main, where startActivity and Toast may be called.
     */
    private fun openExternalBrowser() {
        try {
            coroutineJob = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch {
                supervisorScope {
                    val resolveResult = async(Dispatchers.Default) {
                        resolveRedirect(intent.getStringExtra("EXTRA_URL"))
                    }.awaitResult()
                    // A null success means the lookup failed, and that failure is only logged,
                    // with no message to the user.
                    val location = resolveResult.success
                    val error = resolveResult.failure
                    if (location != null) {
                        val externalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(location))
                        try {
                            startActivity(externalIntent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(this@WebBrowserActivity,
                                    getString(R.string.resource_unavailable),
                                    Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        timber.log.Timber.d(error)
                    }
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this@WebBrowserActivity,
                    getString(R.string.resource_unavailable),
                    Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens a connection that does not follow redirects and returns its Location header, or the
     * input URL if there is none. Reading the header performs the request, so the caller must run
     * this off the main thread. For example, a 302 reply with Location X yields X, and a 200 reply
     * yields the input.
     */
    private fun resolveRedirect(url: String): String {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.instanceFollowRedirects = false
        return conn.getHeaderField("Location") ?: url
    }

    /**
     * The title comes from siteName, so this must run after the extras are read.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = siteName
    }

    /**
     * Clients are attached before loadUrl, so the first load already stays inside the view and
     * reports progress.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        findViewById<WebView>(ViewIds.webView).webViewClient = BrowserWebViewClient()
        findViewById<WebView>(ViewIds.webView).webChromeClient = BrowserChromeClient()
        findViewById<WebView>(ViewIds.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.webView).settings.builtInZoomControls = true
        findViewById<WebView>(ViewIds.webView).settings.displayZoomControls = false
        findViewById<WebView>(ViewIds.webView).loadUrl(url)
        if (url.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.resource_unavailable), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Order matters: the layout must be set before views are looked up, and both extras must be
     * read before the toolbar and WebView setup use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_browser)
        siteName = intent.getStringExtra("EXTRA_SITE_NAME")
        url = intent.getStringExtra("EXTRA_URL")
        setupToolbar()
        setupWebView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_web_browser, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like the back key.
                onBackPressed()
                true
            }
            R.id.action_external_browser -> {
                openExternalBrowser()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The WebView is paused before the activity pauses and resumed only after it resumes, keeping
     * the two in mirrored order.
     */
    override fun onPause() {
        findViewById<WebView>(ViewIds.webView).onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(ViewIds.webView).onResume()
    }

    override fun onStop() {
        // Cancelling stops a pending redirect lookup from opening an external app after the screen
        // is hidden; clearCache(true) also removes the disk cache.
        coroutineJob?.cancel()
        if (findViewById<WebView>(ViewIds.webView) != null) {
            findViewById<WebView>(ViewIds.webView).clearCache(true)
        }
        super.onStop()
    }

    override fun applyTheme() {
    }
}
