package com.solderex.stocks.news.source2

import com.solderex.stocks.api.yahoo.response.news.Item
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News
import com.solderex.stocks.di.network.NewsSource as NewsProvider

class YahooFinanceSource(response: RssNewsResponse) : NewsSource(
        sourceName = "Yahoo Finance",
        response = response
) {
    /**
     * The description is wrapped in a paragraph tag, and the article URL moves from link to
     * origLink, leaving link null.
     */
    override fun fillNewsFromItem(news: News, item: Item?) {
        news.source = NewsProvider.YAHOO
        news.title = item?.title?.replace("&#39;s", "")
        news.description = "<p>${item?.description}</p>"
        news.link = null
        news.origLink = item?.link
    }
}
