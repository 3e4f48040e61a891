/*
 * Launch screen that forwards straight to the main screen, passing its own intent extras along,
 * and then finishes. An interstitial ad is shown after that navigation only when one is already
 * loaded and its interval has elapsed. Otherwise the main screen opens without waiting, and a load
 * may be started so an ad is ready for a later transition.
 */
package com.solderex.stocks.ui.splash

import android.os.Bundle
import com.solderex.stocks.App
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.navigation2.ActivityDestination

class SplashActivity : BaseActivity() {
    override val activityClass: Class<out SplashActivity>
        get() = SplashActivity::class.java

    override fun applyTheme() {
    }

    private fun openMain() {
        navigator.navigateTo(ActivityDestination.MAIN, intent.extras)
        finish()
    }

    private fun showAdThenOpenMain() {
        val adMob = App.instance.component.adInitializer.interstitialAd
        if (adMob.isLoaded() && adMob.isIntervalElapsed()) {
            openMain()
            adMob.show("SplashActivity-MainActivity")
        } else {
            // A load starts only when none is in progress and none is ready, so repeated launches
            // don't request duplicate ads.
            if (!adMob.isLoading() && !adMob.isLoaded()) {
                adMob.loadAd()
            }
            openMain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showAdThenOpenMain()
    }
}
