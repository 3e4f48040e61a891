/*
 * Gson reads one news item from JSON into this class. Keys marked with SerializedName map
 * uppercase or snake_case JSON names onto these properties, and every other property is matched by
 * its own name.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null. Counts and flags such as commentsCnt and
 * isPartial stay strings, while lastUpdatedUts and newsID parse as Int.
 */
data class News(
    @SerializedName("BODY")
    val body: String?,
    val category: String?,
    @SerializedName("comments_cnt")
    val commentsCnt: String?,
    @SerializedName("HEADLINE")
    val headline: String?,
    val hash: String?,
    @SerializedName("is_partial")
    val isPartial: String?,
    val itemCategoryTags: String?,
    val itemType: String?,
    @SerializedName("last_updated")
    val lastUpdated: String?,
    @SerializedName("last_updated_uts")
    val lastUpdatedUts: Int?,
    @SerializedName("news_ID")
    val newsID: Int?,
    @SerializedName("news_link")
    val newsLink: String?,
    @SerializedName("third_party_url")
    val thirdPartyUrl: String?,
    @SerializedName("news_provider_name")
    val newsProviderName: String?,
    val providerId: String?,
    @SerializedName("related_image")
    val relatedImage: String?,
    @SerializedName("related_image_big")
    val relatedImageBig: String?,
    val tickers: List<Ticker?>?,
    val type: String?,
    @SerializedName("vid_filename")
    val vidFilename: String?
)
