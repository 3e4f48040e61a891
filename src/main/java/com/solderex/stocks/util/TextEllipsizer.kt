/*
 * Cuts text longer than maxLength and adds one ellipsis, so "abcdef" with 3 becomes "abc…".
 */
package com.solderex.stocks.util

object TextEllipsizer {

    fun ellipsize(text: String, maxLength: Int): String {
        return if (text.length > maxLength) {
            text.substring(0, maxLength) + "\u2026"
        } else {
            text
        }
    }
}
