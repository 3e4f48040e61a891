/*
 * Fetches quotes, search and trending lists, market movers, financial time series, dividends and
 * chart data from remote services and turns them into app models. Symbols containing "#B" go to
 * bloombergRepository and all others to financeService. fetchQuotes queries both in background
 * threads, writes the responses through roomRepository.quoteDao and then reads quotes back from
 * that DAO, so callers get stored quotes even for symbols the latest request missed. Most list
 * methods end in sortStocks, which copies the stocks, attaches fresh quotes, optionally converts
 * currency and sorts. Every network call here uses a synchronous execute(), so each method blocks
 * its caller until the data arrives.
 */
package com.solderex.stocks.di.chart

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solderex.stocks.api.yahoo.response.chart.ChartResponse
import com.solderex.stocks.api.yahoo.response.chart.SparkResult
import com.solderex.stocks.api.yahoo.response.events.Dividend
import com.solderex.stocks.api.yahoo.response.financials.FinancialsResponse.Timeseries.Timeserie
import com.solderex.stocks.chart.ChartEntryData
import com.solderex.stocks.chart.di.ChartRepository
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.model.Mover
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Region
import com.solderex.stocks.model.Stock
import com.solderex.stocks.model.StockSortType
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.cryptocompare.CryptoCompareService
import com.solderex.stocks.api.yahoo.YahooFinanceApi
import com.solderex.stocks.api.yahoo.YahooFinancialsApi
import com.solderex.stocks.repository.room.DaoProvider
import com.solderex.stocks.repository.room.dao.StockDao
import com.solderex.stocks.repository.room.exchange.ExchangeRateUpdater
import okhttp3.OkHttpClient
import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/**
 * Implements StockRepository over the injected services; the class keeps no mutable fields, so
 * separate calls share data only through the quote DAO.
 */
