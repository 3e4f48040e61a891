/*
 * Holds one buy or sell trade of a stock, with count, price, trade date and commission, and
 * converts it to and from a Parcel field by field. Trade type and commission type are stored as
 * Int ordinals, and enum-typed properties map those ordinals in both directions.
 */
package com.solderex.stocks.model

import android.os.Parcel
import android.os.Parcelable

data class Share(val id: Long,
                 val stockId: Long,
                 var typeId: Int,
                 var count: Double,
                 var price: Double,
                 var tradeDate: Long,
                 var commission: Double,
                 var commissionId: Int) : Parcelable {

    enum class Type {
        BUY,
        SELL
    }

    enum class CommissionType {
        VALUE,
        PERCENT
    }

    /**
     * Maps commissionId by ordinal: 0 is VALUE and 1 is PERCENT. Any other id throws on get.
     */
    var commissionType: CommissionType
        get() = CommissionType.values()[commissionId]
        set(commissionType) {
            commissionId = commissionType.ordinal
        }

    /**
     * Sells count as negative: a SELL of 5.0 gives -5.0, so adding signed counts across shares
     * gives a net quantity.
     */
    val signedCount: Double
        get() = if (isSell) count * -1 else count

    /**
     * Maps typeId by ordinal, BUY 0 and SELL 1. isBuy and isSell go through this getter.
     */
    var type: Type
        get() = Type.values()[typeId]
        set(type) {
            typeId = type.ordinal
        }

    val isBuy: Boolean
        get() = type == Type.BUY

    val isSell: Boolean
        get() = type == Type.SELL

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the exact order that createFromParcel reads them. Reordering either
     * side misaligns every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeLong(this.stockId)
        dest.writeInt(this.typeId)
        dest.writeDouble(this.count)
        dest.writeDouble(this.price)
        dest.writeLong(this.tradeDate)
        dest.writeDouble(this.commission)
        dest.writeInt(this.commissionId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Share> = object: Parcelable.Creator<Share> {
            // The named arguments are read in sequence, so the order of the reads, not the names,
            // must match writeToParcel.
            override fun createFromParcel(source: Parcel): Share {
                return Share(
                        id = source.readLong(),
                        stockId = source.readLong(),
                        typeId = source.readInt(),
                        count = source.readDouble(),
                        price = source.readDouble(),
                        tradeDate = source.readLong(),
                        commission = source.readDouble(),
                        commissionId = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<Share?> {
                return arrayOfNulls(size)
            }
        }
    }
}
