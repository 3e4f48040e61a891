/*
 * Configures a SwipeRefreshLayout once, on construction: it sets the refresh listener, default
 * size, a spinner background that depends on the stored theme, and three spinner colours.
 * startRefreshing and stopRefreshing then toggle the indicator from code.
 */
package com.solderex.stocks.view.recycler

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solderex.stocks.App
import com.solderex.stocks.R
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.model.preferences.Theme

class SwipeRefreshHelper(view: SwipeRefreshLayout, listener: SwipeRefreshLayout.OnRefreshListener) {

    private val swipeRefreshLayout: SwipeRefreshLayout = view
    /**
     * The theme is read only in init, so a helper created earlier keeps its background after the
     * setting changes.
     */
    private val settings: Settings = App.instance.component.preferencesRepository

    init {
        swipeRefreshLayout.setOnRefreshListener(listener)
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT)
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            when (settings.theme) {
                // The dark theme uses the card border colour; every other theme gets white.
                Theme.DARK -> ContextCompat.getColor(swipeRefreshLayout.context, R.color.darkCardBorder)
                else -> Color.WHITE
            }
        )
        // The spinner cycles through these colours in the order given.
        swipeRefreshLayout.setColorSchemeResources(
            R.color.price_up,
            R.color.price_down,
            R.color.colorAccent
        )
    }

    fun startRefreshing() {
        swipeRefreshLayout.isRefreshing = true
    }

    fun stopRefreshing() {
        swipeRefreshLayout.also {
            it.isRefreshing = false
            // After the indicator is hidden, any cached drawing and running animation on the
            // layout are also dropped.
            it.destroyDrawingCache()
            it.clearAnimation()
        }
    }
}
