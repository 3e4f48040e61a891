/*
 * Runs a background job that fetches quotes for the symbols configured on the stock-pair and
 * category widgets, then asks both widget providers to redraw. The companion schedules it through
 * WorkManager under two unique names, a one-time run that is replaced on each request and a
 * 15-minute periodic run, and both need a connected network; cancelUpdates clears both. doWork
 * calls collectWidgetQuotes, which gathers symbols from WidgetPrefs and WidgetNavigator and passes
 * them to loadQuotes. Only a non-null result stamps widgetsLastUpdate and sends the updates.
 * Manual runs first post a foreground notification on a silent channel, and a run that finds no
 * widgets cancels its own scheduling.
 */
package com.solderex.stocks.widget.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.chart.StockRepository
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.model.Quote
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.repository.room.exchange.ExchangeRateUpdater
import com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider
import com.solderex.stocks.widget.stocks.StocksWidgetProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class UpdateStocksWidgetWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    @Inject
    lateinit var room: DaoProvider

    @Inject
    lateinit var preferencesRepository: Settings

    @Inject
    lateinit var resources: DataProvider

    @Inject
    lateinit var yahooRepository: StockRepository

    private val widgetPrefs: WidgetPrefs

    /**
     * Injection has to happen before widgetPrefs is built and before doWork reads any lateinit
     * field; applicationContext is usable here because the Worker superclass constructor has
     * already run.
     */
    init {
        App.instance.component.inject(this)
        widgetPrefs = WidgetPrefs(applicationContext)
    }

    /**
     * Any exception from the StockRepository is logged and turned into null, which doWork treats
     * as a failed refresh and so skips the timestamp and the redraw.
     */
    private fun loadQuotes(symbols: Array<String>): List<Quote>? {
        return try {
            yahooRepository.getQuotes(*symbols)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * The LinkedHashSet keeps first-seen order and drops duplicates, so a symbol used by several
     * widgets is requested once; for example, pair widgets on X and Y plus a category holding Y
     * and Z give [X, Y, Z].
     */
    private fun collectWidgetQuotes(): List<Quote>? {
        val symbols = linkedSetOf<String>()
        WidgetNavigator.getWidgetIds(StockPairWidgetProvider::class.java).forEach { id ->
            widgetPrefs.getStock(id)?.let { symbols.add(it.symbol) }
        }
        WidgetNavigator.getWidgetIds(StocksWidgetProvider::class.java).forEach { id ->
            WidgetNavigator.loadCategory(id, widgetPrefs, room, resources)?.let { category ->
                symbols.addAll(category.stocks.map { stock -> stock.symbol })
                // Categories with a currency also need the exchange-rate pair symbols that
                // ExchangeRateUpdater derives from their stocks.
                category.currency?.let { currency ->
                    symbols.addAll(ExchangeRateUpdater.getPairSymbols(category.stocks, currency))
                }
            }
        }
        // With no configured symbols, the repository is still called, with an empty array.
        return loadQuotes(symbols.toTypedArray())
    }

    /**
     * Promotes the worker to the foreground with a notification on the widget channel; the channel
     * is created first so that the notification has a channel on API 26 and later.
     */
    private fun showUpdateNotification() {
        createNotificationChannel()
        val builder =
            NotificationCompat.Builder(applicationContext, "com.example.stocks.WIDGET")
        builder.setContentTitle(App.instance.resources.getString(R.string.widgets_update))
        builder.setSmallIcon(R.drawable.ic_notification_update)
        val notification = builder.build()
        setForegroundAsync(ForegroundInfo(201, notification))
    }

    /**
     * Returns success in every branch, even when quotes fail to load, so WorkManager does not
     * retry; a failed load just leaves widgetsLastUpdate and the widgets as they were.
     */
    override fun doWork(): Result {
        val manual = inputData
            .getBoolean("com.example.stocks.widget.stocks.action.UPDATE.DATA.MANUAL", false)

        if (manual) {
            showUpdateNotification()
        }

        if (WidgetNavigator.hasWidgets()) {
            collectWidgetQuotes()?.let {
                // The timestamp is written before the update broadcasts, so the providers'
                // 20-second freshness check sees the new time and does not enqueue another run.
                preferencesRepository.widgetsLastUpdate = System.currentTimeMillis()
                WidgetNavigator.sendUpdate(applicationContext, StockPairWidgetProvider::class.java)
                WidgetNavigator.sendUpdate(applicationContext, StocksWidgetProvider::class.java)
            }
        } else {
            // With no widgets left, both unique works are cancelled, and this includes the
            // periodic request that may have started this run.
            cancelUpdates(applicationContext)
        }

        return Result.success()
    }

    /**
     * Channels exist only from API 26 on; creating a channel with an id that is already registered
     * does not add a second one, and IMPORTANCE_NONE keeps it silent.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                App.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel =
                NotificationChannel(
                    "com.example.stocks.WIDGET",
                    App.instance.resources.getString(R.string.widgets),
                    NotificationManager.IMPORTANCE_NONE
                )
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {

        /**
         * The unique name with REPLACE means that a new request cancels any pending one-time run,
         * so rapid taps or redraws collapse into the latest one; the manual flag reaches doWork
         * through the input data.
         */
        fun enqueueOneTimeUpdate(context: Context, manual: Boolean) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data.Builder()
                .putBoolean("com.example.stocks.widget.stocks.action.UPDATE.DATA.MANUAL", manual)
                .build()

            val request =
                OneTimeWorkRequest.Builder(UpdateStocksWidgetWorker::class.java)
                    .addTag("com.example.stocks.widget.stocks.action.UPDATE.ONETIME")
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                "com.example.stocks.widget.stocks.action.UPDATE.ONETIME",
                ExistingWorkPolicy.REPLACE,
                request
            )
        }

        /**
         * Cancels both unique works first, which also drops any pending one-time refresh, and then
         * schedules a run every 15 minutes, WorkManager's minimum period, with a 5-second initial
         * delay.
         */
        fun enqueuePeriodicUpdate(context: Context) {
            cancelUpdates(context)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request =
                PeriodicWorkRequest.Builder(
                    UpdateStocksWidgetWorker::class.java,
                    15,
                    TimeUnit.MINUTES
                )
                    .addTag("com.example.stocks.widget.stocks.action.UPDATE.PERIODIC")
                    .setInitialDelay(5, TimeUnit.SECONDS)
                    .setConstraints(constraints)
                    .build()

            WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork(
                "com.example.stocks.widget.stocks.action.UPDATE.PERIODIC",
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        }

        /**
         * Cancels by unique work name; the tags added at enqueue time carry the same strings but
         * are not used here.
         */
        fun cancelUpdates(context: Context) {
            WorkManager.getInstance(context.applicationContext)
                .cancelUniqueWork("com.example.stocks.widget.stocks.action.UPDATE.ONETIME")

            WorkManager.getInstance(context.applicationContext)
                .cancelUniqueWork("com.example.stocks.widget.stocks.action.UPDATE.PERIODIC")
        }
    }
}
