/*
 * Holds a named portfolio with its sort settings, currency and an optional list of stocks, and
 * converts it to and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. The stock list is written as a presence flag and a count,
 * and each stock is written and read by Stock's own parcel code.
 */
package com.solderex.stocks.model

import android.os.Parcel
import android.os.Parcelable

data class Portfolio(var id: Long = 0,
                     var name: String = "",
                     var sortOrder: Long = 0,
                     var sortTypeId: Int = 0,
                     var currency: String = "USD",
                     var stocks: MutableList<Stock>? = null) : Parcelable {

    /**
     * Stored as sortTypeId, the enum ordinal; reading an id outside StockSortType's range throws.
     */
    var sortType: StockSortType
        get() = StockSortType.values()[sortTypeId]
        set(sortType) {
            sortTypeId = sortType.ordinal
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.name)
        dest.writeLong(this.sortOrder)
        dest.writeInt(this.sortTypeId)
        dest.writeString(this.currency)
        // Writes flag 1, then the size, then each stock, or a lone 0 for null, so a reader can
        // tell null from empty: an empty list writes 1, 0.
        if (stocks != null) {
            dest.writeInt(1)
            dest.writeInt(stocks!!.size)
            for (stock in stocks!!) {
                stock.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Portfolio> = object: Parcelable.Creator<Portfolio> {
            override fun createFromParcel(source: Parcel): Portfolio {
                // A null string falls back to "" or "USD", matching the constructor defaults.
                return Portfolio(
                        source.readLong(),
                        source.readString() ?: "",
                        source.readLong(),
                        source.readInt(),
                        source.readString() ?: "USD",
                        if (source.readInt() == 0) null
                        else {
                            // Reads the count that follows flag 1, then that many stocks.
                            val size = source.readInt()
                            val stocks: MutableList<Stock> = ArrayList(size)
                            (0 until size).mapTo(stocks) { Stock.CREATOR.createFromParcel(source) }
                            stocks
                        })
            }

            override fun newArray(size: Int): Array<Portfolio?> {
                return arrayOfNulls(size)
            }
        }
    }
}
