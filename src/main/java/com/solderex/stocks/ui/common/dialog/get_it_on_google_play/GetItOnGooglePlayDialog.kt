/*
 * Builds and shows a themed alert that invites the user to install another app by name and
 * package. The store label depends on whether this app was installed from the Amazon store, and
 * the dialog style follows the dark or light theme preference. The positive button records the
 * package's first dot-separated segment with analytics and then opens the store page through the
 * activity's navigator. The neutral button only closes the dialog.
 */
package com.solderex.stocks.ui.common.dialog.get_it_on_google_play

import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.util.InstallerChecker
import com.solderex.stocks.util.MessageFormatter

class GetItOnGooglePlayDialog {

    fun show(
        activity: BaseActivity,
        appPackage: String,
        appName: String) {
        val message = activity.getString(R.string.dialog_get_it_on_google_play_message,
                appName)
        val appStore = activity.getString(if (InstallerChecker.isFromAmazon(activity)) {
            R.string.amazon_app_store
        } else {
            R.string.google_play
        })
        val theme = if (App.instance.component.preferencesRepository.theme == Theme.DARK) {
            R.style.DarkRateAppAlertDialog
        } else {
            R.style.RateAppAlertDialog
        }
        AlertDialog.Builder(activity, theme).apply {
            setTitle(appName)
            setMessage(MessageFormatter.createColoredMessage(activity, message))
            setPositiveButton(activity.getString(R.string.dialog_get_it_on_app_store, appStore)) { dialog, _ ->
                App.instance.component.analytics.trackAppsDialog(appPackage.split(".").first())
                activity.navigator.openGooglePlay(appPackage)
                dialog.dismiss()
            }
            setNeutralButton(R.string.dialog_rate_us_later) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }
}
