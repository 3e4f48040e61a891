/*
 * Turns a string resource or plain text into a Spannable colored across its whole length with the
 * current theme's primary text color. createMessage resolves the resource and delegates to
 * createColoredMessage. The theme preference is read on every call, and only DARK picks the dark
 * color, so SYSTEM and LIGHT both get the light-theme color.
 */
package com.solderex.stocks.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.model.preferences.Theme

object MessageFormatter {

    fun createMessage(context: Context, @StringRes messageRes: Int): Spannable {
        val message = context.getString(messageRes)
        return createColoredMessage(context, message)
    }

    fun createColoredMessage(context: Context, message: String): Spannable {
        @ColorInt
        val foregroundColor: Int
        val theme = App.instance.component.preferencesRepository.theme

        when (theme) {
            Theme.DARK ->
                foregroundColor = ContextCompat.getColor(context, R.color.darkPrimaryText)
            else ->
                foregroundColor =
                    ContextCompat.getColor(context, R.color.primaryText)
        }

        val colored = SpannableStringBuilder(message)
        // The span covers 0 to message.length. With the exclusive-exclusive flag, text inserted
        // later at either edge is not colored.
        colored.setSpan(
                ForegroundColorSpan(foregroundColor),
                0,
                message.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return colored
    }

}
