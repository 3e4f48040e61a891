/*
 * Retrofit call for the list of top coins; currency is sent as tsym and limit caps the count, both
 * as query parameters.
 */
package com.solderex.stocks.cryptocompare

import com.solderex.stocks.api.cryptocompare.response.TopMktCapResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Top coins by market capitalisation, priced in the given currency.
 */
interface CryptoCompareService {

    @GET("data/top/mktcapfull")
    fun getTopMarketCap(@Query("tsym") currency: String,
                        @Query("limit") limit: Int): Call<TopMktCapResponse>
}
