/*
 * Screen for entering or editing one share trade: price, quantity, commission, buy or sell, and
 * trade date and time. onCreate injects the factory, obtains AddShareViewModel, wires the views,
 * and observes two LiveData streams whose values fill in the form. The date and time pickers hand
 * their results to the view model, and the form only changes when the view model emits again. On
 * submit the fields are checked one by one. The values then go to the view model, together with
 * the trade type and commission type read off button state, and the screen closes.
 */
package com.solderex.stocks.ui.add_share

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.ads.AdListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.ads.admob.AdMobSmartBanner
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.model.Share
import com.solderex.stocks.ui.add_share.di.AddShareModule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class AddShareActivity : BaseActivity() {

    // ViewModel
    private lateinit var viewModel: AddShareViewModel

    /**
     * Supplied by the AddShare subcomponent in onCreate, and it must be injected before the
     * ViewModelProviders call reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val activityClass: Class<AddShareActivity> = AddShareActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_share)
        // Injects viewModelFactory, which the provider lookup just below needs; the module is
        // given this activity.
        App.instance.component.addShareComponentBuilder()
            .module(AddShareModule(this))
            .build()
            .inject(this)
        // Obtained through the provider so the same instance survives configuration changes.
        // setupViews reads viewModel.stock, so this must come before setupViews.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(AddShareViewModel::class.java)
        // Registers the view model as an observer of this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        setupViews()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Asks the view model to delete the share, then closes the screen without asking for
            // confirmation.
            R.id.action_remove -> {
                viewModel.deleteShare()
                onBackPressed()
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        // Clears the title so the toolbar shows no text.
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViews() {
        setupToolbar()
        // Each input drops its error as soon as the user types in it.
        priceEditText.bindErrorClearing(priceTextInput)
        sharesEditText.bindErrorClearing(sharesTextInput)
        commissionEditText.bindErrorClearing(commissionTextInput)
        val quote = viewModel.stock.quote
        val currency = quote?.normalizedCurrency
        // A currency of USD gives the hint suffix " (USD)"; with no quote or no currency the
        // suffix is empty.
        val symbol = currency?.let { " ($it)" } ?: ""
        priceTextInput.hint = "${getString(R.string.shares_price_paid)}$symbol"
        setupAds()
        // Listeners go through companion helpers, which are passed the activity explicitly.
        tradeDateEditText.setOnClickListener { onTradeDateClick(this@AddShareActivity) }
        tradeTimeEditText.setOnClickListener { onTradeTimeClick(this@AddShareActivity) }
        fab.setOnClickListener { onSubmitClick(this@AddShareActivity) }
    }

    private fun submitShare() {
        // Text that does not parse as a number, including empty text, counts as 0.0. An empty
        // price or share count therefore fails the checks below, while an empty commission passes
        // as zero.
        val price = priceEditText.text.toString().toDoubleOrNull() ?: 0.0

        val count = sharesEditText.text.toString().toDoubleOrNull() ?: 0.0

        val commission = commissionEditText.text.toString().toDoubleOrNull() ?: 0.0

        // Checks run in order and only the first failing field gets an error; with price 0 and
        // count 0, only price is flagged. Nothing is saved unless all three checks pass.
        if (price <= 0) priceTextInput.error = getString(R.string.value_must_be_greater_than_0)
        else if (count <= 0) sharesTextInput.error =
            getString(R.string.value_must_be_greater_than_0)
        else if (commission < 0) commissionTextInput.error =
            getString(R.string.value_must_be_greater_than_0)
        else {
            saveShare(price, count, commission)
        }
    }

    /**
     * Any text change turns off the error display of the given layout, which removes a message set
     * by submitShare.
     */
    private fun EditText.bindErrorClearing(textInputLayout: TextInputLayout) {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (textInputLayout.isErrorEnabled) textInputLayout.isErrorEnabled =
                    false
            }
        })
    }

    private fun showDatePicker() {
        val callback = DateSetListener()
        // Requires dateLiveData to hold a value. Calendar's zero-based month is the form
        // DatePickerDialog expects.
        val year = viewModel.dateLiveData.value!!.get(Calendar.YEAR)
        val month = viewModel.dateLiveData.value!!.get(Calendar.MONTH)
        val dayOfMonth = viewModel.dateLiveData.value!!.get(Calendar.DAY_OF_MONTH)
        val datePicker = DatePickerDialog(this, callback, year, month, dayOfMonth)
        // Dates after the view model's today cannot be picked.
        datePicker.datePicker.maxDate = viewModel.today.timeInMillis
        datePicker.show()
    }

    private fun showTimePicker() {
        val callback = TimeSetListener()
        val hour = viewModel.dateLiveData.value!!.get(Calendar.HOUR_OF_DAY)
        val minute = viewModel.dateLiveData.value!!.get(Calendar.MINUTE)
        // The true flag selects 24-hour mode, matching the HH:mm pattern used by formatTime.
        val timePicker = TimePickerDialog(this, callback, hour, minute, true)
        timePicker.show()
    }

    private fun setupAds() {
        val banner = AdMobSmartBanner(
            findViewById(android.R.id.content),
            getString(R.string.ad_unit_id_banner_add_share)
        )
        // The banner fades in only once an ad has loaded.
        banner.listener = object : AdListener() {
            override fun onAdLoaded() {
                banner.fadeIn()
            }
        }
        // Registered so the banner receives this activity's lifecycle events.
        lifecycle.addObserver(banner)
        banner.loadAd()
    }

    private fun observeViewModel() {
        // Null emissions are ignored. The observers are bound to this activity's lifecycle, so
        // updates stop once it is destroyed.
        viewModel.shareLiveData.observe(this, Observer { share -> share?.let { onShareChanged(this, it) } })
        viewModel.dateLiveData.observe(this, Observer { calendar -> calendar?.let { onCalendarChanged(this, it) } })
    }

    private inner class DateSetListener : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
            // Picker results go to the view model; the text fields change only when dateLiveData
            // emits.
            viewModel.setDate(year, month, day)
        }
    }

    private inner class TimeSetListener : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
            viewModel.setTime(hour, minute)
        }
    }

    private fun displayShare(share: Share) {
        // A new share starts with the current market price, or an empty field if that price is
        // missing or not positive. An existing share shows its stored price and count, with the
        // cursor placed after the count.
        if (viewModel.isNewShare) {
            val price = viewModel.stock.quote?.regularMarketPrice ?: 0.0
            priceEditText.setText(if (price > 0.0) price.toString() else "")
        } else {
            priceEditText.setText("${share.price}")
            sharesEditText.setText("${share.count}")
            sharesEditText.setSelection(sharesEditText.length())
        }
        setupTradeTypeButtons(share)
        displayCommission(share)
    }

    private fun setupTradeTypeButtons(share: Share) {
        // The disabled button marks the selected type; saveShare reads a disabled buyButton as
        // BUY.
        if (share.isBuy) {
            buyButton.isEnabled = false
            sellButton.isEnabled = true
        } else {
            buyButton.isEnabled = true
            sellButton.isEnabled = false
        }
        buyButton.setOnClickListener { v ->
            v.isEnabled = false
            sellButton.isEnabled = true
        }
        sellButton.setOnClickListener { v ->
            v.isEnabled = false
            buyButton.isEnabled = true
            // Switching to sell fills in the held quantity, but only if the shares field is empty
            // and more than zero is held.
            if (sharesEditText.text.isEmpty() && viewModel.heldQuantity > 0) {
                sharesEditText.setText(viewModel.heldQuantity.toString())
            }
        }
    }

    private fun displayCommission(share: Share) {
        // Relies on the toggle group's children being in the same order as the CommissionType
        // constants: ordinal 0 checks the first child, ordinal 1 the second.
        val viewId = commissionToggleGroup.getChildAt(share.commissionType.ordinal).id
        commissionToggleGroup.check(viewId)
        commissionEditText.setText(share.commission.toString())
    }

    private fun displayCalendar(calendar: Calendar) {
        tradeDateEditText.setText(formatDate(calendar.timeInMillis))
        tradeTimeEditText.setText(formatTime(calendar.timeInMillis))
    }

    private fun formatDate(timeInMillis: Long): String {
        // The locale string resource must contain a hyphen between language and country, or
        // parts[1] throws; a value shaped xx-YY gives Locale(xx, YY).
        val parts = getString(R.string.locale).split("-")
        val locale = Locale(parts[0], parts[1])
        val sdf = SimpleDateFormat("dd MMMM yyyy", locale)
        return sdf.format(Date(timeInMillis))
    }

    private fun formatTime(timeInMillis: Long): String {
        val parts = getString(R.string.locale).split("-")
        val locale = Locale(parts[0], parts[1])
        val sdf = SimpleDateFormat("HH:mm", locale)
        return sdf.format(Date(timeInMillis))
    }

    private fun saveShare(price: Double, count: Double, commission: Double) {
        // If the share being edited was a buy, buyButton starts disabled, so the type stays BUY
        // unless the user taps sell.
        val type = when (buyButton.isEnabled) {
            false -> Share.Type.BUY
            true -> Share.Type.SELL
        }
        // Any state other than the value button being checked, including nothing checked, is saved
        // as PERCENT.
        val commissionType = when (commissionValueButton.isChecked) {
            true -> Share.CommissionType.VALUE
            false -> Share.CommissionType.PERCENT
        }
        viewModel.saveShare(price, count, type, commission, commissionType)
        // The same toast is shown for new and edited shares.
        Toast.makeText(this, R.string.added, Toast.LENGTH_SHORT).show()
        onBackPressed()
    }

    companion object {
        /**
         * Each getter calls findViewById on every access and caches nothing, so these only work
         * after setContentView.
         */
        private val AddShareActivity.priceEditText: EditText get() = findViewById(ViewIds.priceEditText)
        private val AddShareActivity.sharesEditText: EditText get() = findViewById(ViewIds.sharesEditText)
        private val AddShareActivity.commissionEditText: EditText get() = findViewById(ViewIds.commissionEditText)
        private val AddShareActivity.toolbar: Toolbar get() = findViewById(ViewIds.toolbar)
        private val AddShareActivity.priceTextInput: TextInputLayout get() = findViewById(ViewIds.priceTextInput)
        private val AddShareActivity.sharesTextInput: TextInputLayout get() = findViewById(ViewIds.sharesTextInput)
        private val AddShareActivity.commissionTextInput: TextInputLayout get() = findViewById(ViewIds.commissionTextInput)
        private val AddShareActivity.tradeDateEditText: EditText get() = findViewById(ViewIds.tradeDateEditText)
        private val AddShareActivity.tradeTimeEditText: EditText get() = findViewById(ViewIds.tradeTimeEditText)
        private val AddShareActivity.fab: FloatingActionButton get() = findViewById(ViewIds.fab)
        private val AddShareActivity.commissionToggleGroup: MaterialButtonToggleGroup get() = findViewById(ViewIds.commissionToggleGroup)
        private val AddShareActivity.buyButton: MaterialButton get() = findViewById(ViewIds.buyButton)
        private val AddShareActivity.sellButton: MaterialButton get() = findViewById(ViewIds.sellButton)
        private val AddShareActivity.commissionValueButton: MaterialButton get() = findViewById(ViewIds.commissionValueButton)

        /**
         * These forward listener and observer events to the activity's private methods through an
         * explicit activity argument.
         */
        private fun onCalendarChanged(activity: AddShareActivity, calendar: Calendar) {
            activity.displayCalendar(calendar)
        }

        private fun onShareChanged(activity: AddShareActivity, share: Share) {
            activity.displayShare(share)
        }

        private fun onTradeDateClick(activity: AddShareActivity) {
            activity.showDatePicker()
        }

        private fun onTradeTimeClick(activity: AddShareActivity) {
            activity.showTimePicker()
        }

        private fun onSubmitClick(activity: AddShareActivity) {
            activity.submitShare()
        }
    }
}
