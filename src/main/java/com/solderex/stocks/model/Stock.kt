/*
 * Represents one tracked symbol with its optional holdings, quote and exchange rate, and
 * recomputes display text, market state and freshness from the quote on every read. Parcelling
 * writes the constructor fields in a fixed order, with a 1 or 0 presence flag before each nullable
 * one, and CREATOR must read them back in that same order.
 */
package com.solderex.stocks.model

import android.os.Parcel
import android.os.Parcelable
import com.solderex.stocks.model.chart.ChartData
import java.util.Date
import java.util.concurrent.TimeUnit

data class Stock(
    var id: Long = 0,
    var symbol: String = "",
    var name: String? = null,
    var icon: String? = null,
    var portfolioId: Long? = null,
    var sortOrder: Long? = null,
    var shares: List<Share>? = null,
    var quote: Quote? = null,
    var exchangeRate: ExchangeRate? = null
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and
     * parcelling.
     */
    var spark: ChartData? = null

    val displayName get() = name ?: quote?.shortName

    val displaySymbol get() = quote?.underlyingExchangeSymbol ?: symbol

    /**
     * Appends " : " and the expiry text only when the quote has an expire date; otherwise the
     * label is just the display symbol.
     */
    val label get() = "$displaySymbol${quote?.expireDate?.let { " : ${quote?.expireDateText}" } ?: ""}"

    val marketState: MarketState?
        get() = quote?.marketState?.let { query ->
            when {
                query.contains("REGULAR", ignoreCase = true) -> MarketState.REGULAR
                query.contains("CLOSED", ignoreCase = true) -> MarketState.CLOSED
                query.contains("PRE", ignoreCase = true) -> MarketState.PRE
                query.contains("POST", ignoreCase = true) -> MarketState.POST
                else -> null
            }
        }

    val type get() = quote?.type ?: Quote.Type.UNDEFINED

    val isSecondaryListing get() = symbol.contains("#B")

    /**
     * regularMarketTime is in seconds, hence the multiply by 1000. The result is true only when
     * the state starts with REGULAR and the last trade is under 90 minutes old, and null without a
     * quote or market state.
     */
    val isLive
        get() = quote?.marketState?.let { marketState ->
            marketState.startsWith("REGULAR", true) && (quote?.regularMarketTime
                ?: 0L) * 1000 > Date().time - TimeUnit.MINUTES.toMillis(90)
        }

    /**
     * A missing time counts as 0 and gives false, and future timestamps are excluded, so only
     * times within the last 8 minutes count.
     */
    val isRecentlyUpdated
        get() = ((quote?.regularMarketTime ?: 0L) * 1000)
            .let { it <= Date().time && it > (Date().time - TimeUnit.MINUTES.toMillis(8)) }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(symbol)
        parcel.writeString(name)
        parcel.writeString(icon)
        // portfolioId
        if (portfolioId != null) {
            parcel.writeInt(1)
            parcel.writeLong(portfolioId!!)
        } else {
            parcel.writeInt(0)
        }
        // sortOrder
        if (sortOrder != null) {
            parcel.writeInt(1)
            parcel.writeLong(sortOrder!!)
        } else {
            parcel.writeInt(0)
        }
        // shares
        if (shares != null) {
            parcel.writeInt(1)
            // The count comes before the items so the reader knows how many Share records to read.
            parcel.writeInt(shares!!.size)
            shares!!.map { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        // quote
        if (quote != null) {
            parcel.writeInt(1)
            quote!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // exchangeRate
        if (exchangeRate != null) {
            parcel.writeInt(1)
            exchangeRate!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stock> = object : Parcelable.Creator<Stock> {
            override fun createFromParcel(parcel: Parcel): Stock {
                // Reads must mirror writeToParcel exactly: for each nullable field, the flag int
                // is read first and decides whether a value follows.
                return Stock(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null, // portfolioId
                    if (parcel.readInt() != 0) parcel.readLong() else null, // sortOrder
                    if (parcel.readInt() != 0) {
                        parcel.readInt().let { n -> ArrayList<Share>(n).apply { repeat(n) { add(Share.CREATOR.createFromParcel(parcel)) } } }
                    } else null, // shares
                    if (parcel.readInt() != 0) Quote.CREATOR.createFromParcel(parcel) else null, // quote
                    if (parcel.readInt() != 0) ExchangeRate.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Stock?> {
                return arrayOfNulls(size)
            }
        }
    }
}
