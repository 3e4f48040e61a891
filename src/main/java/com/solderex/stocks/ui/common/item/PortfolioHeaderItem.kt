/*
 * Renders the portfolio list header, with two tabs that switch between the BASIC and HOLDINGS list
 * modes and a menu button. The item object holds the current mode and an optional listener. The
 * view holder keeps no state of its own and reads both back from the adapter's item list at its
 * current position. A tab click reports the new mode, stores it on the item and updates the tab
 * selection, and bind restores that selection from the stored mode whenever a holder is reused.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_portfolio_header.view.*

class PortfolioHeaderItem(
    var mode: StockListType = StockListType.BASIC
) : RecyclerItem {

    // Set by the owning screen; while it is null, tab clicks still switch the tabs and menu clicks
    // do nothing.
    var listener: Listener? = null

    override val type = ViewType.PORTFOLIO_HEADER

    class PortfolioHeaderViewHolder(adapter: ItemAdapter, view: View) :
        BaseViewHolder(adapter, view) {

        init {
            itemView.basicTextView.setOnClickListener {
                // -1 is RecyclerView's no-position value, seen while the holder is detached or its
                // item is being removed; indexing the item list with it would throw.
                if (position == -1) return@setOnClickListener
                applyMode(StockListType.BASIC)
            }
            itemView.holdingsTextView.setOnClickListener {
                if (position == -1) return@setOnClickListener
                applyMode(StockListType.HOLDINGS)
            }
            itemView.menuButton.setOnClickListener {
                if (position == -1) return@setOnClickListener
                val item = adapter.items[position] as PortfolioHeaderItem
                item.listener?.onMenuClicked()
            }
        }

        private fun updateTabs(mode: StockListType) = with(itemView) {
            basicTextView.isSelected = mode == StockListType.BASIC
            holdingsTextView.isSelected = mode == StockListType.HOLDINGS
        }

        private fun applyMode(mode: StockListType) {
            val item = adapter.items[position] as PortfolioHeaderItem
            // The listener runs before mode is stored, so during onModeChanged the item still
            // reports the previous mode.
            item.listener?.onModeChanged(mode)
            item.mode = mode
            updateTabs(mode)
        }

        override fun bind(position: Int) {
            val item = adapter.items[position] as PortfolioHeaderItem
            updateTabs(item.mode)
        }

        companion object Creator {

            fun create(adapter: ItemAdapter, parent: ViewGroup): PortfolioHeaderViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_portfolio_header, parent, false)

                return PortfolioHeaderViewHolder(adapter, view)
            }
        }
    }

    interface Listener {
        fun onModeChanged(mode: StockListType)
        fun onMenuClicked()
    }
}
