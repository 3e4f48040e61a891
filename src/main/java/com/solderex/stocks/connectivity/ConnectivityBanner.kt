/*
 * Maps connectivity to one of two show methods. refresh queries the checker once, while
 * onConnected and onDisconnected route pushed network events to the same pair, so either path ends
 * in showConnected or showNoConnection.
 */
package com.solderex.stocks.connectivity

import android.view.View
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.activity.NetworkManager

class ConnectivityBanner(private val targetView: View, noConnectivityCallback: NoConnectivityCallback) : NetworkManager.NetworkListener {
    /**
     * Resolved from the app-wide component when the banner is built.
     */
    private val networkStatus = App.instance.component.connectivityChecker

    init {
        // The resolved text is not kept.
        targetView.context.getString(R.string.no_connectivity)
    }

    fun refresh() {
        val isNetworkConnected = networkStatus.isNetworkConnected()
        if (!isNetworkConnected) {
            showNoConnection()
        } else {
            showConnected()
        }
    }

    override fun onDisconnected() {
        showNoConnection()
    }

    override fun onConnected() {
        showConnected()
    }

    fun showNoConnection() {
    }

    fun showConnected() {
    }

    interface NoConnectivityCallback
}
