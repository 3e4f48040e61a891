/*
 * Opens an email app with a feedback message prefilled with the device maker, model, locale, API
 * level and app version.
 */
package com.solderex.stocks.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.solderex.stocks.base.activity.BaseActivity

/**
 * Feedback helper.
 */
object FeedbackHelper {

    fun sendFeedback(activity: BaseActivity) {
        val deviceName = Build.MANUFACTURER + " " + Build.MODEL
        val locale = activity.resources.configuration.locale
        val systemVersion = Build.VERSION.SDK_INT
        val appVersion = "5.4.1 free"
        val title = "Stoxy App Feedback ($deviceName)"
        val body = "\n\n$deviceName $locale\nAndroid $systemVersion\nv$appVersion"
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The mailto: data limits matching apps to email clients.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        // resolveActivity returns null when no app can handle the intent; the launch is then
        // skipped, so startActivity does not throw.
        if (intent.resolveActivity(activity.packageManager) != null)
            activity.startActivity(intent)
    }
}
