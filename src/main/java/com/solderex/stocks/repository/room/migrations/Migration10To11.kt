/*
 * Room migration from 10 to 11 that clears the stored icon of every stock whose symbol appears in
 * the DataProvider market catalog. It does this both in the user_stocks table and in the saved
 * stock of each stock-pair widget. The symbol set built in the database step is also used by the
 * widget step. If that step fails before the set is assigned, the set stays empty and no widget is
 * changed.
 */
package com.solderex.stocks.repository.room.migrations

import android.content.Context
import android.os.Build
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.ui.category.WidgetNavigator
import com.solderex.stocks.widget.prefs.WidgetPrefs
import com.solderex.stocks.widget.stock_pair.StockPairWidgetProvider
import timber.log.Timber

class Migration10To11(
        private val context: Context,
        private val resources: DataProvider
) : Migration(10, 11) {

    override fun migrate(db: SupportSQLiteDatabase) {
        var symbols = emptySet<String>()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                db.execSQL("BEGIN TRANSACTION")
            }
            // Gathers the symbols of all stocks in all markets; the set removes duplicates.
            symbols = resources.markets.value.entries
                    .map { entry -> entry.value.stocks.map { it.symbol } }
                    .flatten()
                    .toSet()
            // Each symbol is wrapped in single quotes, so {AAPL, MSFT} becomes IN ('AAPL','MSFT').
            db.execSQL("UPDATE user_stocks SET icon = NULL WHERE symbol IN (" +
                    symbols.joinToString(",") { "'$it'" } + ")")
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Runs in finally, so the transaction begun above is committed even after a caught
                // exception.
                db.execSQL("COMMIT")
            }
        }
        // Kept in its own try so that a widget failure cannot undo or block the database step.
        // Errors are passed to Timber.e and swallowed.
        try {
            val prefs = WidgetPrefs(context)
            // Only widgets whose saved stock has a symbol in the set get its icon cleared and
            // saved back.
            WidgetNavigator.getWidgetIds(StockPairWidgetProvider::class.java).forEach { widgetId ->
                prefs.getStock(widgetId)
                        ?.takeIf { it.symbol in symbols }
                        ?.apply { icon = null }
                        ?.let { prefs.saveStock(it, widgetId) }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
