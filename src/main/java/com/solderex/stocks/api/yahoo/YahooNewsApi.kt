/*
 * Declares a Retrofit request for one category's news feed; its relative path resolves under the
 * base URL's path.
 */
package com.solderex.stocks.api.yahoo

import com.solderex.stocks.api.yahoo.response.news.NewsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface YahooNewsApi {

    @GET("dp/newsfeed?all_content=1&region=US&lang=en-US")
    fun getNews(@Query("category") category: String): Call<NewsResponse>
}
