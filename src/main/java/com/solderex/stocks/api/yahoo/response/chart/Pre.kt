/*
 * Same four nullable fields as Post and Regular: time zone, start, end and offset.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class Pre(
    val timezone: String? = null,
    val start: Long? = null,
    val end: Long? = null,
    val gmtoffset: Long? = null
)
