package com.solderex.stocks.news.source2

import com.solderex.stocks.api.yahoo.response.news.Item
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News

class ReutersSource(response: RssNewsResponse) : NewsSource(
        sourceName = "Reuters",
        response = response
) {
    /**
     * The description keeps only its part before the first "<div class=" marker; the link
     * comes from origLink.
     */
    override fun fillNewsFromItem(news: News, item: Item?) {
        val description = item?.description!!
        val end = item.description!!.indexOf("<div class=")
        val text = if (end >= 0) description.substring(0, end) else description
        news.description = text
        news.link = item.origLink
    }
}
