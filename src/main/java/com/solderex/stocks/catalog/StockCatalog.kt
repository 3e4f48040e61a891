/*
 * Turns pipe-delimited Android string-array resources into the markets, top-stock lists,
 * currencies, countries and news symbol lists that DataProvider exposes. Most values are Lazy, so
 * each is built on first access and then cached. The init block forces markets, which parses every
 * market array while the catalog is being constructed. Parsing has a side effect: it fills
 * symbolNames, so what that map holds depends on which lazies have been evaluated so far.
 * Currencies and countries are sorted by name before they go into LinkedHashMaps, so iterating
 * those maps follows that order.
 */
package com.solderex.stocks.catalog

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import com.solderex.stocks.R
import com.solderex.stocks.model.Country
import com.solderex.stocks.model.Currency
import com.solderex.stocks.model.Market
import com.solderex.stocks.model.Stock
import com.solderex.stocks.util.DeviceUtils
import timber.log.Timber
import java.util.Locale

class StockCatalog(val context: Context) : DataProvider {

    /**
     * The !! throws NullPointerException here at construction if the context has no resources.
     */
    val resources: Resources = context.resources!!

    override val iconNames: Array<String>
        get() = resources.getStringArray(R.array.icons)

    override fun get(@StringRes stringResId: Int): String =
        resources.getString(stringResId)

    /**
     * "GBp" is matched case-sensitively before the uppercase lookup, so pence is not turned into
     * "GBP". Other codes are uppercased first, so "usd" finds "USD". An unknown code gets a
     * Currency with an empty symbol and the code as its name.
     */
    override fun getCurrency(code: String): Currency {
        return when (code) {
            "GBp" -> Currency(code, "p", code, "UK")
            else -> currencyMap.value[code.toUpperCase()] ?: Currency(code, "", code, "")
        }
    }

    /**
     * The nine arrays are passed by position, so their order must match the parameters of
     * SymbolIndex.
     */
    override val symbolIndex: Lazy<SymbolIndex> = lazy {
        SymbolIndex(
            resources.getStringArray(R.array.news_most_popular),
            resources.getStringArray(R.array.news_stock_market),
            resources.getStringArray(R.array.news_commodities),
            resources.getStringArray(R.array.news_currencies),
            resources.getStringArray(R.array.news_cryptos),
            resources.getStringArray(R.array.news_economy),
            resources.getStringArray(R.array.news_world),
            resources.getStringArray(R.array.news_technology),
            resources.getStringArray(R.array.news_politics)
        )
    }

    override val symbolCatalog: Lazy<SymbolCatalog> = lazy {
        SymbolCatalog(
            resources.getStringArray(R.array.news_m_most_popular),
            resources.getStringArray(R.array.news_m_stock_market),
            resources.getStringArray(R.array.news_m_commodities),
            resources.getStringArray(R.array.news_m_currencies),
            resources.getStringArray(R.array.news_m_cryptos),
            resources.getStringArray(R.array.news_m_economy),
            resources.getStringArray(R.array.news_m_world),
            resources.getStringArray(R.array.news_m_technology),
            resources.getStringArray(R.array.news_m_politics)
        )
    }

    /**
     * Only the stocks are kept and the headers are dropped, but parsing still records news names
     * in symbolNames.
     */
    override val usTopStocks: Lazy<Array<Stock>> = lazy {
        parseStocksAndHeaders(R.array.symbols_us_top).first
    }

    override val euTopStocks: Lazy<Array<Stock>> = lazy {
        parseStocksAndHeaders(R.array.symbols_eu_top).first
    }

    override val asiaTopStocks: Lazy<Array<Stock>> = lazy {
        parseStocksAndHeaders(R.array.symbols_asia_top).first
    }

