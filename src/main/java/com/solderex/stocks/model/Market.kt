/*
 * A parcelable market holding its stocks and its headers, where each header has a position and a
 * name. writeToParcel flattens both arrays inline, and CREATOR rebuilds them by first reading each
 * count, then calling Stock.CREATOR or Header.CREATOR once per element.
 */
package com.solderex.stocks.model

import android.os.Parcel
import android.os.Parcelable

data class Market(
    val id: String,
    val name: String,
    val stocks: Array<Stock>,
    val headers: Array<Header>
) : Parcelable {

    /**
     * Parcels its position and then its name, and reads them back in that same order; a null name
     * fails the non-null assertion.
     */
    data class Header(val position: Int, val name: String) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(position)
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Header> = object : Parcelable.Creator<Header> {
                override fun createFromParcel(source: Parcel): Header = Header(
                    source.readInt(),
                    source.readString()!!
                )

                override fun newArray(size: Int): Array<Header?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Arrays are written as a count followed by the elements, without per-element markers
        dest.writeInt(stocks.size)
        // Each stock writes its fields inline, so Stock.CREATOR must read exactly what Stock
        // writes. Otherwise the header count that follows is read from the wrong offset.
        stocks.forEach { it.writeToParcel(dest, 0) }
        dest.writeInt(headers.size)
        headers.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Market> = object : Parcelable.Creator<Market> {
            // Arguments are evaluated left to right, so reads follow the write order. For example,
            // 2 stocks and 1 header are read as the id, the name, count 2, two stocks, count 1,
            // then one header.
            override fun createFromParcel(source: Parcel): Market = Market(
                source.readString()!!,
                source.readString()!!,
                Array(source.readInt()) { Stock.CREATOR.createFromParcel(source) },
                Array(source.readInt()) { Header.CREATOR.createFromParcel(source) }
            )

            override fun newArray(size: Int): Array<Market?> = arrayOfNulls(size)
        }
    }
}