class StockDataProvider(
    baseClient: OkHttpClient,
    private val financeService: YahooFinanceApi,
    private val fundamentalsService: YahooFinancialsApi,
    private val bloombergRepository: ChartRepository,
    private val cryptoCompareService: CryptoCompareService,
    private val resourcesRepository: DataProvider,
    private val roomRepository: DaoProvider
) : StockRepository {

    override fun getQuotes(vararg symbols: String): List<Quote> {
        // Passes preMarket as false, so non-"#B" symbols are looked up with getQuoteDetails rather
        // than getQuote.
        return fetchQuotes(arrayOf(*symbols), false)
    }

    override fun sortStocks(stocks: Array<out Stock>, sortType: StockSortType?, localCurrency: String?): List<Stock> {
        // getStocksByName, getMoversByRegion and getTopStocks all refresh their stocks through
        // this path with preMarket off.
        return filterAndSortStocks(stocks, false, sortType, localCurrency)
    }

    override fun filterAndSortStocks(stocks: Array<out Stock>, preMarket: Boolean, sortType: StockSortType?, localCurrency: String?): List<Stock> {
        // Quotes are attached to copies, so the Stock objects in the caller's array keep their
        // previous quote field.
        val stockList = stocks.map { it.copy() }.toMutableList()
        val symbols = stockList.map { it.symbol }.toTypedArray()
        // fetchQuotes yields one quote per distinct symbol, falling back to a bare Quote(symbol)
        // when nothing is stored, so the lookup below finds a quote for each stock.
        val quotes = fetchQuotes(symbols, preMarket).associateBy { it.symbol }
        stockList.forEach { it.quote = quotes[it.symbol] }

        // Currency conversion runs only when a local currency is given; otherwise prices stay in
        // their listed currency.
        if (localCurrency != null) {
            ExchangeRateUpdater.updateExchangeRates(stockList, localCurrency, true)
        }

        return StockDao.sortStocks(stockList, sortType)
    }

    override fun getStocksByName(query: String): List<Stock> {
        val stocks = mutableListOf<Stock>()
        // A null body or missing ResultSet leaves the list empty, and results without a symbol are
        // dropped; the survivors then get quotes and sorting through sortStocks.
        financeService.getSearch(query).execute().body()?.ResultSet?.Result?.forEach {
            if (it?.symbol != null) {
                stocks.add(Stock(symbol = it.symbol!!))
            }
        }
        return sortStocks(stocks.toTypedArray())
    }

    override fun getTrendingStocks(): List<Stock> {
        // Only the first result group's quotes are read, and the stocks keep those quotes as
        // returned, with no refresh or sorting.
        val quotes = financeService.getTrending().execute().body()?.finance?.result?.get(0)?.quotes
        val stocks = mutableListOf<Stock>()
        quotes?.forEach { quote ->
            if (quote != null) {
                stocks.add(Stock(symbol = quote.symbol, quote = quote))
            }
        }
        return stocks
    }

    override fun getMoversByRegion(region: Region): Map<Mover, MutableList<Stock>> {
        val data = mutableMapOf<Mover, MutableList<Stock>>()

        val res = financeService.getMarketMovers(region).execute()
        val moverResults = res.body()?.finance?.result
        // A group is kept only when description, quotes and canonicalName are all present; two
        // groups whose canonicalName maps to the same Mover overwrite each other, the later one
        // winning.
        moverResults?.forEach { moverResult ->
            if (moverResult?.description != null
                && moverResult.quotes != null
                && moverResult.canonicalName != null
            ) {

                val stocks = mutableListOf<Stock>()
                moverResult.quotes?.filterNotNull()?.forEach { quote ->
                    stocks.add(
                        Stock(symbol = quote.symbol, quote = quote)
                    )
                }
                data[Mover.fromSymbol(moverResult.canonicalName!!)] = stocks
            }
        }

        // Resort data
        val allStocks = data.values.flatMap { it }.toTypedArray()
        // All movers' stocks go through one sortStocks call, so their quotes are refreshed with a
        // single fetchQuotes, and the result is indexed by symbol.
        val sortedStocks = sortStocks(allStocks).associateBy { it.symbol }
        // Each mover list keeps its own order; every element is only swapped for the refreshed
        // copy with the same symbol, and toList() gives a snapshot to iterate while the list is
        // written.
        data.values.forEach { list ->
            list.toList().forEachIndexed { index, stock ->
                list[index] = sortedStocks[stock.symbol] ?: stock
            }
        }

        return data
    }

    /**
     * Each result element is a map: its "timestamp" entry supplies the times, and a key starting
     * with trailing, annual or quarterly names the series and supplies the values. For example, a
     * map holding "timestamp" and "annualTotalRevenue" becomes financials["annualTotalRevenue"]
     * with both lists; if one map held two series keys, the last one seen would win.
     */
    override fun getFinancials(symbol: String, trailing: Boolean): Map<String, Timeserie> {
        val jsonParser = Gson()
        val financials = mutableMapOf<String, Timeserie>()

        val call = if (trailing) {
            // The service takes seconds, so the current time in milliseconds is divided by 1000.
            fundamentalsService.getTrailingFinancials(symbol, System.currentTimeMillis() / 1000)
        } else {
            fundamentalsService.getAnnualFinancials(symbol, System.currentTimeMillis() / 1000)
        }

        val result = call.execute().body()?.timeseries?.result
        result?.forEach { r ->
            var key: String? = null
            var values: List<Timeserie.TimeserieValue>? = null
            var timestamp: List<Long>? = null
            r?.forEach { map ->
                when {
                    map.key == "timestamp" -> {
                        if (map.value != null) {
                            timestamp = jsonParser.fromJson<List<Long>>(
                                map.value.toString(),
                                object : TypeToken<List<Long>>() {}.type
                            )
                        }
                    }
                    map.key.startsWith("trailing")
                            || map.key.startsWith("annual")
                            || map.key.startsWith("quarterly") -> {
                        if (map.value != null) {
                            key = map.key
                            values = jsonParser.fromJson<List<Timeserie.TimeserieValue>>(
                                map.value.toString(),
                                object : TypeToken<List<Timeserie.TimeserieValue>>() {}.type
                            )
                        }
                    }
                }
            }
            // A map that has timestamps but no series key adds nothing, and a series without a
            // "timestamp" entry is stored with a null timestamp.
            if (key != null) {
                val timeserie = Timeserie(
                    values = values,
                    timestamp = timestamp
                )
                financials[key!!] = timeserie
            }
        }

        return financials
    }

    override fun getTopStocks(currency: String, maxCap: Int): List<Stock> {
        val topStocks = mutableListOf<Stock>()
        val response = cryptoCompareService.getTopMarketCap(currency, maxCap).execute()
        // Each coin name is joined with the currency, e.g. name "ABC" and currency "USD" give the
        // symbol "ABC-USD".
        response.body()?.data?.forEach {
            if (it?.coinInfo?.name != null) {
                topStocks.add(Stock(symbol = "${it.coinInfo!!.name!!}-$currency"))
            }
        }
        // Fall back to the market's default stocks
        if (topStocks.isEmpty()) {
            // Used only when the service returned no usable names; the !! throws if cryptoMarket
            // holds no value.
            topStocks.addAll(resourcesRepository.cryptoMarket.value!!.stocks)
        }
        val stocks = sortStocks(topStocks.toTypedArray())
        // Stocks without a regular market price are dropped; the rest are ordered by market cap,
        // largest first, and a null market cap sorts after every known one.
        return stocks
            .filter { it.quote?.regularMarketPrice != null }
            .sortedByDescending { it.quote?.marketCap }
    }

    /**
     * start and end are in milliseconds and are sent in seconds; each returned dividend has its
     * symbol set and its date scaled back to milliseconds, e.g. 1_600_000_000 becomes
     * 1_600_000_000_000, and the list is ordered newest first.
     */
    fun getDividends(symbol: String, start: Long, end: Long): List<Dividend> {
        val result = financeService
            .getEvents(symbol, start / 1000, end / 1000)
            .execute()
            .body()
            ?.chart
            ?.result
            ?.get(0)
            ?.events
            ?.dividends
            ?.values

        val dividends: MutableList<Dividend> = emptyList<Dividend>().toMutableList()
        result?.filterNotNull()?.forEach {
            it.symbol = symbol
            // The !! throws when a dividend has no date, which ends the whole call.
            it.date = it.date!! * 1000
            dividends.add(it)
        }
        return dividends.sortedByDescending { it.date }
    }

    /**
     * One thread per symbol; every task starts before any result is read, so the requests overlap.
     * get() then waits for each in turn and rethrows a task's failure as an ExecutionException,
     * which ends the method without a map; a repeated symbol keeps the later result.
     */
    override fun getDividends(symbols: Array<String>, period1: Long, period2: Long): Map<String, List<Dividend>> {
        // Get dividends
        val getDividendsTasks = mutableListOf<Pair<String, FutureTask<List<Dividend>>>>()
        val dividends = hashMapOf<String, List<Dividend>>()

        for (symbol in symbols) {
            val getDividendsTask = FutureTask(Callable<List<Dividend>> {
                getDividends(
                    symbol,
                    period1,
                    period2
                )
            })

            getDividendsTasks.add(Pair(symbol, getDividendsTask))
        }

        for ((_, v) in getDividendsTasks) {
            Thread(v).start()
        }

        for ((k, v) in getDividendsTasks) {
            dividends[k] = v.get()
        }

        return dividends
    }

    override fun getChartDataBySymbol(vararg symbols: String): Map<String, ChartData> {
        val fetchTasks: MutableList<FutureTask<out Map<String, ChartData>>> = ArrayList()

        // Yahoo
        val yahooStocks = symbols.filter { !it.contains("#B") }
        val range = ChartRange.DAY_1_SPARK
        val sparkedSymbols = yahooStocks.chunked(20)
        for (chunkedSymbols in sparkedSymbols) {
            val fetchTask = FutureTask(Callable {
                val map = HashMap<String, ChartData>()
                val result =
                    financeService.getSpark(
                        chunkedSymbols.joinToString(","),
                        range.range,
                        range.interval
                    )
                        .execute()
                        .body()?.spark?.result
                result?.forEach { sparkResult ->
                    try {
                        val symbol = sparkResult?.symbol
                        if (symbol != null) {
                            // A result that fails to parse is logged and skipped, so one bad
                            // symbol does not drop the rest of its batch.
                            map[symbol] = parseSparkResult(sparkResult, range)
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "Cannot parse Spark Response for ${sparkResult?.symbol}.")
                    }
                }
                map
            })
            fetchTasks.add(fetchTask)
        }


        // Bloomberg
        val bloombergStocks = symbols.filter { it.contains("#B") }
        // "#B" symbols go to bloombergRepository in batches of 40 and, unlike fetchQuotes, keep
        // their suffix.
        val sparkedChunk = bloombergStocks.chunked(40)
        for (chunk in sparkedChunk) {
            val task = FutureTask(Callable {
                bloombergRepository.getSparkCharts(chunk.toTypedArray())
            })
            fetchTasks.add(task)
        }


        // All batches start before any is awaited, so the total wait is roughly that of the
        // slowest batch.
        fetchTasks.forEach { Thread(it).start() }


        // Collect results
        val result = hashMapOf<String, ChartData>()
        fetchTasks.forEach { fetchTask ->
            result.putAll(fetchTask.get())
        }

        // Only charts with more than one entry are returned, so a symbol with zero or one usable
        // point is missing from the map.
        return result
            .filter { it.value.entries.size > 1 }
    }

    private fun parseSparkResult(
        sparkResult: SparkResult?,
        range: ChartRange
    ) : ChartData {
        val entries: ArrayList<Entry> = ArrayList()
        // The !! throws when the previous close is missing; the caller catches this and skips the
        // symbol.
        val previousClose =
            sparkResult?.response?.get(0)?.meta?.chartPreviousClose?.toFloat()!!
        // The regular trading period end is given in seconds and scaled to milliseconds, or 0 when
        // absent.
        val marketTime = sparkResult.response?.get(0)?.meta?.currentTradingPeriod?.regular?.end?.times(1000L) ?: 0L
        val timestamp = sparkResult.response?.get(0)?.timestamp!!
        var index = 0
        var time = 0L

        val quote = sparkResult.response?.get(0)?.indicators?.quote?.get(0)
        // Points with a null close are skipped, and index advances only for kept points, so x
        // positions stay contiguous; time ends as the last kept timestamp in milliseconds, or 0 if
        // none was kept.
        for (i in timestamp.indices) {
            val close = quote?.close?.get(i)?.toFloat() ?: continue
            time = timestamp[i]!!.toLong() * 1000
            val entryData = ChartEntryData(
                range = range,
                close = close,
                open = 0f,
                high = 0f,
                low = 0f,
                volume = 0f,
                date = "",
                timestamp = time
            )
            entries.add(Entry(close, index++, entryData))
        }

        // One empty label per point of the closed range 0..index
        val valueFormatterLabels = ArrayList((0..index).map { "" })

        return ChartData(
            entries,
            ArrayList<CandleEntry>(),
            ArrayList<BarEntry>(),
            valueFormatterLabels,
            null,
            previousClose,
            marketTime.toFloat(),
            0f,
            0f,
            0f,
            time,
            range,
            false
        )
    }

    /**
     * A null body, as Retrofit returns for a non-success response, becomes a NullPointerException
     * for the caller.
     */
    override fun getChartData(symbol: String, range: ChartRange): ChartData {
        val response = financeService.getChart(
            symbol,
            range.range,
            range.interval
        ).execute().body() ?: throw NullPointerException()

        return parseChartResponse(response, range)
    }

    private fun parseChartResponse(
        response: ChartResponse,
        range: ChartRange
    ) : ChartData {
        val entries: ArrayList<Entry> = ArrayList()
        val candleEntries: ArrayList<CandleEntry> = ArrayList()
        val barEntries: ArrayList<BarEntry> = ArrayList()
        val tooltipLabels: ArrayList<String> = ArrayList()
        // The previous close is read only for the one-day and five-day ranges; every other range
        // gets 0.
        val previousClose = if (range == ChartRange.DAY_1 || range == ChartRange.DAY_5) {
            response.chart?.result?.get(0)?.meta?.previousClose?.toFloat() ?: 0f
        } else {
            0f
        }
        var high = 0f
        var low = 0f
        var max = 0f
        var min = 0f
        var index = 0
        var time = 0L
        val timestamp = response.chart?.result?.get(0)?.timestamp
            ?: throw NullPointerException()

        var pointsWithVolume = 0
        val quote = response.chart?.result?.get(0)?.indicators?.quote?.get(0)
        // A point is kept only when close, high, low, open and volume are all present, so labels,
        // line, candle and bar entries stay the same length and share each index.
        for (i in timestamp.indices) {
            val close = quote?.close?.get(i)?.toFloat() ?: continue
            val h = quote.high?.get(i)?.toFloat() ?: continue
            val l = quote.low?.get(i)?.toFloat() ?: continue
            val o = quote.open?.get(i)?.toFloat() ?: continue
            val v = quote.volume?.get(i)?.toFloat() ?: continue

            time = timestamp[i]!!.toLong() * 1000
            val tooltipLabel = formatChartLabel(range, time)
            tooltipLabels.add(tooltipLabel)

            val entryData = ChartEntryData(
                range = range,
                close = close,
                open = o,
                high = h,
                low = l,
                volume = v,
                date = tooltipLabel,
                timestamp = time
            )

            entries.add(Entry(close, index, entryData))
            candleEntries.add(
                CandleEntry(
                    index,
                    h,
                    l,
                    o,
                    close,
                    entryData
                )
            )
            barEntries.add(BarEntry(v, index, entryData))
            index++

            if (v > 0) pointsWithVolume++

            if (high == 0f || h > high) {
                high = h
            }
            if (low == 0f || l < low) {
                low = l
            }

            if (max == 0f || close > max) {
                max = close
            }
            if (min == 0f || close < min) {
                min = close
            }
        }

        return ChartData(
            entries,
            candleEntries,
            barEntries,
            tooltipLabels,
            null,
            previousClose,
            high,
            low,
            max,
            min,
            time,
            range,
            hasEnoughVolume(entries.size, pointsWithVolume)
        )
    }

    private fun formatChartLabel(
        range: ChartRange,
        time: Long
    ) : String {
        // Ranges not listed fall back to "HH:mm MMM dd"; a five-day label looks like "Mon 03".
        val timePattern = when (range) {
            ChartRange.DAY_1,
            ChartRange.DAY_1_FUTURE -> "HH:mm"
            ChartRange.DAY_5 -> "EEE dd"
            ChartRange.MONTH_1,
            ChartRange.MONTH_3,
            ChartRange.MONTH_6 -> "MMM dd"
            ChartRange.YEAR_1,
            ChartRange.YEAR_5,
            ChartRange.YEAR_10 -> "MMM yy"
            ChartRange.MAX -> "MMM yyyy"
            else -> "HH:mm MMM dd"
        }

        // Calendar.getInstance() uses the default time zone, and the English locale fixes the
        // month and day names whatever the device language.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val formatter = SimpleDateFormat(timePattern, Locale.ENGLISH)
            .format(calendar.time)

        return formatter
    }


    fun fetchQuotes(
        symbols: Array<String>,
        preMarket: Boolean
    ): List<Quote> {
        // Symbols are split by whether they contain "#B"; removeSuffix strips "#B" only at the
        // end, so the bloombergRepository receives bare symbols.
        val yahooSymbols = symbols.filter { !it.contains("#B") }.toTypedArray()
        val bloombergSymbols = symbols.filter { it.contains("#B") }.map { it.removeSuffix("#B") }.toTypedArray()

        var getYahooQuotes: FutureTask<List<Quote>?>? = null
        if (yahooSymbols.isNotEmpty()) {
            getYahooQuotes = FutureTask(Callable<List<Quote>?> {
                val quotes: List<Quote>?
                if (preMarket) {
                    // preMarket chooses getQuote; otherwise getQuoteDetails is used, each with one
                    // comma-joined symbol list.
                    quotes = financeService.getQuote(yahooSymbols.joinToString(",")).execute().body()?.quoteResponse?.result?.filterNotNull()
                } else {
                    quotes = financeService.getQuoteDetails(yahooSymbols.joinToString(",")).execute().body()?.quoteResponse?.result?.filterNotNull()
                }
                quotes
            })
            Thread(getYahooQuotes).start()
        }

        var getBloombergQuotes: FutureTask<List<Quote>?>? = null
        if (bloombergSymbols.isNotEmpty()) {
            getBloombergQuotes = FutureTask(Callable<List<Quote>?> {
                bloombergRepository.getQuotes(bloombergSymbols, preMarket)
            })
            Thread(getBloombergQuotes).start()
        }

        // Yahoo response
        val yahooResponse = getYahooQuotes?.get()
        if (yahooResponse != null) {
            roomRepository.quoteDao.upsertAll(yahooResponse)
        }

        // Bloomberg response
        try {
            val bloombergResponse = getBloombergQuotes?.get()
            if (bloombergResponse != null) {
                roomRepository.quoteDao.upsertAll(bloombergResponse)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Starts with a bare Quote for each requested symbol, then overwrites it with whatever the
        // DAO holds. For example, requesting A and B when only A is stored returns the stored A
        // and Quote(symbol = "B"), in request order, with repeated symbols collapsed.
        val map = symbols.map { it to Quote(symbol = it) }.toMap().toMutableMap()
        val queryQuotes = roomRepository.quoteDao.getQuotes(*symbols)
        queryQuotes.forEach {
            map[it.symbol] = it
        }
        return map.map { it.value }
    }

    // True when fewer than half of the points have no volume
    private fun hasEnoughVolume(chartSize: Int, withVolume: Int): Boolean {
        // For 10 points, 6 with volume gives 0.4 and true, while 5 gives 0.5 and false; with no
        // points the ratio is NaN and the result is false.
        return (chartSize - withVolume) / chartSize.toDouble() < 0.5
    }
}
