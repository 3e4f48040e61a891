/*
 * SQLite helper for the app database. onCreate runs only when no database exists yet. It builds
 * three stock tables from one column format plus a portfolios table, seeds market_stocks and
 * user_stocks from bundled asset scripts and inserts one default portfolio. Static helpers open
 * ordered cursors over these tables, delete every row of a table, and remove older JSON data kept
 * in SharedPreferences. onUpgrade is empty, so an existing database keeps the schema it was
 * created with.
 */
package com.solderex.stocks.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.model.Portfolio;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class DbHelper extends SQLiteOpenHelper {
    public static final String
            DB_NAME = "stocks.db";
    public static final int
            DB_VERSION = 1;

    private Context mContext;
    /**
     * One column set shared by market_stocks, user_stocks and widget_stocks, with %s as the table
     * name, so code that takes a table name, such as updateRatesBySymbol, works on any of them.
     * Prices and volumes are stored as TEXT.
     */
    private static final String
            QUERY_CREATE_STOCKS_TABLE_FORMAT =
            "CREATE TABLE \"%s\" ("
                    + " \"_id\" INTEGER PRIMARY KEY NOT NULL, "
                    + "\"category_id\" INTEGER, "
                    + "\"portfolio_id\" INTEGER, "
                    + "\"widget_id\" INTEGER, "
                    + "\"sort_order\" INTEGER, "
                    + "\"is_available\" INTEGER, "
                    + "\"custom_name\" TEXT, "
                    + "\"icon\" TEXT, "
                    + "\"region\" TEXT, "
                    + "\"contract_date_offset\" INTEGER, "
                    + "\"contract_months\" TEXT, "
                    + "\"symbol\" TEXT, "
                    + "\"name\" TEXT, "
                    + "\"exch\" TEXT, "
                    + "\"exch_disp\" TEXT, "
                    + "\"type_disp\" TEXT, "
                    + "\"last_trade_price_only\" TEXT, "
                    + "\"price_change\" TEXT, "
                    + "\"price_change_in_percent\" TEXT, "
                    + "\"last_trade_date\" TEXT, "
                    + "\"last_trade_time\" TEXT, "
                    + "\"previous_close\" TEXT, "
                    + "\"price_bid\" TEXT, "
                    + "\"price_ask\" TEXT, "
                    + "\"price_open\" TEXT, "
                    + "\"days_low\" TEXT, "
                    + "\"days_high\" TEXT, "
                    + "\"year_low\" TEXT, "
                    + "\"year_high\" TEXT, "
                    + "\"volume\" TEXT, "
                    + "\"average_daily_volume\" TEXT, "
                    + "\"market_capitalization\" TEXT, "
                    + "\"pe_ratio\" TEXT)";

    private static final String
            QUERY_CREATE_PORTFOLIOS_TABLE =
            "CREATE TABLE \"portfolios\" ("
                    + " \"_id\" INTEGER PRIMARY KEY NOT NULL, "
                    + "\"sort_order\" INTEGER, "
                    + "\"name\" TEXT)";

    public DbHelper(Context context) {
        super(context, DB_NAME,
                null, DB_VERSION);

        // Kept for reading the asset scripts and the default portfolio name while the database is
        // created.
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // create stocks tables
        db.execSQL(String.format(
                Locale.ENGLISH,
                QUERY_CREATE_STOCKS_TABLE_FORMAT,
                "market_stocks"));

        db.execSQL(String.format(
                Locale.ENGLISH,
                QUERY_CREATE_STOCKS_TABLE_FORMAT,
                "user_stocks"));

        db.execSQL(String.format(
                Locale.ENGLISH,
                QUERY_CREATE_STOCKS_TABLE_FORMAT,
                "widget_stocks"));

        // create portfolios table
        db.execSQL(QUERY_CREATE_PORTFOLIOS_TABLE);

        // populate stocks tables with quotes
        populateTable(db, "market_stocks");
        // widget_stocks gets no seed rows. The boolean results of both seeding calls are not
        // checked.
        populateTable(db, "user_stocks");

        // add one portfolio inside portfolios table
        populatePortfoliosTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    // runs every line of the asset "sql/<tableName>.sql" in one transaction
    private boolean populateTable(SQLiteDatabase db, String tableName) {
        BufferedReader br = null;
        // All inserts for the table share one transaction. If opening the asset or any line fails,
        // setTransactionSuccessful is never reached, and endTransaction in finally rolls back the
        // rows already inserted before false is returned.
        db.beginTransaction();
        try {
            br = new BufferedReader(new InputStreamReader(
                    mContext
                            .getAssets()
                            .open("sql/" + tableName + ".sql")));

            String lineTmp;
            // Each line runs as one complete statement, so the asset script must hold exactly one
            // statement per line.
            while ((lineTmp = br.readLine()) != null) {
                // insert row in database
                db.execSQL(lineTmp);
            }
            // commit all inserts and updates in this transaction
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Populates portfolios table in a database using POJO class
     *
     * @param db where portfolios table is stored
     * @return true if success
     */
    public boolean populatePortfoliosTable(SQLiteDatabase db) {
        // The fixed value is passed as both of the first two constructor arguments, together with
        // the localized default name. The outcome of insert is not checked, so true is returned
        // regardless.
        long id = 1472715900054L;
        String portfolioName = mContext.getString(R.string.my_portfolio);

        Portfolio portfolio = new Portfolio(id,
                id, portfolioName);

        portfolio.insert(db);
        return true;
    }

    /**
     * Filters by each id greater than -1: -1 turns a filter off, while 0 is a real filter. For
     * categoryId 3, portfolioId -1 and widgetId 7 the clause is built as " WHERE category_id = 3
     * AND widget_id = 7 AND ", and the trailing " AND " is then cut. That gives "SELECT * FROM t
     * WHERE category_id = 3 AND widget_id = 7 ORDER BY sort_order DESC". The caller must close the
     * returned cursor.
     */
    public static Cursor getStocksTableCursor(SQLiteDatabase db, String tableName,
                                              long categoryId, long portfolioId, long widgetId) {

        ArrayList<String> whereArrayList = new ArrayList<>();
        StringBuilder whereSB = new StringBuilder("");

        if (categoryId > -1) {
            whereArrayList.add("category_id = " + categoryId);
        }

        if (portfolioId > -1) {
            whereArrayList.add("portfolio_id = " + portfolioId);
        }

        if (widgetId > -1) {
            whereArrayList.add("widget_id = " + widgetId);
        }

        if (whereArrayList.size() > 0) {
            String and = " AND ";
            whereSB.append(" WHERE ");
            for (String s : whereArrayList) {
                whereSB.append(s).append(and);
            }

            // Every condition was followed by the separator, so its last occurrence is always the
            // trailing one.
            int lastIdxOfAnd = whereSB.lastIndexOf(and);
            whereSB.replace(lastIdxOfAnd, lastIdxOfAnd + and.length(), "");
        }

        String sql = "SELECT * FROM " + tableName
                + whereSB + " ORDER BY sort_order DESC";

        return db.rawQuery(sql, null);
    }

    /**
     * Highest sort_order comes first; the caller must close the cursor.
     */
    public static Cursor getPortfoliosTableCursor(SQLiteDatabase db) {
        String sql = "SELECT * FROM portfolios ORDER BY sort_order DESC";

        return db.rawQuery(sql, null);
    }

    public static void removeJsonDb() {
        SharedPreferences sp = App.sp;
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("json_portfolio_categories");
        editor.remove("json_portfolio");
        editor.remove("json_indices");
        editor.remove("json_commodities");
        editor.remove("json_stocks");
        editor.remove("json_currencies");
        editor.remove("json_bonds");
        editor.remove("json_etfs");
        editor.remove("db_json_stocks_version");
        // commit writes the removals synchronously before the last-update time is reset.
        editor.commit();

        App.setLastUpdate(1458546624997L);
    }

    // delete all rows of the given table
    public static int clearTable(String tableName) {
        // The where clause "1" matches every row and makes delete return the number of rows
        // removed, which a null clause would not.
        return App.db.delete(tableName, "1", null);
    }
}
