/*
 * Refreshes quotes for the widget stocks off the main thread. It loads the rows from
 * widget_stocks, updates contract symbols where needed, fetches rates for each distinct symbol and
 * writes each returned rate back by symbol. onPostExecute then tells StocksWidgetProvider to show
 * either success or an error.
 */
package com.solderex.stocks.widget.stocks;

import android.content.Context;
import android.os.AsyncTask;

import com.solderex.stocks.App;
import com.solderex.stocks.api.yahoo.YahooAPI;
import com.solderex.stocks.model.Stock;
import com.solderex.stocks.network.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Async task for rate updates.
 */
public class StocksWidgetUpdateTask extends AsyncTask<Object, Void, Result<List<Stock>>> {

    private Context mContext;

    /**
     * Creates the task.
     * @param context Context.
     */
    public StocksWidgetUpdateTask(Context context) {
        mContext = context;
    }

    @Override
    protected Result<List<Stock>> doInBackground(Object... params) {
        List<Stock> stockList = Stock.getStockArrayList(App.db, "widget_stocks", -1L,
                -1L, -1L);

        // Runs before the map is built, so the fetch uses any regenerated symbols.
        updateFutureSymbols(stockList, "widget_stocks");

        // Keyed by symbol, so a stock listed in several widgets is fetched once; for equal symbols
        // the last row put wins.
        Map<String, Stock> stockMap = new HashMap<>();
        putStocksToMap(stockMap, stockList);

        Result<List<Stock>> result = YahooAPI.getRates(new ArrayList<>(stockMap.values()),
                StocksWidgetUpdateTask.class.getSimpleName());
        if (result.isSuccessful()) {
            for (Stock stock : result.getData()) {
                // Entries without a symbol or name are skipped. A stock with no last price is
                // saved as unavailable, and the factory then shows the chart-only text for it.
                if (null == stock.getSymbol() || null == stock.getName()) continue;
                stock.setIsAvailable(stock.getLastTradePriceOnly() != null);
                stock.updateRatesBySymbol(App.db, "widget_stocks");
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result<List<Stock>> result) {
        // Runs on the main thread; a canceled call or null data both count as failure here.
        if (result.isSuccessful()) {
            StocksWidgetProvider.updateSuccess(mContext);
        } else {
            StocksWidgetProvider.updateError(mContext, true, false);
        }
    }

    private void updateFutureSymbols(List<Stock> stockList, String table) {
        for (Stock stock : stockList) {
            if (stock.checkContractMonths()) {
                stock.generateFutureSymbol();
                stock.updateById(App.db, table);
            }
        }
    }

    private void putStocksToMap(Map<String, Stock> stockMap, List<Stock> stockList) {
        for (Stock stock : stockList) {
            stockMap.put(stock.getSymbol(), stock);
        }
    }
}
