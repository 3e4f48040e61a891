/*
 * Maps a market-cap ranking reply. The top-level Data list holds entries that each nest one
 * CoinInfo, so reaching a coin's name goes through data and then coinInfo, with a null check at
 * every level.
 */
package com.solderex.stocks.api.cryptocompare.response

import com.google.gson.annotations.SerializedName

data class TopMktCapResponse(
    @SerializedName("Data")
    var data: List<Data?>?
) {
    data class Data(
        @SerializedName("CoinInfo")
        var coinInfo: CoinInfo?
    ) {
        data class CoinInfo(
            @SerializedName("Id")
            var id: String?,
            @SerializedName("Name")
            var name: String?,
            @SerializedName("FullName")
            var fullName: String?,
            @SerializedName("ImageUrl")
            var imageUrl: String?
        )
    }
}
