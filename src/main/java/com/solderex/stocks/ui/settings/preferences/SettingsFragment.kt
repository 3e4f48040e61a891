/*
 * Builds the settings list from the settings XML and adapts it to the device: on Android O and
 * later the sound and vibrate entries give way to a link to the system channel settings, while
 * older versions lose that link. Clicks on the notification, import and export entries go to
 * onPreferenceClick; a theme change updates its summary and relaunches the app. The
 * preference-change listener is attached only between onResume and onPause, and every reported
 * change marks the hosting activity's result as OK. A result returned with request code 1 is
 * handed to BackupManager in onActivityResult.
 */
package com.solderex.stocks.ui.settings.preferences

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.backup.BackupManager
import com.solderex.stocks.ui.backup.PortfolioTransferHelper

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener,
    Preference.OnPreferenceClickListener {

    /**
     * Set in onCreate from the app component; used by export clicks and by import results.
     */
    private lateinit var backupManager: BackupManager

    private fun openChannelSettings() {
        // Below Android O there are no notification channels, so this does nothing there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    "com.example.stocks.ALERT"
                )
                putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }

            startActivity(intent)
        }
    }

    private fun restartApp(context: Context) {
        // If the package has no launch intent, nothing is started; the flag clears the existing
        // task so the app comes back up with the new theme.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(it)
        }
    }

    override fun onPause() {
        // Paired with the registration in onResume; keep the two balanced so the listener is never
        // registered twice.
        super.onPause()
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // super.onCreate runs onCreatePreferences, so the preferences looked up below already
        // exist at this point.
        backupManager = App.instance.component.backupManager

        (findPreference("theme") as ListPreference?)?.let { pref ->
            pref.summary = pref.entry
        }

        (findPreference("notifications") as PreferenceCategory?)?.let { preferenceCategory ->
            val notificationsSettings = preferenceCategory.findPreference<Preference>("notifications_settings")

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                preferenceCategory.removePreference(preferenceCategory.findPreference("notification_sound"))
                preferenceCategory.removePreference(preferenceCategory.findPreference("notification_vibrate"))
                notificationsSettings?.onPreferenceClickListener = this
            } else {
                preferenceCategory.removePreference(notificationsSettings)
            }
        }

        (findPreference("backup") as PreferenceCategory?)?.let { preferenceCategory ->
            (preferenceCategory.findPreference<Preference>("data_import"))?.onPreferenceClickListener = this
            (preferenceCategory.findPreference<Preference>("data_export"))?.onPreferenceClickListener = this
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // Only the theme key needs extra work; other keys fall through to the result below.
        findPreference<Preference>(key).let { pref ->
            if (pref != null) {
                when (key) {
                    "theme" -> {
                        pref as ListPreference
                        pref.summary = pref.entry
                        restartApp(requireActivity().applicationContext)
                    }
                }
            }
        }
        // Set for any key, so the caller learns something changed even when no preference view
        // matched.
        requireActivity().setResult(Activity.RESULT_OK)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        when (preference.key) {
            "notifications_settings" -> {
                openChannelSettings()
                return true
            }
            "data_import" -> {
                // Request code 1 here must match the check in onActivityResult.
                PortfolioTransferHelper.showImportConfirmation(
                    activity as Activity,
                    1
                )
                return true
            }
            "data_export" -> {
                PortfolioTransferHelper.shareBackup(
                    activity as Activity,
                    backupManager
                )
                return true
            }
        }
        // Unhandled keys return false, leaving the click to the preference's default handling.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode == Activity.RESULT_OK && requestCode == 1 -> {
                val importUri = data?.data
                val path = importUri?.path
                // A missing URI or one without a path shows a generic error toast instead of
                // importing.
                if (importUri == null || path == null) {
                    Toast.makeText(context, getString(R.string.oops), Toast.LENGTH_SHORT).show()
                } else {
                    backupManager.importBackup(importUri)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
