/*
 * Checks NewsRepository.fetchNews against canned RSS served by an OkHttp interceptor, so no
 * network is used. The interceptor answers by URL path: one feed for the Investing path, one for
 * the Yahoo path, and a one-item fallback feed for any other path. The same client backs a
 * Retrofit instance, and its three news APIs are passed to the repository along with it. The test
 * pins down which feeds and items are kept, how titles are unescaped, how each site's dates are
 * parsed and which copy of a repeated story survives.
 */
package com.solderex.stocks.news

import com.solderex.stocks.api.investing.InvestingNewsApi
import com.solderex.stocks.api.msn.MsnNewsApi
import com.solderex.stocks.api.yahoo.YahooNewsApi
import com.solderex.stocks.di.network.NewsRepository
import com.solderex.stocks.di.network.NewsSource
import com.solderex.stocks.ui.common.fragment.news.NewsCategory
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {

    /**
     * Wraps the given item strings, joined with nothing between them, in a minimal RSS 2.0
     * channel.
     */
    private fun rss(vararg items: String) =
        "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>Feed</title>${items.joinToString("")}</channel></rss>"

    /**
     * The link and the image URL both end in the length of the raw title. So "Oil slips" (9
     * characters) gets 9, and "Apple&amp;#39;s record" (22 characters) gets 22, which ties the
     * URLs asserted below to their items.
     */
    private fun item(title: String, date: String) = "<item><title>$title</title><link>https://news.test/${title.length}</link>" +
            "<pubDate>$date</pubDate><description>About it</description><enclosure url=\"https://img.test/${title.length}.png\"/></item>"

    @Test
    fun feedsAreParsedByTheirSiteAndMergedWithoutRepeats() {
        // The Investing items use a plain date-time pattern and the Yahoo items a
        // weekday-and-offset pattern. The titles carry entities escaped twice, and the "soon" item
        // has no parsable date.
        val feeds = mapOf(
            "/rss/news_25.rss" to rss(
                item("Stocks &amp;quot;rally&amp;quot;", "2026-12-15 10:30:00"),
                item("Undated", "soon"),
                item("Oil slips", "2026-12-15 09:00:00")
            ),
            "/news/rssindex" to rss(
                item("Apple&amp;#39;s record", "Tue, 15 Dec 2026 10:30:00 +0000"),
                item("Oil slips", "Tue, 15 Dec 2026 08:00:00 +0000")
            )
        )
        // Every request gets 200 and the feed for its encoded path. The unknown site's path is
        // answered with the fallback feed, so its story is fetched but must still be left out.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val body = feeds[chain.request().url().encodedPath()] ?: rss(item("Elsewhere", "Tue, 15 Dec 2026 10:30:00 +0000"))
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, body)).build()
        }.build()
        // Retrofit requires a base URL; the interceptor answers every request regardless of its
        // host.
        val retrofit = Retrofit.Builder().baseUrl("http://unused.test/").client(client).build()
        val repository = NewsRepository(client, retrofit.create(InvestingNewsApi::class.java),
            retrofit.create(MsnNewsApi::class.java), retrofit.create(YahooNewsApi::class.java))

        val news = repository.fetchNews(NewsCategory("Test", urls = listOf(
            "https://www.investing.com/rss/news_25.rss",
            "https://finance.yahoo.com/news/rssindex",
            "https://unknown.test/feed.xml"
        )))

        // Undated items and feeds of unknown sites are left out; a repeated title keeps its first story.
        assertEquals(listOf("Stocks \"rally\"", "Oil slips", "Apple record"), news.map { it.title })
        // Destructuring works because exactly three stories were asserted above.
        val (investing, oil, yahoo) = news
        assertEquals("Investing", investing.publisher)
        // The Oil story keeps the Investing time rather than the Yahoo one, because the Investing
        // feed is listed first. The expected value is parsed with the same pattern in the default
        // time zone.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-12-15 09:00:00")!!.time, oil.time)
        // Both 9s come from the length of "Oil slips".
        assertEquals("https://img.test/9.png", oil.imageUrl)
        assertEquals("https://news.test/9", oil.link)
        assertEquals(NewsSource.YAHOO, yahoo.source)
        // For the Yahoo story the description is wrapped in a paragraph as content, kept plain as
        // description, and its link is moved to sourceUrl (22, from the raw title's length), with
        // link left null.
        assertEquals("<p>About it</p>", yahoo.content)
        assertEquals("About it", yahoo.description)
        assertNull(yahoo.link)
        assertEquals("https://news.test/22", yahoo.sourceUrl)
    }
}
