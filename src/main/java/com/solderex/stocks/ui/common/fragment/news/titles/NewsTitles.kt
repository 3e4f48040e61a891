/*
 * Builds news search parameters for a quote from its display name and quote type. Equities and
 * cryptocurrencies get a suffixed title. Futures and alternative symbols are matched by
 * case-insensitive substrings to fixed commodity titles. A few oil and currency matches also
 * replace the edition, language and country with values from string resources. Unmatched
 * currencies keep the bare name, and any other type appends the quote type to the name.
 */
package com.solderex.stocks.ui.common.fragment.news.titles

import android.content.Context
import com.solderex.stocks.R

object NewsTitles {

    // Returns [title, edition, language, country].
    fun getTitles(context: Context, name: String, quoteType: String): Array<String> {
        // These defaults stay in place whenever a branch below sets only the title.
        var title = name
        var edition = "us"
        var lang = "en"
        var country = "US"
        // Only the value used for matching is uppercased. The else branch appends quoteType as
        // passed, so "etf" gives "<name> etf".
        val type = quoteType.toUpperCase()

        when (type) {
            "EQUITY" -> title = "$name stock"
            "CRYPTOCURRENCY" -> {
                // Takes the text before the first space, so "Bitcoin USD" gives "Bitcoin
                // cryptocurrency". A name with no space is used whole.
                val symbol = name.split(" ")[0]
                title = "$symbol cryptocurrency"
            }
            "ALTSYMBOL", "FUTURE" -> {
                // The first matching condition wins, so order matters. "Brent Crude Oil" must be
                // tested before plain "crude oil", since it also contains that text. Likewise, a
                // name containing both "gold" and "silver" gets the gold title.
                when {
                    name.contains("brent crude oil", true) || name.contains("bz future", true) -> {
                        title = context.resources.getString(R.string.news_brent_crude_oil)
                        // The edition, language and country come from string resources, so they
                        // can differ by device locale, unlike the fixed defaults.
                        edition = context.resources.getString(R.string.ned)
                        lang = context.resources.getString(R.string.hl)
                        country = context.getString(R.string.gl)
                    }
                    name.contains("crude oil", true) -> {
                        title = context.resources.getString(R.string.news_crude_oil)
                        edition = context.resources.getString(R.string.ned)
                        lang = context.resources.getString(R.string.hl)
                        country = context.getString(R.string.gl)
                    }
                    name.contains("rbob gasoline", true) -> title = "Gasoline RBOB"
                    name.contains("natural gas", true) -> title = "Natural Gas Commodity"
                    name.contains("gold", true) -> title = "Gold Precious Metals News"
                    name.contains("silver", true) -> title = "Silver Precious Metals News"
                    name.contains("copper", true) -> title = "Copper Precious Metals News"
                    name.contains("platinum", true) -> title = "Platinum Precious Metals News"
                    name.contains("palladium", true) -> title = "Palladium Precious Metals News"
                    name.contains("wheat", true) -> title = "Wheat Agriculture Commodities"
                    name.contains("corn", true) -> title = "Corn Agriculture Commodities"
                    name.contains("soybean", true) -> title = "Soybean Agriculture Commodities"
                    name.contains("coffee", true) -> title = "Coffee Agriculture Commodities"
                    name.contains("sugar", true) -> title = "Sugar Agriculture Commodities"
                    name.contains("cotton", true) -> title = "Cotton Agriculture Commodities"
                    name.contains("cocoa", true) -> title = "Cocoa Agriculture Commodities"
                    name.contains("rough rice", true) -> title = "Rough Rice Agriculture Commodities"
                    // Unlike the checks above, this match is case-sensitive. "Lumber Futures"
                    // becomes "Lumber " followed by " Market Futures".
                    name.contains("Futures") -> title = "${name.replace("Futures", "")} Market Futures"
                    else -> title = "$name Market Futures"
                }
            }
            "CURRENCY" -> {
                // If the name contains none of "rub", "uah" or "byr", the title stays the bare
                // name with the default edition, language and country.
                when {
                    name.contains("rub", true) -> {
                        title = context.resources.getString(R.string.news_rub)
                        edition = context.resources.getString(R.string.ned)
                        lang = context.resources.getString(R.string.hl)
                        country = context.getString(R.string.gl)
                    }
                    name.contains("uah", true) -> {
                        title = context.resources.getString(R.string.news_uah)
                        edition = context.resources.getString(R.string.ned)
                        lang = context.resources.getString(R.string.hl)
                        country = context.getString(R.string.gl)
                    }
                    name.contains("byr", true) -> {
                        title = context.resources.getString(R.string.news_byr)
                        edition = context.resources.getString(R.string.ned)
                        lang = context.resources.getString(R.string.hl)
                        country = context.getString(R.string.gl)
                    }
                }
            }
            else -> title = "$name $quoteType"
        }

        return arrayOf(title, edition, lang, country)
    }
}
