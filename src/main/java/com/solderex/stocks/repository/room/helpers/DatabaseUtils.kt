/*
 * Holds low-level table helpers and a default-portfolio insert for a SupportSQLiteDatabase.
 * dropAllTables reads every table name into a list before dropping any, so the cursor is already
 * closed when the first DROP runs.
 */
package com.solderex.stocks.repository.room.helpers

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solderex.stocks.R
import timber.log.Timber

object DatabaseUtils {

    fun dropTable(db: SupportSQLiteDatabase, tableName: String) {
        Timber.d("dropTableIfExists() tableName = [$tableName]")
        db.execSQL("DROP TABLE IF EXISTS $tableName")
    }

    fun getTableNames(db: SupportSQLiteDatabase): List<String> {
        var c: Cursor? = null
        val tableNames = ArrayList<String>()
        try {
            // sqlite_master lists every schema object, and the type='table' filter leaves out
            // indexes, views and triggers.
            c = db.query("SELECT name FROM sqlite_master WHERE type='table'")
            while (c != null && c.moveToNext()) {
                val tableName = c.getString(c.getColumnIndex("name"))
                tableNames.add(tableName)
            }
        } finally {
            // This runs even when the query or a read throws, so the cursor is not left open.
            c?.close()
        }
        return tableNames
    }

    fun dropAllTables(db: SupportSQLiteDatabase) {
        val tableNames = getTableNames(db)
        for (tableName in tableNames) {
            DatabaseUtils.dropTable(db, tableName)
        }
    }

    fun insertDefaultPortfolio(context: Context, db: SupportSQLiteDatabase) {
        val values = ContentValues()
        values.put("name", context.resources.getString(R.string.default_portfolio_name))
        values.put("sortOrder", System.currentTimeMillis())
        values.put("sortTypeId", 0)
        values.put("currency", "USD")
        // With CONFLICT_REPLACE, a row that clashes on a unique or primary key replaces the
        // existing row instead of failing the insert.
        db.insert("user_portfolios", SQLiteDatabase.CONFLICT_REPLACE, values)
    }
}
