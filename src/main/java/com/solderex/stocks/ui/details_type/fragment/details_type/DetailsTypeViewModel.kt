/*
 * Loads a stock's page on a background thread, optionally injects dark stylesheets, and publishes
 * the result as HTML for the details fragment. Loads start on ON_START and on events from an
 * EventBus. The model subscribes to that bus only between ON_START and ON_STOP. Each new load
 * cancels the previous one. Subclasses choose the page path and may rewrite the parsed document
 * before it is turned into a string.
 */
package com.solderex.stocks.ui.details_type.fragment.details_type

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.event.RefreshEvent
import com.solderex.stocks.event.UpdateEvent
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.livedata.SingleLiveEvent
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

abstract class DetailsTypeViewModel(
    private val client: okhttp3.OkHttpClient,
    resources: DataProvider,
    private val prefs: Settings,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {
    /**
     * Throws if the arguments lack ARG_STOCK.
     */
    val stock = args.getParcelable<Stock>("ARG_STOCK")!!
    val loading = SingleLiveEvent<Boolean>()
    val html = MutableLiveData<String>()
    /**
     * The running load; each update call cancels it and replaces it.
     */
    private var job: Job? = null

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // Shows the spinner only when nothing has been shown yet; otherwise the page reloads
        // silently.
        update(html.value?.isEmpty() ?: true)
    }

    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    fun refresh() {
        // Posts to the bus, so every registered subscriber reloads, this one included while
        // started.
        eventBus.post(RefreshEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        update(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        // Same rule as onStart: the spinner shows only if no content is displayed yet.
        update(html.value?.isEmpty() ?: true)
    }

    // Parses the page and adds the dark stylesheets when the dark theme is selected
    private fun applyDarkTheme(html: String): String? {
        val doc = Jsoup.parse(html)
        if (prefs.theme == Theme.DARK) {
            val head = doc.head()
            head?.append("<link rel=\"stylesheet\" href=\"file:///android_asset/css/yahoo1.css\">")
            head?.append("<link rel=\"stylesheet\" href=\"file:///android_asset/css/yahoo2.css\">")
            head?.append("<link rel=\"stylesheet\" href=\"file:///android_asset/css/yahoo3.css\">")
            head?.append("<link rel=\"stylesheet\" href=\"file:///android_asset/css/yahoo4.css\">")
        }
        return documentToString(doc)
    }

    private fun update(update: Boolean) {
        var showLoading = update
        // Cancelling first means only the latest request can publish html.
        job?.cancel()
        job = viewModelScope.launch {
            supervisorScope {
                loading.value = showLoading
                val result = async(Dispatchers.IO) {
                    // For example, symbol XYZ with quotePath profile gives .../quote/XYZ/profile.
                    val url = "https://finance.yahoo.com/quote/${stock.symbol}/${quotePath}"
                    val request = okhttp3.Request.Builder()
                        .url(url)
                        .build()
                    client
                        .newCall(request)
                        .execute()
                        .body()?.string()?.let { applyDarkTheme(it) }
                }.awaitResult()
                // On success the spinner keeps running until the fragment's onPageFinished stops
                // it. On failure html becomes an empty string only if nothing was shown before,
                // which makes the fragment show its empty view. The error is logged and loading is
                // cleared.
                result.success?.let {
                    html.value = it
                } ?: run {
                    if (html.value == null) {
                        html.value = ""
                    }
                    timber.log.Timber.e(result.failure)
                    loading.value = false
                    showLoading = false
                }
            }
        }
    }

    // Subclasses may change the parsed page before it is shown
    protected open fun documentToString(document: Document): String? {
        return document.toString()
    }

    protected abstract val quotePath: String

    /**
     * Replaces only text lying directly between two tags, e.g. "<td>Open</td>" with oldValue Open
     * and newValue Start becomes "<td>Start</td>".
     */
    protected fun String.replaceTag(oldValue: String, newValue: String): String {
        return replace(">${oldValue}<", ">${newValue}<")
    }

    /**
     * Plain-function form of the extension; the distinct JVM name avoids a clash, since both
     * compile to the same three-string signature.
     */
    @JvmName("replaceTagIn")
    protected fun replaceTag(text: String, oldValue: String, newValue: String): String = text.replaceTag(oldValue, newValue)
}
