/*
 * Tracks whether the device is online for one BaseActivity and tells registered listeners only
 * when that state flips. On ON_CREATE it registers a network callback on API 21 and up, or a
 * connectivity broadcast receiver below that, and it unregisters them on ON_DESTROY. Both paths
 * feed updateConnectionState, which compares the result with the stored flag, logs the transition
 * and notifies the listeners in insertion order.
 */
package com.solderex.stocks.base.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.solderex.stocks.App
import com.solderex.stocks.di.analytics.Logger
import com.solderex.stocks.connectivity.monitor.NetworkStatus

class NetworkManager(private val activity: BaseActivity) : LifecycleObserver {

    companion object {
        private val TAG = NetworkManager::class.java.simpleName
    }

    private val networkChecker: NetworkStatus
    private val logger: Logger
    /**
     * Seeded from networkChecker in onCreate and afterwards changed only by updateConnectionState,
     * so listeners hear nothing about the state that held at creation.
     */
    private var connected = false

    /**
     * Because this is an ArrayList, the same listener can be added twice and is then notified
     * twice, while removeListener drops only one occurrence. Listeners must not add or remove
     * entries from inside a callback, because the notify loops walk this list directly.
     */
    private val listeners: ArrayList<NetworkListener>

    private var networkCallback: ConnectivityCallback? = null
    private var receiver: ConnectivityReceiver? = null

    init {
        networkChecker = App.instance.component.connectivityChecker
        logger = App.instance.component.logger
        listeners = ArrayList<NetworkListener>()
        activity.lifecycle.addObserver(this)
    }

    fun addListener(listener: NetworkListener): Boolean =
        listeners.add(listener)

    fun removeListener(listener: NetworkListener): Boolean =
        listeners.remove(listener)

    private fun notifyConnected() {
        for (listener in listeners) {
            listener.onConnected()
        }
    }

    private fun notifyDisconnected() {
        for (listener in listeners) {
            listener.onDisconnected()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        connected = networkChecker.isNetworkConnected()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val callback = ConnectivityCallback()
            val networkRequest = NetworkRequest.Builder().build()
            connectivityManager.registerNetworkCallback(networkRequest, callback)
            networkCallback = callback
        } else {
            receiver = ConnectivityReceiver()
            activity.registerReceiver(
                receiver, IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION
                )
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkCallback?.let {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.unregisterNetworkCallback(it)
            }
        }
        // This runs on every API level; receiver is non-null only when the pre-Lollipop branch of
        // onCreate created it.
        receiver?.let {
            activity.unregisterReceiver(it)
        }
    }

    /**
     * Only transitions notify: passing true while already connected, or false while disconnected,
     * does nothing.
     */
    private fun updateConnectionState(isOnline: Boolean) {
        if (isOnline) {
            if (!connected) {
                logger.log(TAG, "onResumeNetworkConnection")
                connected = true
                notifyConnected()
            }
        } else {
            if (connected) {
                logger.log(TAG, "onLostNetworkConnection")
                connected = false
                notifyDisconnected()
            }
        }
    }

    interface NetworkListener {
        fun onConnected()
        fun onDisconnected()
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        /**
         * Holds the networks currently reported as available, so the device counts as offline only
         * when this set is empty, not whenever one network is lost. With Wi-Fi and mobile both
         * available, losing Wi-Fi leaves one entry and posts true, and since connected is already
         * true, no listener is notified.
         */
        private val networks = mutableSetOf<Network>()
        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onAvailable(network: Network) {
            networks.add(network)
            // Network callbacks run off the main thread, so the state change is posted to the main
            // looper, where connected and the listeners are handled.
            mainHandler.post { updateConnectionState(true) }
        }

        override fun onLost(network: Network) {
            networks.remove(network)
            val isOnline = networks.isNotEmpty()
            mainHandler.post { updateConnectionState(isOnline) }
        }

    }

    private inner class ConnectivityReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // If SDK below Android 5.0 (Lollipop, API 21)
            if (intent.action != null &&
                intent.action == ConnectivityManager.CONNECTIVITY_ACTION
            ) {
                // The broadcast carries no state of its own here, so connectivity is checked again
                // through networkChecker.
                updateConnectionState(networkChecker.isNetworkConnected())
            }
        }

    }

}
