/*
 * Wraps an AdView used as a list item, tracking its load state in three flags that only the inner
 * listener and loadAd change; the view becomes visible on a successful load, and every callback is
 * relayed to the optional listener.
 */
package com.solderex.stocks.ads.admob

import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import logging.core.Logger

/**
 * Ad mob list banner
 */
class AdMobListBanner(val adView: AdView) : LifecycleObserver {
    var loaded = false
        private set
    var failed = false
        private set
    /**
     * Set true by loadAd and cleared by either load callback; a failure after an earlier success
     * leaves loaded true while failed also becomes true.
     */
    var loading = false
        private set
    var listener: AdListener? = null

    init {
        initialize()
    }

    private fun initialize() {
        adView.visibility = AdView.INVISIBLE
        initListener()
    }

    private fun initListener() {
        adView.adListener = ListBannerAdListener(this)
    }

    fun getAdHeight() : Float {
        // The Int from adSize.height is widened to Float.
        return adView.adSize.height.toFloat()
    }

    fun loadAd() {
        // Marked before the request goes out, so a caller that checks loading straight after this
        // call sees true.
        loading = true
        adView.loadAd(AdRequest.Builder().build())
    }

    fun destroy() {
        adView.destroy()
    }

    fun pause() {
        adView.pause()
    }

    fun resume() {
        adView.resume()
    }

    private class ListBannerAdListener(private val banner: AdMobListBanner) : AdListener() {

        override fun onAdClicked() {
            banner.listener?.onAdClicked()
        }

        override fun onAdClosed() {
            banner.listener?.onAdClosed()
        }

        override fun onAdImpression() {
            banner.listener?.onAdImpression()
        }

        override fun onAdLeftApplication() {
            banner.listener?.onAdLeftApplication()
        }

        override fun onAdLoaded() {
            Logger.log("LOAD - SUCCESS")
            banner.loading = false
            banner.loaded = true
            banner.failed = false
            // Unlike the other banners, this one is shown directly on load with no fade animation.
            banner.adView.visibility = AdView.VISIBLE
            banner.listener?.onAdLoaded()
        }

        override fun onAdOpened() {
            banner.listener?.onAdOpened()
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Logger.log("LOAD - FAILED")
            banner.loading = false
            banner.failed = true
            banner.listener?.onAdFailedToLoad(errorCode)
        }
    }
}
