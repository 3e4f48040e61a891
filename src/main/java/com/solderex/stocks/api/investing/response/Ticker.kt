/*
 * Ticker tagged on a News item; pairID parses as Int, chg as text.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

data class Ticker(
    val chg: String?,
    @SerializedName("chg_color")
    val chgColor: String?,
    val pairID: Int?,
    val symbol: String?
)
