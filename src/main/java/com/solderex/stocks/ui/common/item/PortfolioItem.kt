/*
 * Shows one portfolio row with its name, a menu button and a drag handle. The item carries the
 * Portfolio and an optional listener. On each click the holder looks the item up by its current
 * adapter position. Pressing the handle starts a drag through the adapter's touch helper.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.model.Portfolio
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_portfolio.view.*

class PortfolioItem(
    val portfolio: Portfolio
) : RecyclerItem {

    override val type = ViewType.PORTFOLIO

    var listener: Listener? = null

    interface Listener {
        fun onItemMenuClicked(item: PortfolioItem)
    }

    class PortfolioViewHolder(adapter: ItemAdapter, view: View) :
        BaseViewHolder(adapter, view) {

        init {
            itemView.menuButton.setOnClickListener {
                // Ignores clicks while the holder has no position (-1), because the lookup below
                // would fail.
                if (position == -1) return@setOnClickListener
                val item = adapter.items[position] as PortfolioItem
                item.listener?.onItemMenuClicked(item)
            }
            itemView.dragImageView.setOnTouchListener { _, e ->
                if (e.action == MotionEvent.ACTION_DOWN)
                    // The drag starts on the first press rather than after a long press; if the
                    // adapter has no touch helper, nothing happens.
                    adapter.itemTouchHelper?.startDrag(this)
                // Returning true consumes every touch event on the handle, so the handle itself
                // never produces a click.
                true
            }
        }

        override fun bind(position: Int) {
            val item = adapter.items[position] as PortfolioItem
            itemView.titleTextView.text = item.portfolio.name
        }

        companion object Creator {

            fun create(adapter: ItemAdapter, parent: ViewGroup): PortfolioViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_portfolio, parent, false)

                return PortfolioViewHolder(adapter, view)
            }
        }
    }
}
