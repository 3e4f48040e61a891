/*
 * Declares a Retrofit request that fetches one screen of news and sends a fixed x-meta-ver header
 * with it.
 */
package com.solderex.stocks.api.investing

import com.solderex.stocks.api.investing.response.NewsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface InvestingNewsApi {

    @Headers("x-meta-ver: 14")
    @GET("/get_screen.php")
    fun getScreenNews(@Query("screen_ID") screenId: Int,
                      @Query("lang_ID") langId: Int = 1,
                      @Query("page") page: Int = 1,
                      @Query("v") version: Int = 2): Call<NewsResponse>
}
