/*
 * Hosts one stock-details fragment, chosen from intent extras, under a toolbar with up navigation,
 * a connectivity banner and a banner ad. onCreate sets the layout, then initViews builds the
 * banner, toolbar, fragment and ad in that order. The activity and its ConnectivityBanner listen
 * to networkManager only between onStart and onStop. When the connection returns, the activity
 * posts a NetworkConnectedEvent on the app-wide event bus.
 */
package com.solderex.stocks.ui.details_type

import android.os.Bundle
import android.view.MenuItem
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.activity.NetworkManager
import com.solderex.stocks.connectivity.ConnectivityBanner
import com.solderex.stocks.event.NetworkConnectedEvent
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.details.DetailsType
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeFragment
import kotlinx.android.synthetic.main.activity_details_type.*

class DetailsTypeActivity : BaseActivity(), ConnectivityBanner.NoConnectivityCallback,
    NetworkManager.NetworkListener {
    // Assigned in initViews during onCreate, so it is ready before onStart and onResume read it.
    private lateinit var networkSnackbar: ConnectivityBanner

    // region ACTIVITY LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, which reads coordinatorLayout, toolbar and
        // contentFrame from it.
        setContentView(R.layout.activity_details_type)
        initViews()
    }

    // endregion

    // region MENU
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    // region PRIVATE METHODS

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun initViews() {
        networkSnackbar =
            ConnectivityBanner(coordinatorLayout, this)
        setupToolbar()
        addDetailsTypeFragment()
        setupAds()
    }

    private fun setupAds() {
        val adView = AdMobSmartBanner(
            findViewById(android.R.id.content),
            getString(R.string.ad_unit_id_banner_details_type)
        )
        // The banner fades in only once an ad has loaded.
        adView.listener = object : AdListener() {
            override fun onAdLoaded() {
                adView.fadeIn()
            }
        }
        // The ad view observes this activity's lifecycle before loading starts.
        lifecycle.addObserver(adView)
        adView.loadAd()
    }

    private fun addDetailsTypeFragment() {
        // EXTRA_STOCK must be present: assigning a null extra to the non-null Stock type throws at
        // runtime.
        val stock: Stock = intent.getParcelableExtra(EXTRA_STOCK)
        val detailsType =
            DetailsType.values()[intent.getIntExtra(EXTRA_DETAILS_TYPE, 0)]
        supportFragmentManager.beginTransaction().apply {
            // The !! throws if newInstance returns null.
            val fragment =
                DetailsTypeFragment.newInstance(this@DetailsTypeActivity, detailsType.getFragmentClass(), stock)!!
            // The DetailsType name serves as the fragment tag.
            add(R.id.contentFrame, fragment, detailsType.name)
        }.commit()
    }

    // endregion

    // region MANAGERS

    override val activityClass: Class<DetailsTypeActivity> get() {
        return DetailsTypeActivity::class.java
    }

    override fun onConnected() {
        App.instance.component.eventBus.post(NetworkConnectedEvent())
    }

    override fun onDisconnected() {
    }

    // endregion

    // region LIFECYCLE

    override fun onResume() {
        super.onResume()
        // Refreshes the connectivity banner each time the activity comes back to the foreground.
        networkSnackbar.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Both listeners are added here and removed in onStop, so they stay registered only while
        // the activity is started.
        networkManager.addListener(this)
        networkManager.addListener(networkSnackbar)
    }

    override fun onStop() {
        super.onStop()
        networkManager.removeListener(this)
        networkManager.removeListener(networkSnackbar)
    }

    // endregion

    companion object {
        /**
         * Intent keys read by addDetailsTypeFragment. The stock is required, and the details type
         * defaults to ordinal 0.
         */
        const val EXTRA_STOCK = "EXTRA_STOCK"
        const val EXTRA_DETAILS_TYPE = "EXTRA_DETAILS_TYPE"
    }

}
