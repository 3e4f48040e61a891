/*
 * Holds one analysis article, mapped from snake_case keys through SerializedName. Every field is
 * nullable, and some numeric-looking ones, such as the comment count and the author's article
 * count, are kept as Strings.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName, such as hash, itemType and itemCategoryTags, are matched by their
 * Kotlin property names under Gson's default naming.
 */
data class Analysis(
    @SerializedName("article_author")
    var articleAuthor: String?,
    @SerializedName("article_author_ID")
    var articleAuthorID: String?,
    @SerializedName("article_data")
    var articleData: String?,
    @SerializedName("article_href")
    var articleHref: String?,
    @SerializedName("article_ID")
    var articleID: Int?,
    @SerializedName("article_is_video")
    var articleIsVideo: String?,
    @SerializedName("article_masterid")
    var articleMasterid: Int?,
    @SerializedName("article_time")
    var articleTime: Int?,
    @SerializedName("article_title")
    var articleTitle: String?,
    @SerializedName("author_num_articles")
    var authorNumArticles: String?,
    @SerializedName("body_len")
    var bodyLen: Int?,
    @SerializedName("comments_cnt")
    var commentsCnt: String?,
    var hash: String?,
    @SerializedName("is_partial")
    var isPartial: String?,
    var itemCategoryTags: String?,
    var itemType: String?,
    @SerializedName("related_image")
    var relatedImage: String?
)
