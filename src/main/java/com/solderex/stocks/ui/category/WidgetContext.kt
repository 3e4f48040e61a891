/*
 * Bundles the context, RemoteViews, prefs and widget id passed together to widget rendering
 * helpers.
 */
package com.solderex.stocks.ui.category

import android.content.Context
import android.widget.RemoteViews
import com.solderex.stocks.widget.prefs.WidgetPrefs

internal data class WidgetContext(
    val context: Context,
    val remoteViews: RemoteViews,
    val prefs: WidgetPrefs,
    val widgetId: Int
)
