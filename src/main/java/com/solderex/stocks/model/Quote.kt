/*
 * Holds one market quote as a mutable record of nullable fields, with Gson names on the first two
 * so JSON keys "symbol"/"id" and "shortName"/"name" fill them. A few computed properties turn raw
 * fields into display-ready values: `type` maps the quoteType string onto an enum,
 * `normalizedCurrency` cleans up the currency code, and `expireDateText` formats a seconds
 * timestamp. The format methods pass the price fields to PriceFormatter. The Parcelable part
 * writes the fields in a fixed order and rebuilds a Quote by reading them back in that same order,
 * so adding, removing or reordering a field means changing the constructor, writeToParcel and
 * createFromParcel together.
 */
package com.solderex.stocks.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solderex.stocks.util.PriceFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor property, and all
 * of them are var, so a Quote used as a map key or set element changes its hash if mutated. symbol
 * is the only non-null field and defaults to an empty string, so a Quote built with no arguments
 * still has a symbol value to write into a parcel.
 */
data class Quote(
    @SerializedName(value = "symbol", alternate = ["id"])
    var symbol: String = "",
    @SerializedName(value = "shortName", alternate = ["name"])
    var shortName: String? = null,
    var longName: String? = null,
    var quoteType: String? = null,
    var quoteSourceName: String? = null,
    var currency: String? = null,
    var underlyingSymbol: String? = null,
    var underlyingExchangeSymbol: String? = null,
    var expireDate: Long? = null,
    var exchange: String? = null,
    var fullExchangeName: String? = null,
    var market: String? = null,
    var marketState: String? = null,
    var regularMarketPrice: Double? = null,
    var regularMarketChange: Double? = null,
    var regularMarketChangePercent: Double? = null,
    var regularMarketOpen: Double? = null,
    var regularMarketDayHigh: Double? = null,
    var regularMarketDayLow: Double? = null,
    var regularMarketVolume: Long? = null,
    var regularMarketPreviousClose: Double? = null,
    var regularMarketTime: Long? = null,
    var postMarketChange: Double? = null,
    var postMarketChangePercent: Double? = null,
    var postMarketPrice: Double? = null,
    var postMarketTime: Long? = null,
    var preMarketChange: Double? = null,
    var preMarketChangePercent: Double? = null,
    var preMarketPrice: Double? = null,
    var preMarketTime: Long? = null,
    var fiftyTwoWeekLowChange: Double? = null,
    var fiftyTwoWeekLowChangePercent: Double? = null,
    var fiftyTwoWeekHighChange: Double? = null,
    var fiftyTwoWeekHighChangePercent: Double? = null,
    var fiftyTwoWeekLow: Double? = null,
    var fiftyTwoWeekHigh: Double? = null,
    var fiftyDayAverage: Double? = null,
    var fiftyDayAverageChange: Double? = null,
    var fiftyDayAverageChangePercent: Double? = null,
    var twoHundredDayAverage: Double? = null,
    var twoHundredDayAverageChange: Double? = null,
    var twoHundredDayAverageChangePercent: Double? = null,
    var averageDailyVolume3Month: Long? = null,
    var averageDailyVolume10Day: Long? = null,
    var bid: Double? = null,
    var ask: Double? = null,
    var bidSize: Long? = null,
    var askSize: Long? = null,
    var marketCap: Long? = null,
    var trailingPE: Double? = null,
    var epsTrailingTwelveMonths: Double? = null,
    var volume24Hr: Long? = null,
    var volumeAllCurrencies: Long? = null,
    var circulatingSupply: Long? = null,
    var coinImageUrl: String? = null,
    var sourceInterval: Long? = null,
    var gmtOffSetMilliseconds: Long? = null,
    var exchangeTimezoneName: String? = null,
    var exchangeTimezoneShortName: String? = null,
    var exchangeDataDelayedBy: Long? = null,
    var esgPopulated: Boolean? = null,
    var tradeable: Boolean? = null
) : Parcelable {

    // Constant names must equal the uppercased quoteType text, because `type` looks them up with
    // valueOf; UNDEFINED is the fallback for anything that does not match.
    enum class Type {
        UNDEFINED,
        INDEX,
        FUTURE,
        ALTSYMBOL,
        EQUITY,
        CURRENCY,
        MUTUALFUND,
        ETF,
        CRYPTOCURRENCY
    }

    // Computed on every access, not stored. A null quoteType makes the !! throw, and an unknown
    // name makes valueOf throw; the catch turns both into UNDEFINED. For example "equity" gives
    // EQUITY, "fund" gives UNDEFINED, and "altsymbol" gives FUTURE, so ALTSYMBOL is never
    // returned.
    val type: Type
        get() = try {
            // Uppercasing first lets lowercase or mixed-case quoteType text match the uppercase
            // enum names.
            var type = Type.valueOf(quoteType!!.uppercase(Locale.getDefault()))
            // ALTSYMBOL quotes are reported as FUTURE, so code that branches on `type` only needs
            // a FUTURE case for both.
            if (type == Type.ALTSYMBOL) {
                type = Type.FUTURE
            }
            type
        } catch (ex: Exception) {
            Type.UNDEFINED
        }

    // Returns a three-letter code or null. Examples traced through the steps: null gives null,
    // "usd" gives "USD", "BTC/USD" gives "USD" (length 7, part after the slash), "EURO" gives null
    // (no slash), "A/BCDE" gives null (the second part has four letters), "usx" gives "USD", and
    // "GBp" stays "GBp".
    val normalizedCurrency: String?
        get() {
            // A missing currency ends the getter at once. The local var shadows the property so
            // the later steps can rewrite it without changing the stored field.
            var currency: String? = this.currency ?: return null
            // Pair values such as "BTC/USD" keep the part after the slash
            if (currency!!.length != 3) {
                // Only the piece after the first slash is kept, and only if it is exactly three
                // characters; any other length, or a string with no slash, becomes null.
                currency = if (currency.contains("/")) {
                    val c = currency.split("/")[1]
                    c.takeIf { it.length == 3 }
                } else {
                    null
                }
            }
            // Stops here when the slash handling gave nothing usable. After this line the compiler
            // treats currency as non-null.
            currency ?: return null

            // The match ignores case, so "usx", "Usx" and "USX" all become "USD" before the final
            // uppercasing.
            if (currency.equals("USX", true)) {
                currency = "USD"
            }

            // Only the exact mixed-case "GBp" keeps its case, because uppercasing would make it
            // "GBP", a different code. Any other spelling, such as "gbp", is uppercased to "GBP".
            return if (currency == "GBp") currency else currency.uppercase(Locale.getDefault())
        }

    // Returns null when there is no expireDate. Otherwise it returns a three-letter English month
    // and a two-digit year, because Locale.US fixes the month names whatever the device language
    // is.
    val expireDateText: String?
        get() {
            return if (expireDate != null) {
                // expireDate is treated as seconds and multiplied by 1000 for Date, which expects
                // milliseconds; for example 60 becomes 60000. The formatter uses the default time
                // zone, so a value near a month boundary can show a different month on devices in
                // different zones.
                SimpleDateFormat("MMM yy", Locale.US).format(Date(expireDate!! * 1000))
            } else {
                null
            }
        }

    // withSymbol defaults to false here, but callers of the two change formatters below must pass
    // it. The price goes through formatPrice with a second argument of true, while the change
    // passes false and an extra 4.
    fun formatRegularMarketPrice(withSymbol: Boolean = false): String? {
        return PriceFormatter.formatPrice(regularMarketPrice, true, withSymbol)
    }

    // Passes the stored percent straight through; any scaling or sign handling happens inside
    // PriceFormatter.
    fun formatRegularMarketChangePercent(withSymbol: Boolean): String? {
        return PriceFormatter.formatPercent(regularMarketChangePercent, withSymbol)
    }

    fun formatRegularMarketChange(withSymbol: Boolean): String? {
        return PriceFormatter.formatPrice(regularMarketChange, false, withSymbol, 4)
    }

    companion object {
        /**
         * Rebuilds a Quote from a parcel by passing each value by position to the primary
         * constructor, so every read must line up with both the constructor parameter order and
         * the write order in writeToParcel. A nullable number is read as an int flag: 0 means null
         * and nothing else follows for that field, otherwise the value comes next. Strings are
         * read directly because readString can return null.
         */
        @JvmField val CREATOR: Parcelable.Creator<Quote> = object : Parcelable.Creator<Quote> {
            // The first readString is forced non-null because symbol is non-null, and
            // writeToParcel always writes it first.
            override fun createFromParcel(`in`: Parcel): Quote {
                return Quote(
                    `in`.readString()!!,
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readDouble(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    `in`.readString(),
                    `in`.readString(),
                    if (`in`.readInt() == 0) null else `in`.readLong(),
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0,
                    if (`in`.readInt() == 0) null else `in`.readInt() != 0
                )
            }

            // Array factory required by Parcelable.Creator; its elements start as null.
            override fun newArray(size: Int): Array<Quote?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns 0, since the parcel written below contains only plain strings and numbers.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every field in constructor order. Strings go out as they are, nulls included. Each
    // nullable number or boolean first gets an int flag: 0 for null with no value after it, or 1
    // followed by the value. Any change here needs a matching change at the same position in
    // createFromParcel, or every later field is read from the wrong bytes.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(symbol)
        dest.writeString(shortName)
        dest.writeString(longName)
        dest.writeString(quoteType)
        dest.writeString(quoteSourceName)
        dest.writeString(currency)
        dest.writeString(underlyingSymbol)
        dest.writeString(underlyingExchangeSymbol)
        // For example, a null expireDate writes only the int 0, while an expireDate of 5 writes
        // the int 1 and then the long 5. The reader uses that flag to decide whether to call
        // readLong.
        if (expireDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expireDate!!)
        }
        dest.writeString(exchange)
        dest.writeString(fullExchangeName)
        dest.writeString(market)
        dest.writeString(marketState)
        // Doubles use the same flag scheme as longs; the reader must call readDouble, not
        // readLong, at this position.
        if (regularMarketPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(regularMarketPrice!!)
        }
        if (regularMarketChange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(regularMarketChange!!)
        }
        if (regularMarketChangePercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(regularMarketChangePercent!!)
        }
        if (regularMarketOpen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(regularMarketOpen!!)
        }
        if (regularMarketDayHigh == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(regularMarketDayHigh!!)
        }
        if (regularMarketDayLow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(regularMarketDayLow!!)
        }
        if (regularMarketVolume == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(regularMarketVolume!!)
        }
        if (regularMarketPreviousClose == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(regularMarketPreviousClose!!)
        }
        if (regularMarketTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(regularMarketTime!!)
        }
        if (postMarketChange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(postMarketChange!!)
        }
        if (postMarketChangePercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(postMarketChangePercent!!)
        }
        if (postMarketPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(postMarketPrice!!)
        }
        if (postMarketTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(postMarketTime!!)
        }
        if (preMarketChange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(preMarketChange!!)
        }
        if (preMarketChangePercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(preMarketChangePercent!!)
        }
        if (preMarketPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(preMarketPrice!!)
        }
        if (preMarketTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(preMarketTime!!)
        }
        if (fiftyTwoWeekLowChange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyTwoWeekLowChange!!)
        }
        if (fiftyTwoWeekLowChangePercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyTwoWeekLowChangePercent!!)
        }
        if (fiftyTwoWeekHighChange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyTwoWeekHighChange!!)
        }
        if (fiftyTwoWeekHighChangePercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyTwoWeekHighChangePercent!!)
        }
        if (fiftyTwoWeekLow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyTwoWeekLow!!)
        }
        if (fiftyTwoWeekHigh == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyTwoWeekHigh!!)
        }
        if (fiftyDayAverage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyDayAverage!!)
        }
        if (fiftyDayAverageChange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyDayAverageChange!!)
        }
        if (fiftyDayAverageChangePercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(fiftyDayAverageChangePercent!!)
        }
        if (twoHundredDayAverage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(twoHundredDayAverage!!)
        }
        if (twoHundredDayAverageChange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(twoHundredDayAverageChange!!)
        }
        if (twoHundredDayAverageChangePercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(twoHundredDayAverageChangePercent!!)
        }
        if (averageDailyVolume3Month == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(averageDailyVolume3Month!!)
        }
        if (averageDailyVolume10Day == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(averageDailyVolume10Day!!)
        }
        if (bid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(bid!!)
        }
        if (ask == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(ask!!)
        }
        if (bidSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(bidSize!!)
        }
        if (askSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(askSize!!)
        }
        if (marketCap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(marketCap!!)
        }
        if (trailingPE == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(trailingPE!!)
        }
        if (epsTrailingTwelveMonths == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(epsTrailingTwelveMonths!!)
        }
        if (volume24Hr == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(volume24Hr!!)
        }
        if (volumeAllCurrencies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(volumeAllCurrencies!!)
        }
        if (circulatingSupply == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(circulatingSupply!!)
        }
        // coinImageUrl is written as a bare string between flagged longs, so the reader has a
        // plain readString at the matching position.
        dest.writeString(coinImageUrl)
        if (sourceInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(sourceInterval!!)
        }
        // gmtOffSetMilliseconds, like the other flagged longs, goes out with the exact long value;
        // there is no unit conversion in either direction.
        if (gmtOffSetMilliseconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(gmtOffSetMilliseconds!!)
        }
        // The two time zone names are plain strings and carry no flag.
        dest.writeString(exchangeTimezoneName)
        dest.writeString(exchangeTimezoneShortName)
        if (exchangeDataDelayedBy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(exchangeDataDelayedBy!!)
        }
        // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false. The reader
        // turns the second int back into a Boolean with `!= 0`.
        if (esgPopulated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (esgPopulated!!) 1 else 0)
        }
        // tradeable is the last value written, and createFromParcel reads it last; new fields must
        // be appended in the same place on both sides.
        if (tradeable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (tradeable!!) 1 else 0)
        }
    }
}
