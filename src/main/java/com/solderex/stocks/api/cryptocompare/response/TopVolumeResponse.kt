/*
 * Maps a volume ranking reply. Each Data entry holds an Int id, a symbol and names directly under
 * upper-case keys, with no nested coin object.
 */
package com.solderex.stocks.api.cryptocompare.response

import com.google.gson.annotations.SerializedName

data class TopVolumeResponse(
    @SerializedName("Data")
    var data: List<Data?>?
) {
    data class Data(
        @SerializedName("ID")
        var id: Int?,
        @SerializedName("SYMBOL")
        var symbol: String?,
        @SerializedName("NAME")
        var name: String?,
        @SerializedName("FULLNAME")
        var fullname: String?
    )
}
