/*
 * Holds one calendar tab's loading flag and event list, fed by UpdateCalendarEvent messages from
 * the event bus. The fragment adds it as a lifecycle observer, so it is subscribed only between
 * ON_START and ON_STOP. refresh posts a CalendarRefreshEvent for another subscriber to handle.
 */
package com.solderex.stocks.ui.main.fragment.calendar.fragments.calendar_tab

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.event.CalendarRefreshEvent
import com.solderex.stocks.model.calendar.CalendarRange
import com.solderex.stocks.ui.main.fragment.calendar.event.UpdateCalendarEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CalendarTabViewModel(
    yahooRepository: StockRepository,
    private val eventBus: EventBus,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    val loading = MutableLiveData<Boolean>()
    val events = MutableLiveData<List<Event>>()

    private val range: CalendarRange = CalendarRange.values()[args.getInt(CalendarTabFragment.ARG_RANGE)]

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
    }

    fun refresh() {
        eventBus.post(CalendarRefreshEvent())
    }

    /**
     * Because the subscription is sticky, the last posted update arrives right on registration, so
     * a tab started after a load still shows the data. Main-thread delivery allows LiveData values
     * to be set directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateCalendarEvent) {
        when (event.status) {
            // A START with showLoading false sets loading to false, so no spinner is shown for
            // that load.
            UpdateCalendarEvent.Status.START -> loading.value = event.showLoading
            UpdateCalendarEvent.Status.SUCCESS -> {
                // This is null when the map is null or lacks this range, and the fragment then
                // shows an empty list.
                events.value = event.calendar?.get(range)
                loading.value = false
            }
            // A failure keeps the previous events and only stops the spinner.
            UpdateCalendarEvent.Status.FAILED -> loading.value = false
        }
    }
}
