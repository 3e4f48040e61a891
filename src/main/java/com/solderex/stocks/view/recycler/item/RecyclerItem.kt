/*
 * Implemented by every list entry; type selects the holder that ItemAdapter creates.
 */
package com.solderex.stocks.view.recycler.item

interface RecyclerItem {
    val type: ViewType
}
