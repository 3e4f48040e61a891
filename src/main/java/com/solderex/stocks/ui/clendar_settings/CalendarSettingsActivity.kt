/*
 * Lets the user pick a calendar importance level and a country group, including a custom
 * multi-select list of countries, for the calendar screens. onCreate injects dependencies, obtains
 * the view model from the injected factory and then wires views and observers, in that order. Row
 * clicks open dialogs seeded from the view model's current LiveData values. A choice is sent to
 * the view model, which stores it in Settings and updates its LiveData, and the observers then
 * refresh the labels and the country list. On back, RESULT_OK is set only if a setter ran during
 * this screen's lifetime.
 */
package com.solderex.stocks.ui.clendar_settings

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.model.Country
import com.solderex.stocks.model.calendar.CalendarCountriesGroup
import com.solderex.stocks.model.calendar.CalendarImportance
import com.solderex.stocks.ui.common.item.CountryItem
import com.solderex.stocks.diff.CountryDiffCallback
import com.solderex.stocks.util.MessageFormatter
import com.solderex.stocks.view.recycler.ItemAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_calendar_settings.*

class CalendarSettingsActivity : BaseActivity() {

    // Filled by inject() in onCreate; it must be set before the ViewModelProviders call reads it.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: CalendarSettingsViewModel

    @Inject
    lateinit var settings: Settings

    private lateinit var adapter: ItemAdapter

