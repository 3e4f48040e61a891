/*
 * Pairs a display string with its raw Double; either may be null.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class FormattedDouble(
    val fmt: String?,
    val raw: Double?
)
