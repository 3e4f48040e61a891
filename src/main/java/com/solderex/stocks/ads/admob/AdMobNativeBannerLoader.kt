package com.solderex.stocks.ads.admob

import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.formats.UnifiedNativeAd

open class AdMobNativeBannerLoader : LifecycleObserver {

    private lateinit var ads: ArrayList<UnifiedNativeAd>

    fun destroy() {
        // ads is lateinit, so calling destroy before it is assigned throws
        // UninitializedPropertyAccessException.
        val iterator = ads.iterator()
        while (iterator.hasNext()) {
            iterator.next().destroy()
        }
    }
}
