/*
 * Shows a themed rate-the-app alert and, unless forced, first decides whether it is due. The check
 * reads the stored opt-out flag, the last shown time and the package's first install time, then
 * asks rateUsCondition. Showing the dialog records the current time as the last shown time. The
 * Rate and No buttons clear the flag so that later unforced calls return at once, while Later only
 * dismisses and leaves the two-day wait in effect.
 */
package com.solderex.stocks.ui.common.dialog.rate_us

import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.util.MessageFormatter
import java.util.concurrent.TimeUnit

class RateUsDialog {

    fun show(activity: BaseActivity, force: Boolean) {
        // A forced call skips every check below and always shows the dialog.
        if (!force) {
            if (!App.instance.component.preferencesRepository.isShowRateUsDialog) {
                return
            }

            val period = TimeUnit.DAYS.toMillis(2)
            val now = System.currentTimeMillis()
            val lastTime = App.instance.component.preferencesRepository.lastShowTimeRateUsDialog
            val firstTime = try {
                activity.packageManager.getPackageInfo(activity.packageName, 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                // Without package info the install age is unknown, so nothing is shown.
                return
            }

            // Installed at least two days ago and not shown within the last two days
            val userRegDateOld = now - firstTime >= period
            val isTimeToAskAgain = now - lastTime >= period

            // Example: installed five days ago but last shown one day ago gives isTimeToAskAgain
            // false, so it returns; because || stops early, rateUsCondition is only queried when
            // both time checks pass.
            if (!userRegDateOld || !isTimeToAskAgain ||
                !App.instance.component.rateUsCondition().isMet()
            ) {
                return
            }
        }

        val theme = if (App.instance.component.preferencesRepository.theme == Theme.DARK)
            R.style.DarkRateAppAlertDialog else R.style.RateAppAlertDialog
        val builder = AlertDialog.Builder(activity, theme)
        builder.setTitle(activity.getString(R.string.dialog_rate_us_title))
        builder.setMessage(MessageFormatter.createMessage(activity, R.string.dummy_ae_12f))
        builder.setPositiveButton(R.string.dialog_rate_us_rate, RateClickListener(activity))
        builder.setNegativeButton(R.string.dialog_rate_us_no, NoClickListener)
        builder.setNeutralButton(R.string.dialog_rate_us_later, LaterClickListener)
        builder.show()
        // The time is stored after show(), so a forced display also restarts the two-day wait.
        App.instance.component.preferencesRepository.lastShowTimeRateUsDialog = System.currentTimeMillis()
    }

    private class RateClickListener(private val activity: BaseActivity) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.navigator.rateApp(activity.packageName)
            App.instance.component.preferencesRepository.isShowRateUsDialog = false
            dialog.dismiss()
        }

    }

    private object NoClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            App.instance.component.preferencesRepository.isShowRateUsDialog = false
            dialog.dismiss()
        }
    }

    private object LaterClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
