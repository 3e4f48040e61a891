/*
 * Retrofit declarations for intraday and historical chart series and for two shapes of quote. Each
 * method returns an unstarted Call that the caller must execute or enqueue.
 */
package com.solderex.stocks.bloomberg

import com.solderex.stocks.api.bloomberg.response.chart.ChartResponse
import com.solderex.stocks.api.bloomberg.response.quotes.Comparison
import com.solderex.stocks.api.bloomberg.response.quotes.Quote
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Chart and quote endpoints read by BloombergChartRepository. Tickers are comma-separated and
 * carry no "#B" suffix.
 */
interface BloombergService {

    /**
     * encoded = true inserts the ticker string unescaped, so it must already be URL-safe; a slash
     * in it would add a path segment.
     */
    @GET("markets2/api/intraday/{tickers}")
    fun intraday(@Path("tickers", encoded = true) tickers: String,
                 @Query("days") range: String,
                 @Query("interval") interval: String,
                 @Query("volumeInterval") volumeInterval: String): Call<List<ChartResponse>>

    /**
     * The response shape matches intraday, but the three range arguments go out as timeframe,
     * period and volumePeriod.
     */
    @GET("markets2/api/history/{tickers}/PX_LAST")
    fun history(@Path("tickers", encoded = true) tickers: String,
                @Query("timeframe") range: String,
                @Query("period") interval: String,
                @Query("volumePeriod") volumeInterval: String): Call<List<ChartResponse>>

    @GET("markets2/api/datastrip/{tickers}")
    fun quotes(@Path("tickers", encoded = true) tickers: String): Call<List<Quote>>

    /**
     * Here the tickers travel as an unescaped query value rather than a path segment, and the
     * reply is one Comparison object, not a list.
     */
    @GET("markets2/api/comparison/data")
    fun quotesShort(@Query("securities", encoded = true) tickers: String): Call<Comparison>
}
