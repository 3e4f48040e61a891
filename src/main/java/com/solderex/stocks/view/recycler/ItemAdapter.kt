/*
 * Holds a mutable copy of RecyclerItem entries and binds them to an EmptyRecyclerView, creating
 * holders through ViewHolderFactory from each item's ViewType ordinal. Call attachRecyclerView
 * before setItems or updateItems, because both reach the lateinit recyclerView. Attaching sets the
 * adapter, which triggers onAttachedToRecyclerView. A touch callback must therefore be set before
 * attaching to get an ItemTouchHelper.
 */
package com.solderex.stocks.view.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solderex.stocks.view.recycler.item.BaseViewHolder
import com.solderex.stocks.view.recycler.item.RecyclerItem
import com.solderex.stocks.view.recycler.item.ViewHolderFactory
import com.solderex.stocks.view.recycler.item.ViewType
import java.util.Collections

open class ItemAdapter(items: List<RecyclerItem>) : RecyclerView.Adapter<BaseViewHolder>() {
    val items = arrayListOf<RecyclerItem>()
    /**
     * Not read in this class; holders can reach it through their adapter reference.
     */
    val extras = hashMapOf<Any, Any>()

    private lateinit var recyclerView: EmptyRecyclerView
    var itemTouchHelper: ItemTouchHelper? = null
        private set
    private var touchCallback: ItemTouchHelper.Callback? = null

    init {
        this.items.addAll(items)
    }

    private fun refreshItems() {
        notifyDataSetChanged()
        recyclerView.refreshEmptyState()
    }

    fun setItemTouchCallback(callback: ItemTouchHelper.Callback?) {
        this.touchCallback = callback
    }

    /**
     * Moves item for specified position
     */
    fun moveItem(from: Int, to: Int) {
        when {
            // Adjacent swaps shift the item step by step; moving 1 to 3 swaps (1,2) then (2,3),
            // moving 3 to 1 swaps (3,2) then (2,1), and equal positions swap nothing.
            from < to -> for (i in from until to) Collections.swap(items, i, i + 1)
            from >= to + 1 -> for (i in from downTo to + 1) Collections.swap(items, i, i - 1)
        }
        notifyItemMoved(from, to)
    }

    fun attachRecyclerView(recyclerView: EmptyRecyclerView) {
        this.recyclerView = recyclerView
        this.recyclerView.adapter = this
        refreshItems()
    }

    fun updateItems(values: List<RecyclerItem>) {
        this.items.clear()
        this.items.addAll(values)
        // Unlike setItems, this does not call notifyDataSetChanged, so the caller must notify the
        // adapter of the new content.
        recyclerView.refreshEmptyState()
    }

    override fun getItemCount() = items.size

    /**
     * The ordinal is turned back into a ViewType in onCreateViewHolder, so both sides rely on the
     * same enum order.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    open fun setItems(values: List<RecyclerItem>) {
        this.items.clear()
        this.items.addAll(values)
        refreshItems()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolderFactory.createViewHolder(ViewType.values()[viewType], this, parent)

    /**
     * touchCallback is read only here, so changing it after attachment has no effect until the
     * adapter is attached again.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        touchCallback?.also {
            itemTouchHelper = ItemTouchHelper(it)
            itemTouchHelper?.attachToRecyclerView(recyclerView)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) =
        holder.bind(position)
}
