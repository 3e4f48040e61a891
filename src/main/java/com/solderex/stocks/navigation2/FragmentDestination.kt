/*
 * Names the fragments that can be shown as destinations and creates new instances of them.
 * fromName turns a stored name back into a constant, and createFragment builds the matching
 * fragment.
 */
package com.solderex.stocks.navigation2

import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.ui.main.fragment.calendar.CalendarFragment
import com.solderex.stocks.ui.main.fragment.markets.MarketsFragment
import com.solderex.stocks.ui.main.fragment.news_categories.NewsCategoriesFragment
import com.solderex.stocks.ui.main.fragment.portfolios.PortfoliosFragment
import com.solderex.stocks.ui.widget.config.stocks.fragment.config_settings.ConfigSettingsFragment
import kotlin.reflect.KClass

enum class FragmentDestination(val fragmentClass: KClass<out BaseFragment>?) {
    NONE(null),
    MARKETS(MarketsFragment::class),
    NEWS(NewsCategoriesFragment::class),
    CALENDAR(CalendarFragment::class),
    PORTFOLIO(PortfoliosFragment::class),
    WIDGET_STOCKS_CONFIG_SETTINGS(ConfigSettingsFragment::class);

    companion object {
        /**
         * Returns null for a null name or for one that matches no constant, since valueOf throws
         * IllegalArgumentException for unknown names. Matching is case-sensitive, so "markets"
         * gives null.
         */
        fun fromName(name: String?): FragmentDestination? =
            try {
                name?.let { valueOf(it) }
            } catch (e: IllegalArgumentException) {
                null
            }
    }

    /**
     * Each call builds a new fragment. NONE has no fragment and throws NoClassDefFoundError.
     */
    fun createFragment(): BaseFragment = when (this) {
        MARKETS -> MarketsFragment()
        NEWS -> NewsCategoriesFragment()
        CALENDAR -> CalendarFragment()
        PORTFOLIO -> PortfoliosFragment()
        WIDGET_STOCKS_CONFIG_SETTINGS -> ConfigSettingsFragment()
        else -> throw NoClassDefFoundError("Cannot find $this")
    }
}
