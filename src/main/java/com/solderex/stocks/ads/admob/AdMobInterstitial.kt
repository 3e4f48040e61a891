/*
 * Manages one interstitial ad, loading it at construction and showing it no more than once per
 * ten-minute window; show checks the window first, then whether the ad is loaded, and requests a
 * new ad when it is neither loaded nor loading.
 */
package com.solderex.stocks.ads.admob

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.solderex.stocks.App
import java.util.concurrent.TimeUnit
import logging.core.Logger

/**
 * Ad mob interstitial
 */
class AdMobInterstitial(private val context: Context,
                        private val adUnitId: String) {

    private lateinit var interstitial: InterstitialAd
    /**
     * Starts at zero, so the first show call always finds the interval elapsed.
     */
    private var lastShownTime = 0L

    companion object {
        /**
         * Ten minutes, that is 600000 ms.
         */
        private val interval = TimeUnit.MINUTES.toMillis(10)
    }

    init {
        init()
    }

    /**
     * Init interstitial manager
     */
    private fun init() {
        interstitial = InterstitialAd(context)
        with(interstitial) {
            adUnitId = this@AdMobInterstitial.adUnitId
            adListener = InterstitialListener(this@AdMobInterstitial)
        }
        loadAd()
    }

    /**
     * Is loaded
     */
    fun isLoaded(): Boolean {
        return interstitial.isLoaded()
    }

    /**
     * Is loading
     */
    fun isLoading(): Boolean {
        return interstitial.isLoading()
    }

    /**
     * Is interval elapsed
     */
    fun isIntervalElapsed(): Boolean {
        // Strictly greater: if the ad was shown at time T, a call at T + 600000 ms still returns
        // false and one at T + 600001 ms returns true.
        return System.currentTimeMillis() - lastShownTime > interval
    }

    /**
     * Load ad
     */
    fun loadAd() {
        val request = AdRequest.Builder().build()
        interstitial.loadAd(request)
    }

    /**
     * Show
     *
     * @param tag ad view name
     */
    fun show(tag: String): Boolean {
        // Show only when the interval has passed and an ad is loaded; the timestamp is set before
        // showing so a second call in the same window is refused.
        if (isIntervalElapsed()) {
            if (interstitial.isLoaded()) {
                lastShownTime = System.currentTimeMillis()
                interstitial.show()
                App.instance.component.analytics.trackItemView(tag)
                Logger.log("SHOW - SUCCESS [$tag]")
                return true
            } else if (!interstitial.isLoading()) {
                loadAd()
            }
        }
        Logger.log("SHOW - NOT READY [$tag]")
        return false
    }

    /**
     * Interstitial listener
     */
    private class InterstitialListener(private val manager: AdMobInterstitial) : AdListener() {

        /**
         * On onAdClicked() a new ad is requested at once, so the next show can find one ready.
         */
        override fun onAdClicked() {
            manager.loadAd()
        }

        override fun onAdLoaded() {
            Logger.log("LOAD - SUCCESS")
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Logger.log("LOAD - FAILED")
        }
    }
}
