/*
 * Walks the news tab end to end under Robolectric, with TestServer started once for the class. It
 * waits for the category tabs and the first page's list, then opens stories of several kinds
 * through tapRow and checks the reader, the text size, "read full" and the hand-offs to the in-app
 * and outside browsers. Robolectric never launches started activities, so each is built from the
 * intent recorded on the launching activity's shadow. The test is one long sequence, so the list
 * state and the text-size preference set in one step are still in place for the steps after it.
 */
package com.solderex.stocks.news

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.TestServer
import com.solderex.stocks.ui.main.TabHostActivity
import com.solderex.stocks.ui.main.idleUntil
import com.solderex.stocks.di.network.NewsSource
import com.solderex.stocks.model.News
import com.solderex.stocks.navigation2.FragmentDestination
import com.solderex.stocks.ui.common.item.NewsListItem
import com.solderex.stocks.ui.news_reader.NewsReaderActivity
import com.solderex.stocks.ui.news_reader.TextSize
import com.solderex.stocks.ui.pager.DetailsPagerAdapter
import com.solderex.stocks.ui.web_browser.WebBrowserActivity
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
class NewsTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.start()
        }
    }

    /**
     * Fails with [what] in the message when idleUntil gives up. Otherwise the stored value comes
     * from the call that ended the wait, so the !! cannot throw.
     */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        var value: T? = null
        assertTrue("timed out waiting for $what", idleUntil { get().also { value = it } != null })
        return value!!
    }

    /** Scrolls [list] to the first row whose news matches, taps it and returns the started intent. */
    private fun tapRow(host: TabHostActivity, list: RecyclerView, match: (News) -> Boolean): Intent {
        // indexOfFirst gives -1 when no item matches; then no view holder is ever found and the
        // wait below fails the test.
        val position = (list.adapter as ItemAdapter).items.indexOfFirst { it is NewsListItem && match(it.news) }
        // The matching row may be off screen, so the list scrolls to it first and gets a bound
        // view holder there.
        list.scrollToPosition(position)
        // The view holder appears only after the layout pass that idling runs, so it is polled
        // for.
        val row = waitFor("row $position") { list.findViewHolderForAdapterPosition(position)?.itemView }
        row.findViewById<View>(R.id.selector).performClick()
        // The click only records the intent; the caller builds the started activity from it.
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun newsTabListsTheFeedAndOpensArticlesInTheReaderAndBrowser() {
        // visible() attaches the window so the lists lay out their rows, which tapRow needs.
        val host = Robolectric.buildActivity(TabHostActivity::class.java).create().start().visible().get()
        host.navigator.showTab(FragmentDestination.NEWS)
        val tab = waitFor("tab") { host.supportFragmentManager.findFragmentById(R.id.contentFrame) }
        val tabs = waitFor("tabs") { tab.view?.findViewById<TabLayout>(R.id.tabLayout)?.takeIf { it.tabCount > 0 } }
        // Nine category tabs, the first being "Most popular".
        assertEquals(9, tabs.tabCount)
        assertEquals("Most popular", tabs.getTabAt(0)!!.text)
        // tab.view was non-null in the wait above, so requireView does not throw here.
        val pager = tab.requireView().findViewById<ViewPager>(R.id.viewPager)
        val list = waitFor("news rows") {
            (pager.adapter as DetailsPagerAdapter).getItem(0).view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // The first laid-out child is taken to be the same story that tapRow { true } picks below,
        // which the title comparison relies on.
        val rowTitle = list.getChildAt(0).findViewById<TextView>(R.id.titleTextView).text.toString()

        // An Investing story: the reader shows it from the feed, in the chosen text size.
        val reader = Robolectric.buildActivity(NewsReaderActivity::class.java, tapRow(host, list) { true }).setup().get()
        assertEquals(rowTitle, reader.findViewById<TextView>(R.id.titleTextView).text.toString())
        // The reader loads the story's HTML from the feed into the WebView, so the loaded data
        // contains a paragraph tag.
        assertTrue(shadowOf(reader.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<p>"))
        shadowOf(reader).clickMenuItem(R.id.action_text_size)
        // Idling lets the text-size dialog appear before its row is clicked; the idle after the
        // click lets the choice be applied.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        shadowOf(Looper.getMainLooper()).idle()
        // Row 2 of the text-size dialog sets a text zoom of 160 and is saved as LARGEST.
        assertEquals(160, reader.findViewById<WebView>(R.id.webView).settings.textZoom)
        assertEquals(TextSize.LARGEST, App.instance.component.preferencesRepository.newsTextSize)

        // A Yahoo RSS story: the row shows plain text; the reader shows the story and "read full".
        val yahoo = Robolectric.buildActivity(NewsReaderActivity::class.java,
            tapRow(host, list) { it.source == NewsSource.YAHOO && it.link == null }).setup().get()
        // Yahoo stories carry HTML in their content, but no visible row description starts with a
        // paragraph tag, so the rows show the plain description.
        assertTrue((0 until list.childCount).none { list.getChildAt(it).findViewById<TextView?>(R.id.descriptionTextView)?.text?.startsWith("<p>") == true })
        assertTrue(shadowOf(yahoo.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("<p>"))
        // For this story "read full" is visible at once; for the MSN story below it appears only
        // after the article is fetched.
        assertEquals(View.VISIBLE, yahoo.findViewById<View>(R.id.readFullButton).visibility)

        // A story from a site's RSS feed (Economy tab) opens in an outside browser from the reader.
        pager.currentItem = 5
        val economy = waitFor("economy rows") {
            (pager.adapter as DetailsPagerAdapter).getItem(5).view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
        }
        // A null source with a link marks a story from a site's own RSS feed.
        val rss = Robolectric.buildActivity(NewsReaderActivity::class.java,
            tapRow(host, economy) { it.source == null && it.link != null }).setup().get()
        shadowOf(rss).clickMenuItem(R.id.action_external_browser)
        // The outside browser is an ACTION_VIEW intent whose data is the story's page, ending in
        // ".html".
        val outside = shadowOf(rss).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertTrue(outside.dataString!!.endsWith(".html"))

        // An MSN story: the reader fetches the article; "read full" opens it in the in-app browser.
        val msn = Robolectric.buildActivity(NewsReaderActivity::class.java,
            tapRow(host, list) { it.source == NewsSource.MSN }).setup().get()
        // The button turns visible only after the article has been fetched, so it is polled for.
        val readFull = waitFor("read full") { msn.findViewById<View>(R.id.readFullButton).takeIf { it.visibility == View.VISIBLE } }
        readFull.performClick()
        val page = shadowOf(msn).nextStartedActivity
        // The in-app browser is built from the intent "read full" started, and its WebView must
        // load that intent's EXTRA_URL.
        val browser = Robolectric.buildActivity(WebBrowserActivity::class.java, page).setup().get()
        val url = shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(page.getStringExtra("EXTRA_URL"), url)
        shadowOf(browser).clickMenuItem(R.id.action_external_browser)
        // The outside browser may start after the menu click returns, so its intent is polled for.
        val external = waitFor("external") { shadowOf(browser).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, external.action)
        // The outside browser gets the same URL the in-app browser loaded.
        assertEquals(url, external.dataString)
    }
}
