/*
 * Builds news items with a fixed publisher name from an RSS response, and takes each item's image
 * URL from its media element when one is present.
 */
package com.solderex.stocks.news.source2

import com.solderex.stocks.api.yahoo.response.news.Item
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News

class ForbesNewsSource(response: RssNewsResponse) : NewsSource(
        sourceName = "Forbes",
        response = response
) {
    override fun fillNewsFromItem(news: News, item: Item?) {
        news.imageUrl = item?.media?.url
    }
}
