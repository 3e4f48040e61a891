/*
 * Loads the news for one category from NewsProvider on the IO dispatcher and publishes it through
 * the news and loading LiveData. Fetches start at the owner's lifecycle start, on a RefreshEvent
 * or on an UpdateEvent; lifecycle stop cancels the running one and unregisters from the EventBus.
 * Each fetch cancels the one before it, so only the newest job writes its result.
 */
package com.solderex.stocks.ui.common.fragment.news

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.event.RefreshEvent
import com.solderex.stocks.event.UpdateEvent
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.kotlin.isNullOrEmpty
import com.solderex.stocks.model.News
import com.solderex.stocks.di.network.NewsProvider
import com.solderex.stocks.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.core.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class NewsViewModel constructor(
    private val category: NewsCategory,
    private val newsRepository: NewsProvider,
    private val eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    /**
     * Set only after a successful fetch. With a list shown and no spinner, a start 4 minutes later
     * skips the fetch, while a start 11 minutes later fetches without the spinner.
     */
    private var lastUpdated: Long = 0L
    /**
     * Kept so that onStop and the next update can cancel the running fetch.
     */
    private var updateJob: Job? = null

    val loading = MutableLiveData<Boolean>()
    val news = MutableLiveData<List<News>>()

    //region LIFECYCLE

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // Fetches when the last successful load is over 10 minutes old, nothing is shown, or a
        // fetch that was showing the spinner was dropped at stop. lastUpdated starts at 0, so the
        // first start always fetches. The spinner shows when the list is empty or was showing.
        val interrupted = loading.value == true
        if (interrupted || TimeUtils.isPast(lastUpdated + TimeUnit.MINUTES.toMillis(10)) || news.value.isNullOrEmpty()) {
            update(interrupted || news.value.isNullOrEmpty())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        updateJob?.cancel()
    }

    /**
     * EventBus delivers this to every registered subscriber, so each started NewsViewModel reloads
     * with the spinner.
     */
    fun requestRefresh() = eventBus.post(RefreshEvent())

    //endregion

    //region EVENT BUS

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshEvent) {
        update(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        // A background update shows the spinner only when nothing is on screen.
        update(news.value.isNullOrEmpty())
    }

    //endregion

    private fun update(loadingState: Boolean) {
        var showLoading = loadingState
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            supervisorScope {
                loading.value = showLoading
                val newsResult = async(Dispatchers.IO) {
                    newsRepository.fetchNews(category)
                }.awaitResult()
                val (newsData, error) = newsResult
                // On failure the old list stays and lastUpdated is not moved.
                if (newsData != null) {
                    lastUpdated = System.currentTimeMillis()
                    news.value = newsData.toList()
                } else {
                    Logger.error(error)
                }
                loading.value = false
                showLoading = false
            }
        }
    }
}
