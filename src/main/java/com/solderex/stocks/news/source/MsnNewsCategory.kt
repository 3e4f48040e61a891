/*
 * Wraps an MSN query, market and optional content type as a parcelable category and turns the
 * sub-cards of the first feed value into News items. fetchNews makes one blocking request. Whether
 * a card has a cmsId decides if it gets an external URL and HTML content, or neither. Publish
 * times are read as UTC and clamped so none lies in the future. An empty feed gives an empty list;
 * null comes back only when the request or the mapping throws.
 */
package com.solderex.stocks.news.source

import android.annotation.SuppressLint
import android.os.Parcelable
import com.solderex.stocks.di.network.NewsSource
import com.solderex.stocks.model.News
import com.solderex.stocks.api.msn.MsnNewsApi
import kotlinx.android.parcel.Parcelize
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@Parcelize
data class MsnNewsCategory(
    val query: String,
    val market: String,
    val contentType: String? = null
) : Parcelable {
    companion object {
        fun fetchNews(
            msnService: MsnNewsApi,
            category: MsnNewsCategory
        ): List<News>? {
            try {
                // Only market and query go into the request; contentType is not passed here.
                val response = msnService.getFeed(category.market, category.query).execute().body()
                val value = response?.value?.get(0)
                val cards = value?.subCards
                val newsList = mutableListOf<News>()
                if (!cards.isNullOrEmpty()) {
                    for (card in cards) {
                        val n: com.solderex.stocks.model.News = com.solderex.stocks.model.News()
                        n.id = card.cmsId
                        n.source = NewsSource.MSN
                        n.title = card.title
                        val provider = card.provider
                        n.publisher = provider?.name
                        val images = card.images
                        // Only the first image is considered, and only if it has a width;
                        // otherwise imageUrl stays null.
                        n.imageUrl = images?.getOrNull(0)?.takeIf { it.width != null }?.url
                        // The big image always comes from the News default, whatever images the
                        // card carries.
                        n.bigImageUrl = n.defaultBigImageUrl
                        // A card with a cmsId gets no url, and its content stays null too; both
                        // are set only for cards without a cmsId.
                        n.url = if (card.url == null || card.cmsId != null) null else card.url
                        n.description = card.abstract
                        n.content = if (card.abstract == null || card.cmsId != null) null else "<p>" + card.abstract + "</p>"
                        n.logo = card.provider?.logo?.url
                        if (card.publishedDateTime != null) {
                            try {
                                // The literal 'Z' together with the UTC zone makes a value such as
                                // "…T12:00:00Z" parse as 12:00 UTC.
                                @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                val time = dateFormat.parse(card.publishedDateTime!!)
                                // Dates in the future are replaced by a time three hours ago
                                if (time!!.time > System.currentTimeMillis()) {
                                    n.time = (System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3))
                                } else {
                                    n.time = time.time
                                }
                            } catch (e: Exception) {
                                Timber.e(e)
                                n.time = 0
                            }
                        } else {
                            n.time = 0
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
