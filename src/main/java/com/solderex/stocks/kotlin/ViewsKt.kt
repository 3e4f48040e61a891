/*
 * Copies a ViewGroup's current children into a new list in index order. The children property,
 * named childrenOf for Java callers, wraps the copy.
 */
package com.solderex.stocks.kotlin

import android.view.View
import android.view.ViewGroup

fun ViewGroup.getChildren(): List<View> {
    val children = mutableListOf<View>()
    for (i in 0 until childCount) {
        children.add(getChildAt(i))
    }
    return children
}

val ViewGroup.children: List<View>
    @JvmName("childrenOf") get() = getChildren()
