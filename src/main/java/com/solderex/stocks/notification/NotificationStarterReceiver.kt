/*
 * When a broadcast arrives, restarts the periodic alert check through the alert scheduler, but
 * only if at least one alert is stored in the database.
 */
package com.solderex.stocks.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.solderex.stocks.App

class NotificationStarterReceiver : BroadcastReceiver() {

    private fun hasAlerts(): Boolean {
        return !App.instance.component.roomRepository.alertDao.getAll().isEmpty()
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (hasAlerts()) {
            App.instance.component.alertScheduler.reschedule()
        }
    }

}
