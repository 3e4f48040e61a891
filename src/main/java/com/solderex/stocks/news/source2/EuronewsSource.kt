package com.solderex.stocks.news.source2

import com.solderex.stocks.api.yahoo.response.news.Item
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News

class EuronewsSource(response: RssNewsResponse) : NewsSource(
        sourceName = "Euronews",
        response = response
) {
    /**
     * Description and text are cleared, and the link comes from origLink instead of link.
     */
    override fun fillNewsFromItem(news: News, item: Item?) {
        news.description = null
        news.text = null
        news.link = item?.origLink
    }
}
