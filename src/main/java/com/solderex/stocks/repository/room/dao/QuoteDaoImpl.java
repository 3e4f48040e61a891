/*
 * Stores Quote objects in the quotes table and reads them back, using Room's SQLite layer over one
 * shared database handle. The constructor builds an insert adapter and an update adapter, and each
 * binds all 62 Quote properties by position. insert and update run those adapters inside their own
 * transaction. getQuote and getQuotes read rows through a cursor and rebuild each Quote one
 * property at a time, turning SQL NULL into Java null and stored integers back into Booleans. The
 * other overrides wrap QuoteDao's own method bodies in begin, mark-successful and end calls, so
 * the database work those bodies do on this handle commits or rolls back as one unit.
 */
package com.solderex.stocks.repository.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solderex.stocks.model.Quote;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Concrete QuoteDao that holds the statement adapters and the cursor-to-Quote mapping for the
 * quotes table. Its only state is the three final fields set in the constructor, so calls share
 * nothing beyond the database handle and the two adapters. Each method reaches SQLite only through
 * __database, either directly, through an adapter, or through the parent body it wraps in a
 * transaction.
 */
public final class QuoteDaoImpl extends QuoteDao {
  /**
   * Database handle shared by every method. The adapters run their statements against it, the
   * transaction wrappers call beginTransaction, setTransactionSuccessful and endTransaction on it,
   * and both queries open their cursors through it.
   */
  private final RoomDatabase __database;

  /**
   * Carries the INSERT OR IGNORE statement built in the constructor. insert() hands each Quote to
   * insertAndReturnId, which binds the row through bind() and reports the id of the row it
   * inserted.
   */
  private final EntityInsertionAdapter<Quote> __insertionAdapterOfQuote;

  /**
   * Carries the UPDATE OR IGNORE statement keyed on symbol. update() hands each Quote to handle(),
   * which binds all 63 parameters through bind() and reports how many rows changed.
   */
  private final EntityDeletionOrUpdateAdapter<Quote> __updateAdapterOfQuote;

