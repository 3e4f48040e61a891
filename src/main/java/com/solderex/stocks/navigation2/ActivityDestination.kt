/*
 * Lists the app's activity screens as navigation targets, each bound to the BaseActivity subclass
 * that displays it. A destination can be named by its constant, and the class to open is read from
 * activityClass.
 */
package com.solderex.stocks.navigation2

import com.solderex.stocks.base.activity.BaseActivity
import com.solderex.stocks.ui.add_alert.AddAlertActivity
import com.solderex.stocks.ui.add_share.AddShareActivity
import com.solderex.stocks.ui.alerts.AlertsActivity
import com.solderex.stocks.ui.calendar_details.CalendarDetailsActivity
import com.solderex.stocks.ui.clendar_settings.CalendarSettingsActivity
import com.solderex.stocks.ui.details.DetailsActivity
import com.solderex.stocks.ui.details_type.DetailsTypeActivity
import com.solderex.stocks.ui.dividends_summary.DividendsSummaryActivity
import com.solderex.stocks.ui.edit_portfolio.EditPortfolioActivity
import com.solderex.stocks.ui.large_chart.LargeChartActivity
import com.solderex.stocks.ui.main.MainActivity
import com.solderex.stocks.ui.manage_portfolios.ManagePortfoliosActivity
import com.solderex.stocks.ui.news_reader.NewsReaderActivity
import com.solderex.stocks.ui.search.SearchActivity
import com.solderex.stocks.ui.settings.SettingsActivity
import com.solderex.stocks.ui.shares.SharesActivity
import com.solderex.stocks.ui.shares_chart.SharesChartActivity
import com.solderex.stocks.ui.web_browser.WebBrowserActivity
import kotlin.reflect.KClass

/**
 * activityClass is nullable only to admit NONE. The out projection lets the property hold any
 * BaseActivity subclass.
 */
enum class ActivityDestination(val activityClass: KClass<out BaseActivity>?) {
    /**
     * NONE is the only constant without a class, so any code reading activityClass must handle
     * null.
     */
    NONE(null),
    MAIN(MainActivity::class),
    DETAILS(DetailsActivity::class),
    DETAILS_TYPE(DetailsTypeActivity::class),
    SEARCH(SearchActivity::class),
    MANAGE_PORTFOLIOS(ManagePortfoliosActivity::class),
    EDIT_PORTFOLIO(EditPortfolioActivity::class),
    CALENDAR_DETAILS(CalendarDetailsActivity::class),
    CALENDAR_SETTINGS(CalendarSettingsActivity::class),
    WEB_BROWSER(WebBrowserActivity::class),
    LARGE_CHART(LargeChartActivity::class),
    ADD_ALERT(AddAlertActivity::class),
    ALERTS(AlertsActivity::class),
    ADD_SHARE(AddShareActivity::class),
    SHARES(SharesActivity::class),
    SHARES_CHART(SharesChartActivity::class),
    DIVIDENDS_SUMMARY(DividendsSummaryActivity::class),
    SETTINGS(SettingsActivity::class),
    NEWS_READER(NewsReaderActivity::class),
}
