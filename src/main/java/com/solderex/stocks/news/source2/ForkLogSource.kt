/*
 * Parses an RSS feed whose publisher is read per item from a grey font tag in the description. It
 * keeps the media image and clears content and description.
 */
package com.solderex.stocks.news.source2

import com.solderex.stocks.api.yahoo.response.news.Item
import com.solderex.stocks.api.yahoo.response.news.RssNewsResponse
import com.solderex.stocks.model.News

class ForkLogSource(response: RssNewsResponse) : NewsSource(
        sourceName = null,
        response = response
) {
    override fun fillNewsFromItem(news: News, item: Item?) {
        // The original publisher's host is embedded in the description's grey font tag
        val description = item?.description!!
        val tagIndex = description.indexOf("<font color=\"#6f6f6f\">")
        // 22 is the length of the opening tag, so start points just past it.
        val start = tagIndex + 22
        val end = if (tagIndex < 0) -1 else description.substring(start).indexOf("</font>")
        // With no tag or no closing tag, source stays empty and the publisher remains null.
        var source = if (end < 0) "" else description.substring(start).substring(0, end)
        if (source.startsWith("http://")) source = source.replace("http://".toRegex(), "")
        if (source.startsWith("https://")) source = source.replace("https://".toRegex(), "")
        if (source.endsWith("/")) source = source.substring(0, source.length - 1)
        // The feed's own host gets a display name, and any other host is shown as is.
        if (source.isNotEmpty()) news.publisher = if (source == "forklog.com") "ForkLog" else source
        news.imageUrl = item.media?.url
        news.content = null
        news.description = null
    }
}
