/*
 * Moves the schema from version 8 to 9 by adding a non-null currency column to user_portfolios,
 * where existing rows get 'USD'. On API 16 and later the ALTER runs inside an explicit
 * transaction.
 */
package com.solderex.stocks.repository.room.migrations

import android.os.Build
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class AddPortfolioCurrencyMigration : Migration(8, 9) {

    override fun migrate(db: SupportSQLiteDatabase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("BEGIN TRANSACTION")
        }
        db.execSQL(
            "ALTER TABLE user_portfolios ADD COLUMN currency TEXT NOT NULL DEFAULT 'USD'"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("COMMIT")
        }
    }
}
