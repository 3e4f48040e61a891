package com.solderex.stocks.startup

import com.google.android.gms.ads.MobileAds
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobInterstitial
import logging.core.Logger

/**
 * Ad Initializer
 *
 */
class AdInitializer {

    /**
     * Kotlin runs this block before the interstitialAd initializer below, because they are
     * declared in that order.
     */
    init {
        MobileAds.a(
            App.instance,
            App.instance.getString(R.string.admob_app_id)
        )

        // A muting failure is only logged, so startup continues.
        try {
            MobileAds.setAppMuted(true)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // Created after the SDK has been initialized
    val interstitialAd = AdMobInterstitial(
        App.instance,
        App.instance.getString(R.string.main_interstitial_ad_unit_id)
    )
}
