/*
 * Shows one news item taken from the arguments bundle and tracks the reader's text size. MSN items
 * that arrive without content have their full article fetched. Construction reads the stored size
 * and starts a load. The event bus delivers text-size choices only between the lifecycle start and
 * stop callbacks.
 */
package com.solderex.stocks.ui.news_reader

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.article.ArticleService
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.model.News
import com.solderex.stocks.di.network.NewsSource
import com.solderex.stocks.ui.common.dialog.item_chooser.event.ChooseItemEvent
import com.solderex.stocks.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class NewsReaderViewModel(
    private val preferencesRepository: Settings,
    private val msnRepository: ArticleService,
    private val args: Bundle,
    private val eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    /**
     * Holds the running article fetch, so that a newer fetch or destroy can cancel it.
     */
    private var updateJob: Job? = null

    val news = MutableLiveData<News>()

    val loading = MutableLiveData<Boolean>()

    val textSize = MutableLiveData<TextSize>()

    init {
        // This is set before the first load, so the view sees the saved size right away.
        textSize.value = preferencesRepository.newsTextSize
        update(true)
    }

    fun reset() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        updateJob?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    fun startUpdate() {
        update(true)
    }

    fun refreshQuietly() {
        update(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChooseItemEvent) {
        // The chosen position is used as a TextSize ordinal; for example, position 2 gives
        // LARGEST. The size is shown at once and then saved.
        val size = TextSize.values()[event.position]
        textSize.value = size
        preferencesRepository.newsTextSize = size
    }

    /**
     * isLoading only decides whether the spinner shows while an MSN fetch runs. Every other path
     * sets loading to false.
     */
    private fun update(isLoading: Boolean) {
        viewModelScope.launch {
            supervisorScope {
                // news is set again from the bundle on each call, before the code decides whether
                // to fetch.
                news.value = args.getParcelable("ARG_NEWS")

                // MSN news without loaded content needs the full article fetched
                if (news.value?.source == NewsSource.MSN) {
                    if (news.value?.content == null) {
                        loading.value = isLoading
                        updateMsn()
                    } else {
                        loading.value = false
                    }
                } else {
                    loading.value = false
                }
            }
        }
    }

    private fun updateMsn() {
        // Cancelling first keeps an older, slower fetch from writing news after a newer one.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            supervisorScope {
                val result = async(Dispatchers.IO) {
                    msnRepository.getArticle(news.value?.id!!)
                }.awaitResult()
                result.success?.also { article ->
                    news.value = news.value!!.apply {
                        // Without a body, the description wrapped in a paragraph is used instead,
                        // and the link goes to webUrl rather than sourceUrl. For example, with
                        // body null, sourceHref null and a canonical URL set, webUrl gets the
                        // canonical URL and sourceUrl stays null.
                        content = article.body ?: "<p>$description</p>"
                        sourceUrl = if (article.body != null) article.sourceHref
                            ?: article.seo?.canonicalUrl else null
                        webUrl = if (article.body == null) article.sourceHref
                            ?: article.seo?.canonicalUrl else null
                    }
                } ?: result.failure.also { e ->
                    Timber.e(e)
                }
                // This runs after either a success or a logged failure, so the spinner is cleared
                // in both cases.
                loading.value = false
            }
        }
    }
}
