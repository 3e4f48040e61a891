/*
 * Like FormattedDouble, but the raw value is a Long and a long-format string is added.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class FormattedLong(
    val fmt: String?,
    val longFmt: String?,
    val raw: Long?
)
