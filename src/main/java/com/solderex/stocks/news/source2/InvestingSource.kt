/*
 * Parses an RSS feed whose dates use a pattern without a zone, so they are read in the default
 * time zone. Images come from each item's enclosure.
 */
package com.solderex.stocks.news.source2

import com.solderex.stocks.api.yahoo.response.news.Item
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News

class InvestingSource(response: RssNewsResponse) : NewsSource(
        sourceName = "Investing",
        response = response
) {
    private val localDatePattern = "yyyy-MM-dd HH:mm:ss"

    override val datePattern: String
        get() = localDatePattern

    override fun fillNewsFromItem(news: News, item: Item?) {
        news.imageUrl = item?.enclosure?.url
    }
}
