/*
 * AdMob listener that fades the given smart banner in once its ad has loaded.
 */
package com.solderex.stocks.ui.edit_portfolio

import com.google.android.gms.ads.AdListener
import com.solderex.stocks.ads.admob.AdMobSmartBanner

internal class BannerAdListener(private val banner: AdMobSmartBanner) : AdListener() {

    override fun onAdLoaded() {
        banner.fadeIn()
    }
}
