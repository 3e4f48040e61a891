/*
 * Declares a Retrofit request for a news feed matching query, with every other parameter
 * defaulted.
 */
package com.solderex.stocks.api.msn

import com.solderex.stocks.api.msn.response.NewsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface MsnNewsApi {

    companion object

    @GET("/Msn/Feed/me")
    @Headers("appid: YOUR_APP_ID")
    fun getFeed(@Query("market") market: String = "en-us",
                @Query("query") query: String,
                @Query("contentType") contentType: String = "article,webcontent",
                @Query("\$top") top: Int = 30,
                @Query("\$select") select: String = "provider,images,publisheddatetime,abstract,title,url,id,cmsid"): Call<NewsResponse>

}
