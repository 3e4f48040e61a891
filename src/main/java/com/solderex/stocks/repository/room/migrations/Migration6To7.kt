/*
 * Adds the non-null column sortTypeId to user_portfolios. Every existing portfolio gets the value
 * 0. On API 16 and up this runs inside an explicit transaction.
 */
package com.solderex.stocks.repository.room.migrations

import android.os.Build
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {

    override fun migrate(db: SupportSQLiteDatabase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("BEGIN TRANSACTION")
        }
        db.execSQL("ALTER TABLE user_portfolios ADD COLUMN sortTypeId INTEGER NOT NULL DEFAULT 0")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("COMMIT")
        }
    }
}
