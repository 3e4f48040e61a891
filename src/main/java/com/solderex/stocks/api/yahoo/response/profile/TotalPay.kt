/*
 * Formatted text and raw Double for an officer's total pay.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class TotalPay(
    val fmt: String?,
    val longFmt: String?,
    val raw: Double?
)
