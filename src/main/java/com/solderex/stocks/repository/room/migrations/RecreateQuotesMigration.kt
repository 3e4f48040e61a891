/*
 * Moves the schema from version 9 to 10 by dropping the quotes table and creating it again with a
 * new column set. Nothing copies the old rows across, so every stored quote is lost. On API 16 and
 * later both statements run between an explicit BEGIN and COMMIT.
 */
package com.solderex.stocks.repository.room.migrations

import android.os.Build
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class RecreateQuotesMigration : Migration(9, 10) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // The transaction ties the drop and the create together: if CREATE throws, COMMIT is never
        // reached and the drop is not committed on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("BEGIN TRANSACTION")
        }

        // There is no IF EXISTS here, so this step expects a quotes table at version 9 and throws
        // if none exists.
        db.execSQL("DROP TABLE quotes")
        // These columns and types must match what the quotes entity declares at version 10. symbol
        // is the only NOT NULL column and is the primary key, so each symbol holds at most one
        // row. Times, volumes, sizes and flags such as tradeable use INTEGER, while prices,
        // changes and percentages use REAL. IF NOT EXISTS never skips creation here, because the
        // table was dropped just before.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS quotes " +
                    "(" +
                    "symbol TEXT NOT NULL, " +
                    "shortName TEXT, " +
                    "longName TEXT, " +
                    "quoteType TEXT, " +
                    "quoteSourceName TEXT, " +
                    "currency TEXT, " +
                    "underlyingSymbol TEXT, " +
                    "underlyingExchangeSymbol TEXT, " +
                    "expireDate INTEGER, " +
                    "exchange TEXT, " +
                    "fullExchangeName TEXT, " +
                    "market TEXT, " +
                    "marketState TEXT, " +
                    "regularMarketPrice REAL, " +
                    "regularMarketChange REAL, " +
                    "regularMarketChangePercent REAL, " +
                    "regularMarketOpen REAL, " +
                    "regularMarketDayHigh REAL, " +
                    "regularMarketDayLow REAL, " +
                    "regularMarketVolume INTEGER, " +
                    "regularMarketPreviousClose REAL, " +
                    "regularMarketTime INTEGER, " +
                    "postMarketChange REAL, " +
                    "postMarketChangePercent REAL, " +
                    "postMarketPrice REAL, " +
                    "postMarketTime INTEGER, " +
                    "preMarketChange REAL, " +
                    "preMarketChangePercent REAL, " +
                    "preMarketPrice REAL, " +
                    "preMarketTime INTEGER, " +
                    "fiftyTwoWeekLowChange REAL, " +
                    "fiftyTwoWeekLowChangePercent REAL, " +
                    "fiftyTwoWeekHighChange REAL, " +
                    "fiftyTwoWeekHighChangePercent REAL, " +
                    "fiftyTwoWeekLow REAL, " +
                    "fiftyTwoWeekHigh REAL, " +
                    "fiftyDayAverage REAL, " +
                    "fiftyDayAverageChange REAL, " +
                    "fiftyDayAverageChangePercent REAL, " +
                    "twoHundredDayAverage REAL, " +
                    "twoHundredDayAverageChange REAL, " +
                    "twoHundredDayAverageChangePercent REAL, " +
                    "averageDailyVolume3Month INTEGER, " +
                    "averageDailyVolume10Day INTEGER, " +
                    "bid REAL, " +
                    "ask REAL, " +
                    "bidSize INTEGER, " +
                    "askSize INTEGER, " +
                    "marketCap INTEGER, " +
                    "trailingPE REAL, " +
                    "epsTrailingTwelveMonths REAL, " +
                    "volume24Hr INTEGER, " +
                    "volumeAllCurrencies INTEGER, " +
                    "circulatingSupply INTEGER, " +
                    "coinImageUrl TEXT, " +
                    "sourceInterval INTEGER, " +
                    "gmtOffSetMilliseconds INTEGER, " +
                    "exchangeTimezoneName TEXT, " +
                    "exchangeTimezoneShortName TEXT, " +
                    "exchangeDataDelayedBy INTEGER, " +
                    "esgPopulated INTEGER, " +
                    "tradeable INTEGER, " +
                    "PRIMARY KEY(symbol)" +
                    ")"
        )

        // Below API 16 no transaction was opened, so no COMMIT is sent either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.execSQL("COMMIT")
        }
    }
}
