/*
 * Extension and plain-function helpers that resolve colors and drawables from a Context. Theme
 * attributes go through ThemeColors, and resource ids go through ContextCompat. The @JvmName
 * wrappers give Java callers static names such as colorOf and drawableOf, and each one delegates
 * to the matching extension.
 */
package com.solderex.stocks.kotlin

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.solderex.stocks.util.ThemeColors

/**
 * Get resolved theme colors values.
 */

fun Context.colorAttr(@AttrRes attrRes: Int): Int {
    return ThemeColors.resolveColor(this, attrRes)
}

fun Context.colorAttrHex(@AttrRes attrRes: Int): String {
    // Masking with 0xffffff drops the alpha byte, and toHexString adds no leading zeros, so
    // 0xFF00FF00 becomes "ff00".
    return Integer.toHexString(ThemeColors.resolveColor(this, attrRes) and 0xffffff)
}

fun Context.drawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

fun Context.color(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

@JvmName("colorOf")
fun color(context: Context, @ColorRes id: Int): Int = context.color(id)

@JvmName("colorAttrOf")
fun colorAttr(context: Context, @AttrRes attrRes: Int): Int = context.colorAttr(attrRes)

@JvmName("drawableOf")
fun drawable(context: Context, @DrawableRes id: Int): Drawable? = context.drawable(id)
