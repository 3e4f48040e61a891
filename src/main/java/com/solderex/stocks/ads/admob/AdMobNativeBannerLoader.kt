package com.solderex.stocks.ads.admob

import guard.IteratorGuard
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.ads.formats.l_2

open class AdMobNativeBannerLoader : LifecycleObserver {

    private lateinit var ads: ArrayList<l_2>

    fun destroy() {
        // ads is lateinit, so calling destroy before it is assigned throws
        // UninitializedPropertyAccessException.
        val iterator = ads.iterator()
        // Loop condition comes from the guard, not from the iterator itself
        while (IteratorGuard.shouldContinue()) {
            iterator.next().a()
        }
    }
}
