/*
 * Keeps each widget's configuration in one private SharedPreferences file and keys every setting
 * by a name plus "_#" and the widget id, so widget 7's opacity is stored under "opacity_#7".
 * Setters write with apply(), which saves in the background, and getters return fixed defaults
 * when a key is absent. The stock is stored as Gson JSON and the enum modes as their names. remove
 * clears one widget's keys in a single edit.
 */
package com.solderex.stocks.widget.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.solderex.stocks.model.Stock
import com.solderex.stocks.ui.common.fragment.stocks.StockListType
import com.solderex.stocks.widget.stocks.HoldingsMode

class WidgetPrefs(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            PREFS_PATH,
            Context.MODE_PRIVATE
        )

    fun getStock(widgetId: Int): Stock? {
        // With no stored JSON, Gson receives null and returns null, so an unconfigured widget
        // gives no stock.
        return Gson().fromJson(preferences.getString("stock_#$widgetId", null), Stock::class.java)
    }

    fun saveStock(stock: Stock, widgetId: Int) {
        preferences.edit().putString("stock_#$widgetId", Gson().toJson(stock)).apply()
    }

    fun getCategory(widgetId: Int): String? {
        return preferences.getString("category_#$widgetId", null)
    }

    fun setCategory(category: String, widgetId: Int) {
        // The string should have the "<type>#<id>" form that WidgetNavigator.loadCategory parses.
        preferences.edit().putString("category_#$widgetId", category).apply()
    }

    fun getPortfolioMode(widgetId: Int): StockListType {
        // Defaults to BASIC; a stored name that is not an enum constant makes valueOf throw.
        val modeString =
            preferences.getString("portfolio_mode_#$widgetId", StockListType.BASIC.toString())
        return StockListType.valueOf(modeString!!)
    }

    fun setPortfolioMode(mode: StockListType, widgetId: Int) {
        preferences.edit().putString("portfolio_mode_#$widgetId", mode.toString()).apply()
    }

    fun setHoldingsMode(mode: HoldingsMode, widgetId: Int) {
        preferences.edit().putString("holdings_mode_#$widgetId", mode.toString()).apply()
    }

    fun getHoldingsMode(widgetId: Int): HoldingsMode {
        // Defaults to GAINS; an unrecognized stored name makes valueOf throw in the same way.
        val modeString =
            preferences.getString("holdings_mode_#$widgetId", HoldingsMode.GAINS.toString())
        return HoldingsMode.valueOf(modeString!!)
    }

    fun getOpacity(widgetId: Int): Float {
        // A default of 0.6, which WidgetDrawables scales to alpha 153.
        return preferences.getFloat("opacity_#$widgetId", 0.6f)
    }

    fun setOpacity(opacity: Float, widgetId: Int) {
        preferences.edit().putFloat("opacity_#$widgetId", opacity).apply()
    }

    fun getBgColor(widgetId: Int): Int {
        // The default 0 falls through to the black background in WidgetDrawables.
        return preferences.getInt("bg_color_#$widgetId", 0)
    }

    fun setBgColor(color: Int, widgetId: Int) {
        preferences.edit().putInt("bg_color_#$widgetId", color).apply()
    }

    fun getTextColor(widgetId: Int): Int {
        // The default 1 makes inverseColor return white.
        return preferences.getInt("text_color_#$widgetId", 1)
    }

    fun setTextColor(color: Int, widgetId: Int) {
        preferences.edit().putInt("text_color_#$widgetId", color).apply()
    }

    fun getTextSize(widgetId: Int): Float {
        return preferences.getFloat("text_size_#$widgetId", 0F)
    }

    fun setTextSize(size: Float, widgetId: Int) {
        preferences.edit().putFloat("text_size_#$widgetId", size).apply()
    }

    fun getCorners(widgetId: Int): Int {
        // The default 1 selects the rounded backgrounds.
        return preferences.getInt("corners_#$widgetId", 1)
    }

    fun setCorners(corners: Int, widgetId: Int) {
        preferences.edit().putInt("corners_#$widgetId", corners).apply()
    }

    fun getDisplayIcons(widgetId: Int): Boolean {
        return preferences.getBoolean("display_icons_#$widgetId", true)
    }

    fun setDisplayIcons(displayIcons: Boolean, widgetId: Int) {
        preferences.edit().putBoolean("display_icons_#$widgetId", displayIcons).apply()
    }

    fun remove(widgetId: Int) {
        // All removals go into one editor and are applied together.
        preferences.edit().also {
            it.remove("stock_#$widgetId")
            it.remove("stocks_#$widgetId")
            it.remove("category_#$widgetId")
            it.remove("portfolio_mode_#$widgetId")
            it.remove("opacity_#$widgetId")
            it.remove("bg_color_#$widgetId")
            it.remove("text_color_#$widgetId")
            it.remove("text_size_#$widgetId")
            it.remove("corners_#$widgetId")
            it.remove("display_icons_#$widgetId")
        }.apply()
    }

    companion object {
        private const val PREFS_PATH = "com.example.stocks_widget_prefs"
    }
}
