/*
 * Turns an RSS response into News objects. parseNews fills the common fields for each item, then
 * calls the overridable fillNewsFromItem hook, then unescapes quotes. Subclasses set the publisher
 * name and may override datePattern.
 */
package com.solderex.stocks.news.source2

import com.solderex.stocks.api.yahoo.response.news.Item
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

open class NewsSource(private val sourceName: String?,
                      private val response: RssNewsResponse) {

    open val datePattern = "EEE, dd MMM yyyy HH:mm:ss Z"

    fun parseNews(): List<News> {
        val parsedNews = mutableListOf<News>()

        // The item list must be non-null, and null items are skipped.
        response.rss?.channel?.item!!.forEach {
            if (it == null) return@forEach
            val news = News()
            news.title = it.title
            news.publisher = sourceName
            news.content = it.description
            news.description = it.description
            news.link = it.link
            val dateFormat = SimpleDateFormat(datePattern, Locale.ENGLISH)
            try {
                // Items with no pubDate, or with a date that fails to parse, are dropped.
                val date = dateFormat.parse(it.pubDate ?: return@forEach)
                news.time = date.time
            } catch (e: ParseException) {
                timber.log.Timber.e(e)
                return@forEach
            }
            fillNewsFromItem(news, it)
            // This runs after the hook, so values the hook sets are unescaped too.
            unescapeFields(news)
            parsedNews.add(news)
        }

        return parsedNews
    }

    private fun unescapeFields(news: News) {
        news.title = news.title?.replace("&quot;", "\"")
        news.content = news.content?.replace("&quot;", "\"")
    }

    open fun fillNewsFromItem(news: News, item: Item?) {}
}
