/*
 * Defines the app's SQLite schema of five tables and gives out the data-access objects that work
 * on them. Room opens the database through createOpenHelper. Its delegate builds the tables on
 * first creation, drops them on a destructive migration and checks every table against the
 * expected layout after an upgrade. onOpen stores the database handle and starts the invalidation
 * tracker, whose watched tables are listed in createInvalidationTracker. The five table names are
 * repeated in the create, drop, validate, clear and tracker code, so a schema change has to update
 * each of these places to keep them in step.
 */
package com.solderex.stocks.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solderex.stocks.repository.room.dao.AlertDao;
import com.solderex.stocks.repository.room.dao.AlertDaoImpl;
import com.solderex.stocks.repository.room.dao.PortfolioDao;
import com.solderex.stocks.repository.room.dao.PortfolioDaoImpl;
import com.solderex.stocks.repository.room.dao.QuoteDao;
import com.solderex.stocks.repository.room.dao.QuoteDaoImpl;
import com.solderex.stocks.repository.room.dao.ShareDao;
import com.solderex.stocks.repository.room.dao.ShareDaoImpl;
import com.solderex.stocks.repository.room.dao.StockDao;
import com.solderex.stocks.repository.room.dao.StockDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class BaseRoomDatabase_Impl extends BaseRoomDatabase {
    /**
     * Each of the five DAO fields starts null and is filled on the first call to its accessor.
     * volatile lets the unlocked first read in that accessor see an object that another thread
     * fully built inside the lock.
     */
    private volatile AlertDao alertDao;

    private volatile PortfolioDao portfolioDao;

    private volatile QuoteDao quoteDao;

    private volatile StockDao stockDao;

    private volatile ShareDao shareDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 12 is the schema version. RoomOpenHelper compares it with the version stored in the
        // database file to decide between create, upgrade or plain open. The first hash string
        // passed after the delegate must equal the one written into room_master_table below,
        // because the open helper checks the stored hash against it.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // There is one row per symbol, since symbol is the only primary key column and
                // inserting a second row with the same symbol hits that key. Every other column
                // allows NULL, and each name and type must match _columnsQuotes in
                // onValidateSchema, or validation fails after an upgrade.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quotes` (`symbol` TEXT NOT NULL, `shortName` TEXT, `longName` TEXT, `quoteType` TEXT, `quoteSourceName` TEXT, `currency` TEXT, `underlyingSymbol` TEXT, `underlyingExchangeSymbol` TEXT, `expireDate` INTEGER, `exchange` TEXT, `fullExchangeName` TEXT, `market` TEXT, `marketState` TEXT, `regularMarketPrice` REAL, `regularMarketChange` REAL, `regularMarketChangePercent` REAL, `regularMarketOpen` REAL, `regularMarketDayHigh` REAL, `regularMarketDayLow` REAL, `regularMarketVolume` INTEGER, `regularMarketPreviousClose` REAL, `regularMarketTime` INTEGER, `postMarketChange` REAL, `postMarketChangePercent` REAL, `postMarketPrice` REAL, `postMarketTime` INTEGER, `preMarketChange` REAL, `preMarketChangePercent` REAL, `preMarketPrice` REAL, `preMarketTime` INTEGER, `fiftyTwoWeekLowChange` REAL, `fiftyTwoWeekLowChangePercent` REAL, `fiftyTwoWeekHighChange` REAL, `fiftyTwoWeekHighChangePercent` REAL, `fiftyTwoWeekLow` REAL, `fiftyTwoWeekHigh` REAL, `fiftyDayAverage` REAL, `fiftyDayAverageChange` REAL, `fiftyDayAverageChangePercent` REAL, `twoHundredDayAverage` REAL, `twoHundredDayAverageChange` REAL, `twoHundredDayAverageChangePercent` REAL, `averageDailyVolume3Month` INTEGER, `averageDailyVolume10Day` INTEGER, `bid` REAL, `ask` REAL, `bidSize` INTEGER, `askSize` INTEGER, `marketCap` INTEGER, `trailingPE` REAL, `epsTrailingTwelveMonths` REAL, `volume24Hr` INTEGER, `volumeAllCurrencies` INTEGER, `circulatingSupply` INTEGER, `coinImageUrl` TEXT, `sourceInterval` INTEGER, `gmtOffSetMilliseconds` INTEGER, `exchangeTimezoneName` TEXT, `exchangeTimezoneShortName` TEXT, `exchangeDataDelayedBy` INTEGER, `esgPopulated` INTEGER, `tradeable` INTEGER, PRIMARY KEY(`symbol`))");
                // portfolioId is a nullable INTEGER with no foreign key, so the schema does not
                // stop a stock from pointing at a portfolio id that does not exist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_stocks` (`id` INTEGER NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `portfolioId` INTEGER, `sortOrder` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_portfolios` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `sortTypeId` INTEGER NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` INTEGER NOT NULL, `symbol` TEXT NOT NULL, `triggerId` INTEGER NOT NULL, `value` REAL NOT NULL, `active` INTEGER NOT NULL, `thresholdCrossed` INTEGER NOT NULL, `frequencyId` INTEGER NOT NULL, `thresholdId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // typeId is the only column in the schema with a DEFAULT. Its text here must match
                // the "0" default that onValidateSchema expects for the same column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user_shares` (`id` INTEGER NOT NULL, `stockId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL DEFAULT 0, `count` REAL NOT NULL, `price` REAL NOT NULL, `tradeDate` INTEGER NOT NULL, `commission` REAL NOT NULL, `commissionId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds one row at id 42 that stores the identity hash. INSERT
                // OR REPLACE overwrites that row if it is already there, so running this again
                // does not fail on the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '06dd3db80a787f3cf39a26ef25dcb9b5')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // No table declares a foreign key, so the drop order does not matter.
                // room_master_table is not dropped here; createAllTables rewrites its row
                // afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `quotes`");
                _db.execSQL("DROP TABLE IF EXISTS `user_stocks`");
                _db.execSQL("DROP TABLE IF EXISTS `user_portfolios`");
                _db.execSQL("DROP TABLE IF EXISTS `alerts`");
                _db.execSQL("DROP TABLE IF EXISTS `user_shares`");
                // mCallbacks can be null when no callbacks were registered, so it is checked
                // first. Callbacks hear of the destructive migration only after all five tables
                // are gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The tables already exist at this point because createAllTables ran first, so
                // this step only passes the event on to the registered callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle must be stored before the invalidation tracker starts, because the
                // tracker and the DAOs work through this database. User callbacks run last, so
                // they see a database that is fully set up.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration and removes Room's FTS content-sync triggers. The
                // schema declares no FTS tables, since the shadow-table map in
                // createInvalidationTracker is empty.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected TableInfo for each table, reads the real one with
                // TableInfo.read and stops at the first table that differs. The tables are checked
                // in this order: quotes, user_stocks, user_portfolios, alerts, user_shares. The
                // capacity of 62 is the number of columns in quotes. The Column arguments are the
                // name, the type, whether it is NOT NULL, its position in the primary key (0 if it
                // is not part of the key) and its default value.
                final HashMap<String, TableInfo.Column> _columnsQuotes = new HashMap<String, TableInfo.Column>(62);
                // symbol is NOT NULL and at key position 1, matching PRIMARY KEY(`symbol`). Every
                // other quotes column below is nullable and outside the key.
                _columnsQuotes.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 1, null, 1));
                _columnsQuotes.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("longName", new TableInfo.Column("longName", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("quoteType", new TableInfo.Column("quoteType", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("quoteSourceName", new TableInfo.Column("quoteSourceName", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("underlyingSymbol", new TableInfo.Column("underlyingSymbol", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("underlyingExchangeSymbol", new TableInfo.Column("underlyingExchangeSymbol", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("expireDate", new TableInfo.Column("expireDate", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("exchange", new TableInfo.Column("exchange", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("fullExchangeName", new TableInfo.Column("fullExchangeName", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("market", new TableInfo.Column("market", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("marketState", new TableInfo.Column("marketState", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("regularMarketPrice", new TableInfo.Column("regularMarketPrice", "REAL", false, 0, null, 1));
                _columnsQuotes.put("regularMarketChange", new TableInfo.Column("regularMarketChange", "REAL", false, 0, null, 1));
                _columnsQuotes.put("regularMarketChangePercent", new TableInfo.Column("regularMarketChangePercent", "REAL", false, 0, null, 1));
                _columnsQuotes.put("regularMarketOpen", new TableInfo.Column("regularMarketOpen", "REAL", false, 0, null, 1));
                _columnsQuotes.put("regularMarketDayHigh", new TableInfo.Column("regularMarketDayHigh", "REAL", false, 0, null, 1));
                _columnsQuotes.put("regularMarketDayLow", new TableInfo.Column("regularMarketDayLow", "REAL", false, 0, null, 1));
                _columnsQuotes.put("regularMarketVolume", new TableInfo.Column("regularMarketVolume", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("regularMarketPreviousClose", new TableInfo.Column("regularMarketPreviousClose", "REAL", false, 0, null, 1));
                _columnsQuotes.put("regularMarketTime", new TableInfo.Column("regularMarketTime", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("postMarketChange", new TableInfo.Column("postMarketChange", "REAL", false, 0, null, 1));
                _columnsQuotes.put("postMarketChangePercent", new TableInfo.Column("postMarketChangePercent", "REAL", false, 0, null, 1));
                _columnsQuotes.put("postMarketPrice", new TableInfo.Column("postMarketPrice", "REAL", false, 0, null, 1));
                _columnsQuotes.put("postMarketTime", new TableInfo.Column("postMarketTime", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("preMarketChange", new TableInfo.Column("preMarketChange", "REAL", false, 0, null, 1));
                _columnsQuotes.put("preMarketChangePercent", new TableInfo.Column("preMarketChangePercent", "REAL", false, 0, null, 1));
                _columnsQuotes.put("preMarketPrice", new TableInfo.Column("preMarketPrice", "REAL", false, 0, null, 1));
                _columnsQuotes.put("preMarketTime", new TableInfo.Column("preMarketTime", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("fiftyTwoWeekLowChange", new TableInfo.Column("fiftyTwoWeekLowChange", "REAL", false, 0, null, 1));
                _columnsQuotes.put("fiftyTwoWeekLowChangePercent", new TableInfo.Column("fiftyTwoWeekLowChangePercent", "REAL", false, 0, null, 1));
                _columnsQuotes.put("fiftyTwoWeekHighChange", new TableInfo.Column("fiftyTwoWeekHighChange", "REAL", false, 0, null, 1));
                _columnsQuotes.put("fiftyTwoWeekHighChangePercent", new TableInfo.Column("fiftyTwoWeekHighChangePercent", "REAL", false, 0, null, 1));
                _columnsQuotes.put("fiftyTwoWeekLow", new TableInfo.Column("fiftyTwoWeekLow", "REAL", false, 0, null, 1));
                _columnsQuotes.put("fiftyTwoWeekHigh", new TableInfo.Column("fiftyTwoWeekHigh", "REAL", false, 0, null, 1));
                _columnsQuotes.put("fiftyDayAverage", new TableInfo.Column("fiftyDayAverage", "REAL", false, 0, null, 1));
                _columnsQuotes.put("fiftyDayAverageChange", new TableInfo.Column("fiftyDayAverageChange", "REAL", false, 0, null, 1));
                _columnsQuotes.put("fiftyDayAverageChangePercent", new TableInfo.Column("fiftyDayAverageChangePercent", "REAL", false, 0, null, 1));
                _columnsQuotes.put("twoHundredDayAverage", new TableInfo.Column("twoHundredDayAverage", "REAL", false, 0, null, 1));
                _columnsQuotes.put("twoHundredDayAverageChange", new TableInfo.Column("twoHundredDayAverageChange", "REAL", false, 0, null, 1));
                _columnsQuotes.put("twoHundredDayAverageChangePercent", new TableInfo.Column("twoHundredDayAverageChangePercent", "REAL", false, 0, null, 1));
                _columnsQuotes.put("averageDailyVolume3Month", new TableInfo.Column("averageDailyVolume3Month", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("averageDailyVolume10Day", new TableInfo.Column("averageDailyVolume10Day", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("bid", new TableInfo.Column("bid", "REAL", false, 0, null, 1));
                _columnsQuotes.put("ask", new TableInfo.Column("ask", "REAL", false, 0, null, 1));
                _columnsQuotes.put("bidSize", new TableInfo.Column("bidSize", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("askSize", new TableInfo.Column("askSize", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("marketCap", new TableInfo.Column("marketCap", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("trailingPE", new TableInfo.Column("trailingPE", "REAL", false, 0, null, 1));
                _columnsQuotes.put("epsTrailingTwelveMonths", new TableInfo.Column("epsTrailingTwelveMonths", "REAL", false, 0, null, 1));
                _columnsQuotes.put("volume24Hr", new TableInfo.Column("volume24Hr", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("volumeAllCurrencies", new TableInfo.Column("volumeAllCurrencies", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("circulatingSupply", new TableInfo.Column("circulatingSupply", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("coinImageUrl", new TableInfo.Column("coinImageUrl", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("sourceInterval", new TableInfo.Column("sourceInterval", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("gmtOffSetMilliseconds", new TableInfo.Column("gmtOffSetMilliseconds", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("exchangeTimezoneName", new TableInfo.Column("exchangeTimezoneName", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("exchangeTimezoneShortName", new TableInfo.Column("exchangeTimezoneShortName", "TEXT", false, 0, null, 1));
                _columnsQuotes.put("exchangeDataDelayedBy", new TableInfo.Column("exchangeDataDelayedBy", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("esgPopulated", new TableInfo.Column("esgPopulated", "INTEGER", false, 0, null, 1));
                _columnsQuotes.put("tradeable", new TableInfo.Column("tradeable", "INTEGER", false, 0, null, 1));
                // The expected foreign-key and index sets are empty. An index added to the live
                // table without being added here makes the equals check fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuotes = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuotes = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuotes = new TableInfo("quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
                final TableInfo _existingQuotes = TableInfo.read(_db, "quotes");
                // If a device's quotes table lacked the tradeable column, the table read back
                // would have 61 columns and not equal the expected one. The method would then
                // return false with both layouts in the message, and the later tables would not be
                // checked.
                if (! _infoQuotes.equals(_existingQuotes)) {
                    return new RoomOpenHelper.ValidationResult(false, "quotes(com.solderex.stocks.model.Quote).\n"
                            + " Expected:\n" + _infoQuotes + "\n"
                            + " Found:\n" + _existingQuotes);
                }
                // In user_stocks only id and symbol are NOT NULL, and id is the single key column.
                final HashMap<String, TableInfo.Column> _columnsStocks = new HashMap<String, TableInfo.Column>(6);
                _columnsStocks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStocks.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
                _columnsStocks.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsStocks.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsStocks.put("portfolioId", new TableInfo.Column("portfolioId", "INTEGER", false, 0, null, 1));
                _columnsStocks.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStocks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStocks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStocks = new TableInfo("user_stocks", _columnsStocks, _foreignKeysStocks, _indicesStocks);
                final TableInfo _existingStocks = TableInfo.read(_db, "user_stocks");
                if (! _infoStocks.equals(_existingStocks)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_stocks(com.solderex.stocks.model.Stock).\n"
                            + " Expected:\n" + _infoStocks + "\n"
                            + " Found:\n" + _existingStocks);
                }
                // Every user_portfolios column is NOT NULL. An older file where any of them
                // allowed NULL fails this check.
                final HashMap<String, TableInfo.Column> _columnsPortfolios = new HashMap<String, TableInfo.Column>(5);
                _columnsPortfolios.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPortfolios.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPortfolios.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, 1));
                _columnsPortfolios.put("sortTypeId", new TableInfo.Column("sortTypeId", "INTEGER", true, 0, null, 1));
                _columnsPortfolios.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolios = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPortfolios = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPortfolios = new TableInfo("user_portfolios", _columnsPortfolios, _foreignKeysPortfolios, _indicesPortfolios);
                final TableInfo _existingPortfolios = TableInfo.read(_db, "user_portfolios");
                if (! _infoPortfolios.equals(_existingPortfolios)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_portfolios(com.solderex.stocks.model.Portfolio).\n"
                            + " Expected:\n" + _infoPortfolios + "\n"
                            + " Found:\n" + _existingPortfolios);
                }
                // All eight alerts columns are NOT NULL, and id is the only key column.
                final HashMap<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(8);
                _columnsAlerts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAlerts.put("symbol", new TableInfo.Column("symbol", "TEXT", true, 0, null, 1));
                _columnsAlerts.put("triggerId", new TableInfo.Column("triggerId", "INTEGER", true, 0, null, 1));
                _columnsAlerts.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
                _columnsAlerts.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                _columnsAlerts.put("thresholdCrossed", new TableInfo.Column("thresholdCrossed", "INTEGER", true, 0, null, 1));
                _columnsAlerts.put("frequencyId", new TableInfo.Column("frequencyId", "INTEGER", true, 0, null, 1));
                _columnsAlerts.put("thresholdId", new TableInfo.Column("thresholdId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
                final TableInfo _existingAlerts = TableInfo.read(_db, "alerts");
                if (! _infoAlerts.equals(_existingAlerts)) {
                    return new RoomOpenHelper.ValidationResult(false, "alerts(com.solderex.stocks.model.Alert).\n"
                            + " Expected:\n" + _infoAlerts + "\n"
                            + " Found:\n" + _existingAlerts);
                }
                // user_shares is the last table checked. stockId is a plain NOT NULL INTEGER and
                // has no foreign key back to user_stocks.
                final HashMap<String, TableInfo.Column> _columnsShares = new HashMap<String, TableInfo.Column>(8);
                _columnsShares.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsShares.put("stockId", new TableInfo.Column("stockId", "INTEGER", true, 0, null, 1));
                // The default is given as the string "0". TableInfo compares it with the DEFAULT
                // text read from the real table, so writing it in another form in createAllTables
                // would cause a mismatch.
                _columnsShares.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, "0", 1));
                _columnsShares.put("count", new TableInfo.Column("count", "REAL", true, 0, null, 1));
                _columnsShares.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
                _columnsShares.put("tradeDate", new TableInfo.Column("tradeDate", "INTEGER", true, 0, null, 1));
                _columnsShares.put("commission", new TableInfo.Column("commission", "REAL", true, 0, null, 1));
                _columnsShares.put("commissionId", new TableInfo.Column("commissionId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShares = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShares = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShares = new TableInfo("user_shares", _columnsShares, _foreignKeysShares, _indicesShares);
                final TableInfo _existingShares = TableInfo.read(_db, "user_shares");
                if (! _infoShares.equals(_existingShares)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_shares(com.solderex.stocks.model.Share).\n"
                            + " Expected:\n" + _infoShares + "\n"
                            + " Found:\n" + _existingShares);
                }
                // This line is reached only when all five tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // There is no work to do after a migration: the schema has no FTS tables, and
            // onPreMigrate removed no triggers that would need rebuilding.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "06dd3db80a787f3cf39a26ef25dcb9b5", "b7663d1c3d61079b01182646e4b5e79b");
        // Links the database file name with the RoomOpenHelper above as its callback, so SQLite's
        // create, upgrade and open events reach the delegate. The factory taken from config
        // decides which helper class actually opens the file.
        final SupportSQLiteOpenHelper.Configuration configuration =
                SupportSQLiteOpenHelper.Configuration.builder(config.context)
                        .name(config.name)
                        .callback(openHelper)
                        .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(configuration);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Emptying every table blocks the caller, so it is refused on the main thread unless the
        // database allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five DELETEs run in one transaction. If any of them throws,
            // setTransactionSuccessful is skipped, endTransaction rolls back and no table is left
            // partly cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `quotes`");
            _db.execSQL("DELETE FROM `user_stocks`");
            _db.execSQL("DELETE FROM `user_portfolios`");
            _db.execSQL("DELETE FROM `alerts`");
            _db.execSQL("DELETE FROM `user_shares`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally so the transaction is always closed, whether it
            // commits or rolls back.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an
            // outer transaction, that transaction is still open after endTransaction, and the
            // VACUUM that would shrink the file is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. The
        // tracker watches exactly the five tables named below, so a table missing from this list
        // would not notify observers when it changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quotes","user_stocks","user_portfolios","alerts","user_shares");
    }

    @Override
    public AlertDao alertDao() {
        // The common case returns the cached DAO without locking. Only the first callers fall
        // through to the synchronized block.
        if (alertDao != null) {
            return alertDao;
        } else {
            synchronized(this) {
                // This second check under the lock stops two threads that both saw null from each
                // building an AlertDaoImpl, so each database instance keeps a single one.
                if(alertDao == null) {
                    alertDao = new AlertDaoImpl(this);
                }
                return alertDao;
            }
        }
    }

    @Override
    public PortfolioDao portfolioDao() {
        // This accessor uses the same lazy pattern. The lock is this database object, which all
        // five accessors share, so first calls to different DAOs wait on one another briefly.
        if (portfolioDao != null) {
            return portfolioDao;
        } else {
            synchronized(this) {
                if(portfolioDao == null) {
                    // The DAO is built with this database, so its queries go through the same open
                    // helper and transaction methods that clearAllTables uses.
                    portfolioDao = new PortfolioDaoImpl(this);
                }
                return portfolioDao;
            }
        }
    }

    @Override
    public QuoteDao quoteDao() {
        // After the first call, the volatile read returns the same QuoteDaoImpl to every caller of
        // this database instance.
        if (quoteDao != null) {
            return quoteDao;
        } else {
            synchronized(this) {
                if(quoteDao == null) {
                    // The object is created only here, so no QuoteDaoImpl exists until something
                    // first asks for quotes access.
                    quoteDao = new QuoteDaoImpl(this);
                }
                return quoteDao;
            }
        }
    }

    @Override
    public StockDao stockDao() {
        // This uses the same null check and lock as the other accessors. Changing one of them
        // without the others would break their shared rule of one instance per database.
        if (stockDao != null) {
            return stockDao;
        } else {
            synchronized(this) {
                if(stockDao == null) {
                    // The object is stored in the volatile field before the lock is released, so
                    // threads that read it afterwards through the fast path get a fully built DAO.
                    stockDao = new StockDaoImpl(this);
                }
                return stockDao;
            }
        }
    }

    @Override
    public ShareDao shareDao() {
        // The shareDao accessor is the last of the five, and its returned object is reused for the
        // lifetime of this database instance.
        if (shareDao != null) {
            return shareDao;
        } else {
            synchronized(this) {
                if(shareDao == null) {
                    // ShareDaoImpl is created at most once per database instance and is held by
                    // this field from then on.
                    shareDao = new ShareDaoImpl(this);
                }
                return shareDao;
            }
        }
    }
}
