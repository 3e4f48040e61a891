/*
 * Drives the calendar tab of the main tab host under Robolectric, with TestServer started once for
 * the class so the app's requests are answered locally. Shared helpers poll the main looper
 * through idleUntil until a value appears, read the events out of a list's ItemAdapter, and choose
 * a row in the latest AlertDialog. The tab tests call openWeek first: it shows the tab, waits for
 * the pager and switches to the Week page, whose fragment they then inspect. The tests cover the
 * week list, the details screen, settings followed by a reload, headers built from a sticky
 * update, pull-to-refresh, and the rule that a custom country list needs a checked country.
 */
package com.solderex.stocks.calendar

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.model.calendar.CalendarCountriesGroup
import com.solderex.stocks.model.calendar.CalendarRange
import com.solderex.stocks.TestServer
import com.solderex.stocks.ui.main.TabHostActivity
import com.solderex.stocks.ui.main.idleUntil
import com.solderex.stocks.fragment.BaseFragment
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.ui.calendar_details.CalendarDetailsActivity
import com.solderex.stocks.ui.clendar_settings.CalendarSettingsActivity
import com.solderex.stocks.ui.common.item.EventListItem
import com.solderex.stocks.ui.common.item.HeaderListItem
import com.solderex.stocks.ui.main.fragment.calendar.event.UpdateCalendarEvent
import com.solderex.stocks.ui.pager.DetailsPagerAdapter
import com.solderex.stocks.view.recycler.ItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test of the class, so the app's network calls in every test
            // reach the local test server.
            TestServer.start()
        }
    }

    /**
     * Fails the test, with [what] in the message, when idleUntil gives up; otherwise the last call
     * to [get] returned non-null, so the !! below cannot throw.
     */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        var value: T? = null
        // The also stores each attempt, so the returned value comes from the very call that ended
        // the wait and not from a second call that might differ.
        assertTrue("timed out waiting for $what", idleUntil { get().also { value = it } != null })
        return value!!
    }

    /**
     * Header rows are dropped by filterIsInstance, so the result is the events alone, in display
     * order.
     */
    private fun events(list: RecyclerView) = (list.adapter as ItemAdapter).items.filterIsInstance<EventListItem>().map { it.event }

    /**
     * Idles first so the dialog opened by the caller's click exists, then idles again so the click
     * is handled and any dialog it opens is shown before the caller goes on.
     */
    private fun pick(index: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Shows the calendar tab in [host] and swipes to its Week page. */
    private fun openWeek(host: TabHostActivity): BaseFragment {
        host.navigator.showTab(FragmentDestination.CALENDAR)
        // The tab fragment is added to contentFrame after the posted work runs, so it is polled
        // for.
        val tab = waitFor("tab") { host.supportFragmentManager.findFragmentById(R.id.contentFrame) }
        // The pager counts as ready only once it has an adapter; currentItem and getItem are used
        // only after that.
        val pager = waitFor("tabs") { tab.view?.findViewById<ViewPager>(R.id.viewPager)?.takeIf { it.adapter != null } }
        // The calendar pager opens on page 1, which is pinned down before the test moves away from
        // it.
        assertEquals(1, pager.currentItem)
        pager.currentItem = 3
        // Callers poll for views inside the returned fragment, because its view may not exist yet
        // when the page has just been selected.
        return (pager.adapter as DetailsPagerAdapter).getItem(3)
    }

    @Test
    fun calendarTabListsTheWeekOpensAnEventAndFollowsTheSettings() {
        // visible() attaches the window, so the RecyclerView lays out children, which the row
        // lookup and click below depend on.
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        val week = openWeek(host)
        // The Week page is made after the events were loaded; it still gets them.
        val list = waitFor("week rows") {
            // An adapter with no items does not end the wait; it ends only once rows have arrived,
            // even though this page was created after the load.
            week.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // The first load, made before any settings change, includes events of importance -1. The
        // later check, after High is chosen, expects importance 1 everywhere.
        assertTrue(events(list).any { it.importance == -1 })

        // Tapping an event opens its details.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.selector) != null }
        // Only laid-out children are searched. The first child that has a selector view is tapped,
        // and children without one are skipped.
        row.findViewById<View>(R.id.selector).performClick()
        // The click only records the intent on the host's shadow; Robolectric does not launch it,
        // so the details activity is built from that intent here.
        val details = Robolectric.buildActivity(CalendarDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(row.findViewById<TextView>(R.id.nameTextView).text.toString(),
            details.findViewById<TextView>(R.id.nameTextView).text.toString())

        // Settings: high importance and the G7 countries; the tab reloads on the OK result.
        shadowOf(host).clickMenuItem(R.id.action_calendar_settings)
        // nextStartedActivityForResult keeps the request with its intent, which receiveResult
        // needs below to hand the result back to the host.
        val request = shadowOf(host).nextStartedActivityForResult
        val settings = Robolectric.buildActivity(CalendarSettingsActivity::class.java, request.intent).setup().get()
        settings.findViewById<View>(R.id.importanceLayout).performClick()
        // Row 2 of the importance dialog yields "High", as asserted below.
        pick(2)
        settings.findViewById<View>(R.id.countriesLayout).performClick()
        // Row 3 of the countries dialog yields a group of seven countries, seen below as seven
        // rows in the settings list.
        pick(3)
        assertEquals("High", settings.findViewById<TextView>(R.id.importanceTextView).text.toString())
        assertEquals(7, settings.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Leaving with back sets RESULT_OK, which is asserted next. The host learns of it only
        // through receiveResult, because Robolectric does not pass results between activities by
        // itself.
        settings.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null)
        val g7 = setOf("US", "JP", "DE", "GB", "FR", "IT", "CA")
        // An empty list does not end the wait, so it cannot pass before the reloaded rows come
        // back; then every row must have importance 1 and a G7 country.
        waitFor("high-importance G7 events") {
            events(list).takeIf { e -> e.isNotEmpty() && e.all { it.importance == 1 && it.country in g7 } }
        }

        // A week across the new year: each day under its own header
        val days = listOf("2026-12-30", "2026-12-31", "2027-01-01", "2027-01-01", "2027-01-02")
        // A sticky UpdateCalendarEvent with SUCCESS and a Week list is posted, as if a load had
        // finished. The five events differ only in their date strings.
        val bus = App.instance.component.eventBus
        bus.postSticky(UpdateCalendarEvent(UpdateCalendarEvent.Status.SUCCESS, mapOf(CalendarRange.WEEK to days.map {
            Event(null, null, "US", "USD", "${it}T12:00:00Z", null, it, 1, null, null, null, null, null, null, "E", null)
        }), false))
        // Removing the sticky event straight after posting stops it from being delivered again to
        // subscribers that register later.
        bus.removeStickyEvent(UpdateCalendarEvent::class.java)
        // Headers are read only once the list holds all five events, so a half-updated list is
        // never compared. substringAfter(", ") drops each title up to its first comma and space.
        val headers = waitFor("new year week") {
            (list.adapter as ItemAdapter).items.filterIsInstance<HeaderListItem>().map { it.title.substringAfter(", ") }
                .takeIf { events(list).size == days.size }
        }
        // Four headers for five events: the two events on the same day share one header, and the
        // days keep their order across the year change.
        assertEquals(listOf("30 December", "31 December", "01 January", "02 January"), headers)
    }

    @Test
    fun pullToRefreshInARangeTabReloadsAndStopsTheSpinner() {
        val week = openWeek(Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get())
        // The Week page's view may not exist yet, so its SwipeRefreshLayout is polled for.
        val swipe = waitFor("week page") { week.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }
        // The count is taken before the refresh, so the check below shows that the refresh made at
        // least one new request.
        val served = TestServer.server.requestCount
        // What the pull gesture does: show the spinner, then call the page's listener.
        swipe.isRefreshing = true
        (week as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // isRefreshing was set by hand above. The wait ends only when the page clears it itself
        // after reloading.
        waitFor("spinner stopped") { swipe.takeIf { !it.isRefreshing } }
        assertTrue(TestServer.server.requestCount > served)
    }

    @Test
    fun customCountriesNeedAtLeastOneCheckedCountry() {
        val prefs = App.instance.component.preferencesRepository
        // Built with no intent, straight from the settings screen, not through the calendar tab.
        val settings = Robolectric.buildActivity(CalendarSettingsActivity::class.java).setup().get()
        // Opens the countries dialog and picks CUSTOM by its enum ordinal, which relies on the
        // dialog listing the groups in enum order. It ticks the given rows of the dialog that
        // opens, presses OK and idles. The dialog is returned so the caller can check whether
        // another dialog replaced it.
        fun chooseCustom(check: List<Int>): AlertDialog {
            settings.findViewById<View>(R.id.countriesLayout).performClick()
            pick(CalendarCountriesGroup.CUSTOM.ordinal)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Each item click toggles that row's check.
            check.forEach { dialog.listView.performItemClick(null, it, it.toLong()) }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return dialog
        }

        // None checked: an error, and with no saved custom list the group stays the default one.
        val empty = chooseCustom(listOf())
        // A different latest dialog means pressing OK with nothing ticked opened a new dialog, the
        // error.
        assertTrue(ShadowDialog.getLatestDialog() !== empty)
        // No custom list had been saved yet, so the group stays DEFAULT.
        assertEquals(CalendarCountriesGroup.DEFAULT, prefs.calendarCountriesGroup)

        chooseCustom(listOf(0, 2))
        // The custom dialog's rows follow the order of ALL's countries, so ticks at rows 0 and 2
        // map to all[0] and all[2].
        val all = CalendarCountriesGroup.ALL.getCountries()
        assertEquals(CalendarCountriesGroup.CUSTOM, prefs.calendarCountriesGroup)
        // Both sides are sorted, so the order in which the preference stores the countries does
        // not matter.
        assertEquals(listOf(all[0], all[2]).map { it.code }.sorted(), prefs.customCountries.map { it.code }.sorted())
        // The settings list now shows the two chosen countries.
        assertEquals(2, settings.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
