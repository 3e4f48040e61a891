/*
 * Refreshes the rates of the stocks stored in the "widget_stocks" table off the main thread and
 * reports the outcome to Widget. doInBackground first updates rows for which checkContractMonths()
 * holds, keys the list by symbol, fetches the whole map with YahooStocksLoader using the
 * Downloader passed as the first execute argument, fills in bare entries with
 * YahooSpecialStockLoader and writes rows back to the database. The map size saved in
 * mStockMapSize before the download is compared with the result in both doInBackground and
 * onPostExecute, so a short or null result leaves the database untouched and shows an error
 * instead.
 */
package com.solderex.stocks.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.solderex.stocks.App;
import com.solderex.stocks.data.Downloader;
import com.solderex.stocks.data.YahooSpecialStockLoader;
import com.solderex.stocks.data.YahooStocksLoader;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Background downloader tasks for Appwidget
 */

public class UpdateWidgetAsyncTask extends AsyncTask<Object, Void, HashMap<String, Stock>> {

    private Context mContext;
    /**
     * Number of distinct symbols requested; set in doInBackground and read later by onPostExecute,
     * which runs after it on the main thread.
     */
    private int mStockMapSize;

    public UpdateWidgetAsyncTask(Context context) {
        this.mContext = context;
    }

    @Override
    protected HashMap<String, Stock> doInBackground(Object... params) {

        ArrayList<Stock> stockList = Stock.getStockArrayList(App.db,
                "widget_stocks", -1, -1, -1);
        // Runs before the map is built, so each key comes from the stock's state after
        // generateFutureSymbol and updateById.
        updateFutureSymbols(stockList, "widget_stocks");

        final HashMap<String, Stock> stockHashMap = getStockHashMap(stockList);
        // Duplicate symbols collapse into one entry, e.g. 5 rows with 4 distinct symbols give a
        // size of 4, and that is the count the result must match.
        mStockMapSize = stockHashMap.size();

        // params[0] must be a Downloader; Widget.refreshRates passes one, and any other argument
        // throws a ClassCastException here.
        YahooStocksLoader loader = new YahooStocksLoader((Downloader) params[0]);
        HashMap<String, Stock> resultHashMap = loader.getResult(stockHashMap);

        // Stocks that came back without price, contract months and futures type
        // are loaded again one by one with the special loader
        if (resultHashMap != null) {
            try {
                if (resultHashMap.size() == mStockMapSize) {
                    for (Map.Entry<String, Stock> pair : resultHashMap.entrySet()) {
                        String symbol = pair.getKey();
                        Stock stock = pair.getValue();
                        String price = stock.getLastTradePriceOnly();
                        String contractMonths = stock.getContractMonths();
                        String type = stock.getTypeDisp();

                        // only attempt to pull this special data if the object has nothing else
                        if (contractMonths == null && !type.equals("Futures") && price == null) {
                            Stock specialStock = new YahooSpecialStockLoader(
                                    (Downloader) params[0]).getResult(symbol);
                            // Copies into the stock that is already in resultHashMap, so the
                            // update loop below writes the special rates too.
                            stock.copyRatesFromStock(specialStock);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        // The db is updated only when every requested stock was returned
        if (resultHashMap != null && resultHashMap.size() == mStockMapSize) {
            for (Map.Entry<String, Stock> pair : resultHashMap.entrySet()) {
                Stock stock = pair.getValue();

                if (stock != null) {

                    // If stock object is correct, we update db row
                    if (stock.getSymbol() != null && stock.getName() != null) {

                        // a stock without price is marked as not available
                        if (stock.getLastTradePriceOnly() != null) {
                            stock.setIsAvailable(true);
                        } else {
                            stock.setIsAvailable(false);
                        }

                        // Rows are matched by symbol, so the key built from the generated symbol
                        // must match what is stored.
                        stock.updateRatesBySymbol(App.db, "widget_stocks");
                    }
                }
            }
        }

        // May be null or smaller than the request; onPostExecute uses the same size test to pick
        // success or error.
        return resultHashMap;
    }

    @Override
    protected void onPostExecute(HashMap<String, Stock> resultMap) {
        if (resultMap != null && resultMap.size() == mStockMapSize) {
            Widget.updateSuccess(mContext);
        } else {
            Widget.updateError(mContext, true, false);
        }
    }

    private void updateFutureSymbols(ArrayList<Stock> stockList, String tableName) {
        for (Stock stock : stockList) {
            if (stock.checkContractMonths()) {
                stock.generateFutureSymbol();
                stock.updateById(App.db, tableName);
            }
        }
    }

    /**
     * Varargs lists are merged in order; a later stock with the same symbol replaces the earlier
     * one.
     */
    private HashMap<String, Stock> getStockHashMap(List<Stock>... stockLists) {
        HashMap<String, Stock> stocksMap = new HashMap<>();
        for (List<Stock> list : stockLists) {
            for (Stock stock : list) {
                stocksMap.put(stock.getSymbol(), stock);
            }
        }
        return stocksMap;
    }
}
