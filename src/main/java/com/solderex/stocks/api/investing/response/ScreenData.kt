/*
 * Holds one screen's payload: analyses, news items read as News, paging fields, and video markup
 * for web and iOS.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

/**
 * videos is typed List<Any?>, so Gson fills it with generic maps, lists or primitives.
 */
data class ScreenData(
    val analyses: List<Analysis?>?,
    @SerializedName("analysis_screen_ID")
    val analysisScreenID: String?,
    val news: List<News?>?,
    @SerializedName("next_page")
    val nextPage: Int?,
    val now: Int?,
    val videos: List<Any?>?,
    @SerializedName("videos_html")
    val videosHtml: String?,
    @SerializedName("videos_html_ios")
    val videosHtmlIos: String?,
    @SerializedName("videos_vast")
    val videosVast: String?,
    @SerializedName("videos_vast_ios")
    val videosVastIos: String?
)
