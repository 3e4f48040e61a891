/*
 * Displays one company officer in a profile list: name, title, total pay, and birth year with age.
 * Bind looks up the item at the given position and fills the text views, showing "N/A" where data
 * is missing.
 */
package com.solderex.stocks.ui.common.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solderex.stocks.R
import com.solderex.stocks.api.yahoo.response.profile.CompanyOfficer
import com.solderex.stocks.view.recycler.ItemAdapter
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewType
import kotlinx.android.synthetic.main.item_profile_executive.view.*

class ProfileExecutiveItem(
    val officer: CompanyOfficer
) : RecyclerItem {

    override val type = ViewType.PROFILE_EXECUTIVE

    class ExecutiveViewHolder(adapter: ItemAdapter, view: View) :
        BaseViewHolder(adapter, view) {

        override fun bind(position: Int) {
            val item = adapter.items[position] as ProfileExecutiveItem
            itemView.nameTextView.text = item.officer.name
            itemView.roleTextView.text = item.officer.title
            // Shows the preformatted fmt text of totalPay; a null totalPay shows N/A.
            itemView.salaryTextView.text = item.officer.totalPay?.fmt ?: "N/A"
            // Both fields must be present: yearBorn 1960 and age 63 give "1960 (63)". If either is
            // null, the whole text is N/A.
            itemView.ageTextView.text =
                if (item.officer.yearBorn != null && item.officer.age != null)
                    "${item.officer.yearBorn} (${item.officer.age})" else "N/A"
        }

        companion object Creator {

            fun create(adapter: ItemAdapter, parent: ViewGroup): ExecutiveViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_profile_executive, parent, false)

                return ExecutiveViewHolder(adapter, view)
            }
        }
    }
}
