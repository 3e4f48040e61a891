/*
 * Changes user_shares.count from INTEGER to REAL. The table is rebuilt: a copy with the new type
 * is created, every row is copied, the old table is dropped and the copy takes its name. Stored
 * counts such as 3 are read back as 3.0.
 */
package com.solderex.stocks.repository.room.migrations

import android.os.Build
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {

    override fun migrate(db: SupportSQLiteDatabase) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("BEGIN TRANSACTION")
        }
        // Create user_shares table with "count" field as REAL
        db.execSQL("CREATE TABLE user_shares_new (id INTEGER NOT NULL, stockId INTEGER NOT NULL, count REAL NOT NULL, price REAL NOT NULL, tradeDate INTEGER NOT NULL, PRIMARY KEY(id))")
        // Copy data from user_shares (old table)
        db.execSQL("INSERT INTO user_shares_new (id, stockId, count, price, tradeDate) SELECT id, stockId, count, price, tradeDate FROM user_shares;")
        // Drop old table
        db.execSQL("DROP TABLE user_shares")
        // Rename new table
        db.execSQL("ALTER TABLE user_shares_new RENAME TO user_shares")
        // Reached only when every statement succeeded. There is no catch, so a failure leaves
        // migrate as an exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("COMMIT")
        }
    }
}
