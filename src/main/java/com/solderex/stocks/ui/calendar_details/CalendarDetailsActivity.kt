/*
 * Shows the details of one calendar Event, with two AdMob banners around it. onCreate sets the
 * layout, injects dependencies through the component builder from App.instance, then gets
 * CalendarDetailsViewModel from the injected factory. The activity observes the view model's event
 * LiveData, and showEvent writes each non-null value into the synthetic view references. Injection
 * must finish before the view model lookup, and setContentView must run before any view is
 * touched.
 */
package com.solderex.stocks.ui.calendar_details

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobBanner
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.ui.calendar_details.di.CalendarDetailsModule
import com.solderex.stocks.util.ViewHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_calendar_details.*

class CalendarDetailsActivity : BaseActivity() {

    // Key under which the Event is read back from the arguments Bundle in
    // CalendarDetailsViewModel.
    companion object {
        const val ARG_EVENT = "ARG_EVENT"
    }

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var dataProvider: DataProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val activityClass: Class<CalendarDetailsActivity>
        get() = CalendarDetailsActivity::class.java

    private lateinit var viewModel: CalendarDetailsViewModel

    @SuppressLint("SetTextI18n")
    private fun showEvent(event: Event) {
        with(event) {
            nameTextView.text = shortTitle
            // Each numeric value is converted to Double and then given the scale suffix, so a
            // value of 2 with a scale of "M" shows "2.0M"; a null value shows "-".
            actualTextView.text = actual?.let { it.toDouble().toString() + scale } ?: "-"
            forecastTextView.text = forecast?.let { it.toDouble().toString() + scale } ?: "-"
            priorTextView.text = previous?.let { it.toDouble().toString() + scale } ?: "-"
            importanceTextView.setText(calendarImportance.nameRes)
            currencyTextView.text = currency ?: "-"
            // The country is looked up by its lower-cased code in the data provider's map; a null
            // or unknown code sets the text to null, so the field shows nothing.
            countryTextView.text = dataProvider.countries.value[this.country?.toLowerCase()]?.name
            // A null dateMillis leaves the date blank; otherwise the value is formatted with US
            // month names in the device's default time zone.
            dateTextView.text = dateMillis?.let {
                SimpleDateFormat("MMM dd, yyyy H:mm", Locale.US).format(Date(it.toLong()))
            }
            sourceTextView.text = if (source.isNullOrEmpty()) "-" else source
            ViewHelper.loadCountryFlag(
                this@CalendarDetailsActivity,
                this.country,
                iconImageView
            )
            ViewHelper.setImportanceIcons(coordinatorLayout, calendarImportance)
            // On API 26 and above the description is indented with three tabs. A null or empty
            // comment shows emptyView instead, whose message is set in setupViews.
            if (!comment.isNullOrEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    descriptionTextView.text = "\t\t\t${comment?.trim()}"
                } else {
                    descriptionTextView.text = comment?.trim()
                }
            } else {
                emptyView.visibility = View.VISIBLE
            }
        }
    }

    private fun observeEvent() {
        // The observer is bound to this activity's lifecycle, and null emissions are ignored, so
        // the last shown event stays on screen.
        viewModel.event.observe(this, object : Observer<Event> {
            override fun onChanged(value: Event?) {
                value?.let { showEvent(it) }
            }
        })
    }

    private fun setupToolbar() {
        toolbar.apply {
            // The title is cleared so the toolbar shows only the up arrow; the event name goes in
            // nameTextView instead.
            title = ""
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun setupViews() {
        setupToolbar()
        emptyMessageTextView.setText(R.string.no_description)
        setupSmartBanner()
        setupMediumBanner()
    }

    private fun setupMediumBanner() {
        val banner = AdMobBanner(adMediumView)
        // Show the banner once the ad has arrived
        banner.listener = object : AdListener() {
            override fun onAdLoaded() {
                banner.fadeIn()
            }
        }
        // The banner is registered as a lifecycle observer before loading, so it follows the
        // activity's lifecycle events.
        lifecycle.addObserver(banner)
        banner.loadAd()
    }

    private fun setupSmartBanner() {
        // The smart banner is attached to the root content view and uses the calendar-specific ad
        // unit id.
        val banner = AdMobSmartBanner(
            findViewById<View>(android.R.id.content),
            getString(R.string.ad_unit_id_banner_calendar)
        )
        // Show the banner once the ad has arrived
        banner.listener = object : AdListener() {
            override fun onAdLoaded() {
                banner.fadeIn()
            }
        }
        lifecycle.addObserver(banner)
        banner.loadAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_details)

        // Injection has to run before the ViewModelProviders call below, because that call reads
        // viewModelFactory; the module is built with this activity.
        val builder = App.instance.component.calendarDetailsComponentBuilder()
        builder.module(CalendarDetailsModule(this))
        builder.build().inject(this)

        viewModel =
            ViewModelProviders.of(this, viewModelFactory).get(CalendarDetailsViewModel::class.java)
        // The view model is also a LifecycleObserver, so it receives this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)

        setupViews()
        observeEvent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
