/*
 * A Parcelable exchange rate for a currency pair. The pair is parcelled as one Serializable object
 * followed by the price as a double, and both are read back in that order.
 */
package com.solderex.stocks.model

import android.os.Parcel
import android.os.Parcelable

data class ExchangeRate(val pair: Pair<String, String>, val price: Double) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(pair)
        dest.writeDouble(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExchangeRate> = object : Parcelable.Creator<ExchangeRate> {
            override fun createFromParcel(source: Parcel): ExchangeRate = ExchangeRate(
                source.readSerializable() as Pair<String, String>,
                source.readDouble()
            )

            override fun newArray(size: Int): Array<ExchangeRate?> = arrayOfNulls(size)
        }
    }
}
