/*
 * Maps each calendar country-group option to a label resource and resolves it to a list of Country
 * objects. ALL takes every value of the resources repository's countries map, CUSTOM returns the
 * saved selection from the preferences repository, and every other group looks up the codes listed
 * in its string-array resource. The countries map must already be loaded, because it is read with
 * a non-null assertion.
 */
package com.solderex.stocks.model.calendar

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.model.Country

enum class CalendarCountriesGroup(@StringRes val nameRes: Int,
                                  @ArrayRes private val codesRes: Int?) {

    DEFAULT(R.string.calendar_setting_countries_group_default, R.array.country_group_default),
    CUSTOM(R.string.calendar_setting_countries_group_custom, null),
    ALL(R.string.calendar_setting_countries_group_all, null),
    G7(R.string.calendar_setting_countries_group_g7, R.array.country_group_g7),
    G20(R.string.calendar_setting_countries_group_g20, R.array.country_group_g20),
    AMERICAS(R.string.calendar_setting_countries_group_americas, R.array.country_group_americas),
    EUROPE(R.string.calendar_setting_countries_group_europe, R.array.country_group_europe),
    ASIA_PACIFIC(R.string.calendar_setting_countries_group_asia_pacific, R.array.country_group_asia_pacific),
    MIDDLE_EAST(R.string.calendar_setting_countries_group_middle_east, R.array.country_group_middle_east),
    AFRICA(R.string.calendar_setting_countries_group_africa, R.array.country_group_africa);

    fun getCountries(): List<Country> {
        return when (this) {
            ALL -> App.instance.component.resourcesRepository
                    .countries.value!!.entries.map { it.value }
            CUSTOM -> App.instance.component.preferencesRepository.customCountries
            else -> {
                val array = App.instance.resources.getStringArray(codesRes!!)
                // Codes missing from the countries map are silently dropped.
                val result = array.mapNotNull { App.instance.component.resourcesRepository.countries.value!![it] }
                        .toMutableList()
                // Only array-based groups are sorted by name; ALL and CUSTOM keep their source
                // order.
                if (result.size > 1) {
                    result.sortBy { it.name }
                }
                result
            }
        }
    }

}
