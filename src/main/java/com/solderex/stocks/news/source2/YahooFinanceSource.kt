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
     * The description is wrapped in a paragraph tag as the content, and the article URL moves from
     * link to sourceUrl, leaving link null.
     */
    override fun fillNewsFromItem(news: News, item: Item?) {
        news.source = NewsProvider.YAHOO
        news.title = item?.title?.replace("&#39;s", "")
        news.content = "<p>${item?.description}</p>"
        news.link = null
        news.sourceUrl = item?.link
    }
}
