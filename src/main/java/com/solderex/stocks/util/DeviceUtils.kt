/*
 * Reports an Amazon device when the manufacturer contains "amazon" in any letter case.
 * InstallerChecker.isFromAmazon is consulted only when that check fails.
 */
package com.solderex.stocks.util

import android.content.Context
import android.os.Build

object DeviceUtils {

    fun isAmazonDevice(context: Context): Boolean {
        return Build.MANUFACTURER.contains("amazon", ignoreCase = true) ||
                InstallerChecker.isFromAmazon(context)
    }

}
