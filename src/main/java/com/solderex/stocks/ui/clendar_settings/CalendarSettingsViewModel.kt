/*
 * Holds the calendar settings screen's state, reading importance and country group from Settings
 * when it is created. Each setter writes to Settings first, then updates the matching LiveData and
 * sets changed, so the activity can report whether anything was altered.
 */
package com.solderex.stocks.ui.clendar_settings

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.solderex.stocks.viewmodel.BaseViewModel
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.model.Country
import com.solderex.stocks.model.calendar.CalendarCountriesGroup
import com.solderex.stocks.model.calendar.CalendarImportance
import javax.inject.Inject

class CalendarSettingsViewModel @Inject constructor(private val prefs: Settings) :
    BaseViewModel(), LifecycleObserver {

    val importance = MutableLiveData<CalendarImportance>()
    val countriesGroup = MutableLiveData<CalendarCountriesGroup>()

    var changed = false
        private set
    /**
     * Read from Settings on every access rather than cached, so it reflects the last saved custom
     * list.
     */
    val customCountries: List<Country>
        get() = prefs.customCountries

    init {
        importance.value = prefs.calendarImportance
        countriesGroup.value = prefs.calendarCountriesGroup
    }

    fun setImportance(importance: CalendarImportance) {
        prefs.calendarImportance = importance
        this.importance.value = importance
        changed = true
    }

    fun setCountriesGroup(group: CalendarCountriesGroup) {
        prefs.calendarCountriesGroup = group
        countriesGroup.value = group
        changed = true
    }

    fun setCustomCountries(countries: List<Country>) {
        prefs.customCountries = countries
        // Only the LiveData is set to CUSTOM here; the stored group comes from setCountriesGroup,
        // which the activity calls first.
        countriesGroup.value = CalendarCountriesGroup.CUSTOM
        changed = true
    }
}
