/*
 * Returns the original text with the first case-insensitive match of a word given a yellow
 * background and black text. Null inputs, or no match, return the original unchanged.
 */
package com.solderex.stocks.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public final class TextHelper {
    public static CharSequence highlight(String original,
                                         String word) {
        CharSequence highlighted;
        // Both the match test and the index search use the trimmed, lower-cased word. For example,
        // word " ab " on "xAbx" finds "ab" at index 1, so the span runs from 1 to 3 and covers
        // "Ab".
        if (original != null && word != null && original.toLowerCase()
                .contains(word.toLowerCase().trim())) {
            String highlightWord = word.trim();
            int startIndex = original.toLowerCase().indexOf(
                    highlightWord.toLowerCase());
            int endIndex = startIndex + highlightWord.length();
            // Both spans sit on a copy of the original with its case kept, so only the colours
            // change.
            Spannable spannable = new SpannableString(original);
            spannable.setSpan(new BackgroundColorSpan(Color.YELLOW),
                    startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK),
                    startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            highlighted = spannable;
        } else {
            highlighted = original;
        }
        return highlighted;
    }
}
