/*
 * Fetches Yahoo news for one symbol with a blocking call and maps only the items of type "story"
 * into News objects. Each story uses its summary as description and its content, or the summary in
 * a paragraph, as HTML content. Nothing matching gives an empty list; null is returned only when
 * the call or the mapping throws.
 */
package com.solderex.stocks.news.source

import com.solderex.stocks.di.network.NewsSource
import com.solderex.stocks.model.News
import com.solderex.stocks.api.yahoo.YahooNewsApi
import timber.log.Timber

class YahooNews {

    companion object {

        fun fetchNews(
                newsService: YahooNewsApi,
                symbol: String
        ): List<News>? {
            try {
                val response = newsService.getNews(symbol).execute().body()
                val result = response?.items?.result?.filter { it.type == "story" }
                val newsList = mutableListOf<News>()
                if (!result.isNullOrEmpty()) {
                    for (news in result) {
                        newsList.add(News().apply {
                            id = news.uuid
                            source = NewsSource.YAHOO
                            title = news.title
                            publisher = news.publisher
                            // A main image is used only when ignoreMainImage is explicitly false;
                            // a null flag counts as ignoring it.
                            imageUrl = if (news.ignoreMainImage == false) news.mainImage?.originalUrl else null
                            bigImageUrl = defaultBigImageUrl
                            link = news.link
                            // The News fallbackUrl is set only when the story has no content of
                            // its own.
                            url = if (news.content.isNullOrEmpty()) fallbackUrl else null
                            description = news.summary
                            content = news.content ?: "<p>${news.summary}</p>"
                            // Yahoo's own articles are marked with a "-" logo
                            logo = if (news.publisher?.contains("yahoo", true) == false
                                    && news.link?.contains("finance.yahoo.com", true) == false
                            ) null else "-"
                            // publishedAt is in seconds and is scaled to milliseconds; a missing
                            // value gives 0.
                            time = if (news.publishedAt != null) news.publishedAt!!.toLong() * 1000L else 0
                        })
                    }
                }
                return newsList
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

    }
}
