/*
 * Declares a Retrofit request for one ticker's quotes, sending the ticker unescaped, so callers
 * must pass it already URL-safe.
 */
package com.solderex.stocks.api.tinkoff

import com.solderex.stocks.api.tinkoff.response.quotes.QuotesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface TinkoffQuotesApi {

    @GET("/api/trading/stocks/get")
    fun getQuotes(@Query("ticker", encoded = true) ticker: String): Call<QuotesResponse>
}
