/*
 * Reports whether the installer package name contains a fixed substring, ignoring case; a null
 * name becomes empty, and an exception is logged and becomes empty, so both give false.
 */
package com.solderex.stocks.util

import android.content.Context

object InstallerChecker {

    private fun getInstallerPackageName(context: Context): String {
        return try {
            context.packageManager.getInstallerPackageName(context.packageName).orEmpty()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            ""
        }
    }

    fun isFromAmazon(context: Context): Boolean {
        val installerPackageName = getInstallerPackageName(context)
        return installerPackageName.contains("amazon", ignoreCase = true)
    }
}
