/*
 * Shows one calendar event as a card row in a RecyclerView, built from the item_event layout. The
 * holder never keeps its item: on bind and on click it reads the EventListItem back from
 * adapter.items by position, so that list must match the adapter's positions. A click listener is
 * set on the item, not the holder, and the holder calls it through that lookup. bind fills the
 * title, time, currency, highlight, values, importance icons and flag, then picks a card
 * background shape from the row's neighbours.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.api.trading_view.response.calendar.Event
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.util.ViewHelper
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventListItem(val event: Event, val highlighted: Boolean) : RecyclerItem {
    override val type = ViewType.EVENT

    // Listener
    var listener: EventClickListener? = null
    /**
     * Called from the holder's selector click with the item found at the clicked adapter position.
     */
    interface EventClickListener { fun onEventClick(item: EventListItem) }

    open class EventViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): EventViewHolder {
                return EventViewHolder(adapter, LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_event, parent, false))
            }
        }

        init {
            itemView.findViewById<View>(ViewIds.selector).setOnClickListener {
                // RecyclerView reports NO_POSITION (-1) while a holder is being removed or data
                // changes are pending, and items[-1] would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                (adapter.items[adapterPosition] as EventListItem).apply { listener?.onEventClick(this) }
            }
        }

        /**
         * A null value sets the text to null, which clears a recycled view instead of leaving the
         * previous event's number. Otherwise the scale is appended directly, so actual 2.5 with
         * scale "%" shows "2.5%".
         */
        private fun bindValues(event: Event) {
            itemView.findViewById<TextView>(ViewIds.actualTextView).apply {
                text = event.actual?.let {
                    "$it${event.scale}"
                }
            }
            itemView.findViewById<TextView>(ViewIds.forecastTextView).apply {
                text = event.forecast?.let {
                    "$it${event.scale}"
                }
            }
            itemView.findViewById<TextView>(ViewIds.priorTextView).apply {
                text = event.previous?.let {
                    "$it${event.scale}"
                }
            }
        }

        /**
         * Both branches set background and text colour because holders are recycled; setting only
         * the highlighted style would leak it onto later plain rows. The plain branch resolves the
         * theme attribute appPrimaryTextColor to a colour resource before reading it.
         */
        private fun bindHighlight(highlighted: Boolean) {
            if (highlighted) {
                itemView.findViewById<TextView>(ViewIds.timeTextView).apply {
                    setBackgroundResource(R.drawable.price_bg_down)
                }
                itemView.findViewById<TextView>(ViewIds.timeTextView).apply {
                    setTextColor(ContextCompat.getColor(this@EventViewHolder.context, android.R.color.white))
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.timeTextView).apply {
                    setBackgroundResource(0)
                }
                itemView.findViewById<TextView>(ViewIds.timeTextView).apply {
                    val colorId = ThemeColors.resolveColorResourceId(this@EventViewHolder.context,
                            R.attr.appPrimaryTextColor)
                    setTextColor(ContextCompat.getColor(this@EventViewHolder.context, colorId))
                }
            }
        }

        override fun bind(i: Int) {
            val item = adapter.items[i] as EventListItem
            val event = item.event

            itemView.findViewById<TextView>(ViewIds.nameTextView).apply {
                text = event.shortTitle
            }
            itemView.findViewById<TextView>(ViewIds.timeTextView).apply {
                // The millis are formatted in the device's default time zone as 24-hour "H:mm"
                // without a leading hour zero, so 09:05 shows as "9:05". A null date clears the
                // text.
                text = event.dateMillis?.let { moment ->
                    SimpleDateFormat("H:mm", Locale.US).format(Date(moment.toLong()))
                }
            }
            itemView.findViewById<TextView>(ViewIds.symbolTextView).apply {
                text = event.currency
            }

            bindHighlight(item.highlighted)
            bindValues(event)

            ViewHelper.setImportanceIcons(itemView, event.calendarImportance)

            itemView.findViewById<ImageView>(ViewIds.iconImageView).apply {
                ViewHelper.loadCountryFlag(this@EventViewHolder.context, event.country, this)
            }

            // Rounded bottom is the default. Index 0 gets a rounded top even when it is the only
            // row. A row that is not last and whose next item is not a DIVIDER gets a square top
            // so it joins the card below. For [Event, Event, Divider], index 1 is followed by a
            // divider and keeps the rounded bottom.
            var attr = R.attr.appCardRoundedBottomBackground
            if (i == 0 && adapter.itemCount > 0) attr = R.attr.appCardRoundedTopBackground
            else if (i != adapter.itemCount - 1 &&
                (adapter.items.size - 1 <= i || adapter.items[i + 1]
                    .type != ViewType.DIVIDER)) attr = R.attr.appCardSquareTopBackground

            // Background
            itemView.setBackgroundResource(ThemeColors.resolveColorResourceId(context, attr))
        }
    }
}
