/*
 * Implements an ItemTouchHelper callback that forwards each drag step to ItemAdapter.moveItem and
 * rebinds the whole list when a gesture ends. Vertical drags and horizontal swipes are declared,
 * but a swipe does nothing. Long-press drag and swipe stay off unless they are enabled through the
 * constructor.
 */
package com.solderex.stocks.view.recycler

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

open class ItemMoveCallback(
    private val adapter: ItemAdapter,
    private val swipeEnabled: Boolean = false,
    private val longPressDragEnabled: Boolean = false
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) =
        true.also {
            // Returning true tells ItemTouchHelper the move was applied, so dragging continues
            // from the target position.
            adapter.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping triggers no action
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = run {
        super.clearView(recyclerView, viewHolder)
        // Rebinds every row once the drag ends, so that rows moved by notifyItemMoved are drawn
        // for their final positions.
        adapter.notifyDataSetChanged()
        Unit
    }

    override fun isItemViewSwipeEnabled() = swipeEnabled

    override fun isLongPressDragEnabled() = longPressDragEnabled

}
