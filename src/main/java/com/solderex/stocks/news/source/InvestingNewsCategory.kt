/*
 * Wraps an Investing category id and language id as a parcelable value and turns one page of its
 * screen-news response into News items. fetchNews reads only the news list of the first data entry
 * and skips null items. For each item it builds a plain-text summary from the HTML body and swaps
 * a few publisher codes for display names. An empty response gives an empty list; null is returned
 * only when the call or the mapping throws.
 */
package com.solderex.stocks.news.source

import android.os.Parcelable
import android.text.Html
import com.solderex.stocks.di.network.NewsSource
import com.solderex.stocks.model.News
import com.solderex.stocks.api.investing.InvestingNewsApi
import kotlinx.android.parcel.Parcelize
import timber.log.Timber

@Parcelize
data class InvestingNewsCategory(
    val id: Int,
    val langId: Int
) : Parcelable {
    companion object {
        fun fetchNews(
            service: InvestingNewsApi,
            category: InvestingNewsCategory,
            page: Int
        ): List<News>? {
            try {
                // execute() blocks the calling thread until the response arrives, so this must run
                // off the main thread.
                val response = service.getScreenNews(category.id, category.langId, page)
                    .execute()
                    .body()
                // A null at any step of this chain leaves screenDataNews null, which yields an
                // empty list rather than null.
                val screenDataNews = response?.data?.get(0)?.screenData?.news
                val newsList = mutableListOf<News>()
                if (!screenDataNews.isNullOrEmpty()) {
                    for (news in screenDataNews.filterNotNull()) {
                        val n = News()
                        n.id = news.newsID.toString()
                        n.source = NewsSource.INVESTING
                        n.title = news.headline
                        n.publisher = news.newsProviderName
                        n.content = news.body
                        n.imageUrl = news.relatedImage
                        n.bigImageUrl = news.relatedImageBig
                        n.url = news.thirdPartyUrl
                        var summary = news.body
                        if (summary != null) {
                            // HTML is stripped and the text trimmed before the length check, so
                            // markup does not count toward the 20-character minimum.
                            summary = Html.fromHtml(summary).toString().trim()
                            if (summary.isNotEmpty() && summary.length > 20) {
                                // Cut a short leading prefix that ends with the first dash separator found near the start
                                var j = 0
                                // A separator found outside indices 5..30 does not stop the loop,
                                // so the next separator is tried; if none qualifies, j stays 0 and
                                // the summary is kept whole.
                                for (separator in arrayOf(" \u2013 ", " - ", " \u2014 ", "\u00a0\u2014 ")) {
                                    val index = summary.indexOf(separator)
                                    if (index in 5..30) {
                                        j = index
                                        break
                                    }
                                }
                                if (j in 5..30) {
                                    // Each separator is three characters long, so j + 3 starts
                                    // just after it; for "Moscow – Shares rose", " – " is at index
                                    // 6 and the summary becomes "Shares rose".
                                    summary = summary.substring(j + 3)
                                }
                            }
                        }
                        n.description = summary
                        // lastUpdatedUts is in seconds and is scaled to milliseconds; a missing
                        // value gives 0.
                        n.time = if (news.lastUpdatedUts != null) news.lastUpdatedUts!!.toInt() * 1000L else 0
                        // Only these three exact codes are renamed; any other publisher, including
                        // null, is kept as it is.
                        n.publisher = when (n.publisher) {
                            "RBC" -> "\u0420\u0411\u041a"
                            "mk" -> "MK"
                            "IFX" -> "Interfax"
                            else -> n.publisher
                        }
                        newsList.add(n)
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
