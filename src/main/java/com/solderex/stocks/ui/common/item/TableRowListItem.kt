/*
 * Shows a table row with a name and up to four value cells. On bind, the holder pulls the item
 * from the adapter by position, fills each cell from the matching entry in values, and hides cells
 * that have no entry. The highlighted flag switches the value cells between the secondary and
 * primary text colour attributes.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.kotlin.colorAttr
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_table_row.view.*

class TableRowListItem(
    val name: String,
    val values: Array<String>,
    val highlighted: Boolean = false
) : RecyclerItem {
    override val type: ViewType
        get() = ViewType.TABLE_ROW

    class TableRowViewHolder(
        adapter: ItemAdapter,
        view: View
    ) : BaseViewHolder(adapter, view) {

        /**
         * The array order fixes the mapping from values[i] to a cell. The views are looked up
         * once, when the holder is constructed.
         */
        private val valueTextViews = arrayOf(
            itemView.value0TextView,
            itemView.value1TextView,
            itemView.value2TextView,
            itemView.value3TextView
        )

        override fun bind(position: Int) {
            val item = adapter.items[position] as TableRowListItem

            itemView.nameTextView.text = item.name

            // getOrNull returns null past the end of values. With two values, cells 0 and 1 show
            // and cells 2 and 3 become GONE. Entries beyond index 3 are never displayed.
            valueTextViews.forEachIndexed { i, vtv ->
                val value = item.values.getOrNull(i)
                vtv.text = value
                vtv.visibility = if (value != null) View.VISIBLE else View.GONE
            }

            // The colour is set on every bind so a recycled holder doesn't keep a previous row's
            // highlight. The name view's colour is left unchanged.
            valueTextViews.forEach {
                it.setTextColor(
                    if (item.highlighted) context.colorAttr(R.attr.appSecondaryTextColor)
                    else  context.colorAttr(R.attr.appPrimaryTextColor)
                )
            }
        }

        companion object {
            /**
             * The view is inflated unattached, and the RecyclerView attaches it when the row is
             * shown.
             */
            fun create(adapter: ItemAdapter, parent: ViewGroup): TableRowViewHolder {
                return TableRowViewHolder(adapter, LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_table_row, parent, false))
            }
        }
    }
}
