/*
 * Adds the non-null column typeId to user_shares by rebuilding the table. The new column sits
 * between stockId and count. The copy step leaves typeId out of its column list, so every existing
 * share gets the default 0. The old table is then dropped and the copy renamed, on API 16 and up
 * inside an explicit transaction.
 */
package com.solderex.stocks.repository.room.migrations

import android.os.Build
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {

    override fun migrate(db: SupportSQLiteDatabase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("BEGIN TRANSACTION")
        }
        // Create user_shares table with "typeId" field
        db.execSQL("CREATE TABLE IF NOT EXISTS user_shares_new (id INTEGER NOT NULL, stockId INTEGER NOT NULL, typeId INTEGER NOT NULL DEFAULT 0, count REAL NOT NULL, price REAL NOT NULL, tradeDate INTEGER NOT NULL, PRIMARY KEY(id))")
        // Copy data from user_shares (old table)
        db.execSQL("INSERT INTO user_shares_new (id, stockId, count, price, tradeDate) SELECT id, stockId, count, price, tradeDate FROM user_shares;")
        // Drop old table
        db.execSQL("DROP TABLE user_shares")
        // Rename new table
        db.execSQL("ALTER TABLE user_shares_new RENAME TO user_shares")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("COMMIT")
        }
    }
}
