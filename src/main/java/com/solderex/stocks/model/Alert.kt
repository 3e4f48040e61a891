/*
 * A price or percent alert for one symbol that stores its enum choices as ordinal ints and its
 * flags as 0/1 ints, with typed properties converting both ways. Every construction, including
 * unparcelling through CREATOR, builds a Stock for the symbol and loads its quote through the
 * app's repository.
 */
package com.solderex.stocks.model

import android.os.Parcel
import android.os.Parcelable
import com.solderex.stocks.App
import com.solderex.stocks.R
import kotlin.jvm.Transient

class Alert(
    val id: Long,
    val symbol: String,
    var triggerId: Int = 0,
    var value: Double = 0.0,
    var active: Int = 0,
    var thresholdCrossed: Int = 0,
    var frequencyId: Int = 0,
    var thresholdId: Int = 0
) : Parcelable {

    /**
     * Each trigger permits its own thresholds: PRICE offers OVER and UNDER, while PERCENT offers
     * GAIN, LOSE and GAIN_LOSE.
     */
    enum class Trigger {
        PRICE, PERCENT;

        fun getThresholds(): Array<Threshold> {
            return when (this) {
                PRICE -> arrayOf(Threshold.OVER, Threshold.UNDER)
                PERCENT -> arrayOf(Threshold.GAIN, Threshold.LOSE, Threshold.GAIN_LOSE)
            }
        }
    }

    enum class Frequency {
        ONCE, PERSISTENT
    }

    /**
     * nameRes is the string resource id used as the threshold's label.
     */
    enum class Threshold(val nameRes: Int) {
        OVER(R.string.moves_above),
        UNDER(R.string.moves_below),
        GAIN(R.string.gains),
        LOSE(R.string.loses),
        GAIN_LOSE(R.string.gains_loses)
    }

    /**
     * Built from the symbol alone and never written to the parcel, so it is recreated, with its
     * quote reloaded, on each construction.
     */
    @Transient
    val stock = Stock(symbol = symbol)

    /**
     * Reads the enum by its stored ordinal, so triggerId 1 gives PERCENT, and an id outside the
     * enum's range throws on read; frequency works the same way.
     */
    var trigger: Trigger
        get() = Trigger.values()[triggerId]
        set(value) {
            triggerId = value.ordinal
        }
    var frequency: Frequency
        get() = Frequency.values()[frequencyId]
        set(value) {
            frequencyId = value.ordinal
        }
    /**
     * thresholdId indexes the whole Threshold enum, not the array from getThresholds, so GAIN is
     * stored as 2 even though it is PERCENT's first choice.
     */
    var threshold: Threshold
        get() = Threshold.values()[thresholdId]
        set(value) {
            thresholdId = value.ordinal
        }
    /**
     * Only an exact 1 reads as true; any other stored value, such as 2, reads as false.
     */
    var isActive: Boolean
        get() = active == 1
        set(value) {
            active = if (value) 1 else 0
        }
    var isThresholdCrossed: Boolean
        get() = thresholdCrossed == 1
        set(value) {
            thresholdCrossed = if (value) 1 else 0
        }

    /**
     * Runs on every construction, including unparcelling, and fetches the stored quote through the
     * repository on the constructing thread.
     */
    init {
        stock.quote = App.instance.component.roomRepository.quoteDao.getQuote(stock.symbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match createFromParcel's argument order, because the parcel
     * carries no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(symbol)
        dest.writeInt(triggerId)
        dest.writeDouble(value)
        dest.writeInt(active)
        dest.writeInt(thresholdCrossed)
        dest.writeInt(frequencyId)
        dest.writeInt(thresholdId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = object : Parcelable.Creator<Alert> {
            override fun createFromParcel(source: Parcel): Alert = Alert(
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                source.readDouble(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<Alert?> = arrayOfNulls(size)
        }
    }
}
