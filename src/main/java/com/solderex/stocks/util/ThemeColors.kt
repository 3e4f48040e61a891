/*
 * Resolves theme attributes either to a colour value or to the id of the colour resource they
 * point at. Both methods follow references when resolving.
 */
package com.solderex.stocks.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import timber.log.Timber

object ThemeColors {

    fun resolveColor(context: Context, @AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attrRes, typedValue, true)
        val colorRes = typedValue.resourceId
        // A theme can hold a literal colour with no resource behind it, and in that case the
        // colour int is returned straight from the data.
        if (colorRes == 0 && typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
            typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) {
            return typedValue.data
        }
        // A missing resource, including id 0, is logged and falls back to white instead of
        // throwing.
        return try {
            ContextCompat.getColor(context, colorRes)
        } catch (e: Resources.NotFoundException) {
            Timber.w("Not found color resource by id: $colorRes")
            Color.WHITE
        }
    }

    /**
     * Returns only the resource id, which is 0 for literal colours or attributes that do not
     * resolve.
     */
    fun resolveColorResourceId(context: Context, @AttrRes attrRes: Int): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.resourceId
    }
}
