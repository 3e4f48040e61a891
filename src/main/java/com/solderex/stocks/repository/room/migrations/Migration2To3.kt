/*
 * Creates the alerts table, keyed by id. Each row holds a symbol, trigger, frequency and threshold
 * ids, a REAL value, and the integer columns active and thresholdCrossed. No existing table is
 * touched.
 */
package com.solderex.stocks.repository.room.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration2To3 : Migration(2, 3) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS alerts (id INTEGER NOT NULL, symbol TEXT NOT NULL, triggerId INTEGER NOT NULL, value REAL NOT NULL, active INTEGER NOT NULL, thresholdCrossed INTEGER NOT NULL, frequencyId INTEGER NOT NULL, thresholdId INTEGER NOT NULL, PRIMARY KEY(id))")
    }
}
