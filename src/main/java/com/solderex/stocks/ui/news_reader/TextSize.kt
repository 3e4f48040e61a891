/*
 * Reader text sizes, each with a scale multiplier and a label resource. Choices are picked by
 * ordinal, so declaration order matters.
 */
package com.solderex.stocks.ui.news_reader

import androidx.annotation.StringRes
import com.solderex.stocks.R

enum class TextSize(val scale: Float, @StringRes val textResId: Int) {
    NORMAL(1f, R.string.text_size_normal),
    LARGER(1.3f, R.string.text_size_bigger),
    LARGEST(1.6f, R.string.text_size_biggest)
}
