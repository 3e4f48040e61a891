package com.solderex.stocks.news.source2

import com.solderex.stocks.api.yahoo.response.news.Item
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News

class EuronewsSource(response: RssNewsResponse) : NewsSource(
        sourceName = "Euronews",
        response = response
) {
    /**
     * Content and description are cleared, and the link comes from origLink instead of link.
     */
    override fun fillNewsFromItem(news: News, item: Item?) {
        news.content = null
        news.description = null
        news.link = item?.origLink
    }
}
