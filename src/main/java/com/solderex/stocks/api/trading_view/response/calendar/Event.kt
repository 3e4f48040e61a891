/*
 * Holds one calendar event with every field nullable and derives a short title, an
 * epoch-millisecond time and an importance level from the raw fields. Parcelable is implemented by
 * hand: writeToParcel and createFromParcel walk the fields in the same constructor order, so the
 * two must always change together.
 */
package com.solderex.stocks.api.trading_view.response.calendar

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.internal.bind.util.ISO8601Utils
import com.solderex.stocks.model.calendar.CalendarImportance
import java.text.ParsePosition

data class Event(
        val actual: Double?,
        val comment: String?,
        val country: String?,
        val currency: String?,
        val date: String?,
        val forecast: Double?,
        val id: String?,
        val importance: Int?,
        val indicator: String?,
        val link: String?,
        val period: String?,
        val previous: Double?,
        val scale: String?,
        val source: String?,
        val title: String?,
        val unit: String?
) : Parcelable {

    /**
     * Recomputed on each access from the raw importance code, which may be null and is passed on
     * unchanged.
     */
    val calendarImportance: CalendarImportance
        get() = CalendarImportance.fromValue(importance)

    /**
     * Keeps only the text after the last " - " separator, e.g. "United States - CPI" gives "CPI"
     * and "A - B - C" gives "C"; a title without the separator comes back whole, and a null title
     * gives null.
     */
    val shortTitle: String?
        get() {
            return title?.split(" - ")?.let { list ->
                if (list.size > 1) {
                    // Non-local return that leaves the getter, so the title below is reached only
                    // when splitting produced a single part.
                    return list.last()
                }
                title
            }
        }

    /**
     * Parses the ISO 8601 date string into epoch milliseconds; a null date gives null, but a
     * malformed string makes the parser throw rather than return null.
     */
    val dateMillis: Long?
        get() {
            return date?.let {
                ISO8601Utils.parse(it, ParsePosition(0)).time
            }
        }

    /**
     * Named CREATOR so that Android finds the static CREATOR field it needs to rebuild Event
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Event> {
        // Nullable numbers are preceded by a presence flag (1 = present, 0 = null)
        override fun createFromParcel(parcel: Parcel): Event {
            // Arguments are positional, so each read must match the type and position of the
            // matching write in writeToParcel.
            return Event(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes fields in constructor order; only the four numeric fields get a presence flag, while
     * strings go through writeString, which carries null itself.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (actual != null) {
            dest.writeInt(1)
            dest.writeDouble(actual)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.comment)
        dest.writeString(this.country)
        dest.writeString(this.currency)
        dest.writeString(this.date)
        if (forecast != null) {
            dest.writeInt(1)
            dest.writeDouble(forecast)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.id)
        if (importance != null) {
            dest.writeInt(1)
            dest.writeInt(importance)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.indicator)
        dest.writeString(this.link)
        dest.writeString(this.period)
        if (previous != null) {
            dest.writeInt(1)
            dest.writeDouble(previous)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(this.scale)
        dest.writeString(this.source)
        dest.writeString(this.title)
        dest.writeString(this.unit)
    }

    override fun describeContents(): Int {
        return 0
    }
}
