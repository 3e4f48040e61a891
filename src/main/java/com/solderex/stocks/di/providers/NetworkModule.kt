/*
 * Supplies Dagger with a logging interceptor, one OkHttpClient per service and the Retrofit
 * interfaces. Every client passes through client(), which adds logging and, when the override is
 * set, an interceptor that rewrites scheme, host and port. Every API passes through api(), which
 * picks the Retrofit base URL. The override is fixed per module instance, because the system
 * property is read only when the constructor runs without an argument. Every provide method builds
 * a fresh object on each call.
 */
package com.solderex.stocks.di.providers

import com.solderex.stocks.api.investing.InvestingNewsApi
import com.solderex.stocks.api.msn.ArticleApi
import com.solderex.stocks.api.msn.MsnNewsApi
import com.solderex.stocks.api.tinkoff.TinkoffQuotesApi
import com.solderex.stocks.api.trading_view.CalendarApi
import com.solderex.stocks.api.yahoo.YahooFinanceApi
import com.solderex.stocks.api.yahoo.YahooFinancialsApi
import com.solderex.stocks.api.yahoo.YahooNewsApi
import com.solderex.stocks.bloomberg.BloombergService
import com.solderex.stocks.config2.ConfigService
import com.solderex.stocks.cryptocompare.CryptoCompareService
import dagger.Module
import dagger.Provides
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * HTTP clients and Retrofit APIs. Every API takes its base URL from one setting: [baseUrl] when
 * given (by the constructor or the system property [BASE_URL_PROPERTY]), otherwise the API's own
 * host.
 */
@Module
class NetworkModule @JvmOverloads constructor(
    private val baseUrl: String? = System.getProperty(BASE_URL_PROPERTY)
) {

    /**
     * BASIC logs each request and response line with status and timing, but no headers or bodies.
     */
    @Provides
    fun provideInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * This is the default client; like every client here it is a new instance on each call.
     */
    @Provides
    fun provideOkHttpClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()

    @Provides
    fun provideYahooFinanceClient(
        @Suppress("UNUSED_PARAMETER") converterFactory: GsonConverterFactory,
        interceptor: HttpLoggingInterceptor
    ): OkHttpClient = client(interceptor)

    /**
     * With no override, each API's relative paths resolve against the host given here. With one,
     * they resolve against the override, so all services share that one server's path space.
     */
    @Provides
    fun provideYahooFinanceApi(client: OkHttpClient): YahooFinanceApi =
        api("https://partner-query.finance.yahoo.com/", client)

    @Provides
    fun provideYahooFinancialsClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideYahooFundamentalsService(client: OkHttpClient): YahooFinancialsApi =
        api("https://query1.finance.yahoo.com/", client)

    @Provides
    fun provideBloombergClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideBloombergService(client: OkHttpClient): BloombergService =
        api("https://www.bloomberg.com/", client)

    @Provides
    fun provideCryptoCompareClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideCryptoCompareService(client: OkHttpClient): CryptoCompareService =
        api("https://min-api.cryptocompare.com/", client)

    @Provides
    fun provideConfigClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideConfigService(client: OkHttpClient): ConfigService =
        api("https://raw.githubusercontent.com/", client)

    @Provides
    fun provideTinkoffClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideTinkoffQuotesApi(client: OkHttpClient): TinkoffQuotesApi =
        api("https://www.tinkoff.ru/", client)

    @Provides
    fun provideCalendarClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideCalendarApi(client: OkHttpClient): CalendarApi =
        api("https://economic-calendar.tradingview.com/", client)

    @Provides
    fun provideInvestingClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideInvestingNewsApi(client: OkHttpClient): InvestingNewsApi =
        api("https://www.investing.com/", client)

    @Provides
    fun provideMsnClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideMsnNewsApi(client: OkHttpClient): MsnNewsApi =
        api("https://api.msn.com/", client)

    @Provides
    fun provideYahooNewsClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    @Provides
    fun provideYahooNewsService(client: OkHttpClient): YahooNewsApi =
        api("https://news.yahoo.com/", client)

    @Provides
    fun provideMsnFinanceClient(interceptor: HttpLoggingInterceptor): OkHttpClient = client(interceptor)

    /**
     * ArticleApi uses the same host as MsnNewsApi but is built on its own client.
     */
    @Provides
    fun provideArticleApi(client: OkHttpClient): ArticleApi =
        api("https://api.msn.com/", client)

    /**
     * Logging is added before the rewrite, so the request line it logs shows the URL before the
     * host is changed.
     */
    private fun client(interceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .apply {
                // With the setting given, requests to absolute URLs (scraped pages, feeds) go to
                // the same server, path and query kept.
                val base = baseUrl?.let { HttpUrl.get(it) }
                // HttpUrl.get throws IllegalArgumentException for a malformed setting, so a bad
                // value fails when a client is built, not when the module is created. If the
                // setting names no port, port() gives the scheme default (80 for http, 443 for
                // https). With the example value from BASE_URL_PROPERTY, a request to the
                // Bloomberg datastrip path leaves over http to port 8080 on that host, with the
                // same path and query.
                if (base != null) addInterceptor { chain ->
                    val url = chain.request().url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build()
                    // The rebuilt request keeps its method, headers and body; only the URL
                    // changes.
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
            .build()

    /**
     * Reified T lets one helper create any service interface. The override wins whenever it is
     * non-null. Retrofit's builder throws if the chosen base lacks a trailing slash.
     */
    private inline fun <reified T> api(defaultBaseUrl: String, client: OkHttpClient): T =
        Retrofit.Builder()
            .baseUrl(baseUrl ?: defaultBaseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(T::class.java)

    /**
     * The property must be set before the no-argument constructor runs to take effect.
     */
    companion object {
        /** System property that points every API at one server, e.g. "http://127.0.0.1:8080/". */
        const val BASE_URL_PROPERTY = "stocks.base_url"
    }
}
