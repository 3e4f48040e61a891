/*
 * Declares a Retrofit request that fetches one article by its cmsId, inserted into the path.
 */
package com.solderex.stocks.api.msn

import com.solderex.stocks.api.msn.response.Article
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ArticleApi {

    @GET("/common/detail/id/{cmsId}")
    fun getArticle(@Path("cmsId") cmsId: String): Call<Article>
}
