/*
 * Describes one image by its URL, size and quality, all nullable.
 */
package com.solderex.stocks.api.msn.response

data class Image(
    val attribution: String?,
    val height: Int?,
    val quality: Int?,
    val source: String?,
    val title: String?,
    val url: String?,
    val width: Int?
)
