/*
 * Runs the configuration screen for a stocks home-screen widget, either for a newly placed widget
 * or for an existing one being reconfigured. On creation it resolves the widget id, sets a
 * cancelled result up front, injects its view model factory, registers the view model as a
 * lifecycle observer and shows the settings fragment. When the floating button is pressed, the
 * choices held by that fragment are written to WidgetPrefs under the widget id. The view model
 * then clears the stored last-update time, a widget update broadcast and periodic worker are
 * requested, and the activity finishes with an OK result. Leaving any other way keeps the
 * cancelled result.
 */
package com.solderex.stocks.ui.widget.config.stocks

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragment
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.widget.service.UpdateStocksWidgetWorker
import com.solderex.stocks.widget.stocks.StocksWidgetProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_widget_config_stocks.*

class StocksWidgetConfigActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: StocksWidgetConfigViewModel

    // Stays INVALID_APPWIDGET_ID when neither extra supplies an id, and readWidgetId then finishes
    // the activity.
    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID
        private set
    private var resultIntent: Intent? = null
    // True only when the id came from the EXTRA_UPDATE_APPWIDGET_ID extra, meaning an existing
    // widget is being reconfigured.
    var updateMode: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readWidgetId()
        setContentView(R.layout.activity_widget_config_stocks)
        // Injection must happen before the view model lookup below, because viewModelFactory is a
        // lateinit field that is filled here.
        App.instance.component.stocksWidgetConfigComponentBuilder().create().inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[StocksWidgetConfigViewModel::class.java]
        // Observing the lifecycle lets the view model start its background stock loading on each
        // ON_START.
        lifecycle.addObserver(viewModel)

        setupViews()
    }

    private fun readWidgetId() {
        intent.extras?.let {
            // getInt without a default returns 0 when the key is missing, and 0 equals
            // INVALID_APPWIDGET_ID, so a missing update extra falls through to the standard widget
            // id extra.
            widgetId = it.getInt("EXTRA_UPDATE_APPWIDGET_ID")
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                updateMode = true
            } else {
                widgetId = it.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID)
            }
        }

        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
        }

        resultIntent = Intent()
        resultIntent?.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Setting RESULT_CANCELED first means that, under the app widget configuration contract, a
        // user who backs out leaves the host to discard the new widget.
        setResult(Activity.RESULT_CANCELED, resultIntent)
    }

    private fun setupViews() {
        setupToolbar()
        fab.setOnClickListener { saveConfigAndFinish() }
        navigator.showTab(FragmentDestination.WIDGET_STOCKS_CONFIG_SETTINGS)
    }

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun saveConfigAndFinish() {
        val settingsFragment = supportFragmentManager.findFragmentByTag(FragmentDestination.WIDGET_STOCKS_CONFIG_SETTINGS.toString()) as ConfigSettingsFragment
        val prefs = WidgetPrefs(this)
        // A category must already be selected in the fragment. It is stored as its type name and
        // id joined by '#', so type X with id 7 becomes X#7.
        val category = settingsFragment.viewModel.selectedCategory.value!!
        prefs.setCategory("${category.type.name}#${category.id}", widgetId)
        prefs.setPortfolioMode(settingsFragment.mode, widgetId)
        prefs.setOpacity(settingsFragment.opacity, widgetId)
        prefs.setBgColor(settingsFragment.bgColor, widgetId)
        prefs.setTextColor(settingsFragment.textColor, widgetId)
        prefs.setTextSize(settingsFragment.textSize, widgetId)
        prefs.setCorners(settingsFragment.corners, widgetId)
        prefs.setDisplayIcons(settingsFragment.iconsVisible, widgetId)
        viewModel.resetLastUpdate()
        WidgetNavigator.sendUpdate(applicationContext, StocksWidgetProvider::class.java)
        UpdateStocksWidgetWorker.enqueuePeriodicUpdate(applicationContext)
        // The OK result reuses the intent that holds the widget id, which tells the host that
        // configuration finished.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onBackPressed() {
        finish()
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

    override val activityClass: Class<StocksWidgetConfigActivity> get() {
        return StocksWidgetConfigActivity::class.java
    }

    companion object ActivityCompanion {
        /**
         * Thirteen text size choices, 13 through 25, kept as strings.
         */
        val sizeValues = arrayOf("13", "14", "15", "16", "17", "18", "19", "20", "21", "22",
                "23", "24", "25")
    }
}
