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
     * Starts the ads SDK. App calls this once the component is built; interstitialAd is created on
     * first use, after this.
     */
    fun init() {
        MobileAds.initialize(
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
    val interstitialAd by lazy {
        AdMobInterstitial(
            App.instance,
            App.instance.getString(R.string.main_interstitial_ad_unit_id)
        )
    }
}
