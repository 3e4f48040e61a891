/*
 * Builds the Room database once, at construction. The build adds a creation callback that seeds a
 * default portfolio and registers the migrations supplied by Migrations. Every DAO property then
 * asks that single database for its DAO.
 */
package com.solderex.stocks.repository.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.repository.room.dao.AlertDao
import com.solderex.stocks.repository.room.dao.PortfolioDao
import com.solderex.stocks.repository.room.dao.QuoteDao
import com.solderex.stocks.repository.room.dao.ShareDao
import com.solderex.stocks.repository.room.dao.StockDao
import com.solderex.stocks.repository.room.helpers.DatabaseUtils
import com.solderex.stocks.repository.room.migrations.Migrations

class RoomDaoProvider(private val context: Context, resources: DataProvider) : DaoProvider {

    private val database: BaseRoomDatabase

    init {
        val builder = Room.databaseBuilder(context,
            BaseRoomDatabase::class.java, BaseRoomDatabase.NAME)
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Runs only when the database file is first created, including after a
                    // destructive rebuild, so a fresh database gets the default portfolio rows
                    // written by DatabaseUtils.
                    DatabaseUtils.insertDefaultPortfolio(context, db)
                }

                override fun onOpen(db: SupportSQLiteDatabase) {

                }
            })
        val migrations = Migrations(context, resources).migrations
        builder.addMigrations(*migrations)
        // If no registered migration path reaches version 3, Room drops and recreates the tables
        // instead of failing. User data is then lost and onCreate runs again.
        builder.fallbackToDestructiveMigration()
        // Lets DAO calls run on the main thread without Room throwing.
        builder.allowMainThreadQueries()
        database = builder.build()
    }

    override val quoteDao: QuoteDao
        get() = database.quoteDao()

    override val alertDao: AlertDao
        get() = database.alertDao()

    override val stockDao: StockDao
        get() = database.stockDao()

    override val portfolioDao: PortfolioDao
        get() = database.portfolioDao()

    override val shareDao: ShareDao
        get() = database.shareDao()
}
