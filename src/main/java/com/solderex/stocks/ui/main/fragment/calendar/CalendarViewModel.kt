/*
 * Loads calendar events for the user's importance and country preferences and broadcasts the
 * outcome on the event bus. It follows the owning lifecycle. At start it registers for bus events
 * and refetches when the last success is over ten minutes old or nothing is loaded. At stop it
 * unregisters and cancels any fetch. Each update posts START, fetches on the IO dispatcher, then
 * posts SUCCESS as a sticky event with the map, or FAILED with no data. A new update cancels the
 * previous job.
 */
package com.solderex.stocks.ui.main.fragment.calendar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.event.PrefsCalendarCountriesGroup
import com.solderex.stocks.event.CalendarRefreshEvent as PrefsCalendarImportance
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.kotlin.isNullOrEmpty
import com.solderex.stocks.model.calendar.CalendarRange
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.calendar.CalendarEventSource
import com.solderex.stocks.ui.main.fragment.calendar.event.UpdateCalendarEvent
import com.solderex.stocks.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class CalendarViewModel(
    private val prefs: Settings,
    private val tradingViewRepository: CalendarEventSource,
    private val eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    /**
     * Last successful result per range. It stays null until the first success, and a failure keeps
     * the previous map.
     */
    private var events: Map<CalendarRange, List<Event>>? = null
    private var updateJob: Job? = null
    /**
     * Time in milliseconds of the last successful fetch. A value of 0 means never, so the
     * ten-minute check in onStart treats it as due.
     */
    private var lastUpdate: Long = 0

    /**
     * On start
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        // Example: after a success at time T, a restart refetches once TimeUtils.isPast(T +
        // 600000) holds, or sooner if every list is empty. The fetch is forced only when nothing
        // is loaded.
        if (TimeUtils.isPast(lastUpdate + TimeUnit.MINUTES.toMillis(10)) || isEventsEmpty()) {
            update(isEventsEmpty())
        }
    }

    /**
     * On stop
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        // The in-flight fetch is dropped here and made due again, so the next ON_START fetches
        // and its START clears a spinner the dropped one left on.
        if (updateJob?.isActive == true) lastUpdate = 0
        updateJob?.cancel()
    }

    /**
     * On event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrefsCalendarImportance) {
        // A pull-to-refresh in any range tab always forces a refresh.
        update(true)
    }

    /**
     * On event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrefsCalendarCountriesGroup) {
        // A change of countries group always refetches, but the fetch is forced only when no
        // events are loaded.
        update(isEventsEmpty())
    }

    /**
     * Is events empty
     *
     * @return true or false
     */
    private fun isEventsEmpty(): Boolean {
        // Returns false at the first range whose list has entries. A null map, an empty map, or
        // one like {A: [], B: []} counts as empty.
        events?.let {
            for ((_, events) in it) {
                if (!events.isNullOrEmpty()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Update
     *
     * @param forced is forced
     */
    fun update(forced: Boolean) {
        // Cancelling first leaves only the newest fetch able to post its START, SUCCESS or FAILED
        // events.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            var isForced = forced

            supervisorScope {
                // The forced flag travels only on START, while SUCCESS and FAILED always carry
                // false.
                eventBus.post(UpdateCalendarEvent(UpdateCalendarEvent.Status.START, null, isForced))
                // Preferences are read inside the IO block, so each fetch uses the values current
                // when it runs.
                val eventsAsync = async(Dispatchers.IO) {
                    tradingViewRepository.fetchEvents(
                        prefs.calendarImportance,
                        prefs.calendarCountriesGroup.getCountries()
                    )
                }.awaitResult()

                val events = eventsAsync.success
                val error = eventsAsync.failure

                if (events != null) {
                    // Stamped only on success, so after a failure the next onStart still sees the
                    // data as due.
                    lastUpdate = System.currentTimeMillis()
                    this@CalendarViewModel.events = events
                    // Posted as sticky, so subscribers that register after the fetch still receive
                    // the latest map.
                    eventBus.postSticky(
                        UpdateCalendarEvent(
                            UpdateCalendarEvent.Status.SUCCESS,
                            events,
                            false
                        )
                    )
                } else {
                    timber.log.Timber.e(error)
                    eventBus.post(
                        UpdateCalendarEvent(
                            UpdateCalendarEvent.Status.FAILED,
                            null,
                            false
                        )
                    )
                }
                isForced = false
            }
        }
    }
}
