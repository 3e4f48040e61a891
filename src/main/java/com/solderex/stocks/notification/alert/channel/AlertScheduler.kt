/*
 * Contract for restarting and stopping the periodic alert check.
 */
package com.solderex.stocks.notification.alert.channel

interface AlertScheduler {
    fun reschedule()
    fun cancel()
}
