/*
 * Lets callers query connectivity and Data Saver without touching the platform APIs.
 */
package com.solderex.stocks.connectivity.monitor

interface NetworkStatus {
    fun isDataSaverEnabled(): Boolean
    fun isNetworkConnected(): Boolean
}
