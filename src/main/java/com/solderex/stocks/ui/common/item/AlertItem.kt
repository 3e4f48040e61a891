/*
 * Shows a price alert as a card row in a RecyclerView and reports user actions through
 * AlertItem.Listener. AlertViewHolder sets its click handlers once, when it is created, and
 * resolves the current item from the adapter on each event. bind fills the name, threshold text,
 * icons and active switch for a position. It also picks the card corners from the item's place in
 * the list and from the next item's type.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.Alert
import com.solderex.stocks.util.PriceFormatter
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class AlertItem(val alert: Alert) : RecyclerItem {

    override val type = ViewType.ALERT
    /**
     * Read when each event fires, so a listener set after binding still gets calls; while it is
     * null, those events are dropped.
     */
    var listener: Listener? = null

    open class AlertViewHolder(adapter: ItemAdapter, itemView: View) :
        BaseViewHolder(adapter, itemView) {

        companion object Factory {
            fun create(adapter: ItemAdapter, parent: ViewGroup): AlertViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_alert, parent, false)
                return AlertViewHolder(adapter, itemView)
            }
        }

        /**
         * Handlers read adapterPosition at event time instead of capturing the bind position, so
         * they act on whatever item the recycled holder shows now; NO_POSITION, seen while the
         * item is being removed or not yet laid out, is ignored.
         */
        init {
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = adapter.items[adapterPosition] as AlertItem
                item.listener?.onClick(item)
            }
            itemView.setOnLongClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                val item = adapter.items[adapterPosition] as AlertItem
                item.listener?.onLongClick(item)
                // Returning true consumes the long press, so no ordinary click follows it.
                true
            }
        }

        override fun bind(position: Int) {
            val alertItem = adapter.items[position] as AlertItem
            val alert = alertItem.alert

            itemView.findViewById<TextView>(ViewIds.nameTextView).text = alert.stock.displayName

            bindPrice(alert)
            StockIcons.bindIcon(
                itemView.findViewById<FrameLayout>(ViewIds.iconContainer),
                alertItem.alert.stock
            )
            bindFrequencyIcon(alert)
            bindActiveSwitch(alertItem)

            // Card corners depend on the item's place within its group
            val background = when {
                // The cases are checked in order. For three alerts, position 0 gets the rounded
                // top, 1 the square background and 2 the rounded bottom, while a single item is
                // rounded all round. An alert followed directly by a DIVIDER also gets the rounded
                // bottom, and the size check keeps position + 1 inside the list.
                position == 0 && adapter.itemCount == 1 -> R.attr.appCardRoundedBackground
                position == 0 && adapter.itemCount > 0 -> R.attr.appCardRoundedTopBackground
                position == adapter.itemCount - 1
                        || (adapter.items.size - 1 > position
                        && adapter.items[position + 1].type == ViewType.DIVIDER) -> R.attr.appCardRoundedBottomBackground
                else -> R.attr.appCardSquareTopBackground
            }

            itemView.setBackgroundResource(ThemeColors.resolveColorResourceId(context, background))
        }

        private fun bindPrice(alert: Alert) {
            val priceText = PriceFormatter.formatWithDigits(alert.value, 12, 0, true)
            // %% prints a literal percent sign, added only for PERCENT triggers; for example, a
            // threshold label "Above" with price text "5" gives "Above: 5%".
            val thresholdText = String.format(
                "%s: %s${if (alert.trigger == Alert.Trigger.PERCENT) "%%" else ""}",
                context.getString(alert.threshold.nameRes),
                priceText
            )
            itemView.findViewById<TextView>(ViewIds.priceTextView).text = thresholdText
        }

        private fun bindFrequencyIcon(alert: Alert) {
            val iconResId =
                if (alert.frequency == Alert.Frequency.ONCE) {
                    R.drawable.ic_frequency_once_18dp
                } else {
                    R.drawable.ic_frequency_persistent_18dp
                }

            itemView.findViewById<ImageView>(ViewIds.frequencyIcon).apply {
                setImageResource(iconResId)
            }
        }

        private fun bindActiveSwitch(alertItem: AlertItem) {
            // Removing the listener first keeps setting isChecked from firing a change, which on a
            // recycled holder would report through the previous item's listener; the new listener
            // is attached only after the state is set.
            itemView.findViewById<SwitchCompat>(ViewIds.activeSwitch).setOnCheckedChangeListener(null)
            itemView.findViewById<SwitchCompat>(ViewIds.activeSwitch).isChecked = alertItem.alert.isActive
            itemView.findViewById<SwitchCompat>(ViewIds.activeSwitch).setOnCheckedChangeListener(
                AlertActiveChangeListener(
                    alertItem
                )
            )
        }

        /**
         * Holds the item it was made for, so a toggle reports that item's alert with the new
         * checked state.
         */
        private class AlertActiveChangeListener(private val alertItem: AlertItem) :
            CompoundButton.OnCheckedChangeListener {

            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                alertItem.listener?.onActiveChanged(alertItem.alert, isChecked)
            }
        }
    }

    /**
     * Clicks and long presses pass the whole item, while switch toggles pass only the alert and
     * the new checked state; nothing here updates alert.isActive itself.
     */
    interface Listener {
        fun onClick(item: AlertItem)
        fun onLongClick(item: AlertItem)
        fun onActiveChanged(alert: Alert, isChecked: Boolean)
    }
}
