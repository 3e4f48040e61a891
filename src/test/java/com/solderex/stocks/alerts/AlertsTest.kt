/*
 * Robolectric tests of price alerts through the app's screens, database, WorkManager and
 * notifications, with quotes coming from TestServer. Each test gets a fresh WorkManager and
 * inserts alerts straight into the DAO. It then either drives the activities or calls
 * AlertWorker.doWork synchronously. Notification ids are compared with alert ids, and the check's
 * state is read from the unique work named by WORK.
 */
package com.solderex.stocks.alerts

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.impl.utils.futures.SettableFuture
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.model.Alert
import com.solderex.stocks.model.Stock
import com.solderex.stocks.notification.alert.AlertWorker
import com.solderex.stocks.ui.add_alert.AddAlertActivity
import com.solderex.stocks.ui.alerts.AlertsActivity
import com.solderex.stocks.ui.main.idleUntil
import com.solderex.stocks.ui.manage_portfolios.shownTexts
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlertsTest {

    companion object {
        /**
         * workState looks up unique work under this name, so it returns null if the app enqueues
         * the alert check under any other name.
         */
        private const val WORK = "com.example.stocks.alert.action.UPDATE"

        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /** A WorkManager of this test's own (the app's start-up provider would keep one for the whole run). */
    @Before
    fun startWorkManager() {
        val config = Configuration.Builder().build()
        // setDelegate swaps the instance that WorkManager.getInstance returns, so work enqueued in
        // an earlier test is not seen here.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))
    }

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val alertDao get() = App.instance.component.roomRepository.alertDao

    /**
     * Enums are passed by ordinal, so their declaration order decides the stored values.
     */
    private fun alert(id: Long, trigger: Alert.Trigger, threshold: Alert.Threshold, value: Double,
                      frequency: Alert.Frequency = Alert.Frequency.ONCE, symbol: String = "AAPL") =
        Alert(id, symbol, trigger.ordinal, value, 1, 0, frequency.ordinal, threshold.ordinal)

    /**
     * get() blocks until the query completes. null means nothing was enqueued under WORK in this
     * WorkManager.
     */
    private fun workState(): WorkInfo.State? =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORK).get().firstOrNull()?.state

    private fun runWorker() {
        val work = WorkManagerImpl.getInstance(context)
        // Parameters built by hand: a random id, no input or tags, and the first attempt. The
        // executor runs tasks inline, and the progress and foreground updaters return futures that
        // are never set.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            { it.run() }, work.workTaskExecutor, work.configuration.workerFactory,
            { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() })
        // doWork runs on the test thread, so its effects are in place as soon as the call returns.
        AlertWorker(context, params).doWork()
    }

    private fun notifications() =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications

    private fun notifiedIds(): Set<Int> = notifications().map { it.id }.toSet()

    /**
     * The !! fails the test when a notification's content intent carries no EXTRA_STOCK stock.
     */
    private fun openedSymbols(): Map<Int, String> = notifications().associate {
        it.id to shadowOf(it.notification.contentIntent).savedIntent.getParcelableExtra<Stock>("EXTRA_STOCK")!!.symbol
    }

    @Test
    fun alertsListOpensAnAlertForEditingAndSavesTheNewValue() {
        alertDao.insert(alert(7, Alert.Trigger.PRICE, Alert.Threshold.OVER, 100.0))
        val list = Robolectric.buildActivity(AlertsActivity::class.java).setup().get()
        // Runs everything posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 1000)
        assertEquals(1, recycler.adapter!!.itemCount)
        // The row names the stock once its quote is in
        assertTrue(idleUntil { shownTexts(list, R.id.nameTextView) == listOf("Apple Inc.") })

        // The tap reaches AlertsActivity.onClick, which starts the add-alert screen for id 7.
        recycler.getChildAt(0).performClick()
        val edit = shadowOf(list).nextStartedActivity
        assertEquals(AddAlertActivity::class.java.name, edit.component!!.className)
        assertEquals(7L, edit.getLongExtra(AddAlertActivity.alertIdKey, -1))

        val addAlert = Robolectric.buildActivity(AddAlertActivity::class.java, edit).setup().get()
        addAlert.findViewById<EditText>(R.id.priceEditText).setText("150")
        addAlert.findViewById<View>(R.id.fab).performClick()

        // Saving updates alert 7 in place: its value becomes 150 and the table still holds one
        // row.
        assertEquals(150.0, alertDao.getById(7)!!.value, 0.0)
        assertEquals(1, alertDao.getAll().size)
        assertEquals(WorkInfo.State.ENQUEUED, workState())
    }

    @Test
    fun workerNotifiesEachCrossedThresholdOnceAndReArmsWhenBack() {
        TestServer.server.setPreviousClose("AAPL", 190.0)
        TestServer.server.setPrice("AAPL", 200.0) // +5.26 %
        alertDao.insertAll(listOf(
            alert(4, Alert.Trigger.PRICE, Alert.Threshold.OVER, 190.0),
            alert(5, Alert.Trigger.PRICE, Alert.Threshold.UNDER, 210.0, Alert.Frequency.PERSISTENT),
            alert(6, Alert.Trigger.PRICE, Alert.Threshold.OVER, 210.0),
            alert(8, Alert.Trigger.PERCENT, Alert.Threshold.GAIN, 5.0),
            alert(9, Alert.Trigger.PERCENT, Alert.Threshold.LOSE, 5.0),
            alert(10, Alert.Trigger.PERCENT, Alert.Threshold.GAIN_LOSE, 6.0),
            alert(11, Alert.Trigger.PRICE, Alert.Threshold.OVER, 50.0, symbol = "KO")
        ))
        runWorker()
        // At 200, alerts 4 (over 190), 5 (under 210) and 8 (a 5.26 gain, above 5) fire. Alerts 6
        // (over 210), 9 (a loss) and 10 (5.26, below 6) do not. Alert 11 depends on the server's
        // KO quote.
        assertEquals(setOf(4, 5, 8, 11), notifiedIds())
        // Each notification opens its own alert's stock
        assertEquals(mapOf(4 to "AAPL", 5 to "AAPL", 8 to "AAPL", 11 to "KO"), openedSymbols())
        // Once-only alert 4 switches off after firing, while persistent alert 5 stays on with its
        // crossed flag set.
        alertDao.getById(4)!!.let { assertFalse(it.isActive); assertTrue(it.isThresholdCrossed) }
        alertDao.getById(5)!!.let { assertTrue(it.isActive); assertTrue(it.isThresholdCrossed) }

        // 220 (+15.8 %): the persistent UNDER 210 re-arms without a notification; OVER 210 and
        // the band of 6 % fire
        TestServer.server.setPrice("AAPL", 220.0)
        runWorker()
        // The first run's notifications stay active, so the expected set is the earlier one plus 6
        // and 10.
        assertEquals(setOf(4, 5, 6, 8, 10, 11), notifiedIds())
        alertDao.getById(5)!!.let { assertTrue(it.isActive); assertFalse(it.isThresholdCrossed) }
    }

    @Test
    fun bootReArmsTheCheckOnlyWhileAlertsExistAndTheWorkerStopsWithoutThem() {
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // The broadcast reaches its receiver only when the main looper is idled.
        context.sendBroadcast(boot)
        shadowOf(Looper.getMainLooper()).idle()
        // With no alerts stored, the boot receiver enqueues nothing.
        assertEquals(null, workState())

        alertDao.insert(alert(3, Alert.Trigger.PRICE, Alert.Threshold.OVER, 100.0))
        context.sendBroadcast(boot)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WorkInfo.State.ENQUEUED, workState())

        alertDao.deleteAll()
        // With the table empty, the worker cancels the unique work itself.
        runWorker()
        assertEquals(WorkInfo.State.CANCELLED, workState())
    }

    @Test
    fun switchingTheOnlyAlertOffStopsTheCheckAndALongPressDeletesIt() {
        alertDao.insert(alert(7, Alert.Trigger.PRICE, Alert.Threshold.OVER, 100.0))
        val list = Robolectric.buildActivity(AlertsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 1000)

        val active = recycler.getChildAt(0).findViewById<CompoundButton>(R.id.activeSwitch)
        // The inserted alert starts active, so the first tap turns it off.
        active.performClick()
        assertFalse(alertDao.getById(7)!!.isActive)
        active.performClick()
        assertEquals(WorkInfo.State.ENQUEUED, workState())
        active.performClick()
        // Switching off the only alert cancels the check, and switching it back on enqueues it
        // again.
        assertEquals(WorkInfo.State.CANCELLED, workState())
        active.performClick()
        assertEquals(WorkInfo.State.ENQUEUED, workState())

        recycler.getChildAt(0).performLongClick()
        // The deletion reaches the list through the observed alerts, which need the main looper
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, alertDao.getById(7))
        assertEquals(0, recycler.adapter!!.itemCount)
        // Deleting the last alert also cancels the check.
        assertEquals(WorkInfo.State.CANCELLED, workState())
    }
}
