/*
 * Reports whether the system battery saver is on; below API 23 it answers false without querying
 * PowerManager, so false does not prove saving is off.
 */
package com.solderex.stocks.util

import android.content.Context
import android.os.Build
import android.os.PowerManager

object PowerSaveChecker {

    fun isPowerSaveMode(context: Context): Boolean {
        val isPowerSaveMode: Boolean = if (Build.VERSION.SDK_INT >= 23) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            powerManager.isPowerSaveMode
        } else {
            false
        }

        return isPowerSaveMode
    }
}
