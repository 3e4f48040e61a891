/*
 * One news card nested in Value.subCards; each field, including images and provider, is nullable.
 */
package com.solderex.stocks.api.msn.response

data class SubCard(
    val abstract: String?,
    val id: String?,
    val cmsId: String?,
    val images: List<Image>?,
    val provider: Provider?,
    val publishedDateTime: String?,
    val title: String?,
    val url: String?
)
