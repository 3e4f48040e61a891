/*
 * Replaces a color's alpha with a 0–1 fraction scaled to 0–255. For example, 0.5 gives
 * round(127.5) = 128.
 */
package com.solderex.stocks.util

import android.graphics.Color

object ColorUtils {

    fun withAlpha(color: Int, fraction: Float): Int {
        val alpha = Math.round(fraction * 255f)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }

}
