/*
 * Gathers news for one category from several sources at once and returns a single merged, filtered
 * list. fetchNews builds one FutureTask per Investing page, MSN category and Yahoo symbol, plus
 * one task for the category's RSS URLs. It starts each task on its own thread and then waits on
 * them in creation order. The RSS URLs go through fetchUrls, which downloads every feed on a pool
 * thread; downloadFeed turns each feed from XML into JSON, cleans it, parses it with Gson and
 * picks a parser by URL. The merged list is deduplicated by title and filtered by publisher and
 * title before it is returned.
 */
package com.solderex.stocks.di.network

import com.google.gson.Gson
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News
import com.solderex.stocks.news.source.InvestingNewsCategory
import com.solderex.stocks.news.source.MsnNewsCategory
import com.solderex.stocks.news.source.YahooNews
import com.solderex.stocks.news.source2.BbcNewsSource
import com.solderex.stocks.news.source2.EuronewsSource
import com.solderex.stocks.news.source2.ForbesNewsSource
import com.solderex.stocks.news.source2.ForkLogSource
import com.solderex.stocks.news.source2.InvestingSource
import com.solderex.stocks.news.source2.NewsSource as NamedNewsSource
import com.solderex.stocks.news.source2.ReutersSource
import com.solderex.stocks.news.source2.RussianBusinessNewsSource
import com.solderex.stocks.news.source2.RussianNewsSource
import com.solderex.stocks.news.source2.YahooFinanceSource
import com.solderex.stocks.api.investing.InvestingNewsApi
import com.solderex.stocks.api.msn.MsnNewsApi
import com.solderex.stocks.api.yahoo.YahooNewsApi
import com.solderex.stocks.ui.common.fragment.news.NewsCategory
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * The OkHttp client downloads raw RSS feeds, and the three API services are passed to the matching
 * per-source fetch helpers.
 */
