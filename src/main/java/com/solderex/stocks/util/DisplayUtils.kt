/*
 * Converts between density-independent units and pixels using the context's display metrics; both
 * methods truncate rather than round, so 10 dp at density 2.625 gives 26 px, and a 1080 px wide
 * screen at that density reports 411 dp.
 */
package com.solderex.stocks.util

import android.content.Context
import android.util.TypedValue

object DisplayUtils {

    data class DisplaySize(val dpWidth: Int, val dpHeight: Int)

    fun dpToPx(context: Context, dp: Float): Int {
        val r = context.resources
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics)
        return px.toInt()
    }

    fun getDisplaySize(context: Context): DisplaySize {
        val displayMetrics = context.resources.displayMetrics
        val dpHeight = displayMetrics.heightPixels / displayMetrics.density
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density
        return DisplaySize(dpWidth.toInt(), dpHeight.toInt())
    }
}
