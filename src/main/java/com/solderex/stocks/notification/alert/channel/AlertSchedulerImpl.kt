/*
 * Implements the scheduler on top of AlertWorker's companion functions and registers the alert
 * notification channel as soon as it is constructed, so the channel exists before any alert
 * notification is posted.
 */
package com.solderex.stocks.notification.alert.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.solderex.stocks.R
import com.solderex.stocks.notification.alert.AlertWorker

import java.util.concurrent.TimeUnit

class AlertSchedulerImpl(private val context: Context) : AlertScheduler {

    companion object {
        private val INITIAL_DELAY = TimeUnit.SECONDS.toMillis(5)
    }

    init {
        createChannel()
    }

    /**
     * Cancels first, then enqueues again with a 5-second initial delay, so the first check runs
     * about 5 seconds after rescheduling.
     */
    override fun reschedule() {
        AlertWorker.cancel(context)
        AlertWorker.schedule(context, INITIAL_DELAY)
    }

    override fun cancel() {
        AlertWorker.cancel(context)
    }

    fun createChannel() {
        // Channels exist only on Android 8 and later; this id must match the one AlertWorker posts
        // to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val name = context.getString(R.string.title_activity_alerts)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("com.example.stocks.ALERT", name, importance)
            channel.enableLights(true)
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
