/*
 * Same four nullable fields as Pre and Post: time zone, start, end and offset.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class Regular(
    val timezone: String? = null,
    val start: Long? = null,
    val end: Long? = null,
    val gmtoffset: Long? = null
)
