/*
 * Adds the non-null columns commission (REAL) and commissionId (INTEGER) to user_shares. Existing
 * rows get 0.0 and 0. On API 16 and up this runs inside an explicit transaction.
 */
package com.solderex.stocks.repository.room.migrations

import android.os.Build
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration11To12 : Migration(11, 12) {

    override fun migrate(db: SupportSQLiteDatabase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("BEGIN TRANSACTION")
        }
        db.execSQL("ALTER TABLE user_shares ADD COLUMN commission REAL NOT NULL DEFAULT 0.0")
        db.execSQL("ALTER TABLE user_shares ADD COLUMN commissionId INTEGER NOT NULL DEFAULT 0")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("COMMIT")
        }
    }
}
