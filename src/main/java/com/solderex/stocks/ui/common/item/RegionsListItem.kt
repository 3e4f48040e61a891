/*
 * Renders one row of three region toggles (US, EU, Asia) and keeps the highlighted toggle in step
 * with the item's region field. The item holds the current region and an optional listener. The
 * view holder looks the item up in the adapter by position, both on bind and on each tap. A tap
 * tells the listener, stores the new region on the item, then restyles the toggles, so a rebind
 * after recycling shows the same choice.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.model.Region
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_regions.view.*

class RegionsListItem(
    var region: Region = Region.US
) : RecyclerItem {
    override val type: ViewType
        get() = ViewType.REGION

    // When null, taps still change the selection but nobody is notified.
    var listener: Listener? = null

    interface Listener {
        fun onRegionSelected(region: Region)
    }

    class RegionViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        override fun bind(position: Int) {
            val item = adapter.items[position] as RegionsListItem
            updateSelection(item.region)
        }

        init {
            itemView.usTextView.setOnClickListener {
                // -1 is RecyclerView's "no position", for example after the item was removed;
                // indexing adapter.items with it would throw.
                if (adapterPosition == -1) return@setOnClickListener
                applyRegion(Region.US)
            }

            itemView.euTextView.setOnClickListener {
                if (adapterPosition == -1) return@setOnClickListener
                applyRegion(Region.EU)
            }

            itemView.asiaTextView.setOnClickListener {
                if (adapterPosition == -1) return@setOnClickListener
                applyRegion(Region.ASIA)
            }
        }

        private fun applyRegion(region: Region) {
            val item = adapter.items[adapterPosition] as RegionsListItem
            // The listener runs before item.region is updated, so inside the callback the item
            // still holds the previous region and only the argument carries the new one.
            item.listener?.onRegionSelected(region)
            item.region = region
            updateSelection(region)
        }

        /**
         * Exactly one of the three toggles ends up selected for any of the three Region values
         * handled here.
         */
        private fun updateSelection(region: Region) {
            itemView.usTextView.isSelected = region == Region.US
            itemView.euTextView.isSelected = region == Region.EU
            itemView.asiaTextView.isSelected = region == Region.ASIA
        }

        companion object Factory {
            fun create(adapter: ItemAdapter, parent: ViewGroup): RegionViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_regions, parent, false)
                return RegionViewHolder(adapter, view)
            }
        }
    }
}