    val indicesMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_indices, R.string.indices)
    }

    val commoditiesMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_commodities, R.string.commodities)
    }

    val futuresMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_futures, R.string.futures)
    }

    val stocksMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_equities, R.string.stocks)
    }

    val currenciesMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_currencies, R.string.currencies)
    }

    override val cryptoMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_cryptos, R.string.cryptos)
    }

    val bondsMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_bonds, R.string.bonds)
    }

    val fundsMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_funds, R.string.funds)
    }

    val etfsMarket: Lazy<Market> = lazy {
        createMarket(R.array.symbols_us_etfs, R.string.etfs)
    }

    /**
     * Insertion order sets the order of iteration. Crypto is left out on Amazon devices. Keys come
     * from the id that createMarket sets, which is the array's resource name.
     */
    override val markets: Lazy<LinkedHashMap<String, Market>> = lazy {
        val map = LinkedHashMap<String, Market>()
        val add = { market: Market -> map[market.id] = market }

        add(indicesMarket.value)
        add(commoditiesMarket.value)
        add(stocksMarket.value)
        add(currenciesMarket.value)

        if (!DeviceUtils.isAmazonDevice(context)) {
            add(cryptoMarket.value)
        }

        add(futuresMarket.value)
        add(etfsMarket.value)
        add(bondsMarket.value)
        add(fundsMarket.value)

        map
    }

    /**
     * The currencies getter re-reads the resource on each access, so sorting in place only changes
     * this fresh copy. With duplicate codes, the later value wins but keeps the first key's
     * position.
     */
    override val currencyMap: Lazy<LinkedHashMap<String, Currency>> = lazy {
        val map = LinkedHashMap<String, Currency>()
        with(currencies) {
            if (this.size > 1) sortWith(CurrencyComparator())
            forEach { map[it.code] = it }
        }
        map
    }

    override val countries: Lazy<LinkedHashMap<String, Country>> = lazy {
        val map = LinkedHashMap<String, Country>()
        with(countryArray) {
            if (this.size > 1) sortWith(CountryComparator())
            forEach { map[it.code] = it }
        }
        map
    }

    /**
     * Filled by parseStocksAndHeaders. Because properties initialize in declaration order, this
     * must stay above the init block, or parsing would write to an uninitialized map.
     */
    override val symbolNames = HashMap<String, String>()

    /**
     * Forces the market arrays to be parsed right away, so symbolNames holds their news names as
     * soon as construction finishes.
     */
    init {
        markets.value
    }

    //region Helpers
    private val countryArray: Array<Country>
        get() = resources.getStringArray(R.array.countries)
            .map {
                // Field 1 is the code and also picks the "country_name_<code>" string. Field 2 is
                // the last constructor argument and field 0 is ignored. An entry with fewer than
                // three fields throws.
                it.split("|").let {
                    Country(
                        getLocalizedString("country_name_${it[1]}"),
                        it[1],
                        it[2]
                    )
                }
            }
            .toTypedArray()

    private val currencies: Array<Currency>
        get() = resources.getStringArray(R.array.currencies)
            .map {
                // The platform display name is used unless it just echoes the code. For example, a
                // code "XYZ" whose display name comes back as "XYZ" falls back to field 2. An
                // entry needs four fields.
                it.split("|").let {
                    Currency(
                        it[0],
                        it[1],
                        currencyDisplayName(it[0])?.let { c ->
                            if (c == it[0]) it[2] else c
                        } ?: it[2],
                        it[3]
                    )
                }
            }
            .toTypedArray()

    private fun currencyDisplayName(code: String): String? {
        // The locale string must contain a hyphen, as in "en-US", which gives Locale("en", "US").
        // Without one, it[1] throws.
        val locale = context.getString(R.string.locale).split("-").let {
            Locale(it[0], it[1])
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // getInstance throws for codes that aren't ISO 4217. This is caught and null is
                // returned, so the caller uses the resource name instead.
                java.util.Currency.getInstance(code).getDisplayName(locale)
            } catch (e: Exception) {
                Timber.e("Currency with $code code is not supported by SDK.")
                null
            }
        } else {
            null
        }
    }

    /**
     * getIdentifier returns 0 when no such string exists, and getString(0) then throws
     * Resources.NotFoundException.
     */
    private fun getLocalizedString(name: String): String =
        context.getString(
            resources.getIdentifier(name, "string", context.packageName)
        )

    private fun createMarket(@ArrayRes stocksId: Int, @StringRes nameId: Int): Market {
        val (stocks, headers) = parseStocksAndHeaders(stocksId)
        return Market(
            resources.getResourceName(stocksId),
            resources.getString(nameId),
            stocks,
            headers
        )
    }

    // Entries containing "|" are "symbol|display name|news name", the others are headers
    private fun parseStocksAndHeaders(@ArrayRes stocksId: Int): Pair<Array<Stock>, Array<Market.Header>> {
        // A header's index is its position in the raw array, counting stocks too. For ["US",
        // "AAPL|Apple|", "EU"], the headers are (0, "US") and (2, "EU"). "AAPL|Apple|" splits into
        // three parts with an empty last part, but an entry with only one "|" throws at splits[2].
        val stocks = mutableListOf<Stock>()
        val headers = mutableListOf<Market.Header>()

        resources.getStringArray(stocksId).forEachIndexed { index, rawSymbol ->
            if (rawSymbol.contains("|")) {
                val splits = rawSymbol.split("|")

                val symbol = splits[0].trim()
                // Blank fields become null and the others are trimmed.
                val displayName = if (splits[1].isBlank()) null else splits[1].trim()
                val nameForNews = if (splits[2].isBlank()) null else splits[2].trim()

                // If the same symbol appears again later, its news name overwrites the earlier
                // one.
                nameForNews?.let { symbolNames[symbol] = it }

                stocks += Stock(
                    0L,
                    symbol = symbol,
                    name = displayName
                )
            } else {
                headers += Market.Header(index, rawSymbol)
            }
        }

        // Every "BTC-USD" entry is dropped through the iterator, which avoids
        // ConcurrentModificationException. Header indices are not shifted to account for the
        // removal.
        if (stocksId == R.array.symbols_us_currencies && !DeviceUtils.isAmazonDevice(context)) {
            val iterator = stocks.listIterator()
            while (iterator.hasNext()) {
                if (iterator.next().symbol == "BTC-USD") {
                    iterator.remove()
                }
            }
        }

        return Pair(stocks.toTypedArray(), headers.toTypedArray())
    }

    /**
     * Each argument is cast to Country, so this comparator only works on Country arrays.
     * compareValues places null names first and compares the rest case-sensitively.
     */
    class CountryComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int =
            compareValues((o1 as Country).name, (o2 as Country).name)
    }

    /**
     * Same as CountryComparator, but it casts to Currency and orders by name.
     */
    class CurrencyComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int =
            compareValues((o1 as Currency).name, (o2 as Currency).name)
    }
    //endregion
}
