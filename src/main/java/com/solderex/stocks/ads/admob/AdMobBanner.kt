/*
 * Wraps an AdView that is laid out elsewhere: the view starts invisible, loads with one AdRequest
 * built at construction, and is revealed by a one-time fade-in; ad callbacks go to a private
 * listener that relays them to the optional public listener.
 */
package com.solderex.stocks.ads.admob

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.solderex.stocks.R
import com.solderex.stocks.common.AnimationAdapter
import logging.core.Logger

class AdMobBanner(val adView: AdView) : LifecycleObserver {

    private val context = adView.context
    private lateinit var adRequest: AdRequest
    private var loaded = false
    private var animated = false
    var listener: AdListener? = null

    init {
        initialize()
    }

    private fun initialize() {
        // Kept invisible until the fade animation starts, so nothing shows before fadeIn is
        // called.
        adView.visibility = AdView.INVISIBLE
        initListener()
        // Built once and reused, so every loadAd call sends an identical request.
        adRequest = AdRequest.Builder().build()
    }

    private fun initListener() {
        adView.adListener = BannerAdListener(this)
    }

    fun loadAd() {
        adView.loadAd(adRequest)
    }

    fun fadeIn() {
        // Guards against restarting the animation; after the first call every later fadeIn returns
        // at once, even if the view was hidden again.
        if (animated) return
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        fadeIn.interpolator = DecelerateInterpolator()
        fadeIn.setAnimationListener(BannerFadeInListener(this))
        adView.startAnimation(fadeIn)
        animated = true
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

    /**
     * Every callback goes on to the optional listener; only onAdLoaded and onAdFailedToLoad also
     * log, and onAdLoaded sets loaded.
     */
    private class BannerAdListener(private val banner: AdMobBanner) : AdListener() {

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
            banner.loaded = true
            banner.listener?.onAdLoaded()
        }

        override fun onAdOpened() {
            banner.listener?.onAdOpened()
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Logger.log("LOAD - FAILED")
            banner.listener?.onAdFailedToLoad(errorCode)
        }
    }

    private class BannerFadeInListener(private val banner: AdMobBanner) : AnimationAdapter() {

        /**
         * Visibility is switched on as the fade starts, since an invisible view would hide the
         * animation.
         */
        override fun onAnimationStart(animation: Animation?) {
            banner.adView.visibility = AdView.VISIBLE
        }
    }
}