class NewsRepository(
    private val baseClient: OkHttpClient,
    private val investingService: InvestingNewsApi,
    private val msnService: MsnNewsApi,
    private val yahooNewsService: YahooNewsApi
) : NewsProvider {

    /**
     * Blocks the calling thread until every task has returned. Results are appended in task
     * creation order: Investing, MSN, URLs, then Yahoo. Deduplication keeps the first item for
     * each title, so when titles match, the earlier source wins.
     */
    override fun fetchNews(category: NewsCategory): List<News> {
        val news = arrayListOf<News>()
        val tasks = arrayListOf<FutureTask<List<News>>>()

        // Create Investing tasks
        category.investingCategory?.let { investingCategory ->
            repeat(2) {
                // The repeat index runs 0 and 1, so adding one requests pages 1 and 2.
                tasks.add(FutureTask(Callable { InvestingNewsCategory.fetchNews(investingService, investingCategory, it + 1) }))
            }
        }

        // Create MSN tasks
        category.msnCategories?.let { msnCategories ->
            msnCategories.forEach { category ->
                tasks.add(FutureTask(Callable { MsnNewsCategory.fetchNews(msnService, category) }))
            }
        }

        // Add URLs to fetch
        category.urls?.let { urls ->
            tasks.add(FutureTask(Callable { fetchUrls(urls.toTypedArray()) }))
        }

        // Add Yahoo tasks
        category.yahooSymbols?.let { symbols ->
            symbols.forEach { symbol ->
                tasks.add(FutureTask(Callable { YahooNews.fetchNews(yahooNewsService, symbol) }))
            }
        }

        // Execute the tasks
        tasks.forEach { Thread(it).start() }

        // Get the news
        tasks.forEach { task ->
            task.get()?.let { taskNews ->
                news.addAll(taskNews)
            }
        }

        // Add extra feeds if there are too few news
        if (news.size < 10) {
            // Extra feeds are fetched synchronously, and only when fewer than 10 items arrived
            // before deduplication. For example, 7 items trigger them but 10 do not. A null or
            // empty extra list is skipped.
            category.extraUrls?.let { urls ->
                if (urls.isNotEmpty()) {
                    news.addAll(fetchUrls(urls.toTypedArray()))
                }
            }
        }

        return filterNews(news)
    }

    /**
     * Downloads all given feeds in parallel, with one pool thread per URL, and concatenates their
     * items in URL order. The get calls block until each feed is done. A feed that fails or has no
     * parser gives null and adds nothing.
     */
    fun fetchUrls(urls: Array<String>): List<News> {
        val news = arrayListOf<News>()
        val exec = Executors.newFixedThreadPool(urls.size)

        // Execute async tasks for each URL
        val tasks = urls.map { url ->
            exec.submit(Callable { downloadFeed(url) })
        }
        // Let the pool's threads end once the submitted tasks are done
        exec.shutdown()

        // Get result
        tasks.forEach { task ->
            val result = task.get()
            result?.let {
                news.addAll(result)
            }
        }

        removeDuplicates(news)

        return news
    }

    /**
     * Deduplicates by title first. It then drops items whose publisher equals a name in a fixed
     * list, or whose title contains a fixed phrase, both compared ignoring case. A null publisher
     * or title counts as no match, so those items are kept.
     */
    private fun filterNews(news: List<News>): List<News> {
        val filteredNews = removeDuplicates(news)
        return filteredNews.filter { n ->
            val isFromBlackListed = n.publisher?.let {
                it.equals("Чемпионат.com", true) ||
                it.equals("RT", true) ||
                it.equals("МИР 24", true) ||
                it.equals("ngs.ru. Новосибирск онлайн", true) ||
                it.equals("nn.ru. Нижний Новгород онлайн", true) ||
                it.equals("teleprogramma.pro", true) ||
                it.equals("ПРАЙМ", true)
            } ?: false
            val isAboutNationalTeam = n.title?.let {
                it.contains("сборная России", true)
            } ?: false
            return@filter !isFromBlackListed && !isAboutNationalTeam
        }
    }

    /**
     * Keeps the first item seen for each title and drops items with a null title. The map keeps
     * insertion order, so the output follows the input order. For example, titles A, B, A, null
     * give the first A and then B.
     */
    private fun removeDuplicates(news: List<News>): List<News> {
        val newsUnique = mutableMapOf<String, News>()
        news.forEach {
            val newsTitle = it.title ?: return@forEach
            if (!newsUnique.containsKey(newsTitle)) {
                newsUnique[newsTitle] = it
            }
        }
        return newsUnique.values.toList()
    }

    /**
     * Downloads RSS feed, converts it from XML to JSON and parses it.
     */
    private fun downloadFeed(feedUrl: String): List<News>? {
        // Create request
        val request = okhttp3.Request.Builder()
            .url(feedUrl)
            .build()

        // Any failure inside this block, whether network, XML conversion or Gson parsing, is
        // logged with the URL and becomes a null result instead of propagating.
        try {
            // Download content
            val feed = baseClient.newCall(request).execute().body()?.string()

            // A null body makes the !! below throw, and the catch turns that into a null result.
            val content = feed?.let { f ->
                // Convert XML to JSON
                val builder = fr.arnaudguyon.xmltojson.XmlToJson.Builder(f)
                val content = builder.build().toString()

                // Clean invalid data
                cleanMediaContent(feedUrl, content)
            }!!

            // Parse feed into response object
            val response = Gson().fromJson(content, RssNewsResponse::class.java)

            // Return news
            return parseFeed(feedUrl, response)
        } catch (e: Exception) {
            Timber.e(e, "URL: $feedUrl")
        }
        return null
    }

    /**
     * Only feeds whose URL contains the Forbes host are changed. For those, an empty-string
     * media:content value is rewritten to JSON null before Gson parsing. All other content is
     * returned as is.
     */
    private fun cleanMediaContent(feedUrl: String, content: String): String {
        return when {
            feedUrl.contains("forbes.com") -> {
                content.replace("\"media:content\":\"\"", "\"media:content\":null")
            }
            else -> content
        }
    }

    /**
     * Picks a parser by the first host substring found in the URL, checking in the listed order.
     * Two hosts share NamedNewsSource, each with a fixed publisher name. An unmatched URL is
     * logged at debug level and gives null.
     */
    private fun parseFeed(feedUrl: String, response: RssNewsResponse): List<News>? {
        return when {
            feedUrl.contains("news.google.com") -> {
                ForkLogSource(response).parseNews()
            }
            feedUrl.contains("feeds.feedburner.com/euronews") -> {
                EuronewsSource(response).parseNews()
            }
            feedUrl.contains("forbes.com") -> {
                ForbesNewsSource(response).parseNews()
            }
            feedUrl.contains("feeds.reuters.com") -> {
                ReutersSource(response).parseNews()
            }
            feedUrl.contains("feeds.bbci.co.uk") -> {
                BbcNewsSource(response).parseNews()
            }
            feedUrl.contains("washingtonpost.com") -> {
                NamedNewsSource("Washington Post", response).parseNews()
            }
            feedUrl.contains("investing.com") -> {
                InvestingSource(response).parseNews()
            }
            feedUrl.contains("finance.yahoo.com") -> {
                YahooFinanceSource(response).parseNews()
            }
            feedUrl.contains("golos-ameriki.ru") -> {
                RussianNewsSource(response).parseNews()
            }
            feedUrl.contains("static.feed.rbc.ru") -> {
                RussianBusinessNewsSource(response).parseNews()
            }
            feedUrl.contains("investfunds.ua") -> {
                NamedNewsSource("Investfunds", response).parseNews()
            }
            else -> {
                Timber.d("Cannot find news url parser: $feedUrl")
                null
            }
        }
    }
}
