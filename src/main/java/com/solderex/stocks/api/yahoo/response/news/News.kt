/*
 * One news article; Gson maps snake_case keys such as "published_at" and "main_image" onto
 * camelCase properties.
 */
package com.solderex.stocks.api.yahoo.response.news

import com.google.gson.annotations.SerializedName

/**
 * publishedAt is a Long whose unit the code does not state; private fields such as author and
 * entities cannot be read outside but still affect equality.
 */
data class News(
    private val author: String?,
    val content: String?,
    private val entities: List<Entity>?,
    @SerializedName("ignore_main_image")
    val ignoreMainImage: Boolean?,
    @SerializedName("is_magazine")
    private val isMagazine: Boolean?,
    val link: String?,
    @SerializedName("main_image")
    val mainImage: Image?,
    private val offnet: Boolean?,
    @SerializedName("published_at")
    val publishedAt: Long?,
    val publisher: String?,
    @SerializedName("reference_id")
    private val referenceId: String?,
    val summary: String?,
    val title: String?,
    val type: String?,
    val uuid: String?
)
