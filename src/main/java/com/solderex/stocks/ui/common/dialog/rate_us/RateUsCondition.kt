/*
 * Treats the rate-us gate as open exactly when NetworkStatus reports a connected network, checked
 * afresh on every isMet call.
 */
package com.solderex.stocks.ui.common.dialog.rate_us

import com.solderex.stocks.connectivity.monitor.NetworkStatus

/**
 * The last gate of the rate-us prompt: Rate opens the store page, which needs a connection.
 */
class RateUsCondition(private val network: NetworkStatus) {

    fun isMet(): Boolean = network.isNetworkConnected()
}
