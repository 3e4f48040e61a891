/*
 * Answers network questions through the system ConnectivityManager, choosing the API by platform
 * level. Data Saver is checked only from API 24 (N) and is reported as false below that. The check
 * returns true only when background data is restricted for this app, not when the app is
 * whitelisted. Connectivity uses the active network's capabilities from API 23 (M) and the
 * deprecated NetworkInfo flag on older versions.
 */
package com.solderex.stocks.connectivity.monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class ConnectivityChecker(
    private val context: Context,
) : NetworkStatus {

    override fun isDataSaverEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
        }
        return false
    }

    override fun isNetworkConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.activeNetwork?.let {
                // With no active network, or no capabilities for it, the device counts as
                // disconnected. The INTERNET capability does not mean the network has been
                // validated.
                connectivityManager.getNetworkCapabilities(it)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        } else {
            // For API < 23, use deprecated method
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.let { it.isConnected } ?: false
        }
    }
}
