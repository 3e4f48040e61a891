/*
 * Extends RecyclerView so that the list and an optional emptyView swap visibility.
 * refreshEmptyState shows the list when the adapter has items and shows the empty view otherwise;
 * with no emptyView set, neither view changes.
 */
package com.solderex.stocks.view.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerView : RecyclerView {
    /**
     * Assign this before calling refreshEmptyState, or the call does nothing.
     */
    var emptyView: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    private fun showEmptyView() {
        emptyView?.let { emptyView ->
            emptyView.visibility = View.VISIBLE
            visibility = View.GONE
        }
    }

    private fun showContent() {
        emptyView?.let { emptyView ->
            emptyView.visibility = View.GONE
            visibility = View.VISIBLE
        }
    }

    fun refreshEmptyState() {
        // A missing adapter counts as zero items, which shows the empty view.
        if ((adapter?.itemCount ?: 0) > 0) {
            showContent()
        } else {
            showEmptyView()
        }
    }
}
