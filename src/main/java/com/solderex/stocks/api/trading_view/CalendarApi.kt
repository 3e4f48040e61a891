/*
 * Declares a Retrofit request for calendar events between from and to, filtered by minimum
 * importance and currencies.
 */
package com.solderex.stocks.api.trading_view

import com.solderex.stocks.api.trading_view.response.calendar.CalendarResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarApi {

    /**
     * With no leading slash, events resolves under the base URL's path.
     */
    @GET("events")
    fun getEvents(@Query("from") from: String,
                  @Query("to") to: String,
                  @Query("minImportance") minImportance: Int,
                  @Query("currencies") currencies: String): Call<CalendarResponse>
}
