/*
 * Keeps a LiveData list of alerts read from the Room DAO and reloads it on lifecycle start, on
 * refresh, on delete and on each UpdateAlertsEvent from the event bus. After every load, if any
 * alert's stock still lacks a quote, a coroutine fetches stocks for the alert symbols on the IO
 * dispatcher; once a fetch succeeds it reloads the alerts and stops. Event bus registration and
 * the polling job follow the start and stop callbacks. Updates and deletes write through the DAO,
 * then reschedule or cancel the alert scheduler depending on whether any alerts remain.
 */
package com.solderex.stocks.ui.alerts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.event.UpdateAlertsEvent
import com.solderex.stocks.model.Alert
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.notification.alert.channel.AlertScheduler
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.kotlin.awaitResult
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.core.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Alerts view model class.
 */
class AlertsViewModel(
    private val yahoo: StockRepository,
    private val room: DaoProvider,
    private val alertManager: AlertScheduler,
    private val eventBus: EventBus
) : BaseViewModel(), LifecycleObserver {

    /**
     * startStockUpdates reads this list both to decide whether to poll and to build the symbols
     * for each attempt.
     */
    val alerts = MutableLiveData<List<Alert>>()
    private var job: Job? = null

    /**
     * Load alerts.
     */
    private fun loadAlerts() {
        alerts.value = room.alertDao.getAll()
        startStockUpdates()
    }

    /**
     * Start stock updates.
     *
     * Polls quotes every two seconds until the first successful load,
     * but only while some alert still has no quote.
     */
    private fun startStockUpdates() {
        val currentAlerts = alerts.value
        // Returns when the list is null, empty or fully quoted; for example, three alerts with one
        // null quote start polling.
        if (currentAlerts?.firstOrNull { it.stock.quote == null } == null) {
            return
        }
        // Cancelling first replaces any earlier polling loop instead of running two.
        job?.cancel()
        job = viewModelScope.launch {
            supervisorScope {
                repeat(Int.MAX_VALUE) {
                    val result = async(Dispatchers.IO) {
                        // The symbols are rebuilt from the current list on every attempt, so a
                        // reload between attempts changes what is fetched.
                        val symbols = arrayOf(*alerts.value?.map { it.stock }
                            .orEmpty().toTypedArray())
                        yahoo.filterAndSortStocks(symbols, true)
                    }.awaitResult()
                    val stocks = result.success
                    val error = result.failure
                    if (stocks != null) {
                        // The reload calls startStockUpdates again: if a quote is still missing,
                        // that call replaces this job, and otherwise the cancel below ends the
                        // loop.
                        loadAlerts()
                        cancel()
                    } else {
                        Logger.error(error)
                    }
                    // A failed attempt waits two seconds before retrying, and Int.MAX_VALUE leaves
                    // no practical retry limit.
                    delay(TimeUnit.SECONDS.toMillis(2))
                }
            }
        }
    }

    /**
     * On start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        eventBus.register(this)
        loadAlerts()
    }

    /**
     * On stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        eventBus.unregister(this)
        // Polling stops while stopped; the next onStart reloads and restarts it if needed.
        job?.cancel()
    }

    /**
     * Refresh.
     */
    fun refresh() {
        loadAlerts()
    }

    /**
     * Update alert.
     */
    fun updateAlert(alert: Alert, active: Boolean) {
        alert.isActive = active
        // Clearing the crossed flag re-arms the alert whether it is switched on or off.
        alert.isThresholdCrossed = false
        room.alertDao.update(alert)
        // The alerts list is not reloaded here, so observers keep the object that was changed in
        // place.
        if (room.alertDao.getAllOrdered().isNotEmpty()) {
            alertManager.reschedule()
        } else {
            alertManager.cancel()
        }
    }

    /**
     * Delete alert.
     */
    fun deleteAlert(alert: Alert) {
        room.alertDao.deleteById(alert.id)
        // Reloading after the delete removes the row from the list before the empty check below.
        loadAlerts()
        if (room.alertDao.getAllOrdered().isEmpty()) {
            alertManager.cancel()
        }
    }

    /**
     * On event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateAlertsEvent) {
        loadAlerts()
    }

    fun stopUpdates() {
    }
}
