/*
 * Backs a screen for creating or editing a stock alert. It either builds a new alert around a
 * stock passed in the arguments or loads a stored alert by id. While the screen is started, it
 * keeps that stock's quote refreshed in a repeating job, which stop cancels. The setters change
 * the in-memory alert, and setPrice saves it and reschedules alerts.
 */
package com.solderex.stocks.ui.add_alert

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.solderex.stocks.constants.RefreshConstants
import com.solderex.stocks.kotlin.awaitResult
import com.solderex.stocks.model.Alert
import com.solderex.stocks.model.Stock
import com.solderex.stocks.notification.alert.channel.AlertScheduler
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class AddAlertViewModel(
    private val yahoo: StockRepository,
    private val room: DaoProvider,
    private val alertManager: AlertScheduler,
    args: Bundle
) : BaseViewModel(), LifecycleObserver {

    val loading = MutableLiveData<Boolean>()
    val stock = MutableLiveData<Stock>()
    val alert: Alert

    private var job: Job? = null

    init {
        // An id of -1, the default when the key is absent, means a new alert. The non-null
        // assertions throw if a new alert has no stock or a stored id has no row.
        val alertId = args.getLong(AddAlertActivity.alertIdKey, -1)
        if (alertId == -1L) {
            stock.value = args.getParcelable(AddAlertActivity.stockKey)
            alert = createAlert(stock.value!!)
        } else {
            alert = room.alertDao.getById(alertId)!!
            stock.value = alert.stock
        }
    }

    fun clearState() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // The loading flag is shown only when no quote has been fetched yet.
        runUpdate(stock.value?.quote == null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        job?.cancel()
    }

    fun startLoading() {
        runUpdate(true)
    }

    fun refreshQuietly() {
        runUpdate(false)
    }

    fun deleteAlert() {
        room.alertDao.deleteById(alert.id)
    }

    private fun createAlert(stock: Stock): Alert {
        // New alerts start active, firing once when the price goes over a value of 0 until
        // setPrice sets a real value.
        return Alert(System.currentTimeMillis(), stock.symbol).also {
            it.value = 0.0
            it.isActive = true
            it.trigger = Alert.Trigger.PRICE
            it.threshold = Alert.Threshold.OVER
            it.frequency = Alert.Frequency.ONCE
        }
    }

    private fun runUpdate(firstRun: Boolean) {
        // Cancelling first keeps a single refresh loop, which is the one job that onStop cancels.
        job?.cancel()
        job = viewModelScope.launch {
            // Periodically refreshes the stock quote until the job is cancelled
            supervisorScope {
                var isFirstRun = firstRun
                repeat(Int.MAX_VALUE) {
                    // Only the first round of a loud run shows loading; later rounds refresh
                    // silently.
                    loading.value = isFirstRun
                    val (stocks, e) = async(Dispatchers.Default) {
                        yahoo.filterAndSortStocks(
                            arrayOf(stock.value!!),
                            true
                        )
                    }.awaitResult()
                    if (stocks != null) {
                        stock.value = stocks[0]
                    } else {
                        Timber.e(e)
                    }
                    loading.value = false
                    isFirstRun = false
                    delay(RefreshConstants.refreshIntervalMillis)
                }
            }
        }
    }

    fun setTrigger(trigger: Alert.Trigger) {
        alert.trigger = trigger
        // Changing the trigger resets the threshold to that trigger's default, OVER for PRICE and
        // GAIN for PERCENT; other triggers keep the current threshold.
        when (alert.trigger) {
            Alert.Trigger.PRICE -> alert.threshold = Alert.Threshold.OVER
            Alert.Trigger.PERCENT -> alert.threshold = Alert.Threshold.GAIN
            else -> {
            }
        }
    }

    fun setThreshold(threshold: Alert.Threshold) {
        alert.threshold = threshold
    }

    fun setFrequency(frequency: Alert.Frequency) {
        alert.frequency = frequency
    }

    fun setPrice(value: Double) {
        alert.value = value
        // Saving reactivates the alert before the upsert, and alerts are rescheduled only when the
        // stored list is non-empty.
        alert.isActive = true
        room.alertDao.upsert(alert)
        val alerts = room.alertDao.getAll()
        if (alerts.isNotEmpty()) {
            alertManager.reschedule()
        }
    }
}
