/*
 * Hosts the settings screen: onCreate inflates the layout, then sets up a toolbar with an up
 * arrow, places SettingsFragment in the content frame and loads a banner ad that fades in once
 * loaded. Activity results are passed on to every attached fragment, and the home button acts as
 * back.
 */
package com.solderex.stocks.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.ui.settings.preferences.SettingsFragment
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : BaseActivity() {

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initViews() {
        setupToolbar()
        setupFragment()
        setupAdView()
    }

    private fun setupAdView() {
        // The banner is attached to the window's root content view, not to a view taken from this
        // layout.
        val bannerAdView = findViewById<View>(android.R.id.content)
        val adsBanner = AdMobSmartBanner(
            bannerAdView,
            getString(R.string.ad_unit_id_banner_settings)
        )
        adsBanner.listener = object : AdListener() {
            override fun onAdLoaded() {
                adsBanner.fadeIn()
            }
        }
        lifecycle.addObserver(adsBanner)
        adsBanner.loadAd()
    }

    private fun setupFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.contentFrame, SettingsFragment())
        // Allows the commit even after state has been saved; on recreation onCreate runs again and
        // replaces the fragment anew.
        transaction.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets SettingsFragment handle results that arrive at this activity, such as
        // the import result with request code 1.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override val activityClass: Class<SettingsActivity> get() {
        return SettingsActivity::class.java
    }
}
