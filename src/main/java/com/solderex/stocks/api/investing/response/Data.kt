/*
 * Wraps one screen: its ScreenData payload, plus the screen ID and layout, both kept as Strings.
 */
package com.solderex.stocks.api.investing.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("screen_data")
    var screenData: ScreenData?,
    @SerializedName("screen_ID")
    var screenID: String?,
    @SerializedName("screen_layout")
    var screenLayout: String?
)
