/*
 * Fetches chart series and quotes from BloombergService and turns the responses into the app's
 * ChartData and Quote models. Callers pass symbols ending in "#B". The suffix is stripped before
 * each request and added back to the map keys and quote symbols that come out. Full charts go
 * through toChartData, spark charts through toSparkChartData and quotes through toQuotes. The two
 * chart builders use parseTimestamp to turn response date strings into epoch milliseconds. Each
 * request is run with execute() and read in place, with no callbacks.
 */
package com.solderex.stocks.chart.di

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.solderex.stocks.api.bloomberg.response.chart.ChartResponse
import com.solderex.stocks.chart.ChartEntryData
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.chart.ChartData
import com.solderex.stocks.model.chart.ChartRange
import com.solderex.stocks.bloomberg.BloombergService
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class BloombergChartRepository(private val bloombergService: BloombergService) : ChartRepository {

    /**
     * The three listed ranges go to the intraday endpoint and every other range goes to history.
     * Only the first element of the body is used. A null body passes a null response on, which
     * yields a ChartData with empty lists and a previous close of 0.
     */
    override fun getChartData(symbol: String, range: ChartRange): ChartData {
        val response = when (range) {
            ChartRange.DAY_1_B, ChartRange.DAY_5_B, ChartRange.MONTH_1_B -> {
                val response = bloombergService.intraday(
                    symbol.removeSuffix("#B"),
                    range.range, range.interval, range.volumeInterval ?: ""
                ).execute()
                response.body()?.get(0)
            }
            else -> {
                val response = bloombergService.history(
                    symbol.removeSuffix("#B"),
                    range.range, range.interval, range.volumeInterval ?: ""
                ).execute()
                response.body()?.get(0)
            }
        }
        return toChartData(response, range)
    }

    @Throws(IOException::class)
    override fun getSparkCharts(symbols: Array<String>): Map<String, ChartData> {
        // All symbols share one intraday request. The tickers are joined with commas, so ["A#B",
        // "B#B"] is sent as "A,B".
        val range = ChartRange.DAY_1_B_SPARK
        val tickers = symbols.joinToString(",") { it.removeSuffix("#B") }
        val response = bloombergService.intraday(
            tickers, range.range, range.interval, range.volumeInterval ?: ""
        ).execute()
        val map = HashMap<String, ChartData>()
        for (data in response.body().orEmpty()) {
            // A response without a ticker cannot be keyed, so it is skipped. The key gets "#B"
            // back so it matches the symbol the caller passed.
            val symbol = data.ticker ?: continue
            // A missing required field makes toSparkChartData throw. The failure is logged and
            // only that symbol is dropped from the result.
            try {
                map["$symbol#B"] = toSparkChartData(data, range)
            } catch (e: Exception) {
                timber.log.Timber.e(e, "Cannot parse Spark Response for $symbol.")
            }
        }
        // Charts with zero or one point are left out, so every returned chart has at least two
        // entries.
        return map.filterValues { it.entries.size > 1 }
    }

    @Throws(IOException::class)
    override fun getQuotes(symbols: Array<String>, full: Boolean): List<Quote> {
        // When full is true the quotes endpoint is used. Otherwise quotesShort is used, whose
        // items sit in fieldDataCollection with nulls removed. A null body on either path becomes
        // an empty list.
        val quotes = if (full) {
            bloombergService.quotes(symbols.joinToString(",") { it.removeSuffix("#B") }).execute()
                .body()
        } else {
            bloombergService.quotesShort(symbols.joinToString(",") { it.removeSuffix("#B") })
                .execute().body()?.fieldDataCollection?.filterNotNull()
        } ?: emptyList()
        return toQuotes(quotes)
    }

    /**
     * Price points become line entries and volume points become bar entries, each with its own
     * label list. Candle entries are always left empty.
     */
    private fun toChartData(response: ChartResponse?, range: ChartRange): ChartData {
        val chartEntries = ArrayList<Entry>()
        val candleEntries = ArrayList<CandleEntry>()
        val volumeEntries = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        val volumeLabels = ArrayList<String>()
        // Both start at 0, which the loop treats as unset, so the first price sets both min and
        // max.
        var min = 0f
        var max = 0f

        // Previous close
        val prevClose = response?.previousClosingPriceOneTradingDayAgo?.toFloat() ?: 0f

        // Price
        var index = 0
        // Points missing a value or a date are skipped without using up an index, so x positions
        // stay consecutive. With prices 10, null, 12 the entries get indices 0 and 1.
        response?.price?.forEach { price ->
            val value = price?.value?.toFloat() ?: return@forEach
            val timestamp = parseTimestamp(range, price.dateTime ?: return@forEach)
            val label = formatLabel(range, timestamp)
            labels.add(label)
            val data = ChartEntryData(range, value, 0f, 0f, 0f, 0f, label, timestamp)
            chartEntries.add(
                Entry(
                    value,
                    index,
                    data
                )
            )
            index++
            if (max == 0f || value > max) {
                max = value
            }
            if (min == 0f || value < min) {
                min = value
            }
        }

        // Volume
        var volumeIndex = 0
        // Volume keeps its own counter. A volume index therefore lines up with a price index only
        // when both series skip the same points.
        response?.volume?.forEach { volume ->
            val value = volume?.value ?: return@forEach
            val timestamp = parseTimestamp(range, volume.dateTime ?: return@forEach)
            volumeLabels.add(formatLabel(range, timestamp))
            volumeEntries.add(
                BarEntry(
                    value.toFloat(),
                    volumeIndex,
                    null
                )
            )
            volumeIndex++
        }

        return ChartData(
            chartEntries,
            candleEntries,
            volumeEntries,
            labels,
            volumeLabels,
            prevClose,
            0f,
            0f,
            max,
            min,
            0L,
            range,
            true
        )
    }

    /**
     * Builds a compact chart from prices alone, leaving volume, label text and min/max unfilled.
     * The previous close and range bounds are read with !!, so a missing one throws back to
     * getSparkCharts.
     */
    private fun toSparkChartData(response: ChartResponse, range: ChartRange): ChartData {
        val chartEntries = ArrayList<Entry>()
        val candleEntries = ArrayList<CandleEntry>()
        val volumeEntries = ArrayList<BarEntry>()

        // Previous close
        val prevClose = response.previousClosingPriceOneTradingDayAgo!!.toFloat()

        // Range bounds must be present and parseable
        parseTimestamp(range, response.range!!.start!!)
        parseTimestamp(range, response.range!!.end!!)
        // Ends up holding the timestamp of the last usable price, or 0 if there is none, and is
        // passed into ChartData.
        var timestamp: Long = 0
        var count = 0

        // Price
        response.price?.forEach { price ->
            val value = price?.value?.toFloat() ?: return@forEach
            timestamp = parseTimestamp(range, price.dateTime ?: return@forEach)
            val data = ChartEntryData(range, value, 0f, 0f, 0f, 0f, "", timestamp)
            chartEntries.add(
                Entry(
                    value,
                    count,
                    data
                )
            )
            count++
        }

        // Empty labels for the range 0..count
        val labels = ArrayList((0..count).map { "" }.toList())

        return ChartData(
            chartEntries,
            candleEntries,
            volumeEntries,
            labels,
            null,
            prevClose,
            0f,
            0f,
            0f,
            0f,
            timestamp,
            range,
            false
        )
    }

    /**
     * Picks a label pattern by range. Unlisted ranges, such as DAY_1_B_SPARK, fall back to the
     * time plus the month and day.
     */
    private fun formatLabel(range: ChartRange, time: Long): String {
        val pattern = when (range) {
            ChartRange.DAY_1_B -> "HH:mm"
            ChartRange.DAY_5_B -> "EEE dd"
            ChartRange.MONTH_1_B -> "MMM dd"
            ChartRange.MONTH_6_B -> "MMM dd"
            ChartRange.YEAR_1_B -> "MMM yy"
            ChartRange.YEAR_5_B -> "MMM yy"
            else -> "HH:mm MMM dd"
        }
        // No time zone is set here, so labels use the device's default zone while parseTimestamp
        // reads times as GMT.
        return SimpleDateFormat(pattern, Locale.ENGLISH).format(time)
    }

    /**
     * The intraday ranges carry full date-times ending in a literal Z. All other ranges carry a
     * bare date, which is read as midnight GMT. A string that does not match the pattern makes
     * parse throw ParseException.
     */
    private fun parseTimestamp(range: ChartRange, timestamp: String): Long {
        val sdf = SimpleDateFormat(
            when (range) {
                ChartRange.DAY_1_B -> "yyyy-MM-dd'T'HH:mm:ss'Z'"
                ChartRange.DAY_5_B -> "yyyy-MM-dd'T'HH:mm:ss'Z'"
                ChartRange.MONTH_1_B -> "yyyy-MM-dd'T'HH:mm:ss'Z'"
                else -> "yyyy-MM-dd"
            },
            Locale.US
        )
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        val date = sdf.parse(timestamp)
        return date.time
    }

    /**
     * Maps each API quote to a model Quote, marked as a future with market state REGULAR.
     */
    private fun toQuotes(
        collection: List<com.solderex.stocks.api.bloomberg.response.quotes.Quote>
    ): List<com.solderex.stocks.model.Quote> {
        val quotes = mutableListOf<com.solderex.stocks.model.Quote>()
        collection.forEach {
            val quote = com.solderex.stocks.model.Quote().apply {
                symbol = it.id?.plus("#B") ?: ""
                shortName = it.name
                quoteType = Quote.Type.FUTURE.toString()
                currency = it.issuedCurrency
                regularMarketPrice = it.price
                regularMarketChange = it.priceChange1Day
                regularMarketChangePercent = it.percentChange1Day
                regularMarketOpen = it.openPrice
                regularMarketDayHigh = it.highPrice
                regularMarketDayLow = it.lowPrice
                regularMarketVolume = it.volume
                // When the response has no previous close, it is derived from price and one-day
                // change, for example 105 - 5 = 100. It stays null if either of those is null.
                regularMarketPreviousClose =
                    it.previousClosingPriceOneTradingDayAgo ?: subtract(
                        it.price,
                        it.priceChange1Day
                    )
                fiftyTwoWeekLow = it.lowPrice52Week
                fiftyTwoWeekHigh = it.highPrice52Week
            }
            // lastUpdate takes precedence over lastUpdateISO. The string is parsed with
            // milliseconds in the quote's userTimeZone, or GMT if that is null, and stored in
            // seconds, so 12345000 ms becomes 12345. A parse failure is logged and leaves the time
            // null.
            val lastUpdate = it.lastUpdate ?: it.lastUpdateISO
            var regularMarketTime: Long? = null
            if (lastUpdate != null) {
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    sdf.timeZone = TimeZone.getTimeZone(it.userTimeZone ?: "GMT")
                    val date = sdf.parse(lastUpdate)
                    regularMarketTime = date.time / 1000
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }
            quote.regularMarketTime = regularMarketTime
            quote.marketState = "REGULAR"
            quotes.add(quote)
        }
        return quotes
    }

    /**
     * Returns a - b, or null when either operand is null.
     */
    private fun subtract(a: Double?, b: Double?): Double? {
        return if (a != null && b != null) (a + (-b)) else null
    }
}
