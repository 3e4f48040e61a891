/*
 * Shows a stock row whose drag handle, delete icon, menu button and row clicks are each switched
 * on or off by the item's flags. The holder reuses the stock row layout and StockViewHolder. It
 * wires the handle, delete and menu listeners once in init. On each bind it shows or hides those
 * controls, hides price and change, and sets or clears the row click listeners. Every listener
 * looks up the item through adapterPosition when the event fires, so it reports whatever item sits
 * at that row now. Events go to that item's own listener and are dropped when it is null.
 */
package com.solderex.stocks.ui.common.item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.Stock
import com.solderex.stocks.util.StockIcons
import com.solderex.stocks.util.StockViewBinder
import com.solderex.stocks.util.ThemeColors
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class DraggableStockListItem(
    val stock: Stock,
    val draggable: Boolean,
    val clickable: Boolean,
    val deletable: Boolean,
    val hasMenu: Boolean,
) : RecyclerItem {

    override val type: ViewType = ViewType.DRAGGABLE_QUOTE
    /**
     * Assigned after construction by the owner; every event on this row is silently dropped while
     * it is null.
     */
    var listener: Listener? = null

    interface Listener {
        fun onMenuClick(item: DraggableStockListItem)
        fun onItemLongClick(item: DraggableStockListItem)
        fun onDeleteClick(item: DraggableStockListItem)
        fun onItemClick(item: DraggableStockListItem)
    }

    class DraggableStockViewHolder(adapter: ItemAdapter, view: View) : StockListItem.StockViewHolder(adapter, view) {

        init {
            // A drag starts on ACTION_DOWN, so no long press is needed, but only when the adapter
            // has an itemTouchHelper. Returning true consumes every touch on the handle, so it
            // never reaches the row's click listeners.
            itemView.findViewById<ImageView>(ViewIds.dragImageView).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    adapter.itemTouchHelper?.startDrag(this@DraggableStockViewHolder)
                }
                return@setOnTouchListener true
            }

            itemView.findViewById<ImageView>(ViewIds.deleteImageView).setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while the holder is being removed or the
                // adapter is updating, and indexing items with it would throw, so the tap is
                // ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The cast holds only while the adapter binds this holder to
                // DraggableStockListItem rows; any other item type here would throw
                // ClassCastException.
                val item = adapter.items[adapterPosition] as DraggableStockListItem
                item.listener?.onDeleteClick(item)
            }

            itemView.findViewById<ImageButton>(ViewIds.menuButton).setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = adapter.items[adapterPosition] as DraggableStockListItem
                item.listener?.onMenuClick(item)
            }
        }

        /**
         * Suppresses lint's resource type check for the attribute-resolved ids passed to
         * setBackgroundResource below.
         */
        @SuppressLint("ResourceType")
        override fun bind(position: Int) {
            val item = adapter.items[position] as DraggableStockListItem
            val stock = item.stock
            // Name
            itemView.findViewById<TextView>(ViewIds.nameTextView).text = stock.displayName
            // Symbol
            StockViewBinder.bindSymbol(itemView.findViewById(ViewIds.symbolTextView), stock)
            // Icon
            StockIcons.bindIcon(itemView.findViewById(ViewIds.iconContainer), stock)

            // Drag image view
            itemView.findViewById<ImageView>(ViewIds.dragImageView).visibility =
                if (item.draggable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Delete image view
            itemView.findViewById<ImageView>(ViewIds.deleteImageView).visibility =
                if (item.deletable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Menu button
            itemView.findViewById<ImageButton>(ViewIds.menuButton).visibility =
                if (item.hasMenu) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // This row shows no quote, so the price and change views of the shared stock layout
            // are hidden on every bind.
            itemView.findViewById<TextView>(ViewIds.priceTextView).visibility = View.GONE
            itemView.findViewById<TextView>(ViewIds.changeTextView).visibility = View.GONE

            // Check if item is clickable
            itemView.setBackgroundResource(
                ThemeColors.resolveColorResourceId(context, R.attr.appCardSquareBackground),
            )
            // Listeners are set or cleared on each bind; otherwise a recycled holder would keep
            // the click behaviour of the item it showed before.
            if (item.clickable) {
                itemView.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val item = adapter.items[adapterPosition] as DraggableStockListItem
                    item.listener?.onItemClick(item)
                }
                itemView.setOnLongClickListener {
                    // Returning true consumes the long press even when the position is gone, so a
                    // click does not follow it.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener true
                    val item = adapter.items[adapterPosition] as DraggableStockListItem
                    item.listener?.onItemLongClick(item)
                    true
                }

                // The ripple goes on the inner container, leaving the card background set on
                // itemView in place.
                itemView.findViewById<FrameLayout>(ViewIds.containerLayout).setBackgroundResource(
                    ThemeColors.resolveColorResourceId(context, android.R.attr.selectableItemBackground),
                )
            } else {
                itemView.setOnClickListener(null)
                itemView.setOnLongClickListener(null)
                // Resource 0 removes the container background, clearing a ripple left from an
                // earlier clickable bind.
                itemView.findViewById<FrameLayout>(ViewIds.containerLayout).setBackgroundResource(0)
            }
        }

        /**
         * Overridden with no body because this row draws no chart.
         */
        override fun initChart() {}

        //region FACTORY
        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): DraggableStockViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_stock, parent, false)
                return DraggableStockViewHolder(adapter, view)
            }
        }
        //endregion
    }
}