    override val activityClass: Class<CalendarSettingsActivity> = CalendarSettingsActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_settings)

        // Has to run before the view model is requested, because reading the lateinit
        // viewModelFactory earlier throws UninitializedPropertyAccessException.
        App.instance.component
            .calendarSettingsComponentBuilder()
            .build()
            .inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[CalendarSettingsViewModel::class.java]

        lifecycle.addObserver(viewModel)

        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()

        importanceLayout.setOnClickListener {
            // The !! relies on the view model's init having copied a non-null importance from
            // Settings.
            val importance = viewModel.importance.value!!
            showImportanceDialog(importance)
        }

        countriesLayout.setOnClickListener {
            // Same reliance as above: countriesGroup is set from Settings in the view model's
            // init.
            val countriesGroup = viewModel.countriesGroup.value!!
            showCountriesGroupDialog(countriesGroup)
        }
    }

    private fun setupToolbar() {
        toolbar.title = ""
        setSupportActionBar(toolbar)

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.isNestedScrollingEnabled = false
        // The list starts empty and is first filled when the countriesGroup observer delivers its
        // current value.
        adapter = ItemAdapter(mutableListOf())
        adapter.attachRecyclerView(recyclerView)
    }

    private fun observeViewModel() {
        viewModel.importance.observe(
                this,
                Observer { importance ->
                importance?.let {
                    importanceTextView.setText(importance.nameRes)
                }
            }
        )
        // LiveData delivers the stored group as soon as the activity starts, so the country list
        // is populated without an explicit load.
        viewModel.countriesGroup.observe(this,
            Observer { group ->
                group?.let {
                    showCountriesGroup(group)
                }
            })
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

    override fun onBackPressed() {
        // changed turns true after any setter call, even if the user re-selected the value that
        // was already stored.
        if (viewModel.changed) {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
    }

    private fun showCountriesGroup(group: CalendarCountriesGroup) {
        countriesTextView.setText(group.nameRes)
        updateCountries(group.getCountries().toCountryItems())
    }

    // Keeps the group's country order so the diff and the adapter see the same sequence.
    private fun List<Country>.toCountryItems(): List<CountryItem> {
        val items = ArrayList<CountryItem>()
        forEach { items.add(CountryItem(it)) }
        return items
    }

    private fun updateCountries(countries: List<CountryItem>) {
        // The diff is computed against the old items before they are replaced; then the new list
        // is stored and the updates are dispatched, so the notifications match the adapter's data.
        // The cast holds only while updateCountries is the sole writer of adapter items.
        val diffResult = DiffUtil.calculateDiff(
            CountryDiffCallback(adapter.items as List<CountryItem>, countries)
        )
        adapter.updateItems(countries)
        diffResult.dispatchUpdatesTo(adapter)
    }

    private fun showImportanceDialog(importance: CalendarImportance) {
        val importances = mutableListOf<CharSequence>()
        // Labels follow enum declaration order, so importance.ordinal preselects the current entry
        // and values()[which] maps a tap back to its constant.
        CalendarImportance.values()
            .forEach { importances += getString(it.nameRes) }

        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.importance)
            setSingleChoiceItems(
                importances.toTypedArray(),
                importance.ordinal
            ) { dialog, which ->
                viewModel.setImportance(CalendarImportance.values()[which])
                dialog.dismiss()
            }
            setNegativeButton(R.string.action_cancel, null)
        }

        builder.show()
    }

    private fun showCountriesGroupDialog(group: CalendarCountriesGroup) {
        val items = mutableListOf<CharSequence>()
        CalendarCountriesGroup.values()
            .forEach { items += getString(it.nameRes) }

        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.countries)
            setSingleChoiceItems(
                items.toTypedArray(),
                group.ordinal
            ) { dialog, which ->
                if (CalendarCountriesGroup.values()[which] == CalendarCountriesGroup.CUSTOM) {
                    showCustomCountriesDialog(viewModel.customCountries)
                } else {
                    viewModel.setCountriesGroup(CalendarCountriesGroup.values()[which])
                }
                dialog.dismiss()
            }
            setNegativeButton(R.string.action_cancel, null)
        }

        builder.show()
    }

    private fun showCustomCountriesDialog(countries: List<Country>) {
        // A set of codes makes each membership check below constant time.
        val codes = countries.map { it.code }.toHashSet()

        val items = mutableListOf<CharSequence>()
        CalendarCountriesGroup.ALL.getCountries()
            .forEach { items += it.name }

        // Entries are matched to CalendarCountriesGroup.ALL.getCountries() by index, and prechecked if
        // their code is in the saved custom list.
        val checkedItems = BooleanArray(items.size)
        CalendarCountriesGroup.ALL.getCountries()
            .forEachIndexed { index, country -> checkedItems[index] = country.code in codes }

        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.calendar_setting_countries_group_custom)
            setMultiChoiceItems(
                items.toTypedArray(),
                checkedItems
            ) { _, which, isChecked ->
                checkedItems[which] = isChecked
            }
            setPositiveButton(R.string.action_ok, null)
            setNegativeButton(R.string.action_cancel, null)
            setNeutralButton(R.string.action_clear, null)
        }

        val dialog = builder.create()
        // The buttons are given null listeners at build time and replaced after show, because a
        // listener set directly on the button does not dismiss the dialog; this lets Clear keep it
        // open while OK dismisses it explicitly.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // find returns null when no entry is true, so the comparison is true only if at
                // least one country is checked.
                val isAnyChecked = checkedItems.find { it } == true

                // Example: checking the 1st and 4th entries stores those two countries of the ALL
                // list as the custom list, and the group becomes CUSTOM.
                if (isAnyChecked) {
                    viewModel.setCountriesGroup(CalendarCountriesGroup.CUSTOM)
                    val customCountries =
                            CalendarCountriesGroup.ALL.getCountries().filterIndexed { index, _ -> checkedItems[index] }
                    viewModel.setCustomCountries(customCountries)
                } else {
                    // With nothing checked, the group falls back to DEFAULT only if no custom list
                    // was saved before; otherwise the previous group stays. The error is shown in
                    // both cases.
                    if (viewModel.customCountries.isEmpty()) {
                        viewModel.setCountriesGroup(CalendarCountriesGroup.DEFAULT)
                    }
                    showCountriesError()
                }
                dialog.dismiss()
            }

            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                // Clears both the array that OK reads and the list view's visible check marks, so
                // they stay in step.
                items.indices.forEach {
                    checkedItems[it] = false
                    dialog.listView.setItemChecked(it, false)
                }
            }
        }

        dialog.show()
    }

    private fun showCountriesError() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle(R.string.calendar_custom_group_at_least_one_item_title)
            setMessage(MessageFormatter.createMessage(this@CalendarSettingsActivity, R.string.calendar_custom_group_at_least_one_item_message))
            setPositiveButton(R.string.action_ok, null)
        }

        builder.show()
    }

    companion object
}
