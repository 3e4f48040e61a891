/*
 * Runs as a periodic WorkManager job that reads every stored alert, fetches fresh quotes for their
 * stocks and compares each alert's value against its threshold. doWork chooses between checking
 * and cancelling the job. checkAlerts either fires an alert through triggerAlert, which notifies
 * and saves it, or clears its crossed flag through rearmAlert. The companion object schedules and
 * cancels the job under one unique work name and builds notifications on the channel id that
 * AlertSchedulerImpl registers.
 */
package com.solderex.stocks.notification.alert

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.event.UpdateAlertsEvent
import com.solderex.stocks.model.Alert
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.splash_details.SplashDetailsActivity
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class AlertWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    /**
     * Returns success on every path, even when the quote fetch fails, so the periodic job keeps
     * running; once no alerts are left, the job cancels itself.
     */
    override fun doWork(): Result {
        if (hasAlerts()) {
            checkAlerts(applicationContext)
        } else {
            cancel(applicationContext)
        }
        return Result.success()
    }

    private fun hasAlerts(): Boolean {
        return !App.instance.component.roomRepository.alertDao.getAll().isEmpty()
    }

    private fun extractStocks(alerts: List<Alert>): List<Stock> {
        val output = ArrayList<Stock>(alerts.size)
        for (alert in alerts) {
            output.add(alert.stock)
        }
        return output
    }

    /**
     * Returns null instead of throwing when the repository call fails; the exception is only
     * logged, and checkAlerts then skips the whole run.
     */
    private fun fetchQuotes(stocks: List<Stock>): List<Stock>? {
        try {
            val repository = App.instance.component.stocksRepository
            return repository.filterAndSortStocks(stocks.toTypedArray(), false)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        return null
    }

    private fun checkAlerts(context: Context) {
        val alerts = App.instance.component.roomRepository.alertDao.getAll()
        val stocks = fetchQuotes(extractStocks(alerts))

        // A failed or empty fetch ends the run here, before any alert is changed and without
        // posting the update event.
        if (stocks == null || stocks.isEmpty()) {
            return
        }

        // Quotes are looked up by symbol, and if two fetched stocks share a symbol the later one
        // wins. An alert whose symbol is absent gets a null stock and is skipped below.
        val stockMap = HashMap<String, Stock>()
        for (stock in stocks) {
            stockMap[stock.symbol] = stock
        }

        for (alert in alerts) {
            val stock = stockMap[alert.symbol]
            val quote = stock?.quote
            // The same alert.value means a price under PRICE and a percentage change under
            // PERCENT.
            val currentValue = when (alert.trigger) {
                Alert.Trigger.PRICE -> quote?.regularMarketPrice
                Alert.Trigger.PERCENT -> quote?.regularMarketChangePercent
            }

            // Ignore if not active or stock or quote not available
            if (!alert.isActive || stock == null || quote == null || currentValue == null || currentValue == .0) {
                continue
            }

            // Fire once when the threshold is crossed; re-arm when the value is back on the other side
            when (alert.threshold) {
                // Example with value 100: a price of 101 fires and marks the alert crossed, and
                // later prices above 100 are skipped. A price of 99 re-arms it, and exactly 100
                // neither fires nor re-arms.
                Alert.Threshold.OVER -> {
                    if (alert.isThresholdCrossed || alert.value >= currentValue) {
                        if (alert.value > currentValue) rearmAlert(alert)
                        continue
                    }
                    triggerAlert(context, alert, stock)
                }
                // Mirror of OVER: it fires strictly below alert.value and re-arms strictly above
                // it.
                Alert.Threshold.UNDER -> {
                    if (alert.isThresholdCrossed || alert.value <= currentValue) {
                        if (alert.value < currentValue) rearmAlert(alert)
                        continue
                    }
                    triggerAlert(context, alert, stock)
                }
                // Fires when the change reaches alert.value inclusively; with value 5, a change of
                // 5.0 fires and 4.9 re-arms.
                Alert.Threshold.GAIN -> {
                    if (alert.isThresholdCrossed || alert.value > currentValue) {
                        if (alert.value > currentValue) rearmAlert(alert)
                        continue
                    }
                    triggerAlert(context, alert, stock)
                }
                // alert.value holds the size of the loss as a positive number: with value 3, a
                // change of -3.0 or lower fires, and anything above -3.0 re-arms.
                Alert.Threshold.LOSE -> {
                    if (alert.isThresholdCrossed || alert.value * -1 < currentValue) {
                        if (alert.value * -1 < currentValue) rearmAlert(alert)
                        continue
                    }
                    triggerAlert(context, alert, stock)
                }
                // Forms a band from -value to value: with value 2, a change of 2 or more, or -2 or
                // less, fires. A change strictly inside the band, such as 1.5, re-arms.
                Alert.Threshold.GAIN_LOSE -> {
                    if (alert.isThresholdCrossed || (alert.value > currentValue && alert.value * -1 < currentValue)) {
                        if (alert.value > currentValue && alert.value * -1 < currentValue) rearmAlert(alert)
                        continue
                    }
                    triggerAlert(context, alert, stock)
                }
            }
        }
        // Posted after every run that reached the comparison, whether or not any alert changed, so
        // listeners on the default bus can reload alerts.
        EventBus.getDefault().post(UpdateAlertsEvent())
    }

    /**
     * Non-persistent alerts are deactivated here and then skipped by checkAlerts, so they are
     * never re-armed; persistent alerts stay active and wait to be re-armed.
     */
    private fun triggerAlert(context: Context, alert: Alert, stock: Stock) {
        showNotification(context, alert, stock)
        alert.isActive = alert.frequency == Alert.Frequency.PERSISTENT
        alert.isThresholdCrossed = true
        App.instance.component.roomRepository.alertDao.update(alert)
    }

    private fun rearmAlert(alert: Alert) {
        alert.isThresholdCrossed = false
        App.instance.component.roomRepository.alertDao.update(alert)
    }

    companion object {
        /**
         * Enqueues a 15-minute periodic check that runs only with a network connection; a non-null
         * delay, in milliseconds, postpones the first run.
         */
        fun schedule(context: Context, delay: Long?) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = PeriodicWorkRequest.Builder(AlertWorker::class.java, 15, TimeUnit.MINUTES)
                .addTag("com.example.stocks.alert.action.UPDATE")
                .also { request ->
                    delay?.let { request.setInitialDelay(it, TimeUnit.MILLISECONDS) }
                }
                .setConstraints(constraints)
                .build()

            // REPLACE under the unique name drops any existing schedule, so repeated calls never
            // stack jobs; cancel must use the same name.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(
                    "com.example.stocks.alert.action.UPDATE",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    request
                )
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context.applicationContext)
                .cancelUniqueWork("com.example.stocks.alert.action.UPDATE")
        }

        fun showNotification(context: Context, alert: Alert, stock: Stock) {
            val alertValue = PriceFormatter.formatWithDigits(alert.value, 12, 0, true)
            val title = String.format("%s: %s", context.getString(R.string.title_activity_add_alert), stock.displayName)
            // The percent sign is appended to the format string itself, so it must be escaped as
            // %% to print a single % after the formatted value.
            val percent = if (alert.trigger == Alert.Trigger.PERCENT) "%%" else ""
            val content = String.format("%s: %s" + percent, context.getString(alert.threshold.nameRes), alertValue)

            // The channel id must match the one AlertSchedulerImpl registers, or the notification
            // is not shown on Android 8 and later.
            val builder = NotificationCompat.Builder(context, "com.example.stocks.ALERT")
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_notification_logo)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                val largeIconSize = context.resources.getDimensionPixelSize(R.dimen.notification_large_icon_size)
                builder.setLargeIcon(StockIcons.getIconBitmap(stock, largeIconSize))
            } else {
                builder.setLargeIcon(StockIcons.getIconBitmap(stock))
            }

            builder.setAutoCancel(true)

            // Lights are always on; vibration and sound are added only when the matching
            // preferences are enabled.
            var defaults = NotificationCompat.DEFAULT_LIGHTS
            if (App.instance.component.preferencesRepository.isNotificationVibrate) defaults = defaults or NotificationCompat.DEFAULT_VIBRATE
            if (App.instance.component.preferencesRepository.isNotificationSound) defaults = defaults or NotificationCompat.DEFAULT_SOUND

            builder.setDefaults(defaults)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            builder.setContentIntent(createContentIntent(context, stock, alert.id.toInt()))

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Because the id comes from alert.id, a repeat of the same alert replaces its earlier
            // notification.
            notificationManager.notify(alert.id.toInt(), builder.build())
        }

        private fun createContentIntent(context: Context, stock: Stock, requestCode: Int): PendingIntent {
            val intent = Intent(context, SplashDetailsActivity::class.java)
            intent.putExtra("EXTRA_STOCK", stock)
            // NEW_TASK with CLEAR_TASK opens the details screen in a fresh task, clearing whatever
            // the task held before.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Each alert's own request code keeps its own PendingIntent; FLAG_UPDATE_CURRENT
            // refreshes the stock of that alert's earlier one.
            return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }
}
