/*
 * Makes a single GET of config.json relative to the Retrofit base URL, parsed into ConfigData by
 * the attached converter.
 */
package com.solderex.stocks.config2

import com.solderex.stocks.config.model.ConfigData
import retrofit2.Call
import retrofit2.http.GET

/**
 * Downloads the remote app configuration that UpdateConfigService stores in App.dataModule.
 */
interface ConfigService {

    @GET("config.json")
    fun fetchConfig(): Call<ConfigData>
}
