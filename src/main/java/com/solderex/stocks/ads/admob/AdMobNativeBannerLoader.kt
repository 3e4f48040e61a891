package com.solderex.stocks.ads.admob

import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.formats.UnifiedNativeAd

open class AdMobNativeBannerLoader : LifecycleObserver {

    private var ads: ArrayList<UnifiedNativeAd> = ArrayList()

    fun destroy() {
        // ads starts empty, so calling destroy before any ad is added
        // does nothing.
        val iterator = ads.iterator()
        while (iterator.hasNext()) {
            iterator.next().destroy()
        }
    }
}
