/*
 * Tints a view's background drawable with a color, through a DrawableCompat-wrapped drawable.
 */
package com.solderex.stocks.util

import android.view.View
import androidx.core.graphics.drawable.DrawableCompat

/**
 * View utils.
 */
object ViewUtils {

    fun setTint(view: View, color: Int) {
        DrawableCompat.setTint(DrawableCompat.wrap(view.background), color)
    }
}
