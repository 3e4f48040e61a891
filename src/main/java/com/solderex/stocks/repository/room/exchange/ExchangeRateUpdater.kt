/*
 * Sets each stock's exchangeRate, from the given base currency to the stock's quote currency,
 * using currency-pair quotes with symbols like EURGBP=X or GBPUSD=X. updateExchangeRates asks
 * getPairSymbols for every pair it may need, loads those quotes and indexes them by symbol. It
 * then uses the direct pair, or else a cross rate through USD, and changes the stocks in place.
 */
package com.solderex.stocks.repository.room.exchange

import com.solderex.stocks.App
import com.solderex.stocks.model.ExchangeRate
import com.solderex.stocks.model.Quote
import com.solderex.stocks.model.Stock

object ExchangeRateUpdater {

    fun updateExchangeRates(stocks: List<Stock>, baseCurrency: String, forced: Boolean = false) {
        val pairSymbols = getPairSymbols(stocks, baseCurrency)
        // When forced, quotes come from stocksRepository; otherwise only quotes already held by
        // roomRepository.quoteDao are used.
        val quotes: List<Quote> = if (forced) {
            App.instance.component.stocksRepository.getQuotes(*pairSymbols)
        } else {
            App.instance.component.roomRepository.quoteDao.getQuotes(*pairSymbols)
        }
        val quoteMap = HashMap<String?, Quote>()
        quotes.forEach { quoteMap.put(it.symbol, it) }
        stocks.forEach { stock ->
            val currency = stock.quote?.normalizedCurrency?.toUpperCase()
            currency?.let {
                val directRate = quoteMap[baseCurrency + it + "=X"]?.regularMarketPrice ?: 0.0
                val baseToUsd = quoteMap[baseCurrency + "USD=X"]?.regularMarketPrice ?: 0.0
                val currencyToUsd = quoteMap[it + "USD=X"]?.regularMarketPrice ?: 0.0
                when {
                    directRate != 0.0 -> stock.exchangeRate = ExchangeRate(baseCurrency to it, directRate)
                    // Cross rate: base EUR and stock JPY, with EURUSD=X at 1.1 and JPYUSD=X at
                    // 0.0067, gives 1.1 / 0.0067 ≈ 164.2. A missing or zero price counts as
                    // absent, and when neither branch matches the stock keeps its previous rate.
                    baseToUsd != 0.0 && currencyToUsd != 0.0 ->
                        stock.exchangeRate = ExchangeRate(baseCurrency to it, baseToUsd / currencyToUsd)
                }
            }
        }
    }

    fun getPairSymbols(stocks: List<Stock>, baseCurrency: String): Array<String> {
        val currencies = HashSet<String>()
        stocks.forEach { it.quote?.normalizedCurrency?.toUpperCase()?.let { currencies.add(it) } }
        val pairs = LinkedHashSet<String>()
        pairs.add(baseCurrency + "USD=X")
        currencies.forEach {
            pairs.add(baseCurrency + it + "=X")
            pairs.add(it + "USD=X")
        }
        // Drops pairs from a currency to itself, such as base EUR with an EUR stock, or USDUSD=X
        // when the base is USD.
        pairs.remove(baseCurrency + baseCurrency + "=X")
        pairs.remove("USDUSD=X")
        return pairs.toTypedArray()
    }
}
