/*
 * Implements Settings on top of the app's default SharedPreferences, with one fixed key per
 * property. Getters read the store on every access and setters write through an editor with
 * apply(), so a new value is seen by the next read at once while the disk write finishes in the
 * background. Enums are saved as strings and parsed back with valueOf. Custom countries are saved
 * as a set of codes and resolved through DataProvider. The theme is resolved against the system
 * night mode.
 */
package com.solderex.stocks.di.storage

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.model.Country
import com.solderex.stocks.model.Region
import com.solderex.stocks.model.calendar.CalendarCountriesGroup
import com.solderex.stocks.model.calendar.CalendarImportance
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.ui.news_reader.TextSize

class SharedPrefsSettings(
    private val context: Context,
    private val dataProvider: DataProvider
) : Settings {
    /**
     * Every property reads and writes this one store under the literal keys below; nothing is
     * cached in fields.
     */
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val isDarkUiMode: Boolean
        get() {
            // Only UI_MODE_NIGHT_YES counts as dark; NO, UNDEFINED and any other masked value give
            // false.
            return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_YES -> true
                Configuration.UI_MODE_NIGHT_NO -> false
                Configuration.UI_MODE_NIGHT_UNDEFINED -> false
                else -> false
            }
        }

    /**
     * Whenever fromName yields null, the getter returns MARKETS, so it never returns null even
     * though the type allows it.
     */
    override var mainTab: FragmentDestination?
        get() = FragmentDestination.fromName(
            preferences.getString(
                "main_activity_fragment",
                null
            )
        )
            ?: FragmentDestination.MARKETS
        set(fragmentType) {
            // A null value removes the key, because putString with null acts as remove.
            preferences.edit()
                .putString("main_activity_fragment", fragmentType?.name)
                .apply()
        }

    /**
     * The !! holds because a non-null default is passed. The value is written with toString() and
     * read with valueOf, so the two must agree, and a stored string that names no TextSize makes
     * valueOf throw IllegalArgumentException.
     */
    override var newsTextSize: TextSize
        get() = TextSize.valueOf(
            preferences.getString(
                "news_text_size",
                TextSize.NORMAL.toString()
            )!!
        )
        set(textSize) {
            preferences.edit()
                .putString("news_text_size", textSize.toString())
                .apply()
        }

    override val isDisplayIcons: Boolean
        get() = preferences.getBoolean("display_icons", true)

    /**
     * Reads 0 until a value has been stored.
     */
    override var lastShowTimeRateUsDialog: Long
        get() = preferences.getLong(
            "last_show_time_rate_us_dialog",
            0
        )
        set(lastShowTimeRateUsDialog) {
            preferences.edit()
                .putLong(
                    "last_show_time_rate_us_dialog",
                    lastShowTimeRateUsDialog
                ).apply()
        }

    /**
     * Reads 0 until the first update has been recorded.
     */
    override var widgetsLastUpdate: Long
        get() = preferences.getLong(
            "widgets_last_update",
            0
        )
        set(widgetsLastUpdate) {
            preferences.edit()
                .putLong(
                    "widgets_last_update",
                    widgetsLastUpdate
                )
                .apply()
        }

    /**
     * Reads true until something stores false.
     */
    override var isShowRateUsDialog: Boolean
        get() = preferences.getBoolean(
            "show_rate_us_dialog",
            true
        )
        set(isShowRateUsDialog) {
            preferences.edit()
                .putBoolean(
                    "show_rate_us_dialog",
                    isShowRateUsDialog
                )
                .apply()
        }

    /**
     * Read-only here; reads true when the key is absent.
     */
    override val isNotificationVibrate: Boolean
        get() = preferences.getBoolean(
            "notification_vibrate",
            true
        )

    /**
     * Reads LOW when nothing is stored; parsing follows the same rules as newsTextSize.
     */
    override var calendarImportance: CalendarImportance
        get() = CalendarImportance.valueOf(
            preferences.getString(
                "calendar_importance",
                CalendarImportance.LOW.toString()
            )!!
        )
        set(importance) {
            preferences.edit()
                .putString("calendar_importance", importance.toString())
                .apply()
        }

    /**
     * Reads DEFAULT when nothing is stored; an unknown stored name throws, as with the other enum
     * getters.
     */
    override var calendarCountriesGroup: CalendarCountriesGroup
        get() = CalendarCountriesGroup.valueOf(
            preferences.getString(
                "calendar_countries_group",
                CalendarCountriesGroup.DEFAULT.toString()
            )!!
        )
        set(calendarCountriesGroup) {
            preferences.edit()
                .putString(
                    "calendar_countries_group",
                    calendarCountriesGroup.toString()
                ).apply()
        }

    /**
     * Codes come back from a set in no fixed order, so the result is sorted by name, and codes
     * missing from dataProvider.countries are dropped. For example, stored {"DE", "XX", "AT"} with
     * only DE and AT in the map gives two countries, ordered by name.
     */
    override var customCountries: List<Country>
        get() {
            val customCountries = mutableListOf<Country>()
            // Reading value builds the countries map on the first call.
            val countries = dataProvider.countries.value
            // The empty default makes the !! hold; the returned set is only iterated, never
            // modified.
            val customCountriesPreference = preferences.getStringSet(
                "calendar_custom_countries",
                HashSet<String>()
            )!!
            for (countryCode in customCountriesPreference) {
                val country = countries[countryCode]
                country?.let { customCountries.add(it) }
            }
            // Lists of zero or one entry are already ordered.
            if (customCountries.size > 1) customCountries.sortWith(compareBy { it.name })
            return customCountries
        }
        set(customCountries) {
            // A fresh set is built each time; duplicate codes collapse, list order is lost, and an
            // empty list stores an empty set.
            val countryCodes = HashSet<String>()
            for (country in customCountries) countryCodes.add(country.code)
            preferences.edit()
                .putStringSet(
                    "calendar_custom_countries",
                    countryCodes
                )
                .apply()
        }

    override val isNotificationSound: Boolean
        get() = preferences.getBoolean(
            "notification_sound",
            true
        )

    /**
     * Reads BASIC when nothing is stored.
     */
    override var portfolioMode: StockListType
        get() = StockListType.valueOf(
            preferences.getString(
                "portfolio_mode",
                StockListType.BASIC.toString()
            )!!
        )
        set(mode) {
            preferences.edit()
                .putString("portfolio_mode", mode.toString())
                .apply()
        }

    /**
     * Reads US when nothing is stored.
     */
    override var region: Region
        get() = Region.valueOf(
            preferences.getString(
                "region",
                Region.US.toString()
            )!!
        )
        set(region) {
            preferences.edit()
                .putString("region", region.toString())
                .apply()
        }

    override val theme: Theme
        get() {
            return try {
                var theme = Theme.valueOf(
                    preferences.getString(
                        "theme",
                        Theme.SYSTEM.name
                    )!!
                )
                // SYSTEM is replaced by DARK or LIGHT, so callers never get SYSTEM back. For
                // example, a stored "SYSTEM" on a device in night mode gives DARK.
                if (theme == Theme.SYSTEM) {
                    theme = if (isDarkUiMode) {
                        Theme.DARK
                    } else {
                        Theme.LIGHT
                    }
                }
                theme
            } catch (e: IllegalArgumentException) {
                if (isDarkUiMode) {
                    Theme.DARK
                } else {
                    Theme.LIGHT
                }
            }
        }

    /**
     * Reads 0 when nothing is stored; any Int is accepted and stored unchanged.
     */
    override var itemChangeMode: Int
        get() = preferences.getInt("item_change_mode", 0)
        set(itemChangeMode) {
            preferences.edit()
                .putInt("item_change_mode", itemChangeMode)
                .apply()
        }
}
