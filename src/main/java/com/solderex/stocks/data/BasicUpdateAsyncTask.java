/*
 * Refreshes quotes for every stock stored in market_stocks and user_stocks. On a background thread
 * it rolls futures symbols forward, requests rates for the merged symbol set through YahooAPI and
 * writes each returned quote back into both tables. On the UI thread it then reports success or
 * failure to the linked MainActivity. link and unlink let a recreated activity take over the task,
 * and an activity must be linked by the time the task finishes.
 */
package com.solderex.stocks.data;

import android.os.AsyncTask;
import android.view.View;

import com.solderex.stocks.App;
import com.solderex.stocks.activity.MainActivity;
import com.solderex.stocks.api.yahoo.YahooAPI;
import com.solderex.stocks.model.Stock;
import com.solderex.stocks.network.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * THIS AsyncTask IS USED TO UPDATE DATA FROM BASIC Yahoo API AND STORE RATES IN THE DATABASE
 */

public class BasicUpdateAsyncTask
        extends AsyncTask<Object, Void, Result<List<Stock>>> {

    private MainActivity mActivity;

    public BasicUpdateAsyncTask(MainActivity activity) {
        mActivity = activity;
    }

    public void link(MainActivity activity) {
        mActivity = activity;
    }

    public void unlink() {
        mActivity = null;
    }

    @Override
    protected Result<List<Stock>> doInBackground(Object... objects) {
        // list that contain selected stocks for update
        List<Stock> marketStockList = Stock
                .getStockArrayList(App.db,
                        "market_stocks",
                        -1L,
                        -1L,
                        -1L);

        List<Stock> userStockList = Stock
                .getStockArrayList(App.db,
                        "user_stocks",
                        -1L,
                        -1L,
                        -1L);

        // Symbols are regenerated and saved before the request, so rates are fetched for the
        // updated contract symbols.
        updateFutureSymbols(marketStockList, "market_stocks");
        updateFutureSymbols(userStockList, "user_stocks");

        // Keyed by symbol, so a stock present in both tables is requested once. User stocks are
        // put second, so for a shared symbol the user_stocks object is the one sent.
        Map<String, Stock> stockMap = new HashMap<>();
        putStocksToMap(stockMap, marketStockList);
        putStocksToMap(stockMap, userStockList);

        Result<List<Stock>> result = YahooAPI.getRates(new ArrayList<>(stockMap.values()),
                BasicUpdateAsyncTask.class.getSimpleName());

        if (result.isSuccessful()) {
            for (Stock stock : result.getData()) {
                if (stock.getSymbol() != null && stock.getName() != null) {
                    // A quote without a last trade price is stored as unavailable rather than
                    // skipped. Quotes missing a symbol or name are ignored.
                    stock.setIsAvailable(stock.getLastTradePriceOnly() != null);

                    // store the new rates in both stock tables
                    stock.updateRatesBySymbol(App.db, "market_stocks");
                    // Each quote is written to both tables because the request merged their
                    // symbols.
                    stock.updateRatesBySymbol(App.db, "user_stocks");
                }
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(Result<List<Stock>> result) {
        mActivity.getProgressBar().setVisibility(View.INVISIBLE);
        mActivity.stopFragmentsRefreshAnimation();

        if (result.isSuccessful()) {
            mActivity.downloadSuccess();
        } else {
            mActivity.downloadFiled();
        }
    }

    private void updateFutureSymbols(List<Stock> stockList, String tableName) {
        for (Stock stock : stockList) {
            // Only stocks for which checkContractMonths() returns true get a new symbol, which is
            // saved by row id into the table they were read from.
            if (stock.checkContractMonths()) {
                stock.generateFutureSymbol();
                stock.updateById(App.db, tableName);
            }
        }
    }

    private void putStocksToMap(Map<String, Stock> stockMap, List<Stock> stockList) {
        for (Stock stock : stockList) {
            stockMap.put(stock.getSymbol(), stock);
        }
    }
}
