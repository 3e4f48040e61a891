/*
 * Intermediate screen that forwards to the details screen and finishes, optionally showing an
 * interstitial ad. It follows the same rule as the main splash: the ad is shown only if it is
 * loaded and its interval has elapsed, and otherwise a load may be started without delaying
 * navigation.
 */
package com.solderex.stocks.ui.splash_details

import android.os.Bundle
import com.solderex.stocks.App
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.model.Stock
import com.solderex.stocks.navigation2.ActivityDestination

class SplashDetailsActivity : BaseActivity() {
    override val activityClass: Class<out SplashDetailsActivity>
        get() = SplashDetailsActivity::class.java

    override fun applyTheme() {
    }

    private fun openDetails() {
        // Only EXTRA_STOCK is copied into a fresh bundle, so any other extras of the launching
        // intent are dropped; a missing stock is passed on as null.
        val stock = intent.getParcelableExtra<Stock>("EXTRA_STOCK")
        val bundle = Bundle()
        bundle.putParcelable("EXTRA_STOCK", stock)
        navigator.navigateTo(ActivityDestination.DETAILS, bundle)
        finish()
    }

    private fun showAdThenOpenDetails() {
        val adMob = App.instance.component.adInitializer.interstitialAd
        if (adMob.isLoaded() && adMob.isIntervalElapsed()) {
            openDetails()
            adMob.show("SplashDetailsActivity-DetailsActivity")
        } else {
            if (!adMob.isLoading() && !adMob.isLoaded()) {
                adMob.loadAd()
            }
            openDetails()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAdThenOpenDetails()
    }
}
