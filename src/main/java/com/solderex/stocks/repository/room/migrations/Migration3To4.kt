/*
 * Creates the user_shares table. Each row points to a stock through stockId and holds an integer
 * count, a REAL price and an integer tradeDate.
 */
package com.solderex.stocks.repository.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS user_shares (id INTEGER NOT NULL, stockId INTEGER NOT NULL, count INTEGER NOT NULL, price REAL NOT NULL, tradeDate INTEGER NOT NULL, PRIMARY KEY(id))")
    }
}
