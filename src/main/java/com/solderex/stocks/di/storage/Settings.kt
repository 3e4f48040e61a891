/*
 * Declares the app's user settings, each typed by a model or enum. Members declared var can be
 * changed through this interface, while theme, isDisplayIcons and the two notification flags are
 * read-only here.
 */
package com.solderex.stocks.di.storage

import com.solderex.stocks.model.Country
import com.solderex.stocks.model.Region
import com.solderex.stocks.model.calendar.CalendarCountriesGroup
import com.solderex.stocks.model.calendar.CalendarImportance
import com.solderex.stocks.model.preferences.Theme
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.ui.news_reader.TextSize

interface Settings {
    var mainTab: FragmentDestination?
    var newsTextSize: TextSize
    var region: Region
    var calendarImportance: CalendarImportance
    var calendarCountriesGroup: CalendarCountriesGroup
    var customCountries: List<Country>
    var portfolioMode: StockListType
    val theme: Theme
    val isDisplayIcons: Boolean
    val isNotificationSound: Boolean
    val isNotificationVibrate: Boolean
    var itemChangeMode: Int
    var widgetsLastUpdate: Long
    var isShowRateUsDialog: Boolean
    var lastShowTimeRateUsDialog: Long

    /**
     * The empty companion object gives a receiver, Settings.Companion, on which extension members
     * can be declared.
     */
    companion object
}
