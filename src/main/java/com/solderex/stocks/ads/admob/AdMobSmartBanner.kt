/*
 * Builds a banner AdView in code, sizes it from the screen's height in dp, and puts it inside the
 * container found in the given root view. loadAd fetches the ad, and fadeIn reveals the container
 * once. When the animation ends, the background view is shown and aligned to the container's top.
 * The root view must contain both adsContainerLayout and adsBgView, as construction and the fade
 * listener use them without null checks.
 */
package com.solderex.stocks.ads.admob

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.solderex.stocks.R
import com.solderex.stocks.common.AnimationAdapter
import com.solderex.stocks.util.DisplayUtils
import logging.core.Logger

class AdMobSmartBanner(rootView: View, private val adUnitId: String) : LifecycleObserver {

    private val context = rootView.context
    /**
     * Read once at construction, so a later rotation or size change does not alter the chosen ad
     * size.
     */
    private val screenInfo = DisplayUtils.getDisplaySize(context)
    private val adsContainerView = rootView.findViewById<FrameLayout>(R.id.adsContainerLayout)
    private val adsBgView = rootView.findViewById<View>(R.id.adsBgView)
    private lateinit var adView: AdView
    private lateinit var request: AdRequest
    private var loaded = false
    private var animated = false
    var listener: AdListener? = null

    init {
        initAdView()
    }

    private fun getAdaptiveAdSize(): AdSize {
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, screenInfo.dpWidth)
    }

    private fun getAdSize(): AdSize {
        // Tall screens get an adaptive size for the current orientation and width. Heights from
        // 401 to 800 dp use 55 dp full-width, and 400 dp or less use 50 dp; for example 600 dp
        // gives 55 and exactly 800 dp also gives 55.
        return if (screenInfo.dpHeight > 800) {
            getAdaptiveAdSize()
        } else if (screenInfo.dpHeight > 400) {
            AdSize(AdSize.FULL_WIDTH, 55)
        } else {
            AdSize(AdSize.FULL_WIDTH, 50)
        }
    }

    private fun initAdView() {
        // The size must be set before loadAd is called, so it is assigned here along with the unit
        // id before the view is added to the container.
        adView = AdView(context)
        with(adView) {
            adUnitId = this@AdMobSmartBanner.adUnitId
            adSize = this@AdMobSmartBanner.getAdSize()
            adsContainerView.addView(this)
        }
        initListener()
        request = AdRequest.Builder().build()
    }

    private fun initListener() {
        adView.adListener = SmartBannerAdListener(this)
    }

    fun loadAd() {
        adView.loadAd(request)
    }

    fun fadeIn() {
        // Runs once only; later calls do nothing, even if the container has been hidden since.
        if (animated) return
        val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        fadeIn.interpolator = DecelerateInterpolator()
        fadeIn.setAnimationListener(SmartBannerFadeInListener(this))
        adsContainerView.startAnimation(fadeIn)
        // Set right after starting the animation so the container is visible while it fades in.
        adsContainerView.visibility = FrameLayout.VISIBLE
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

    private class SmartBannerAdListener(private val banner: AdMobSmartBanner) : AdListener() {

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

    /**
     * Smart banner fade in listener
     */
    private class SmartBannerFadeInListener(private val banner: AdMobSmartBanner) : AnimationAdapter() {

        /**
         * The background is revealed only after the fade finishes, then pinned to the container's
         * top edge so it lines up with the ad area.
         */
        override fun onAnimationEnd(animation: Animation?) {
            with(banner.adsBgView) {
                visibility = View.VISIBLE
                val params = layoutParams
                (params as RelativeLayout.LayoutParams).addRule(
                        RelativeLayout.ALIGN_TOP, R.id.adsContainerLayout)
                layoutParams = params
            }
        }
    }
}