  /**
   * Builds both adapters and a delete statement for the given database. The SQL text is supplied
   * only through each createQuery override, which is called when the statement is first needed, so
   * building the DAO does not by itself run any SQL.
   */
  public QuoteDaoImpl(RoomDatabase __database) {
    this.__database = __database;
    // Insert adapter. createQuery gives the SQL with one positional placeholder per column, and
    // bind fills those placeholders from a Quote in the same order. If one side changes without
    // the other, every later value shifts into the wrong column, for example a price landing in a
    // volume column, and SQLite does not report it.
    this.__insertionAdapterOfQuote = new EntityInsertionAdapter<Quote>(__database) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness or primary-key
        // constraint on quotes, so the statement does not fail. Inserting a Quote whose key is
        // already stored leaves that row as it was. The 62 column names here and the 62 question
        // marks must line up with bind indexes 1 through 62.
        return "INSERT OR IGNORE INTO `quotes` (`symbol`,`shortName`,`longName`,`quoteType`,`quoteSourceName`,`currency`,`underlyingSymbol`,`underlyingExchangeSymbol`,`expireDate`,`exchange`,`fullExchangeName`,`market`,`marketState`,`regularMarketPrice`,`regularMarketChange`,`regularMarketChangePercent`,`regularMarketOpen`,`regularMarketDayHigh`,`regularMarketDayLow`,`regularMarketVolume`,`regularMarketPreviousClose`,`regularMarketTime`,`postMarketChange`,`postMarketChangePercent`,`postMarketPrice`,`postMarketTime`,`preMarketChange`,`preMarketChangePercent`,`preMarketPrice`,`preMarketTime`,`fiftyTwoWeekLowChange`,`fiftyTwoWeekLowChangePercent`,`fiftyTwoWeekHighChange`,`fiftyTwoWeekHighChangePercent`,`fiftyTwoWeekLow`,`fiftyTwoWeekHigh`,`fiftyDayAverage`,`fiftyDayAverageChange`,`fiftyDayAverageChangePercent`,`twoHundredDayAverage`,`twoHundredDayAverageChange`,`twoHundredDayAverageChangePercent`,`averageDailyVolume3Month`,`averageDailyVolume10Day`,`bid`,`ask`,`bidSize`,`askSize`,`marketCap`,`trailingPE`,`epsTrailingTwelveMonths`,`volume24Hr`,`volumeAllCurrencies`,`circulatingSupply`,`coinImageUrl`,`sourceInterval`,`gmtOffSetMilliseconds`,`exchangeTimezoneName`,`exchangeTimezoneShortName`,`exchangeDataDelayedBy`,`esgPopulated`,`tradeable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes every Quote property into its placeholder. Each getter is checked for null first
      // because the bind methods take primitives or non-null strings. A null becomes SQL NULL
      // through bindNull, never a default such as 0 or an empty string. The index numbers are
      // 1-based positions in the column list of the INSERT.
      @Override
      public void bind(SupportSQLiteStatement stmt, Quote value) {
        // Index 1 is symbol, the same column the update adapter matches in its WHERE clause. A
        // null symbol is still bound here, as NULL, and the statement runs.
        if (value.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSymbol());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShortName());
        }
        if (value.getLongName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongName());
        }
        if (value.getQuoteType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuoteType());
        }
        if (value.getQuoteSourceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuoteSourceName());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
        if (value.getUnderlyingSymbol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnderlyingSymbol());
        }
        if (value.getUnderlyingExchangeSymbol() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnderlyingExchangeSymbol());
        }
        // expireDate is a nullable Long, and it is unboxed into bindLong only after the null
        // check. Passing a null Long straight to bindLong would throw NullPointerException during
        // unboxing, so every numeric property below keeps this check-then-bind shape.
        if (value.getExpireDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getExpireDate());
        }
        if (value.getExchange() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExchange());
        }
        if (value.getFullExchangeName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFullExchangeName());
        }
        if (value.getMarket() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMarket());
        }
        if (value.getMarketState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMarketState());
        }
        // From this point the price-like properties are Doubles bound with bindDouble. They travel
        // as floating-point values, so a price of 12.5 is written as 12.5 and read back through
        // getDouble.
        if (value.getRegularMarketPrice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getRegularMarketPrice());
        }
        if (value.getRegularMarketChange() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getRegularMarketChange());
        }
        if (value.getRegularMarketChangePercent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getRegularMarketChangePercent());
        }
        if (value.getRegularMarketOpen() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getRegularMarketOpen());
        }
        if (value.getRegularMarketDayHigh() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getRegularMarketDayHigh());
        }
        if (value.getRegularMarketDayLow() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getRegularMarketDayLow());
        }
        // Volumes, sizes, counts and timestamps use bindLong and travel as 64-bit integers. A
        // volume of 1500000 is bound exactly, with no floating-point rounding, and the readers use
        // getLong for these same columns.
        if (value.getRegularMarketVolume() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRegularMarketVolume());
        }
        if (value.getRegularMarketPreviousClose() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getRegularMarketPreviousClose());
        }
        // regularMarketTime is also bound as a plain long. Whatever unit the Quote holds is stored
        // as is, and the readers return the same number without converting it.
        if (value.getRegularMarketTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRegularMarketTime());
        }
        if (value.getPostMarketChange() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getPostMarketChange());
        }
        if (value.getPostMarketChangePercent() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getPostMarketChangePercent());
        }
        if (value.getPostMarketPrice() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getPostMarketPrice());
        }
        if (value.getPostMarketTime() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPostMarketTime());
        }
        if (value.getPreMarketChange() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getPreMarketChange());
        }
        if (value.getPreMarketChangePercent() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getPreMarketChangePercent());
        }
        if (value.getPreMarketPrice() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getPreMarketPrice());
        }
        if (value.getPreMarketTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPreMarketTime());
        }
        if (value.getFiftyTwoWeekLowChange() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getFiftyTwoWeekLowChange());
        }
        if (value.getFiftyTwoWeekLowChangePercent() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getFiftyTwoWeekLowChangePercent());
        }
        if (value.getFiftyTwoWeekHighChange() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getFiftyTwoWeekHighChange());
        }
        if (value.getFiftyTwoWeekHighChangePercent() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getFiftyTwoWeekHighChangePercent());
        }
        if (value.getFiftyTwoWeekLow() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.getFiftyTwoWeekLow());
        }
        if (value.getFiftyTwoWeekHigh() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.getFiftyTwoWeekHigh());
        }
        if (value.getFiftyDayAverage() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getFiftyDayAverage());
        }
        if (value.getFiftyDayAverageChange() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getFiftyDayAverageChange());
        }
        if (value.getFiftyDayAverageChangePercent() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindDouble(39, value.getFiftyDayAverageChangePercent());
        }
        if (value.getTwoHundredDayAverage() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindDouble(40, value.getTwoHundredDayAverage());
        }
        if (value.getTwoHundredDayAverageChange() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindDouble(41, value.getTwoHundredDayAverageChange());
        }
        if (value.getTwoHundredDayAverageChangePercent() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getTwoHundredDayAverageChangePercent());
        }
        // The two average-volume properties are Longs as well, bound at indexes 43 and 44, and so
        // stay whole numbers in storage.
        if (value.getAverageDailyVolume3Month() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getAverageDailyVolume3Month());
        }
        if (value.getAverageDailyVolume10Day() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getAverageDailyVolume10Day());
        }
        // bid and ask are Doubles at indexes 45 and 46. bidSize and askSize, which follow them,
        // are Longs, so the column types alternate here and each bind call has to match its
        // getter's type.
        if (value.getBid() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.getBid());
        }
        if (value.getAsk() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindDouble(46, value.getAsk());
        }
        if (value.getBidSize() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getBidSize());
        }
        if (value.getAskSize() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getAskSize());
        }
        // marketCap is a Long, so values beyond int range bind without overflow. For example,
        // 3000000000 goes in as exactly 3000000000.
        if (value.getMarketCap() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getMarketCap());
        }
        if (value.getTrailingPE() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindDouble(50, value.getTrailingPE());
        }
        if (value.getEpsTrailingTwelveMonths() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindDouble(51, value.getEpsTrailingTwelveMonths());
        }
        if (value.getVolume24Hr() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getVolume24Hr());
        }
        if (value.getVolumeAllCurrencies() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getVolumeAllCurrencies());
        }
        if (value.getCirculatingSupply() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getCirculatingSupply());
        }
        // coinImageUrl is the only string among the trailing numeric properties. It uses
        // bindString at index 55, and null becomes NULL in the same way as the earlier strings.
        if (value.getCoinImageUrl() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getCoinImageUrl());
        }
        if (value.getSourceInterval() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getSourceInterval());
        }
        // gmtOffSetMilliseconds is bound as a long, so a negative value keeps its sign in storage
        // and comes back negative through getLong.
        if (value.getGmtOffSetMilliseconds() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getGmtOffSetMilliseconds());
        }
        if (value.getExchangeTimezoneName() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getExchangeTimezoneName());
        }
        if (value.getExchangeTimezoneShortName() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getExchangeTimezoneShortName());
        }
        if (value.getExchangeDataDelayedBy() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getExchangeDataDelayedBy());
        }
        // SQLite has no boolean type, so the Boolean esgPopulated is first turned into an Integer.
        // true becomes 1, false becomes 0, and null stays null so that the next step can bind it
        // as NULL. The readers reverse this with a != 0 test.
        final Integer _tmp;
        if (value.getEsgPopulated() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEsgPopulated() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, _tmp);
        }
        // tradeable goes through the same three-way conversion (true to 1, false to 0, null to
        // NULL) and fills index 62, the last placeholder of the INSERT.
        final Integer _tmp_1;
        if (value.getTradeable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getTradeable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, _tmp_1);
        }
      }
    };
    // Update adapter. It rewrites every column of the row whose symbol equals the Quote's own
    // symbol. bind fills the 62 SET values in the same order as the insert adapter and then fills
    // the 63rd placeholder with the key.
    this.__updateAdapterOfQuote = new EntityDeletionOrUpdateAdapter<Quote>(__database) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves a row unchanged when its new values would break a uniqueness or
        // primary-key constraint, instead of aborting the statement. The same getSymbol value goes
        // into both SET and WHERE, so the key column keeps its value and an update never moves a
        // row to another symbol.
        return "UPDATE OR IGNORE `quotes` SET `symbol` = ?,`shortName` = ?,`longName` = ?,`quoteType` = ?,`quoteSourceName` = ?,`currency` = ?,`underlyingSymbol` = ?,`underlyingExchangeSymbol` = ?,`expireDate` = ?,`exchange` = ?,`fullExchangeName` = ?,`market` = ?,`marketState` = ?,`regularMarketPrice` = ?,`regularMarketChange` = ?,`regularMarketChangePercent` = ?,`regularMarketOpen` = ?,`regularMarketDayHigh` = ?,`regularMarketDayLow` = ?,`regularMarketVolume` = ?,`regularMarketPreviousClose` = ?,`regularMarketTime` = ?,`postMarketChange` = ?,`postMarketChangePercent` = ?,`postMarketPrice` = ?,`postMarketTime` = ?,`preMarketChange` = ?,`preMarketChangePercent` = ?,`preMarketPrice` = ?,`preMarketTime` = ?,`fiftyTwoWeekLowChange` = ?,`fiftyTwoWeekLowChangePercent` = ?,`fiftyTwoWeekHighChange` = ?,`fiftyTwoWeekHighChangePercent` = ?,`fiftyTwoWeekLow` = ?,`fiftyTwoWeekHigh` = ?,`fiftyDayAverage` = ?,`fiftyDayAverageChange` = ?,`fiftyDayAverageChangePercent` = ?,`twoHundredDayAverage` = ?,`twoHundredDayAverageChange` = ?,`twoHundredDayAverageChangePercent` = ?,`averageDailyVolume3Month` = ?,`averageDailyVolume10Day` = ?,`bid` = ?,`ask` = ?,`bidSize` = ?,`askSize` = ?,`marketCap` = ?,`trailingPE` = ?,`epsTrailingTwelveMonths` = ?,`volume24Hr` = ?,`volumeAllCurrencies` = ?,`circulatingSupply` = ?,`coinImageUrl` = ?,`sourceInterval` = ?,`gmtOffSetMilliseconds` = ?,`exchangeTimezoneName` = ?,`exchangeTimezoneShortName` = ?,`exchangeDataDelayedBy` = ?,`esgPopulated` = ?,`tradeable` = ? WHERE `symbol` = ?";
      }

      // Parameters 1 to 62 follow the insert binding exactly, including the null-to-NULL and
      // Boolean-to-integer handling. Only parameter 63 is new. The two bind methods have to stay
      // in step with their SQL strings, or values land in the neighbouring columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Quote value) {
        // symbol is bound here into the SET list and again as parameter 63 for the WHERE clause.
        // Both values come from getSymbol, so SET and WHERE agree as long as the Quote is not
        // changed during the call.
        if (value.getSymbol() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSymbol());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getShortName());
        }
        if (value.getLongName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLongName());
        }
        if (value.getQuoteType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuoteType());
        }
        if (value.getQuoteSourceName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQuoteSourceName());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
        if (value.getUnderlyingSymbol() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnderlyingSymbol());
        }
        if (value.getUnderlyingExchangeSymbol() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnderlyingExchangeSymbol());
        }
        // The Long and Double properties follow the same null-check-then-bind shape as in the
        // insert adapter, with the same indexes, so a NULL written by insert and a NULL written by
        // update look the same to the readers.
        if (value.getExpireDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getExpireDate());
        }
        if (value.getExchange() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExchange());
        }
        if (value.getFullExchangeName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFullExchangeName());
        }
        if (value.getMarket() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMarket());
        }
        if (value.getMarketState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMarketState());
        }
        if (value.getRegularMarketPrice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getRegularMarketPrice());
        }
        if (value.getRegularMarketChange() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getRegularMarketChange());
        }
        if (value.getRegularMarketChangePercent() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getRegularMarketChangePercent());
        }
        if (value.getRegularMarketOpen() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getRegularMarketOpen());
        }
        if (value.getRegularMarketDayHigh() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindDouble(18, value.getRegularMarketDayHigh());
        }
        if (value.getRegularMarketDayLow() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindDouble(19, value.getRegularMarketDayLow());
        }
        if (value.getRegularMarketVolume() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getRegularMarketVolume());
        }
        if (value.getRegularMarketPreviousClose() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindDouble(21, value.getRegularMarketPreviousClose());
        }
        if (value.getRegularMarketTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getRegularMarketTime());
        }
        if (value.getPostMarketChange() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindDouble(23, value.getPostMarketChange());
        }
        if (value.getPostMarketChangePercent() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindDouble(24, value.getPostMarketChangePercent());
        }
        if (value.getPostMarketPrice() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindDouble(25, value.getPostMarketPrice());
        }
        if (value.getPostMarketTime() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPostMarketTime());
        }
        if (value.getPreMarketChange() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindDouble(27, value.getPreMarketChange());
        }
        if (value.getPreMarketChangePercent() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindDouble(28, value.getPreMarketChangePercent());
        }
        if (value.getPreMarketPrice() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindDouble(29, value.getPreMarketPrice());
        }
        if (value.getPreMarketTime() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getPreMarketTime());
        }
        if (value.getFiftyTwoWeekLowChange() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getFiftyTwoWeekLowChange());
        }
        if (value.getFiftyTwoWeekLowChangePercent() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindDouble(32, value.getFiftyTwoWeekLowChangePercent());
        }
        if (value.getFiftyTwoWeekHighChange() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindDouble(33, value.getFiftyTwoWeekHighChange());
        }
        if (value.getFiftyTwoWeekHighChangePercent() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindDouble(34, value.getFiftyTwoWeekHighChangePercent());
        }
        if (value.getFiftyTwoWeekLow() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindDouble(35, value.getFiftyTwoWeekLow());
        }
        if (value.getFiftyTwoWeekHigh() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindDouble(36, value.getFiftyTwoWeekHigh());
        }
        if (value.getFiftyDayAverage() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindDouble(37, value.getFiftyDayAverage());
        }
        if (value.getFiftyDayAverageChange() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindDouble(38, value.getFiftyDayAverageChange());
        }
        if (value.getFiftyDayAverageChangePercent() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindDouble(39, value.getFiftyDayAverageChangePercent());
        }
        if (value.getTwoHundredDayAverage() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindDouble(40, value.getTwoHundredDayAverage());
        }
        if (value.getTwoHundredDayAverageChange() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindDouble(41, value.getTwoHundredDayAverageChange());
        }
        if (value.getTwoHundredDayAverageChangePercent() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindDouble(42, value.getTwoHundredDayAverageChangePercent());
        }
        if (value.getAverageDailyVolume3Month() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindLong(43, value.getAverageDailyVolume3Month());
        }
        if (value.getAverageDailyVolume10Day() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getAverageDailyVolume10Day());
        }
        if (value.getBid() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindDouble(45, value.getBid());
        }
        if (value.getAsk() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindDouble(46, value.getAsk());
        }
        if (value.getBidSize() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getBidSize());
        }
        if (value.getAskSize() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getAskSize());
        }
        if (value.getMarketCap() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getMarketCap());
        }
        if (value.getTrailingPE() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindDouble(50, value.getTrailingPE());
        }
        if (value.getEpsTrailingTwelveMonths() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindDouble(51, value.getEpsTrailingTwelveMonths());
        }
        if (value.getVolume24Hr() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindLong(52, value.getVolume24Hr());
        }
        if (value.getVolumeAllCurrencies() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindLong(53, value.getVolumeAllCurrencies());
        }
        if (value.getCirculatingSupply() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindLong(54, value.getCirculatingSupply());
        }
        if (value.getCoinImageUrl() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getCoinImageUrl());
        }
        if (value.getSourceInterval() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindLong(56, value.getSourceInterval());
        }
        if (value.getGmtOffSetMilliseconds() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindLong(57, value.getGmtOffSetMilliseconds());
        }
        if (value.getExchangeTimezoneName() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getExchangeTimezoneName());
        }
        if (value.getExchangeTimezoneShortName() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getExchangeTimezoneShortName());
        }
        if (value.getExchangeDataDelayedBy() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindLong(60, value.getExchangeDataDelayedBy());
        }
        // esgPopulated becomes 1, 0 or null exactly as in the insert binding. Rows written by
        // either path therefore hold the same form, and the readers' != 0 test handles both.
        final Integer _tmp;
        if (value.getEsgPopulated() == null) {
          _tmp = null;
        } else {
          _tmp = value.getEsgPopulated() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindLong(61, _tmp);
        }
        // tradeable again fills index 62. The WHERE key follows it at 63, after every SET value.
        final Integer _tmp_1;
        if (value.getTradeable() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getTradeable() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindLong(62, _tmp_1);
        }
        // WHERE clause key
        if (value.getSymbol() == null) {
          // With a null symbol the WHERE clause reads symbol = NULL, which is never true in SQL.
          // handle() then changes no row and reports 0.
          stmt.bindNull(63);
        } else {
          // Parameter 63 is the WHERE key and is compared with =. Unlike the LIKE in getQuote,
          // this is an exact match, and it is case-sensitive under SQLite's default BINARY
          // collation unless the column declares another collation.
          stmt.bindString(63, value.getSymbol());
        }
      }
    };
    // Delete-all statement; created but not kept in a field
    new SharedSQLiteStatement(__database) {
      @Override
      public String createQuery() {
        // This statement has no WHERE clause, so running it would remove every row of quotes.
        final String _query = "DELETE FROM quotes";
        return _query;
      }
    };
  }

  /**
   * The adapter call runs between beginTransaction() and endTransaction().
   * setTransactionSuccessful() is reached only when handle() returns without throwing, and
   * endTransaction() runs on every path through finally.
   */
  @Override
  public void update(Quote quote) {
    // Room's guard for blocking calls. It throws IllegalStateException instead of running this
    // update from a coroutine context inherited from a suspending transaction that is not open on
    // this thread.
    __database.assertNotSuspendingTransaction();
    // If the caller already has a transaction open on this connection, this one nests inside it.
    // On the platform's SQLite, a nested transaction that ends without being marked successful
    // makes the outermost transaction roll back when that one ends.
    __database.beginTransaction();
    try {
      // handle() returns the number of rows changed, and update() discards it. A Quote whose
      // symbol matches no row, or whose change OR IGNORE skips, finishes with no exception and no
      // sign that nothing was written.
      __updateAdapterOfQuote.handle(quote);
      __database.setTransactionSuccessful();
    } finally {
      // Ending without the success mark rolls the update back. Ending with it commits, or, when
      // this transaction is nested, leaves the commit to the outer transaction.
      __database.endTransaction();
    }
  }

  /**
   * The adapter's result is captured before setTransactionSuccessful(), and it is returned only
   * after endTransaction() has run in finally. If anything in the try block throws, no value is
   * returned.
   */
  @Override
  public long insert(Quote quote) {
    __database.assertNotSuspendingTransaction();
    __database.beginTransaction();
    try {
      // insertAndReturnId reports the id of the new row. When OR IGNORE skips the row because of a
      // conflict, nothing is inserted and the platform reports -1, so any other value tells the
      // caller that a new row was created.
      long _result = __insertionAdapterOfQuote.insertAndReturnId(quote);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Delegates to the QuoteDao body and wraps it in beginTransaction(), setTransactionSuccessful()
   * and endTransaction(). A throw from the super call skips setTransactionSuccessful() but still
   * reaches endTransaction().
   */
  @Override
  public Map<String, Quote> getQuotesBySymbols(String... symbols) {
    __database.beginTransaction();
    try {
      // symbols is passed on as the same varargs array, so the parent body sees exactly what the
      // caller gave, including null entries.
      Map<String, Quote> _result = super.getQuotesBySymbols(symbols);
      // The parent's reads and writes on this database all ran inside the transaction opened
      // above. Room opens it as exclusive or immediate, so no other connection can commit a write
      // between them.
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Same wrapping as getQuotesBySymbols. super.upsertAll runs between beginTransaction() and
   * endTransaction(), and setTransactionSuccessful() is skipped if it throws.
   */
  @Override
  public void upsertAll(List<Quote> quotes) {
    __database.beginTransaction();
    try {
      // Any writes the parent makes through this database commit together at endTransaction. If it
      // throws part way through, none of them remain, because the success mark below is never
      // reached.
      super.upsertAll(quotes);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * The result of super.getStocksWithQuotes is passed through unchanged, and only after
   * setTransactionSuccessful() and endTransaction() have both run.
   */
  @Override
  public List<Stock> getStocksWithQuotes(List<Stock> stocks) {
    __database.beginTransaction();
    try {
      // The list from the parent is returned as is. Whether it is the same object as stocks, or a
      // new list, depends only on the parent body.
      List<Stock> _result = super.getStocksWithQuotes(stocks);
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Same wrapping as the other delegating methods. super.fillQuotes runs between beginTransaction()
   * and endTransaction(), and setTransactionSuccessful() is skipped if it throws.
   */
  @Override
  public Stock[] fillQuotes(Stock[] stocks) {
    __database.beginTransaction();
    try {
      // The parent's return value is ignored and stocks itself goes back to the caller. Whatever
      // the parent fills in must therefore be written into the elements of this same array for the
      // caller to see it.
      super.fillQuotes(stocks);
      __database.setTransactionSuccessful();
      // the array passed in is returned, not the parent's result
      return stocks;
    } finally {
      __database.endTransaction();
    }
  }

  /**
   * Looks up one quote by symbol and rebuilds it from the first matching row, or returns null when
   * no row matches. The cursor and the pooled statement are released in finally on every path,
   * including when a column lookup or a setter throws.
   */
  @Override
  public Quote getQuote(String symbol) {
    // LIKE is not an exact match. In SQLite it ignores case for ASCII letters by default, so "abc"
    // finds a row stored as "ABC", and % or _ inside the argument act as wildcards that can match
    // several symbols.
    final String _sql = "SELECT * FROM quotes WHERE symbol LIKE ?";
    // acquire takes a query object from Room's shared pool, sized for one argument. It has to be
    // handed back through release(), which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The query has a single placeholder, so the symbol is parameter 1.
    int _argIndex = 1;
    // A null symbol binds NULL. symbol LIKE NULL is never true, so the query finds no row and the
    // method returns null.
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    // The same blocking-call guard as in insert and update runs before the cursor is opened.
    __database.assertNotSuspendingTransaction();
    // Runs the query directly. false turns off Room's option of copying the cursor into memory,
    // and null means no CancellationSignal, so the query cannot be cancelled once it has started.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read, so the mapping does
      // not depend on the order of columns in the table. getColumnIndexOrThrow throws
      // IllegalArgumentException if a name is missing from the result.
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSourceName");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfUnderlyingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "underlyingSymbol");
      final int _cursorIndexOfUnderlyingExchangeSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "underlyingExchangeSymbol");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
      final int _cursorIndexOfFullExchangeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullExchangeName");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfMarketState = CursorUtil.getColumnIndexOrThrow(_cursor, "marketState");
      final int _cursorIndexOfRegularMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketPrice");
      final int _cursorIndexOfRegularMarketChange = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketChange");
      final int _cursorIndexOfRegularMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketChangePercent");
      final int _cursorIndexOfRegularMarketOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketOpen");
      final int _cursorIndexOfRegularMarketDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketDayHigh");
      final int _cursorIndexOfRegularMarketDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketDayLow");
      final int _cursorIndexOfRegularMarketVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketVolume");
      final int _cursorIndexOfRegularMarketPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketPreviousClose");
      final int _cursorIndexOfRegularMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketTime");
      final int _cursorIndexOfPostMarketChange = CursorUtil.getColumnIndexOrThrow(_cursor, "postMarketChange");
      final int _cursorIndexOfPostMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "postMarketChangePercent");
      final int _cursorIndexOfPostMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "postMarketPrice");
      final int _cursorIndexOfPostMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postMarketTime");
      final int _cursorIndexOfPreMarketChange = CursorUtil.getColumnIndexOrThrow(_cursor, "preMarketChange");
      final int _cursorIndexOfPreMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "preMarketChangePercent");
      final int _cursorIndexOfPreMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "preMarketPrice");
      final int _cursorIndexOfPreMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "preMarketTime");
      final int _cursorIndexOfFiftyTwoWeekLowChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLowChange");
      final int _cursorIndexOfFiftyTwoWeekLowChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLowChangePercent");
      final int _cursorIndexOfFiftyTwoWeekHighChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHighChange");
      final int _cursorIndexOfFiftyTwoWeekHighChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHighChangePercent");
      final int _cursorIndexOfFiftyTwoWeekLow = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLow");
      final int _cursorIndexOfFiftyTwoWeekHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHigh");
      final int _cursorIndexOfFiftyDayAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverage");
      final int _cursorIndexOfFiftyDayAverageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverageChange");
      final int _cursorIndexOfFiftyDayAverageChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverageChangePercent");
      final int _cursorIndexOfTwoHundredDayAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverage");
      final int _cursorIndexOfTwoHundredDayAverageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverageChange");
      final int _cursorIndexOfTwoHundredDayAverageChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverageChangePercent");
      final int _cursorIndexOfAverageDailyVolume3Month = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDailyVolume3Month");
      final int _cursorIndexOfAverageDailyVolume10Day = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDailyVolume10Day");
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "ask");
      final int _cursorIndexOfBidSize = CursorUtil.getColumnIndexOrThrow(_cursor, "bidSize");
      final int _cursorIndexOfAskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "askSize");
      final int _cursorIndexOfMarketCap = CursorUtil.getColumnIndexOrThrow(_cursor, "marketCap");
      final int _cursorIndexOfTrailingPE = CursorUtil.getColumnIndexOrThrow(_cursor, "trailingPE");
      final int _cursorIndexOfEpsTrailingTwelveMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "epsTrailingTwelveMonths");
      final int _cursorIndexOfVolume24Hr = CursorUtil.getColumnIndexOrThrow(_cursor, "volume24Hr");
      final int _cursorIndexOfVolumeAllCurrencies = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeAllCurrencies");
      final int _cursorIndexOfCirculatingSupply = CursorUtil.getColumnIndexOrThrow(_cursor, "circulatingSupply");
      final int _cursorIndexOfCoinImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coinImageUrl");
      final int _cursorIndexOfSourceInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceInterval");
      final int _cursorIndexOfGmtOffSetMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtOffSetMilliseconds");
      final int _cursorIndexOfExchangeTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeTimezoneName");
      final int _cursorIndexOfExchangeTimezoneShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeTimezoneShortName");
      final int _cursorIndexOfExchangeDataDelayedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeDataDelayedBy");
      final int _cursorIndexOfEsgPopulated = CursorUtil.getColumnIndexOrThrow(_cursor, "esgPopulated");
      final int _cursorIndexOfTradeable = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeable");
      // _result is final and is assigned on both branches, so Java's definite-assignment rule
      // makes every path set it exactly once before the return.
      final Quote _result;
      // Only the first row is read, and any others are ignored. The query has no ORDER BY, so when
      // the LIKE pattern matches several rows, SQLite decides which one comes first.
      if (_cursor.moveToFirst()) {
        // The Quote is built with its no-argument constructor and then filled column by column
        // through setters.
        _result = new Quote();
        final String _tmpSymbol;
        // Strings need no isNull check, because Cursor.getString already returns null for a NULL
        // column. An absent name therefore stays null on the Quote.
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _result.setSymbol(_tmpSymbol);
        final String _tmpShortName;
        _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        _result.setShortName(_tmpShortName);
        final String _tmpLongName;
        _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        _result.setLongName(_tmpLongName);
        final String _tmpQuoteType;
        _tmpQuoteType = _cursor.getString(_cursorIndexOfQuoteType);
        _result.setQuoteType(_tmpQuoteType);
        final String _tmpQuoteSourceName;
        _tmpQuoteSourceName = _cursor.getString(_cursorIndexOfQuoteSourceName);
        _result.setQuoteSourceName(_tmpQuoteSourceName);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _result.setCurrency(_tmpCurrency);
        final String _tmpUnderlyingSymbol;
        _tmpUnderlyingSymbol = _cursor.getString(_cursorIndexOfUnderlyingSymbol);
        _result.setUnderlyingSymbol(_tmpUnderlyingSymbol);
        final String _tmpUnderlyingExchangeSymbol;
        _tmpUnderlyingExchangeSymbol = _cursor.getString(_cursorIndexOfUnderlyingExchangeSymbol);
        _result.setUnderlyingExchangeSymbol(_tmpUnderlyingExchangeSymbol);
        // Numeric columns are checked with isNull first because getLong returns 0 for NULL.
        // Without the check, a missing expire date would read back as 0 instead of null.
        final Long _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getLong(_cursorIndexOfExpireDate);
        }
        _result.setExpireDate(_tmpExpireDate);
        final String _tmpExchange;
        _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
        _result.setExchange(_tmpExchange);
        final String _tmpFullExchangeName;
        _tmpFullExchangeName = _cursor.getString(_cursorIndexOfFullExchangeName);
        _result.setFullExchangeName(_tmpFullExchangeName);
        final String _tmpMarket;
        _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
        _result.setMarket(_tmpMarket);
        final String _tmpMarketState;
        _tmpMarketState = _cursor.getString(_cursorIndexOfMarketState);
        _result.setMarketState(_tmpMarketState);
        // Doubles follow the same pattern, since getDouble gives 0.0 for NULL. The check keeps a
        // missing price apart from a real price of 0.0.
        final Double _tmpRegularMarketPrice;
        if (_cursor.isNull(_cursorIndexOfRegularMarketPrice)) {
          _tmpRegularMarketPrice = null;
        } else {
          _tmpRegularMarketPrice = _cursor.getDouble(_cursorIndexOfRegularMarketPrice);
        }
        _result.setRegularMarketPrice(_tmpRegularMarketPrice);
        final Double _tmpRegularMarketChange;
        if (_cursor.isNull(_cursorIndexOfRegularMarketChange)) {
          _tmpRegularMarketChange = null;
        } else {
          _tmpRegularMarketChange = _cursor.getDouble(_cursorIndexOfRegularMarketChange);
        }
        _result.setRegularMarketChange(_tmpRegularMarketChange);
        final Double _tmpRegularMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfRegularMarketChangePercent)) {
          _tmpRegularMarketChangePercent = null;
        } else {
          _tmpRegularMarketChangePercent = _cursor.getDouble(_cursorIndexOfRegularMarketChangePercent);
        }
        _result.setRegularMarketChangePercent(_tmpRegularMarketChangePercent);
        final Double _tmpRegularMarketOpen;
        if (_cursor.isNull(_cursorIndexOfRegularMarketOpen)) {
          _tmpRegularMarketOpen = null;
        } else {
          _tmpRegularMarketOpen = _cursor.getDouble(_cursorIndexOfRegularMarketOpen);
        }
        _result.setRegularMarketOpen(_tmpRegularMarketOpen);
        final Double _tmpRegularMarketDayHigh;
        if (_cursor.isNull(_cursorIndexOfRegularMarketDayHigh)) {
          _tmpRegularMarketDayHigh = null;
        } else {
          _tmpRegularMarketDayHigh = _cursor.getDouble(_cursorIndexOfRegularMarketDayHigh);
        }
        _result.setRegularMarketDayHigh(_tmpRegularMarketDayHigh);
        final Double _tmpRegularMarketDayLow;
        if (_cursor.isNull(_cursorIndexOfRegularMarketDayLow)) {
          _tmpRegularMarketDayLow = null;
        } else {
          _tmpRegularMarketDayLow = _cursor.getDouble(_cursorIndexOfRegularMarketDayLow);
        }
        _result.setRegularMarketDayLow(_tmpRegularMarketDayLow);
        // Volumes are read with getLong, matching the bindLong used when writing, so whole numbers
        // make the round trip without passing through floating point.
        final Long _tmpRegularMarketVolume;
        if (_cursor.isNull(_cursorIndexOfRegularMarketVolume)) {
          _tmpRegularMarketVolume = null;
        } else {
          _tmpRegularMarketVolume = _cursor.getLong(_cursorIndexOfRegularMarketVolume);
        }
        _result.setRegularMarketVolume(_tmpRegularMarketVolume);
        final Double _tmpRegularMarketPreviousClose;
        if (_cursor.isNull(_cursorIndexOfRegularMarketPreviousClose)) {
          _tmpRegularMarketPreviousClose = null;
        } else {
          _tmpRegularMarketPreviousClose = _cursor.getDouble(_cursorIndexOfRegularMarketPreviousClose);
        }
        _result.setRegularMarketPreviousClose(_tmpRegularMarketPreviousClose);
        final Long _tmpRegularMarketTime;
        if (_cursor.isNull(_cursorIndexOfRegularMarketTime)) {
          _tmpRegularMarketTime = null;
        } else {
          _tmpRegularMarketTime = _cursor.getLong(_cursorIndexOfRegularMarketTime);
        }
        _result.setRegularMarketTime(_tmpRegularMarketTime);
        final Double _tmpPostMarketChange;
        if (_cursor.isNull(_cursorIndexOfPostMarketChange)) {
          _tmpPostMarketChange = null;
        } else {
          _tmpPostMarketChange = _cursor.getDouble(_cursorIndexOfPostMarketChange);
        }
        _result.setPostMarketChange(_tmpPostMarketChange);
        final Double _tmpPostMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfPostMarketChangePercent)) {
          _tmpPostMarketChangePercent = null;
        } else {
          _tmpPostMarketChangePercent = _cursor.getDouble(_cursorIndexOfPostMarketChangePercent);
        }
        _result.setPostMarketChangePercent(_tmpPostMarketChangePercent);
        final Double _tmpPostMarketPrice;
        if (_cursor.isNull(_cursorIndexOfPostMarketPrice)) {
          _tmpPostMarketPrice = null;
        } else {
          _tmpPostMarketPrice = _cursor.getDouble(_cursorIndexOfPostMarketPrice);
        }
        _result.setPostMarketPrice(_tmpPostMarketPrice);
        final Long _tmpPostMarketTime;
        if (_cursor.isNull(_cursorIndexOfPostMarketTime)) {
          _tmpPostMarketTime = null;
        } else {
          _tmpPostMarketTime = _cursor.getLong(_cursorIndexOfPostMarketTime);
        }
        _result.setPostMarketTime(_tmpPostMarketTime);
        final Double _tmpPreMarketChange;
        if (_cursor.isNull(_cursorIndexOfPreMarketChange)) {
          _tmpPreMarketChange = null;
        } else {
          _tmpPreMarketChange = _cursor.getDouble(_cursorIndexOfPreMarketChange);
        }
        _result.setPreMarketChange(_tmpPreMarketChange);
        final Double _tmpPreMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfPreMarketChangePercent)) {
          _tmpPreMarketChangePercent = null;
        } else {
          _tmpPreMarketChangePercent = _cursor.getDouble(_cursorIndexOfPreMarketChangePercent);
        }
        _result.setPreMarketChangePercent(_tmpPreMarketChangePercent);
        final Double _tmpPreMarketPrice;
        if (_cursor.isNull(_cursorIndexOfPreMarketPrice)) {
          _tmpPreMarketPrice = null;
        } else {
          _tmpPreMarketPrice = _cursor.getDouble(_cursorIndexOfPreMarketPrice);
        }
        _result.setPreMarketPrice(_tmpPreMarketPrice);
        final Long _tmpPreMarketTime;
        if (_cursor.isNull(_cursorIndexOfPreMarketTime)) {
          _tmpPreMarketTime = null;
        } else {
          _tmpPreMarketTime = _cursor.getLong(_cursorIndexOfPreMarketTime);
        }
        _result.setPreMarketTime(_tmpPreMarketTime);
        final Double _tmpFiftyTwoWeekLowChange;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChange)) {
          _tmpFiftyTwoWeekLowChange = null;
        } else {
          _tmpFiftyTwoWeekLowChange = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLowChange);
        }
        _result.setFiftyTwoWeekLowChange(_tmpFiftyTwoWeekLowChange);
        final Double _tmpFiftyTwoWeekLowChangePercent;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChangePercent)) {
          _tmpFiftyTwoWeekLowChangePercent = null;
        } else {
          _tmpFiftyTwoWeekLowChangePercent = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLowChangePercent);
        }
        _result.setFiftyTwoWeekLowChangePercent(_tmpFiftyTwoWeekLowChangePercent);
        final Double _tmpFiftyTwoWeekHighChange;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChange)) {
          _tmpFiftyTwoWeekHighChange = null;
        } else {
          _tmpFiftyTwoWeekHighChange = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHighChange);
        }
        _result.setFiftyTwoWeekHighChange(_tmpFiftyTwoWeekHighChange);
        final Double _tmpFiftyTwoWeekHighChangePercent;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChangePercent)) {
          _tmpFiftyTwoWeekHighChangePercent = null;
        } else {
          _tmpFiftyTwoWeekHighChangePercent = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHighChangePercent);
        }
        _result.setFiftyTwoWeekHighChangePercent(_tmpFiftyTwoWeekHighChangePercent);
        final Double _tmpFiftyTwoWeekLow;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLow)) {
          _tmpFiftyTwoWeekLow = null;
        } else {
          _tmpFiftyTwoWeekLow = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLow);
        }
        _result.setFiftyTwoWeekLow(_tmpFiftyTwoWeekLow);
        final Double _tmpFiftyTwoWeekHigh;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHigh)) {
          _tmpFiftyTwoWeekHigh = null;
        } else {
          _tmpFiftyTwoWeekHigh = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHigh);
        }
        _result.setFiftyTwoWeekHigh(_tmpFiftyTwoWeekHigh);
        final Double _tmpFiftyDayAverage;
        if (_cursor.isNull(_cursorIndexOfFiftyDayAverage)) {
          _tmpFiftyDayAverage = null;
        } else {
          _tmpFiftyDayAverage = _cursor.getDouble(_cursorIndexOfFiftyDayAverage);
        }
        _result.setFiftyDayAverage(_tmpFiftyDayAverage);
        final Double _tmpFiftyDayAverageChange;
        if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChange)) {
          _tmpFiftyDayAverageChange = null;
        } else {
          _tmpFiftyDayAverageChange = _cursor.getDouble(_cursorIndexOfFiftyDayAverageChange);
        }
        _result.setFiftyDayAverageChange(_tmpFiftyDayAverageChange);
        final Double _tmpFiftyDayAverageChangePercent;
        if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChangePercent)) {
          _tmpFiftyDayAverageChangePercent = null;
        } else {
          _tmpFiftyDayAverageChangePercent = _cursor.getDouble(_cursorIndexOfFiftyDayAverageChangePercent);
        }
        _result.setFiftyDayAverageChangePercent(_tmpFiftyDayAverageChangePercent);
        final Double _tmpTwoHundredDayAverage;
        if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverage)) {
          _tmpTwoHundredDayAverage = null;
        } else {
          _tmpTwoHundredDayAverage = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverage);
        }
        _result.setTwoHundredDayAverage(_tmpTwoHundredDayAverage);
        final Double _tmpTwoHundredDayAverageChange;
        if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChange)) {
          _tmpTwoHundredDayAverageChange = null;
        } else {
          _tmpTwoHundredDayAverageChange = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverageChange);
        }
        _result.setTwoHundredDayAverageChange(_tmpTwoHundredDayAverageChange);
        final Double _tmpTwoHundredDayAverageChangePercent;
        if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChangePercent)) {
          _tmpTwoHundredDayAverageChangePercent = null;
        } else {
          _tmpTwoHundredDayAverageChangePercent = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverageChangePercent);
        }
        _result.setTwoHundredDayAverageChangePercent(_tmpTwoHundredDayAverageChangePercent);
        final Long _tmpAverageDailyVolume3Month;
        if (_cursor.isNull(_cursorIndexOfAverageDailyVolume3Month)) {
          _tmpAverageDailyVolume3Month = null;
        } else {
          _tmpAverageDailyVolume3Month = _cursor.getLong(_cursorIndexOfAverageDailyVolume3Month);
        }
        _result.setAverageDailyVolume3Month(_tmpAverageDailyVolume3Month);
        final Long _tmpAverageDailyVolume10Day;
        if (_cursor.isNull(_cursorIndexOfAverageDailyVolume10Day)) {
          _tmpAverageDailyVolume10Day = null;
        } else {
          _tmpAverageDailyVolume10Day = _cursor.getLong(_cursorIndexOfAverageDailyVolume10Day);
        }
        _result.setAverageDailyVolume10Day(_tmpAverageDailyVolume10Day);
        // bid and ask come back as nullable Doubles, and bidSize and askSize as nullable Longs.
        // Each reader uses the same getter type as the bind call that wrote the column.
        final Double _tmpBid;
        if (_cursor.isNull(_cursorIndexOfBid)) {
          _tmpBid = null;
        } else {
          _tmpBid = _cursor.getDouble(_cursorIndexOfBid);
        }
        _result.setBid(_tmpBid);
        final Double _tmpAsk;
        if (_cursor.isNull(_cursorIndexOfAsk)) {
          _tmpAsk = null;
        } else {
          _tmpAsk = _cursor.getDouble(_cursorIndexOfAsk);
        }
        _result.setAsk(_tmpAsk);
        final Long _tmpBidSize;
        if (_cursor.isNull(_cursorIndexOfBidSize)) {
          _tmpBidSize = null;
        } else {
          _tmpBidSize = _cursor.getLong(_cursorIndexOfBidSize);
        }
        _result.setBidSize(_tmpBidSize);
        final Long _tmpAskSize;
        if (_cursor.isNull(_cursorIndexOfAskSize)) {
          _tmpAskSize = null;
        } else {
          _tmpAskSize = _cursor.getLong(_cursorIndexOfAskSize);
        }
        _result.setAskSize(_tmpAskSize);
        // getLong reads the full 64-bit value, so a market cap stored as 3000000000 comes back
        // unchanged. getInt could not hold that value.
        final Long _tmpMarketCap;
        if (_cursor.isNull(_cursorIndexOfMarketCap)) {
          _tmpMarketCap = null;
        } else {
          _tmpMarketCap = _cursor.getLong(_cursorIndexOfMarketCap);
        }
        _result.setMarketCap(_tmpMarketCap);
        final Double _tmpTrailingPE;
        if (_cursor.isNull(_cursorIndexOfTrailingPE)) {
          _tmpTrailingPE = null;
        } else {
          _tmpTrailingPE = _cursor.getDouble(_cursorIndexOfTrailingPE);
        }
        _result.setTrailingPE(_tmpTrailingPE);
        final Double _tmpEpsTrailingTwelveMonths;
        if (_cursor.isNull(_cursorIndexOfEpsTrailingTwelveMonths)) {
          _tmpEpsTrailingTwelveMonths = null;
        } else {
          _tmpEpsTrailingTwelveMonths = _cursor.getDouble(_cursorIndexOfEpsTrailingTwelveMonths);
        }
        _result.setEpsTrailingTwelveMonths(_tmpEpsTrailingTwelveMonths);
        final Long _tmpVolume24Hr;
        if (_cursor.isNull(_cursorIndexOfVolume24Hr)) {
          _tmpVolume24Hr = null;
        } else {
          _tmpVolume24Hr = _cursor.getLong(_cursorIndexOfVolume24Hr);
        }
        _result.setVolume24Hr(_tmpVolume24Hr);
        final Long _tmpVolumeAllCurrencies;
        if (_cursor.isNull(_cursorIndexOfVolumeAllCurrencies)) {
          _tmpVolumeAllCurrencies = null;
        } else {
          _tmpVolumeAllCurrencies = _cursor.getLong(_cursorIndexOfVolumeAllCurrencies);
        }
        _result.setVolumeAllCurrencies(_tmpVolumeAllCurrencies);
        final Long _tmpCirculatingSupply;
        if (_cursor.isNull(_cursorIndexOfCirculatingSupply)) {
          _tmpCirculatingSupply = null;
        } else {
          _tmpCirculatingSupply = _cursor.getLong(_cursorIndexOfCirculatingSupply);
        }
        _result.setCirculatingSupply(_tmpCirculatingSupply);
        // coinImageUrl is read as a plain string, where NULL gives null, like the other text
        // columns.
        final String _tmpCoinImageUrl;
        _tmpCoinImageUrl = _cursor.getString(_cursorIndexOfCoinImageUrl);
        _result.setCoinImageUrl(_tmpCoinImageUrl);
        final Long _tmpSourceInterval;
        if (_cursor.isNull(_cursorIndexOfSourceInterval)) {
          _tmpSourceInterval = null;
        } else {
          _tmpSourceInterval = _cursor.getLong(_cursorIndexOfSourceInterval);
        }
        _result.setSourceInterval(_tmpSourceInterval);
        final Long _tmpGmtOffSetMilliseconds;
        if (_cursor.isNull(_cursorIndexOfGmtOffSetMilliseconds)) {
          _tmpGmtOffSetMilliseconds = null;
        } else {
          _tmpGmtOffSetMilliseconds = _cursor.getLong(_cursorIndexOfGmtOffSetMilliseconds);
        }
        _result.setGmtOffSetMilliseconds(_tmpGmtOffSetMilliseconds);
        final String _tmpExchangeTimezoneName;
        _tmpExchangeTimezoneName = _cursor.getString(_cursorIndexOfExchangeTimezoneName);
        _result.setExchangeTimezoneName(_tmpExchangeTimezoneName);
        final String _tmpExchangeTimezoneShortName;
        _tmpExchangeTimezoneShortName = _cursor.getString(_cursorIndexOfExchangeTimezoneShortName);
        _result.setExchangeTimezoneShortName(_tmpExchangeTimezoneShortName);
        final Long _tmpExchangeDataDelayedBy;
        if (_cursor.isNull(_cursorIndexOfExchangeDataDelayedBy)) {
          _tmpExchangeDataDelayedBy = null;
        } else {
          _tmpExchangeDataDelayedBy = _cursor.getLong(_cursorIndexOfExchangeDataDelayedBy);
        }
        _result.setExchangeDataDelayedBy(_tmpExchangeDataDelayedBy);
        // Booleans are read in two steps. The stored integer is fetched as a nullable Integer,
        // then turned into a Boolean, with NULL staying null. Any nonzero value counts as true: 1
        // gives true, 0 gives false, and a stored 2 would also read as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEsgPopulated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEsgPopulated);
        }
        final Boolean _tmpEsgPopulated;
        if (_tmp == null) {
          _tmpEsgPopulated = null;
        } else {
          _tmpEsgPopulated = _tmp != 0;
        }
        _result.setEsgPopulated(_tmpEsgPopulated);
        // tradeable is decoded the same way, using its own temporary so that the esgPopulated
        // value above is not reused.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTradeable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfTradeable);
        }
        final Boolean _tmpTradeable;
        if (_tmp_1 == null) {
          _tmpTradeable = null;
        } else {
          _tmpTradeable = _tmp_1 != 0;
        }
        _result.setTradeable(_tmpTradeable);
      } else {
        // With no matching row the method returns null instead of an empty Quote, so callers have
        // to check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // finally runs on the normal return and on any exception from the mapping. The cursor is
      // closed and the query object goes back to the pool either way.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches every stored quote whose symbol is exactly one of the given symbols. The SQL is built
   * on each call because the number of placeholders depends on how many symbols were passed. Each
   * row is mapped into a Quote with the same column handling as getQuote.
   */
  @Override
  public List<Quote> getQuotes(String... symbols) {
    // Room's helper supplies the builder that collects the SQL text piece by piece.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM quotes WHERE symbol IN (");
    // Reading symbols.length means that passing a null array, rather than calling with no
    // arguments, throws NullPointerException before any SQL runs.
    final int _inputSize = symbols.length;
    // appendPlaceholders writes _inputSize question marks separated by commas. For three symbols
    // the SQL becomes SELECT * FROM quotes WHERE symbol IN (?,?,?). With no symbols it becomes IN
    // (), which SQLite accepts as matching nothing, so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no fixed parameters besides the IN list, so the pooled statement needs exactly
    // one slot per symbol. For three symbols that is 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Placeholders are numbered from 1, so symbols[0] binds to 1 and symbols[2] binds to 3.
    int _argIndex = 1;
    for (String _item : symbols) {
      // A null entry binds NULL, which IN never matches. That slot adds no row and leaves the
      // other symbols unaffected.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index moves forward after every element, null or not, so each later symbol stays on
      // its own placeholder.
      _argIndex++;
    }
    __database.assertNotSuspendingTransaction();
    // The same direct, uncopied and uncancellable query call as in getQuote.
    final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
    try {
      // The indexes are looked up once, outside the row loop, and reused for every row. A missing
      // column throws here, before any Quote is built.
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortName");
      final int _cursorIndexOfLongName = CursorUtil.getColumnIndexOrThrow(_cursor, "longName");
      final int _cursorIndexOfQuoteType = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteType");
      final int _cursorIndexOfQuoteSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteSourceName");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfUnderlyingSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "underlyingSymbol");
      final int _cursorIndexOfUnderlyingExchangeSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "underlyingExchangeSymbol");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expireDate");
      final int _cursorIndexOfExchange = CursorUtil.getColumnIndexOrThrow(_cursor, "exchange");
      final int _cursorIndexOfFullExchangeName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullExchangeName");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfMarketState = CursorUtil.getColumnIndexOrThrow(_cursor, "marketState");
      final int _cursorIndexOfRegularMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketPrice");
      final int _cursorIndexOfRegularMarketChange = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketChange");
      final int _cursorIndexOfRegularMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketChangePercent");
      final int _cursorIndexOfRegularMarketOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketOpen");
      final int _cursorIndexOfRegularMarketDayHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketDayHigh");
      final int _cursorIndexOfRegularMarketDayLow = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketDayLow");
      final int _cursorIndexOfRegularMarketVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketVolume");
      final int _cursorIndexOfRegularMarketPreviousClose = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketPreviousClose");
      final int _cursorIndexOfRegularMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regularMarketTime");
      final int _cursorIndexOfPostMarketChange = CursorUtil.getColumnIndexOrThrow(_cursor, "postMarketChange");
      final int _cursorIndexOfPostMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "postMarketChangePercent");
      final int _cursorIndexOfPostMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "postMarketPrice");
      final int _cursorIndexOfPostMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "postMarketTime");
      final int _cursorIndexOfPreMarketChange = CursorUtil.getColumnIndexOrThrow(_cursor, "preMarketChange");
      final int _cursorIndexOfPreMarketChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "preMarketChangePercent");
      final int _cursorIndexOfPreMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "preMarketPrice");
      final int _cursorIndexOfPreMarketTime = CursorUtil.getColumnIndexOrThrow(_cursor, "preMarketTime");
      final int _cursorIndexOfFiftyTwoWeekLowChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLowChange");
      final int _cursorIndexOfFiftyTwoWeekLowChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLowChangePercent");
      final int _cursorIndexOfFiftyTwoWeekHighChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHighChange");
      final int _cursorIndexOfFiftyTwoWeekHighChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHighChangePercent");
      final int _cursorIndexOfFiftyTwoWeekLow = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekLow");
      final int _cursorIndexOfFiftyTwoWeekHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyTwoWeekHigh");
      final int _cursorIndexOfFiftyDayAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverage");
      final int _cursorIndexOfFiftyDayAverageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverageChange");
      final int _cursorIndexOfFiftyDayAverageChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "fiftyDayAverageChangePercent");
      final int _cursorIndexOfTwoHundredDayAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverage");
      final int _cursorIndexOfTwoHundredDayAverageChange = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverageChange");
      final int _cursorIndexOfTwoHundredDayAverageChangePercent = CursorUtil.getColumnIndexOrThrow(_cursor, "twoHundredDayAverageChangePercent");
      final int _cursorIndexOfAverageDailyVolume3Month = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDailyVolume3Month");
      final int _cursorIndexOfAverageDailyVolume10Day = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDailyVolume10Day");
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfAsk = CursorUtil.getColumnIndexOrThrow(_cursor, "ask");
      final int _cursorIndexOfBidSize = CursorUtil.getColumnIndexOrThrow(_cursor, "bidSize");
      final int _cursorIndexOfAskSize = CursorUtil.getColumnIndexOrThrow(_cursor, "askSize");
      final int _cursorIndexOfMarketCap = CursorUtil.getColumnIndexOrThrow(_cursor, "marketCap");
      final int _cursorIndexOfTrailingPE = CursorUtil.getColumnIndexOrThrow(_cursor, "trailingPE");
      final int _cursorIndexOfEpsTrailingTwelveMonths = CursorUtil.getColumnIndexOrThrow(_cursor, "epsTrailingTwelveMonths");
      final int _cursorIndexOfVolume24Hr = CursorUtil.getColumnIndexOrThrow(_cursor, "volume24Hr");
      final int _cursorIndexOfVolumeAllCurrencies = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeAllCurrencies");
      final int _cursorIndexOfCirculatingSupply = CursorUtil.getColumnIndexOrThrow(_cursor, "circulatingSupply");
      final int _cursorIndexOfCoinImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coinImageUrl");
      final int _cursorIndexOfSourceInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceInterval");
      final int _cursorIndexOfGmtOffSetMilliseconds = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtOffSetMilliseconds");
      final int _cursorIndexOfExchangeTimezoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeTimezoneName");
      final int _cursorIndexOfExchangeTimezoneShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeTimezoneShortName");
      final int _cursorIndexOfExchangeDataDelayedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "exchangeDataDelayedBy");
      final int _cursorIndexOfEsgPopulated = CursorUtil.getColumnIndexOrThrow(_cursor, "esgPopulated");
      final int _cursorIndexOfTradeable = CursorUtil.getColumnIndexOrThrow(_cursor, "tradeable");
      // The list is sized to the cursor's row count. Rows come back in SQLite's order, not the
      // order of symbols, and each matching row appears once even when a symbol is repeated. For
      // the arguments "X", "X", a single stored X row is returned once.
      final List<Quote> _result = new ArrayList<Quote>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row and stops when it
      // returns false. An empty result skips the loop entirely.
      while(_cursor.moveToNext()) {
        final Quote _item_1;
        // Each row gets a new Quote, so the entries in the returned list are separate objects.
        _item_1 = new Quote();
        final String _tmpSymbol;
        _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        _item_1.setSymbol(_tmpSymbol);
        final String _tmpShortName;
        _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        _item_1.setShortName(_tmpShortName);
        final String _tmpLongName;
        _tmpLongName = _cursor.getString(_cursorIndexOfLongName);
        _item_1.setLongName(_tmpLongName);
        final String _tmpQuoteType;
        _tmpQuoteType = _cursor.getString(_cursorIndexOfQuoteType);
        _item_1.setQuoteType(_tmpQuoteType);
        final String _tmpQuoteSourceName;
        _tmpQuoteSourceName = _cursor.getString(_cursorIndexOfQuoteSourceName);
        _item_1.setQuoteSourceName(_tmpQuoteSourceName);
        final String _tmpCurrency;
        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
        _item_1.setCurrency(_tmpCurrency);
        final String _tmpUnderlyingSymbol;
        _tmpUnderlyingSymbol = _cursor.getString(_cursorIndexOfUnderlyingSymbol);
        _item_1.setUnderlyingSymbol(_tmpUnderlyingSymbol);
        final String _tmpUnderlyingExchangeSymbol;
        _tmpUnderlyingExchangeSymbol = _cursor.getString(_cursorIndexOfUnderlyingExchangeSymbol);
        _item_1.setUnderlyingExchangeSymbol(_tmpUnderlyingExchangeSymbol);
        // expireDate has the same isNull guard as in getQuote, so an absent date stays null on
        // every element of the list.
        final Long _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getLong(_cursorIndexOfExpireDate);
        }
        _item_1.setExpireDate(_tmpExpireDate);
        final String _tmpExchange;
        _tmpExchange = _cursor.getString(_cursorIndexOfExchange);
        _item_1.setExchange(_tmpExchange);
        final String _tmpFullExchangeName;
        _tmpFullExchangeName = _cursor.getString(_cursorIndexOfFullExchangeName);
        _item_1.setFullExchangeName(_tmpFullExchangeName);
        final String _tmpMarket;
        _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
        _item_1.setMarket(_tmpMarket);
        final String _tmpMarketState;
        _tmpMarketState = _cursor.getString(_cursorIndexOfMarketState);
        _item_1.setMarketState(_tmpMarketState);
        final Double _tmpRegularMarketPrice;
        if (_cursor.isNull(_cursorIndexOfRegularMarketPrice)) {
          _tmpRegularMarketPrice = null;
        } else {
          _tmpRegularMarketPrice = _cursor.getDouble(_cursorIndexOfRegularMarketPrice);
        }
        _item_1.setRegularMarketPrice(_tmpRegularMarketPrice);
        final Double _tmpRegularMarketChange;
        if (_cursor.isNull(_cursorIndexOfRegularMarketChange)) {
          _tmpRegularMarketChange = null;
        } else {
          _tmpRegularMarketChange = _cursor.getDouble(_cursorIndexOfRegularMarketChange);
        }
        _item_1.setRegularMarketChange(_tmpRegularMarketChange);
        final Double _tmpRegularMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfRegularMarketChangePercent)) {
          _tmpRegularMarketChangePercent = null;
        } else {
          _tmpRegularMarketChangePercent = _cursor.getDouble(_cursorIndexOfRegularMarketChangePercent);
        }
        _item_1.setRegularMarketChangePercent(_tmpRegularMarketChangePercent);
        final Double _tmpRegularMarketOpen;
        if (_cursor.isNull(_cursorIndexOfRegularMarketOpen)) {
          _tmpRegularMarketOpen = null;
        } else {
          _tmpRegularMarketOpen = _cursor.getDouble(_cursorIndexOfRegularMarketOpen);
        }
        _item_1.setRegularMarketOpen(_tmpRegularMarketOpen);
        final Double _tmpRegularMarketDayHigh;
        if (_cursor.isNull(_cursorIndexOfRegularMarketDayHigh)) {
          _tmpRegularMarketDayHigh = null;
        } else {
          _tmpRegularMarketDayHigh = _cursor.getDouble(_cursorIndexOfRegularMarketDayHigh);
        }
        _item_1.setRegularMarketDayHigh(_tmpRegularMarketDayHigh);
        final Double _tmpRegularMarketDayLow;
        if (_cursor.isNull(_cursorIndexOfRegularMarketDayLow)) {
          _tmpRegularMarketDayLow = null;
        } else {
          _tmpRegularMarketDayLow = _cursor.getDouble(_cursorIndexOfRegularMarketDayLow);
        }
        _item_1.setRegularMarketDayLow(_tmpRegularMarketDayLow);
        final Long _tmpRegularMarketVolume;
        if (_cursor.isNull(_cursorIndexOfRegularMarketVolume)) {
          _tmpRegularMarketVolume = null;
        } else {
          _tmpRegularMarketVolume = _cursor.getLong(_cursorIndexOfRegularMarketVolume);
        }
        _item_1.setRegularMarketVolume(_tmpRegularMarketVolume);
        final Double _tmpRegularMarketPreviousClose;
        if (_cursor.isNull(_cursorIndexOfRegularMarketPreviousClose)) {
          _tmpRegularMarketPreviousClose = null;
        } else {
          _tmpRegularMarketPreviousClose = _cursor.getDouble(_cursorIndexOfRegularMarketPreviousClose);
        }
        _item_1.setRegularMarketPreviousClose(_tmpRegularMarketPreviousClose);
        final Long _tmpRegularMarketTime;
        if (_cursor.isNull(_cursorIndexOfRegularMarketTime)) {
          _tmpRegularMarketTime = null;
        } else {
          _tmpRegularMarketTime = _cursor.getLong(_cursorIndexOfRegularMarketTime);
        }
        _item_1.setRegularMarketTime(_tmpRegularMarketTime);
        final Double _tmpPostMarketChange;
        if (_cursor.isNull(_cursorIndexOfPostMarketChange)) {
          _tmpPostMarketChange = null;
        } else {
          _tmpPostMarketChange = _cursor.getDouble(_cursorIndexOfPostMarketChange);
        }
        _item_1.setPostMarketChange(_tmpPostMarketChange);
        final Double _tmpPostMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfPostMarketChangePercent)) {
          _tmpPostMarketChangePercent = null;
        } else {
          _tmpPostMarketChangePercent = _cursor.getDouble(_cursorIndexOfPostMarketChangePercent);
        }
        _item_1.setPostMarketChangePercent(_tmpPostMarketChangePercent);
        final Double _tmpPostMarketPrice;
        if (_cursor.isNull(_cursorIndexOfPostMarketPrice)) {
          _tmpPostMarketPrice = null;
        } else {
          _tmpPostMarketPrice = _cursor.getDouble(_cursorIndexOfPostMarketPrice);
        }
        _item_1.setPostMarketPrice(_tmpPostMarketPrice);
        final Long _tmpPostMarketTime;
        if (_cursor.isNull(_cursorIndexOfPostMarketTime)) {
          _tmpPostMarketTime = null;
        } else {
          _tmpPostMarketTime = _cursor.getLong(_cursorIndexOfPostMarketTime);
        }
        _item_1.setPostMarketTime(_tmpPostMarketTime);
        final Double _tmpPreMarketChange;
        if (_cursor.isNull(_cursorIndexOfPreMarketChange)) {
          _tmpPreMarketChange = null;
        } else {
          _tmpPreMarketChange = _cursor.getDouble(_cursorIndexOfPreMarketChange);
        }
        _item_1.setPreMarketChange(_tmpPreMarketChange);
        final Double _tmpPreMarketChangePercent;
        if (_cursor.isNull(_cursorIndexOfPreMarketChangePercent)) {
          _tmpPreMarketChangePercent = null;
        } else {
          _tmpPreMarketChangePercent = _cursor.getDouble(_cursorIndexOfPreMarketChangePercent);
        }
        _item_1.setPreMarketChangePercent(_tmpPreMarketChangePercent);
        final Double _tmpPreMarketPrice;
        if (_cursor.isNull(_cursorIndexOfPreMarketPrice)) {
          _tmpPreMarketPrice = null;
        } else {
          _tmpPreMarketPrice = _cursor.getDouble(_cursorIndexOfPreMarketPrice);
        }
        _item_1.setPreMarketPrice(_tmpPreMarketPrice);
        final Long _tmpPreMarketTime;
        if (_cursor.isNull(_cursorIndexOfPreMarketTime)) {
          _tmpPreMarketTime = null;
        } else {
          _tmpPreMarketTime = _cursor.getLong(_cursorIndexOfPreMarketTime);
        }
        _item_1.setPreMarketTime(_tmpPreMarketTime);
        final Double _tmpFiftyTwoWeekLowChange;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChange)) {
          _tmpFiftyTwoWeekLowChange = null;
        } else {
          _tmpFiftyTwoWeekLowChange = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLowChange);
        }
        _item_1.setFiftyTwoWeekLowChange(_tmpFiftyTwoWeekLowChange);
        final Double _tmpFiftyTwoWeekLowChangePercent;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLowChangePercent)) {
          _tmpFiftyTwoWeekLowChangePercent = null;
        } else {
          _tmpFiftyTwoWeekLowChangePercent = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLowChangePercent);
        }
        _item_1.setFiftyTwoWeekLowChangePercent(_tmpFiftyTwoWeekLowChangePercent);
        final Double _tmpFiftyTwoWeekHighChange;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChange)) {
          _tmpFiftyTwoWeekHighChange = null;
        } else {
          _tmpFiftyTwoWeekHighChange = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHighChange);
        }
        _item_1.setFiftyTwoWeekHighChange(_tmpFiftyTwoWeekHighChange);
        final Double _tmpFiftyTwoWeekHighChangePercent;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHighChangePercent)) {
          _tmpFiftyTwoWeekHighChangePercent = null;
        } else {
          _tmpFiftyTwoWeekHighChangePercent = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHighChangePercent);
        }
        _item_1.setFiftyTwoWeekHighChangePercent(_tmpFiftyTwoWeekHighChangePercent);
        final Double _tmpFiftyTwoWeekLow;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekLow)) {
          _tmpFiftyTwoWeekLow = null;
        } else {
          _tmpFiftyTwoWeekLow = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekLow);
        }
        _item_1.setFiftyTwoWeekLow(_tmpFiftyTwoWeekLow);
        final Double _tmpFiftyTwoWeekHigh;
        if (_cursor.isNull(_cursorIndexOfFiftyTwoWeekHigh)) {
          _tmpFiftyTwoWeekHigh = null;
        } else {
          _tmpFiftyTwoWeekHigh = _cursor.getDouble(_cursorIndexOfFiftyTwoWeekHigh);
        }
        _item_1.setFiftyTwoWeekHigh(_tmpFiftyTwoWeekHigh);
        final Double _tmpFiftyDayAverage;
        if (_cursor.isNull(_cursorIndexOfFiftyDayAverage)) {
          _tmpFiftyDayAverage = null;
        } else {
          _tmpFiftyDayAverage = _cursor.getDouble(_cursorIndexOfFiftyDayAverage);
        }
        _item_1.setFiftyDayAverage(_tmpFiftyDayAverage);
        final Double _tmpFiftyDayAverageChange;
        if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChange)) {
          _tmpFiftyDayAverageChange = null;
        } else {
          _tmpFiftyDayAverageChange = _cursor.getDouble(_cursorIndexOfFiftyDayAverageChange);
        }
        _item_1.setFiftyDayAverageChange(_tmpFiftyDayAverageChange);
        final Double _tmpFiftyDayAverageChangePercent;
        if (_cursor.isNull(_cursorIndexOfFiftyDayAverageChangePercent)) {
          _tmpFiftyDayAverageChangePercent = null;
        } else {
          _tmpFiftyDayAverageChangePercent = _cursor.getDouble(_cursorIndexOfFiftyDayAverageChangePercent);
        }
        _item_1.setFiftyDayAverageChangePercent(_tmpFiftyDayAverageChangePercent);
        final Double _tmpTwoHundredDayAverage;
        if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverage)) {
          _tmpTwoHundredDayAverage = null;
        } else {
          _tmpTwoHundredDayAverage = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverage);
        }
        _item_1.setTwoHundredDayAverage(_tmpTwoHundredDayAverage);
        final Double _tmpTwoHundredDayAverageChange;
        if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChange)) {
          _tmpTwoHundredDayAverageChange = null;
        } else {
          _tmpTwoHundredDayAverageChange = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverageChange);
        }
        _item_1.setTwoHundredDayAverageChange(_tmpTwoHundredDayAverageChange);
        final Double _tmpTwoHundredDayAverageChangePercent;
        if (_cursor.isNull(_cursorIndexOfTwoHundredDayAverageChangePercent)) {
          _tmpTwoHundredDayAverageChangePercent = null;
        } else {
          _tmpTwoHundredDayAverageChangePercent = _cursor.getDouble(_cursorIndexOfTwoHundredDayAverageChangePercent);
        }
        _item_1.setTwoHundredDayAverageChangePercent(_tmpTwoHundredDayAverageChangePercent);
        // The average-volume columns are read with getLong after their null check, matching how
        // they were bound.
        final Long _tmpAverageDailyVolume3Month;
        if (_cursor.isNull(_cursorIndexOfAverageDailyVolume3Month)) {
          _tmpAverageDailyVolume3Month = null;
        } else {
          _tmpAverageDailyVolume3Month = _cursor.getLong(_cursorIndexOfAverageDailyVolume3Month);
        }
        _item_1.setAverageDailyVolume3Month(_tmpAverageDailyVolume3Month);
        final Long _tmpAverageDailyVolume10Day;
        if (_cursor.isNull(_cursorIndexOfAverageDailyVolume10Day)) {
          _tmpAverageDailyVolume10Day = null;
        } else {
          _tmpAverageDailyVolume10Day = _cursor.getLong(_cursorIndexOfAverageDailyVolume10Day);
        }
        _item_1.setAverageDailyVolume10Day(_tmpAverageDailyVolume10Day);
        final Double _tmpBid;
        if (_cursor.isNull(_cursorIndexOfBid)) {
          _tmpBid = null;
        } else {
          _tmpBid = _cursor.getDouble(_cursorIndexOfBid);
        }
        _item_1.setBid(_tmpBid);
        final Double _tmpAsk;
        if (_cursor.isNull(_cursorIndexOfAsk)) {
          _tmpAsk = null;
        } else {
          _tmpAsk = _cursor.getDouble(_cursorIndexOfAsk);
        }
        _item_1.setAsk(_tmpAsk);
        final Long _tmpBidSize;
        if (_cursor.isNull(_cursorIndexOfBidSize)) {
          _tmpBidSize = null;
        } else {
          _tmpBidSize = _cursor.getLong(_cursorIndexOfBidSize);
        }
        _item_1.setBidSize(_tmpBidSize);
        final Long _tmpAskSize;
        if (_cursor.isNull(_cursorIndexOfAskSize)) {
          _tmpAskSize = null;
        } else {
          _tmpAskSize = _cursor.getLong(_cursorIndexOfAskSize);
        }
        _item_1.setAskSize(_tmpAskSize);
        final Long _tmpMarketCap;
        if (_cursor.isNull(_cursorIndexOfMarketCap)) {
          _tmpMarketCap = null;
        } else {
          _tmpMarketCap = _cursor.getLong(_cursorIndexOfMarketCap);
        }
        _item_1.setMarketCap(_tmpMarketCap);
        final Double _tmpTrailingPE;
        if (_cursor.isNull(_cursorIndexOfTrailingPE)) {
          _tmpTrailingPE = null;
        } else {
          _tmpTrailingPE = _cursor.getDouble(_cursorIndexOfTrailingPE);
        }
        _item_1.setTrailingPE(_tmpTrailingPE);
        final Double _tmpEpsTrailingTwelveMonths;
        if (_cursor.isNull(_cursorIndexOfEpsTrailingTwelveMonths)) {
          _tmpEpsTrailingTwelveMonths = null;
        } else {
          _tmpEpsTrailingTwelveMonths = _cursor.getDouble(_cursorIndexOfEpsTrailingTwelveMonths);
        }
        _item_1.setEpsTrailingTwelveMonths(_tmpEpsTrailingTwelveMonths);
        final Long _tmpVolume24Hr;
        if (_cursor.isNull(_cursorIndexOfVolume24Hr)) {
          _tmpVolume24Hr = null;
        } else {
          _tmpVolume24Hr = _cursor.getLong(_cursorIndexOfVolume24Hr);
        }
        _item_1.setVolume24Hr(_tmpVolume24Hr);
        final Long _tmpVolumeAllCurrencies;
        if (_cursor.isNull(_cursorIndexOfVolumeAllCurrencies)) {
          _tmpVolumeAllCurrencies = null;
        } else {
          _tmpVolumeAllCurrencies = _cursor.getLong(_cursorIndexOfVolumeAllCurrencies);
        }
        _item_1.setVolumeAllCurrencies(_tmpVolumeAllCurrencies);
        final Long _tmpCirculatingSupply;
        if (_cursor.isNull(_cursorIndexOfCirculatingSupply)) {
          _tmpCirculatingSupply = null;
        } else {
          _tmpCirculatingSupply = _cursor.getLong(_cursorIndexOfCirculatingSupply);
        }
        _item_1.setCirculatingSupply(_tmpCirculatingSupply);
        final String _tmpCoinImageUrl;
        _tmpCoinImageUrl = _cursor.getString(_cursorIndexOfCoinImageUrl);
        _item_1.setCoinImageUrl(_tmpCoinImageUrl);
        final Long _tmpSourceInterval;
        if (_cursor.isNull(_cursorIndexOfSourceInterval)) {
          _tmpSourceInterval = null;
        } else {
          _tmpSourceInterval = _cursor.getLong(_cursorIndexOfSourceInterval);
        }
        _item_1.setSourceInterval(_tmpSourceInterval);
        final Long _tmpGmtOffSetMilliseconds;
        if (_cursor.isNull(_cursorIndexOfGmtOffSetMilliseconds)) {
          _tmpGmtOffSetMilliseconds = null;
        } else {
          _tmpGmtOffSetMilliseconds = _cursor.getLong(_cursorIndexOfGmtOffSetMilliseconds);
        }
        _item_1.setGmtOffSetMilliseconds(_tmpGmtOffSetMilliseconds);
        final String _tmpExchangeTimezoneName;
        _tmpExchangeTimezoneName = _cursor.getString(_cursorIndexOfExchangeTimezoneName);
        _item_1.setExchangeTimezoneName(_tmpExchangeTimezoneName);
        final String _tmpExchangeTimezoneShortName;
        _tmpExchangeTimezoneShortName = _cursor.getString(_cursorIndexOfExchangeTimezoneShortName);
        _item_1.setExchangeTimezoneShortName(_tmpExchangeTimezoneShortName);
        final Long _tmpExchangeDataDelayedBy;
        if (_cursor.isNull(_cursorIndexOfExchangeDataDelayedBy)) {
          _tmpExchangeDataDelayedBy = null;
        } else {
          _tmpExchangeDataDelayedBy = _cursor.getLong(_cursorIndexOfExchangeDataDelayedBy);
        }
        _item_1.setExchangeDataDelayedBy(_tmpExchangeDataDelayedBy);
        // The Boolean columns are decoded per row exactly as in getQuote: NULL gives null, 0 gives
        // false, and any other integer gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEsgPopulated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEsgPopulated);
        }
        final Boolean _tmpEsgPopulated;
        if (_tmp == null) {
          _tmpEsgPopulated = null;
        } else {
          _tmpEsgPopulated = _tmp != 0;
        }
        _item_1.setEsgPopulated(_tmpEsgPopulated);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTradeable)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfTradeable);
        }
        final Boolean _tmpTradeable;
        if (_tmp_1 == null) {
          _tmpTradeable = null;
        } else {
          _tmpTradeable = _tmp_1 != 0;
        }
        _item_1.setTradeable(_tmpTradeable);
        // The finished Quote is added only after every column has been set, so the list never
        // holds a partly filled element.
        _result.add(_item_1);
      }
      // The list goes back only after the finally block has closed the cursor. It is never null,
      // and it is empty when nothing matched.
      return _result;
    } finally {
      // The cursor is closed and the query object goes back to the pool even if mapping throws
      // part way through the rows.
      _cursor.close();
      _statement.release();
    }
  }
}
