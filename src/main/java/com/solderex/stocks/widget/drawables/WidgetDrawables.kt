/*
 * Maps each widget's style preferences to drawable and color resource ids for RemoteViews. The
 * integer codes come from WidgetPrefs: corners 1 selects rounded backgrounds, textColor 0 selects
 * the black icons, and bgColor picks the background tint. rateColor and quoteColor put the
 * price_up and price_down colors over the neutral inverse text color, but only when the background
 * code is 0 or 1.
 */
package com.solderex.stocks.widget.drawables

import android.widget.RemoteViews
import com.solderex.stocks.R
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.model.Quote

object WidgetDrawables {

    fun applyBackground(rv: RemoteViews, prefs: WidgetPrefs, widgetId: Int) {
        val opacity = prefs.getOpacity(widgetId)

        rv.setImageViewResource(
            R.id.widgetBackgroundImageView,
            backgroundDrawable(
                prefs.getBgColor(widgetId),
                prefs.getCorners(widgetId)
            )
        )
        // Opacity in 0..1 is scaled to an alpha in 0..255; the default 0.6 gives 153.
        rv.setInt(R.id.widgetBackgroundImageView, "setAlpha", (255 * opacity).toInt())
    }

    // Returns an appropriate drawable based on widget's `bgColor` and `corners` preference
    fun backgroundDrawable(bgColor: Int, corners: Int): Int {
        // Any corners value other than 1 falls back to square, and any bgColor outside 1..5,
        // including the default 0, gives black.
        return when (corners) {
            1 -> when (bgColor) {
                1 -> R.drawable.widget_bg_round_white // White
                2 -> R.drawable.widget_bg_round_blue  // Blue
                3 -> R.drawable.widget_bg_round_red   // Red
                4 -> R.drawable.widget_bg_round_yellow  // Yellow
                5 -> R.drawable.widget_bg_round_green // Green
                else -> R.drawable.widget_bg_round_black // Black
            }
            else -> when (bgColor) {
                1 -> R.drawable.widget_bg_square_white // White
                2 -> R.drawable.widget_bg_square_blue // Blue
                3 -> R.drawable.widget_bg_square_red // Red
                4 -> R.drawable.widget_bg_square_yellow // Yellow
                5 -> R.drawable.widget_bg_square_green // Green
                else -> R.drawable.widget_bg_square_black // Black
            }
        }
    }

    // Returns an appropriate drawable based on widget's `textColor` preference
    fun updateIcon(textColor: Int): Int {
        return when (textColor) {
            0 -> R.drawable.ic_update_black_24dp
            else -> R.drawable.ic_update_white_24dp
        }
    }

    // Returns an appropriate drawable based on widget's `textColor` preference
    fun viewAgendaIcon(textColor: Int): Int {
        return when (textColor) {
            0 -> R.drawable.ic_view_agenda_black_24dp
            else -> R.drawable.ic_view_agenda_white_24dp
        }
    }

    // Returns an appropriate color based on widget's `textColor` preference
    fun themeColor(textColor: Int): Int {
        // Returns the opposite of inverseColor for the same code: 0 gives white and anything else
        // gives black.
        return when (textColor) {
            0 -> android.R.color.white
            else -> android.R.color.black
        }
    }

    // Returns an appropriate color based on widget's `textColor` preference
    fun inverseColor(textColor: Int): Int {
        // With the default text code 1 this gives white.
        return when (textColor) {
            0 -> android.R.color.black
            else -> android.R.color.white
        }
    }

    /**
     * A positive rate gives price_up and a negative one price_down, but only when bgColor is 0 or
     * 1; zero, null or any other background keeps the neutral color. Example: a rate of -0.5 with
     * bgColor 1 gives price_down, while the same rate with bgColor 3 stays neutral.
     */
    fun rateColor(rate: Double?, bgColor: Int, textColor: Int): Int {
        var color = inverseColor(textColor)
        if (rate != null) {
            when (bgColor) {
                0, 1 -> {
                    when {
                        rate > 0 -> color = R.color.price_up
                        rate < 0 -> color = R.color.price_down
                    }
                }
            }
        }
        return color
    }

    /**
     * Follows the same rule as rateColor but uses the quote's percent change, so a null quote
     * stays neutral.
     */
    fun quoteColor(quote: Quote?, bgColor: Int, textColor: Int): Int {
        var color = inverseColor(textColor)
        val rate = quote?.regularMarketChangePercent
        if (rate != null) {
            when (bgColor) {
                0, 1 -> {
                    when {
                        rate > 0 -> color = R.color.price_up
                        rate < 0 -> color = R.color.price_down
                    }
                }
            }
        }
        return color
    }
}
