/*
 * Runs the screen for setting up one price or percent alert on a stock, with all alert state held
 * in an injected AddAlertViewModel. onCreate injects the factory, gets the view model, then
 * setupViews fills the radios, inputs and threshold labels from viewModel.alert, and
 * observeViewModel shows stock data as it arrives. User choices go straight to view model setters,
 * and the floating button parses the target and saves it through setPrice before closing. EventBus
 * and network listeners are registered in onStart and removed in onStop, so threshold events and
 * connectivity changes are only handled while the screen is visible.
 */
package com.solderex.stocks.ui.add_alert

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.ads.AdListener
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.base.activity.NetworkManager
import com.solderex.stocks.connectivity.ConnectivityBanner
import com.solderex.stocks.model.Alert
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock
import com.solderex.stocks.notification.alert.AlertWorker
import com.solderex.stocks.ui.add_alert.di.AddAlertModule
import com.solderex.stocks.ui.common.dialog.alert_threshlod.AlertThresholdDialogFragment
import com.solderex.stocks.ui.common.dialog.alert_threshlod.state.ThresholdHolder
import com.solderex.stocks.util.InputValidator
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_alert.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddAlertActivity : BaseActivity(), NetworkManager.NetworkListener,
    ConnectivityBanner.NoConnectivityCallback {

    /**
     * Filled by the inject call in onCreate, which must run before the ViewModelProviders lookup
     * that uses this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AddAlertViewModel
    /**
     * Created in setupViews during onCreate, so it already exists when onStart registers it with
     * the network manager.
     */
    private lateinit var networkSnackbar: ConnectivityBanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_alert)
        val builder = App.instance.component.addAlertComponentBuilder()
        builder.setModule(AddAlertModule(this))
        builder.build().inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AddAlertViewModel::class.java)
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events itself.
        lifecycle.addObserver(viewModel)

        setupViews()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistration in onStop; EventBus rejects a second
        // registration of the same subscriber, so the two must stay balanced.
        EventBus.getDefault().register(this)
        networkManager.addListener(this)
        networkManager.addListener(networkSnackbar)
    }

    override fun onResume() {
        super.onResume()
        networkSnackbar.refresh()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        networkManager.removeListener(this)
        networkManager.removeListener(networkSnackbar)
    }

    /**
     * The radio listeners are installed before the initial selection below, whose callback they
     * skip.
     */
    private fun setupViews() {
        networkSnackbar = ConnectivityBanner(coordinatorLayout, this)

        setupToolbar()
        setupTriggerRadio()
        setupFrequencyRadio()
        setupAdBanner()

        selectTrigger(viewModel.alert.trigger)
        selectFrequency(viewModel.alert.frequency)
        showThreshold(viewModel.alert.threshold, thresholdPriceTextView)
        showThreshold(viewModel.alert.threshold, thresholdPercentTextView)
        // setPriceInput and setPercentInput ignore values that are not above zero, so a new alert
        // leaves the field empty and showQuote can later prefill the market price.
        when (viewModel.alert.trigger) {
            Alert.Trigger.PRICE -> setPriceInput(viewModel.alert.value)
            Alert.Trigger.PERCENT -> setPercentInput(viewModel.alert.value)
        }

        thresholdPercentTextView.setOnClickListener { showThresholdDialog(viewModel.alert) }
        thresholdPriceTextView.setOnClickListener { showThresholdDialog(viewModel.alert) }
        fab.setOnClickListener { submitAlert() }
    }

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupTriggerRadio() {
        // The first callback comes from restoring the initial selection and is skipped.
        var firstTime = true
        triggerRadioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (firstTime) {
                firstTime = false
                return@OnCheckedChangeListener
            }
            // The checked radio's position in its group is used as the enum ordinal, e.g. the
            // second child gives index 1 and Alert.Trigger.values()[1]; the layout order must
            // match the enum order.
            val index = group.indexOfChild(findViewById(checkedId))
            viewModel.setTrigger(Alert.Trigger.values()[index])
            showThreshold(viewModel.alert.threshold, thresholdPriceTextView)
            showThreshold(viewModel.alert.threshold, thresholdPercentTextView)
            // Re-checking the already checked radio causes no new change, so this only swaps the
            // price and percent containers.
            selectTrigger(viewModel.alert.trigger)
        })
    }

    private fun setupFrequencyRadio() {
        // The first callback comes from restoring the initial selection and is skipped.
        var firstTime = true
        frequencyRadioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (firstTime) {
                firstTime = false
                return@OnCheckedChangeListener
            }
            val index = group.indexOfChild(findViewById(checkedId))
            // Same position-to-ordinal mapping as the trigger group, relying on the layout order
            // of Alert.Frequency.
            viewModel.setFrequency(Alert.Frequency.values()[index])
            selectFrequency(viewModel.alert.frequency)
        })
    }

    /**
     * The banner sits on the content root, fades in through AdBannerListener once loaded, and
     * follows this activity's lifecycle as an observer.
     */
    private fun setupAdBanner() {
        AdMobSmartBanner(
            findViewById(android.R.id.content),
            getString(R.string.ad_unit_id_banner_add_alert)
        ).also {
            it.listener = AdBannerListener(it)
            lifecycle.addObserver(it)
            it.loadAd()
        }
    }

    private fun observeViewModel() {
        // Null emissions are ignored, and a stock without a quote still gets its name shown.
        viewModel.stock.observe(this, Observer {
            if (it != null) {
                it.quote?.let { quote -> showQuote(quote) }
                showStockName(it)
            }
        })
        viewModel.loading.observe(this, Observer {
            if (it != null) setLoading(it)
        })
    }

    /**
     * readTargetInput returns 0.0 for unparsable input, so an entry of "0" and invalid text both
     * end in the same error toast.
     */
    private fun submitAlert() {
        val target = readTargetInput()
        if (target == 0.0) {
            showValueError()
        } else {
            viewModel.setPrice(target)
            onBackPressed()
            Toast.makeText(this, R.string.added, Toast.LENGTH_SHORT).show()
        }
    }

    private fun testAlert() {
        val target = readTargetInput()
        // Testing also needs a loaded stock, since the notification is built from it.
        if (target == 0.0 || viewModel.stock.value == null) {
            showValueError()
        } else {
            val alert = viewModel.alert
            alert.value = target
            val stock = viewModel.stock.value!!
            showTestNotification(alert, stock)
        }
    }

    /**
     * Reads whichever field matches the current trigger; e.g. "12.5" becomes 12.5, and text
     * InputValidator rejects becomes 0.0.
     */
    private fun readTargetInput(): Double {
        val inputText = when (viewModel.alert.trigger) {
            Alert.Trigger.PRICE -> priceEditText.text.toString()
            Alert.Trigger.PERCENT -> percentEditText.text.toString()
        }
        return if (InputValidator.isValid(inputText)) {
            inputText.toDouble()
        } else 0.0
    }

    private fun showValueError() {
        Toast.makeText(
            this, R.string.value_must_be_greater_than_0,
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Losing the network clears the view model's state, and regaining it triggers a refresh
     * through refreshQuietly.
     */
    override fun onDisconnected() {
        viewModel.clearState()
    }

    override fun onConnected() {
        viewModel.refreshQuietly()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_alert, menu)
        val actionTestAlert = menu.findItem(R.id.action_test_alert)
        actionTestAlert.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true to consume the selection; anything else falls back to the
        // superclass.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_test_alert -> {
                testAlert()
                return true
            }
            R.id.action_remove -> {
                // The alert is deleted before the screen closes.
                viewModel.deleteAlert()
                onBackPressed()
                return true
            }
            R.id.action_refresh -> {
                viewModel.startLoading()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread, so the threshold labels can be
     * updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ThresholdHolder) {
        viewModel.setThreshold(event.threshold)
        showThreshold(viewModel.alert.threshold, thresholdPriceTextView)
        showThreshold(viewModel.alert.threshold, thresholdPercentTextView)
    }

    private fun showStockName(stock: Stock) {
        // The name and icon are bound only once, so later stock emissions leave them as they are.
        if (stockNameTextView.text.isNotEmpty()) return
        stockNameTextView.text = stock.displayName
        StockIcons.bindIcon(iconContainer, stock)
    }

    private fun showQuote(quote: Quote) {
        lastPriceTextView.text = quote.formatRegularMarketPrice()
        // The market price is copied into the input only while it is empty, so a value the user
        // typed survives later quote updates.
        if (priceEditText.text.toString().isEmpty() && quote.regularMarketPrice != null) {
            setPriceInput(quote.regularMarketPrice!!)
        }
    }

    private fun setPriceInput(price: Double) {
        // Values of zero or below are not written, and the cursor is moved to the end of the new
        // text.
        if (price > 0) {
            val priceString = PriceFormatter.formatPrice(price, false, false)
            priceEditText.setText(priceString)
            priceEditText.setSelection(priceEditText.length())
        }
    }

    private fun setPercentInput(percent: Double) {
        // Same rule as the price input: only positive values are shown, with the cursor placed
        // after them.
        if (percent > 0) {
            val percentString = PriceFormatter.formatPrice(percent, false, false)
            percentEditText.setText(percentString)
            percentEditText.setSelection(percentEditText.length())
        }
    }

    private fun showThreshold(threshold: Alert.Threshold, view: TextView) {
        view.text = getString(threshold.nameRes)
    }

    /**
     * The containers are switched by the view model's current trigger rather than the argument, so
     * callers set the trigger on the view model first.
     */
    private fun selectTrigger(trigger: Alert.Trigger) {
        // Getting radio by index.
        val radioBtn = triggerRadioGroup.getChildAt(trigger.ordinal) as RadioButton
        radioBtn.isChecked = true
        when (viewModel.alert.trigger) {
            Alert.Trigger.PRICE -> {
                priceTargetsContainer.visibility = View.VISIBLE
                percentTargetsContainer.visibility = View.GONE
            }
            Alert.Trigger.PERCENT -> {
                priceTargetsContainer.visibility = View.GONE
                percentTargetsContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun selectFrequency(frequency: Alert.Frequency) {
        // Getting radio by index.
        val radioBtn = frequencyRadioGroup.getChildAt(frequency.ordinal) as RadioButton
        radioBtn.isChecked = true
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread; the price text goes INVISIBLE
     * rather than GONE so the layout keeps its space while loading.
     */
    fun setLoading(loading: Boolean) {
        runOnUiThread {
            if (loading) {
                lastPriceProgressBar.visibility = View.VISIBLE
                lastPriceTextView.visibility = View.INVISIBLE
            } else {
                lastPriceProgressBar.visibility = View.GONE
                lastPriceTextView.visibility = View.VISIBLE
            }
        }
    }

    private fun showThresholdDialog(alert: Alert) {
        AlertThresholdDialogFragment.newInstance(alert).showDialog(supportFragmentManager)
    }

    private fun showTestNotification(alert: Alert, stock: Stock) {
        // The notification is built on a new background thread, off the main thread.
        Thread(Runnable { AlertWorker.showNotification(this, alert, stock) }).start()
    }

    /**
     * Fades the banner in only after an ad has finished loading.
     */
    class AdBannerListener(private val banner: AdMobSmartBanner) : AdListener() {
        override fun onAdLoaded() {
            banner.fadeIn()
        }
    }

    /**
     * Reports this concrete class to BaseActivity.
     */
    override val activityClass: Class<out BaseActivity> get() {
        return AddAlertActivity::class.java
    }

    companion object {

        /**
         * Intent extra key names; the private setters keep them readable from outside but writable
         * only here.
         */
        var alertIdKey = "EXTRA_ALERT_ID"
            private set
        var stockKey = "EXTRA_STOCK"
            private set
    }
}
