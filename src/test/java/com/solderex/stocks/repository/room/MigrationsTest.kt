/*
 * Runs the app's Room migrations directly against in-memory SQLite databases built from
 * hand-written old schemas. openDatabase makes a version-1 helper whose onCreate runs the given
 * statements, so each database starts in exactly the shape the migration expects. The plain
 * Application in the config keeps the app's own start-up out of these tests. Each test calls
 * migrate through the run shorthand and reads single values back with single.
 */
package com.solderex.stocks.repository.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.solderex.stocks.repository.room.migrations.AddPortfolioCurrencyMigration
import com.solderex.stocks.repository.room.migrations.Migration1To2
import com.solderex.stocks.repository.room.migrations.Migration11To12
import com.solderex.stocks.repository.room.migrations.Migration2To3
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MigrationsTest {

    private fun openDatabase(vararg setup: String): SupportSQLiteDatabase {
        // Version 1 never changes, so onUpgrade is never needed and stays empty; onCreate runs the
        // setup statements in the given order.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = setup.forEach { db.execSQL(it) }
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // name(null) makes the database in-memory, so each test starts from nothing and leaves no
        // file behind.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null).callback(callback).build()
        // Asking for writableDatabase creates the database, which runs onCreate and its setup
        // statements before the migration is called.
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    /**
     * Reads column 0 of the first row as a string; every query in these tests returns at least one
     * row.
     */
    private fun SupportSQLiteDatabase.single(sql: String): String =
        query(sql).use { it.moveToFirst(); it.getString(0) }

    private fun Migration.run(db: SupportSQLiteDatabase) = migrate(db)

    @Test
    fun existingRowsGetTheDefaultsOfAddedColumns() {
        val db = openDatabase(
            "CREATE TABLE user_portfolios (id INTEGER PRIMARY KEY, name TEXT)",
            "INSERT INTO user_portfolios (name) VALUES ('Main')",
            "CREATE TABLE user_shares (id INTEGER PRIMARY KEY, count REAL)",
            "INSERT INTO user_shares (count) VALUES (3)"
        )
        // Both migrations add columns to tables that already hold a row each.
        AddPortfolioCurrencyMigration().run(db)
        Migration11To12().run(db)
        // The existing portfolio row receives the currency default, "USD".
        assertEquals("USD", db.single("SELECT currency FROM user_portfolios"))
        // Joining both new columns with '|' checks them in one query: the existing share row gets
        // 0.0 for commission and 0 for commissionId.
        assertEquals("0.0|0", db.single("SELECT commission || '|' || commissionId FROM user_shares"))
    }

    @Test
    fun alertsTableIsCreatedOnceEvenIfRunAgain() {
        val db = openDatabase()
        Migration2To3().run(db)
        // The second run must not fail on the table the first run created.
        Migration2To3().run(db)
        // The eight values match the alerts columns as the migration creates them.
        db.execSQL("INSERT INTO alerts VALUES (1, 'AAPL', 0, 150.0, 1, 0, 0, 0)")
        assertEquals("AAPL", db.single("SELECT symbol FROM alerts"))
    }

    /**
     * The first schema uses _id and snake_case column names. The checks below read the migrated
     * tables user_portfolios and user_stocks.sortOrder.
     */
    private fun firstVersion(vararg rows: String) = openDatabase(
        "CREATE TABLE portfolios (_id INTEGER PRIMARY KEY, name TEXT, sort_order INTEGER)",
        "CREATE TABLE user_stocks (_id INTEGER PRIMARY KEY, symbol TEXT, custom_name TEXT, icon TEXT, " +
            "portfolio_id INTEGER, sort_order INTEGER, type_disp TEXT)",
        *rows
    )

    @Test
    fun futuresSymbolsTakeTheContinuousFormAndShortOnesStayAsTheyAre() {
        val db = firstVersion(
            "INSERT INTO portfolios VALUES (7, 'Main', 0)",
            "INSERT INTO user_stocks (symbol, portfolio_id, sort_order, type_disp) " +
                "VALUES ('ESZ18.CME', 7, 0, 'Futures'), ('GC', 7, 1, 'Futures')"
        )
        // "ESZ18.CME" should become "ES=F", while "GC" is too short to change.
        Migration1To2(RuntimeEnvironment.getApplication()).run(db)
        assertEquals("Main", db.single("SELECT group_concat(name) FROM user_portfolios"))
        // Ordering by the migrated sortOrder, 0 then 1, fixes the order of the joined result.
        assertEquals("ES=F,GC", db.single("SELECT group_concat(symbol) FROM (SELECT symbol FROM user_stocks ORDER BY sortOrder)"))
    }

    @Test
    fun aFirstVersionWithoutPortfoliosGetsTheDefaultOne() {
        val db = firstVersion()
        // With no portfolio rows at all, the migration adds one named "My portfolio".
        Migration1To2(RuntimeEnvironment.getApplication()).run(db)
        assertEquals("My portfolio", db.single("SELECT group_concat(name) FROM user_portfolios"))
    }
}
