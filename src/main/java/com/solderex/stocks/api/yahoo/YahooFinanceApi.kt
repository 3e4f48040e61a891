/*
 * Declares Retrofit requests against one finance host for trending symbols, market movers, quotes,
 * spark and chart series, dividend events, quoteSummary modules and search. Each method only
 * builds a Call, which is sent when the caller executes or enqueues it. Fixed query parameters
 * live in the path strings, and Retrofit appends the @Query values after them. Values marked
 * encoded = true go in unescaped, so callers must pass them already URL-safe.
 */
package com.solderex.stocks.api.yahoo

import com.solderex.stocks.api.yahoo.response.analysis.AnalysisResponse
import com.solderex.stocks.api.yahoo.response.chart.ChartResponse
import com.solderex.stocks.api.yahoo.response.chart.SparkResponse
import com.solderex.stocks.api.yahoo.response.events.EventsResponse
import com.solderex.stocks.api.yahoo.response.market_movers.MarketMoversResponse
import com.solderex.stocks.api.yahoo.response.profile.ProfileResponse
import com.solderex.stocks.api.yahoo.response.quotes.QuoteResponse
import com.solderex.stocks.api.yahoo.response.search.SearchResponse
import com.solderex.stocks.api.yahoo.response.statistics.StatisticsResponse
import com.solderex.stocks.api.yahoo.response.trending.TrendingResponse
import com.solderex.stocks.model.Region
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface YahooFinanceApi {

    @GET("/v1/finance/trending/US?useQuotes=true&fields=shortName,longName&count=8")
    fun getTrending(): Call<TrendingResponse>

    /**
     * Region becomes query text through the configured string converter, which by default is its
     * toString().
     */
    @GET("/v1/finance/partner/marketmovers?lang=en&formatted=false&fields=symbol&count=8")
    fun getMarketMovers(@Query("region") region: Region): Call<MarketMoversResponse>

    /**
     * Requests the default fields; getQuoteDetails uses the same path with an explicit field list.
     */
    @GET("/v6/finance/partner/quote/?region=US&lang=en&formatted=false")
    fun getQuote(@Query("symbols") symbols: String): Call<QuoteResponse>

    /**
     * The + joins form one constant expression, as an annotation argument must be; dropping a name
     * from the fields list stops that field being requested.
     */
    @GET("/v6/finance/partner/quote/?region=US&lang=en&formatted=false" +
            "&fields=symbol," +
            "longName," +
            "shortName," +
            "quoteType," +
            "currency," +
            "underlyingSymbol," +
            "underlyingExchangeSymbol," +
            "expireDate," +
            "regularMarketPrice," +
            "regularMarketChange," +
            "regularMarketChangePercent," +
            "regularMarketVolume," +
            "postMarketChange," +
            "postMarketChangePercent," +
            "postMarketPrice," +
            "postMarketTime," +
            "preMarketChange," +
            "preMarketChangePercent," +
            "preMarketPrice," +
            "preMarketTime," +
            "exchange," +
            "fullExchangeName," +
            "market," +
            "marketState," +
            "coinImageUrl")
    fun getQuoteDetails(@Query("symbols") symbols: String): Call<QuoteResponse>

    /**
     * Only symbols is escaped by Retrofit; range and interval go in as given.
     */
    @GET("/v7/finance/spark?indicators=close&includeTimestamps=false&includePrePost=false")
    fun getSpark(@Query("symbols", encoded = false) symbols: String,
                 @Query("range", encoded = true) range: String,
                 @Query("interval", encoded = true) interval: String): Call<SparkResponse>

    /**
     * Symbol, range and interval are all inserted unescaped, so a symbol with reserved characters
     * must be encoded by the caller.
     */
    @GET("/v8/finance/chart/{symbol}")
    fun getChart(@Path("symbol", encoded = true) symbol: String,
                 @Query("range", encoded = true) range: String,
                 @Query("interval", encoded = true) interval: String): Call<ChartResponse>

    /**
     * Interval is fixed at 3mo here, and unlike in getChart the symbol is escaped by Retrofit;
     * period1 and period2 bound the requested span.
     */
    @GET("/v8/finance/chart/{symbol}?events=div&interval=3mo&includeAdjustedClose=false&useYfid=true&indicators=close")
    fun getEvents(@Path("symbol") symbol: String,
                  @Query("period1") period1: Long,
                  @Query("period2") period2: Long): Call<EventsResponse>

    /**
     * The modules list picks which quoteSummary sections come back; getStatistics and getProfile
     * use the same path with other modules.
     */
    @GET("/v10/finance/quoteSummary/{symbol}?modules=upgradeDowngradeHistory,recommendationTrend,earningsHistory,financialData,earningsTrend")
    fun getAnalysis(@Path("symbol", encoded = true) symbol: String): Call<AnalysisResponse>

    @GET("/v10/finance/quoteSummary/{symbol}?modules=price,summaryDetail,defaultKeyStatistics,financialData")
    fun getStatistics(@Path("symbol", encoded = true) symbol: String): Call<StatisticsResponse>

    @GET("/v10/finance/quoteSummary/{symbol}?modules=assetProfile,secFilings")
    fun getProfile(@Path("symbol", encoded = true) symbol: String): Call<ProfileResponse>

    @GET("/v7/finance/autocomplete?region=US&lang=en")
    fun getSearch(@Query("query") query: String): Call<SearchResponse>
}
