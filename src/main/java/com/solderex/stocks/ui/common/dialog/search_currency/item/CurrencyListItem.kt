/*
 * Binds one currency to a row in the currency search list and reports taps back to whoever set its
 * listener. The view holder does not keep a reference to its item: on bind and on click it looks
 * the item up in the adapter's items by position and casts it to CurrencyListItem. On bind, the
 * currency code and the capitalised name are highlighted against the item's query. A round flag
 * icon is loaded with Glide from a URL built from the country code.
 */
package com.solderex.stocks.ui.common.dialog.search_currency.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.solderex.stocks.R
import com.solderex.stocks.model.Currency
import com.solderex.stocks.util.SearchHighlighter
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType

class CurrencyListItem(val currency: Currency, val query: String) : RecyclerItem {

    override val type: ViewType = ViewType.DIALOG_SEARCH_CURRENCY

    /**
     * Set by the owner after construction; while it is null, taps on the row are ignored.
     */
    var listener: Listener? = null

    class ViewHolder(adapter: ItemAdapter, view: View) : BaseViewHolder(adapter, view) {

        init {
            itemView.setOnClickListener {
                // A tap can arrive after the row has been removed or before layout has finished,
                // when the position is NO_POSITION; the guard stops a lookup with that index.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = adapter.items[adapterPosition] as CurrencyListItem

                item.listener?.onCurrencyClick(item)
            }
        }

        override fun bind(position: Int) {
            val item = adapter.items[position] as CurrencyListItem
            val currency = item.currency

            itemView.findViewById<TextView>(R.id.codeTextView).text = currency.code
            // The highlighter reads the text the view already holds, so the plain code has to be
            // set on the line above first.
            itemView.findViewById<TextView>(R.id.codeTextView).text = SearchHighlighter
                .highlightMatch(itemView.findViewById<TextView>(R.id.codeTextView).text, item.query)

            // Capitalize the first letter of the currency name
            itemView.findViewById<TextView>(R.id.nameTextView).text =
                    currency.name.toCharArray()[0].toUpperCase().toString() + currency.name.substring(1)
            // Highlighting runs after capitalisation, so the match is marked on the capitalised
            // name. For example, the query "eu" matches "Euro" only if SearchHighlighter ignores
            // case.
            itemView.findViewById<TextView>(R.id.nameTextView).text = SearchHighlighter
                .highlightMatch(itemView.findViewById<TextView>(R.id.nameTextView).text, item.query)

            // The country code is lower-cased to build the flag file name.
            val iconUrl = String.format("http://www.flags-host.example/app-data/country/flag/%s.png",
                    currency.countryCode.toLowerCase())

            // The image is centre-cropped and then circle-cropped. The placeholder shows while the
            // image loads. DiskCacheStrategy.ALL caches both the source and the transformed image,
            // so rebinding the same flag does not fetch it again.
            Glide.with(context)
                    .load(iconUrl)
                    .apply(RequestOptions()
                            .transforms(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop())
                            .placeholder(R.drawable.ic_placeholder_currency)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemView.findViewById<ImageView>(R.id.icon))
        }

        companion object {

            fun create(adapter: ItemAdapter, parent: ViewGroup): ViewHolder = ViewHolder(adapter,
                    LayoutInflater.from(parent.context).inflate(R.layout.item_currency, parent, false))
        }
    }

    interface Listener {
        fun onCurrencyClick(item: CurrencyListItem)
    }
}
