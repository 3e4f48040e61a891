/*
 * Exercises the settings screen: the backup's export and import, the refusal of broken files, the
 * config download service, a theme change that restarts the app, and the link to the alert
 * notification channel. Robolectric starts no manifest providers, so startProviders gives each
 * test its own WorkManager and registers the FileProvider that export shares through. The helpers
 * open SettingsActivity, click a preference by key in its single PreferenceFragmentCompat, and
 * walk the import flow of warning, picker and result. Each helper idles the main looper so posted
 * work finishes before the assertions, and data is read and written through the app component's
 * Room DAOs.
 */
package com.solderex.stocks.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.solderex.stocks.App
import com.solderex.stocks.TestServer
import com.solderex.stocks.config.UpdateConfigService
import com.solderex.stocks.model.Alert
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.model.Share
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.ui.settings.SettingsActivity
import com.solderex.stocks.ui.splash.SplashActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * Robolectric creates no manifest providers: a WorkManager of this test's own (the app's start-up
     * provider would keep one for the whole run) and the backup file's provider.
     */
    @Before
    fun startProviders() {
        val config = Configuration.Builder().build()
        // setDelegate swaps the WorkManager singleton for one built on this test's context and
        // configuration.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor)))
        // The provider's info is resolved from the manifest by its authority, so the FileProvider
        // gets the path metadata that export's file URIs depend on.
        val files = context.packageManager.resolveContentProvider("com.solderex.stocks.fileprovider", PackageManager.GET_META_DATA)
        Robolectric.buildContentProvider(FileProvider::class.java).create(files)
    }

    /**
     * A getter, so each use asks Robolectric for the application of the test that is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Read through the component on every access instead of being cached in a field.
     */
    private val room get() = App.instance.component.roomRepository

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openSettings(): SettingsActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        return settings
    }

    private fun click(settings: SettingsActivity, key: String) {
        // single() fails the test if the activity hosts no preference fragment or more than one.
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        fragment.findPreference<Preference>(key)!!.performClick()
        idle()
    }

    /** Import: confirm the warning, then the file picker returns [file]. */
    private fun import(settings: SettingsActivity, file: Uri) {
        click(settings, "data_import")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the warning is confirmed, the app asks for a file through a chooser whose
        // EXTRA_INTENT is the GET_CONTENT request.
        idle()
        val picker = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT,
            picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // The picker's answer is simulated with RESULT_OK and the file as the result's data.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        idle()
    }

    /**
     * Portfolios, stocks and shares are compared whole. Alerts are compared through five of their
     * fields, listed in a fixed order.
     */
    private fun snapshot() = listOf(room.portfolioDao.getAll(), room.stockDao.getAll(),
        room.shareDao.getAll(), room.alertDao.getAll().map { listOf(it.id, it.symbol, it.value, it.active, it.thresholdId) })

    @Test
    fun exportedBackupImportsBackEveryPortfolioStockShareAndAlert() {
        room.portfolioDao.insert(Portfolio(id = 12, name = "Tech", currency = "EUR"))
        room.stockDao.insert(Stock(id = 100, symbol = "AAPL", name = "Apple", portfolioId = 12, sortOrder = 5))
        room.shareDao.insert(Share(200, 100, 0, 4.0, 150.0, 1_600_000_000_000, 1.0, 0))
        room.alertDao.insert(Alert(300, "AAPL", 0, 210.0, 1, 0, 0, 0))
        val before = snapshot()

        val settings = openSettings()
        click(settings, "data_export")
        // Export starts a chooser whose EXTRA_INTENT holds the ACTION_SEND with the backup as
        // EXTRA_STREAM.
        val send = shadowOf(settings).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.solderex.stocks.fileprovider", shared.authority)
        // the picker hands the shared file back (as a file: reading it through FileProvider needs
        // java.io opened to Robolectric)
        val file = Uri.fromFile(File(context.cacheDir, "backup/" + shared.lastPathSegment))

        // All four tables are emptied and an unrelated portfolio is added. Equality after the
        // import then shows that the backup is restored exactly and the added portfolio is gone.
        room.alertDao.deleteAll(); room.shareDao.deleteAll(); room.stockDao.deleteAll(); room.portfolioDao.deleteAll()
        room.portfolioDao.insert(Portfolio(id = 13, name = "Other"))
        import(settings, file)

        // Import also enqueues exactly one unique piece of work under this name.
        assertEquals(before, snapshot())
        val check = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWork("com.example.stocks.alert.action.UPDATE").get()
        assertEquals(WorkInfo.State.ENQUEUED, check.single().state)
    }

    @Test
    fun aBrokenFileIsRefusedAndTheDataStays() {
        room.portfolioDao.insert(Portfolio(id = 12, name = "Tech"))
        val names = room.portfolioDao.getAll().map { it.name }
        val broken = File(context.cacheDir, "notes.txt").apply { writeText("not a backup") }
        val settings = openSettings()
        import(settings, Uri.fromFile(broken))

        // The broken file leaves the portfolios as they were and shows the broken-file toast.
        assertEquals(names, room.portfolioDao.getAll().map { it.name })
        assertEquals("Cannot import: the file is broken.", ShadowToast.getTextOfLatestToast())

        // a backup that holds portfolios but no stocks, shares or alerts
        val partial = File(context.cacheDir, "partial.data")
            .apply { writeText("{\"versionBackup\":2,\"portfolios\":[{\"id\":1,\"name\":\"Old\"}]}") }
        import(settings, Uri.fromFile(partial))

        // A backup with portfolios but no stocks, shares or alerts is refused the same way: the
        // data stays and the same message is shown.
        assertEquals(names, room.portfolioDao.getAll().map { it.name })
        assertEquals("Cannot import: the file is broken.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun configServiceReplacesTheConfigWithTheDownloadedOne() {
        // The dataModule object is kept so it can be compared by identity after the service has
        // run.
        val before = App.instance.dataModule
        val service = Robolectric.buildService(UpdateConfigService::class.java).create().get()
        // onHandleWork is not public, so it is reached by reflection and run on the test thread
        // with an empty intent.
        UpdateConfigService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, Intent())
        // A different object afterwards shows the downloaded config replaced the module.
        assertNotSame(before, App.instance.dataModule)
    }

    @Test
    fun aNewThemeRestartsTheAppAndNotificationsOpenTheAlertChannel() {
        val settings = openSettings()
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        // The value is set directly on the ListPreference; idling then lets the screen react to
        // it.
        fragment.findPreference<ListPreference>("theme")!!.value = "DARK"
        idle()
        assertEquals(Theme.DARK, App.instance.component.preferencesRepository.theme)
        // The restart intent was started from the application, so it is recorded on the
        // application's shadow, not the activity's.
        val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The settings screen also sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)

        click(settings, "notifications_settings")
        val channel = shadowOf(settings).nextStartedActivity
        // The notifications preference opens the system settings for one channel, identified by
        // EXTRA_CHANNEL_ID.
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, channel.action)
        assertEquals("com.example.stocks.ALERT", channel.getStringExtra(Settings.EXTRA_CHANNEL_ID))
    }
}
