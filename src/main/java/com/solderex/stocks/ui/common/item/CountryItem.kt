/*
 * Wraps a Country as a recycler row of the COUNTRY view type; its holder inflates item_country and
 * shows the country's name in the title text view.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solderex.stocks.R
import com.solderex.stocks.ViewIds
import com.solderex.stocks.model.Country
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class CountryItem(
    val country: Country
) : RecyclerItem {

    override val type = ViewType.COUNTRY

    class CountryViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        companion object {
            fun create(adapter: ItemAdapter, parent: ViewGroup): CountryViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_country, parent, false)
                return CountryViewHolder(adapter, itemView)
            }
        }

        override fun bind(position: Int) {
            // The item is fetched by position from the adapter's list at bind time and cast, so
            // any other item type at this position throws ClassCastException.
            val countryItem = adapter.items[position] as CountryItem
            itemView.findViewById<TextView>(ViewIds.titleTextView).text = countryItem.country.name
        }
    }
}
