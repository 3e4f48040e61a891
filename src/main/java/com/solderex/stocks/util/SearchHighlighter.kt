/*
 * Returns a span-carrying copy of a text in which the search query is marked, so a list can show
 * why a row matched. The input is never modified. When there is no match, the same object comes
 * back.
 */
package com.solderex.stocks.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import java.util.Locale

object SearchHighlighter {

    /**
     * Highlights the matching substring in [text] with a yellow highlight color.
     * Match is case-insensitive and uses trimmed query.
     */
    fun highlightMatch(text: CharSequence?, query: String?): CharSequence? {
        // A null text or query returns the text as it is.
        if (text == null || query == null) return text
        val textStr = text.toString().lowercase(Locale.getDefault())
        // The trim drops every character up to and including the space, so control characters go
        // as well as blanks.
        val queryTrimmed = query.lowercase(Locale.getDefault()).trim { it <= ' ' }
        if (!textStr.contains(queryTrimmed)) return text
        val queryOriginalTrimmed = query.trim { it <= ' ' }
        // Only the first occurrence is marked. For example, "Apple Inc" with query " app " gives
        // indices 0 to 3, covering "App".
        val startIndex = text.toString().lowercase(Locale.getDefault())
            .indexOf(queryOriginalTrimmed.lowercase(Locale.getDefault()))
        val endIndex = startIndex + queryOriginalTrimmed.length
        // Both spans use the same range, and the text colour is set to black so it stays readable
        // on yellow whatever the theme's text colour is.
        return SpannableString(text).apply {
            setSpan(
                BackgroundColorSpan(Color.YELLOW),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(Color.BLACK), // Highlighted text color
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
