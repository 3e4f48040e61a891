/*
 * Fetches the current quote for a single symbol off the UI thread. onPostExecute passes the first
 * returned Stock to the ChartActivity, or calls its failure callback.
 */
package com.solderex.stocks.data;

import android.os.AsyncTask;
import android.view.View;

import com.solderex.stocks.activity.ChartActivity;
import com.solderex.stocks.api.yahoo.YahooAPI;
import com.solderex.stocks.model.Stock;
import com.solderex.stocks.network.Result;

import java.util.List;

public class UpdateChartStockAsyncTask extends AsyncTask<Object, Void, Result<List<Stock>>> {

    private ChartActivity mActivity;
    private String mSymbol;

    public UpdateChartStockAsyncTask(ChartActivity activity, String symbol) {
        mActivity = activity;
        mSymbol = symbol;
    }

    public void link(ChartActivity activity) {
        mActivity = activity;
    }

    public void unlink() {
        mActivity = null;
    }

    @Override
    protected Result<List<Stock>> doInBackground(Object... params) {
        // The symbol is wrapped in a one-element array, and the request is tagged with
        // BasicUpdateAsyncTask's simple name rather than this class's.
        return YahooAPI.getRates(new String[] { mSymbol }, BasicUpdateAsyncTask.class.getSimpleName());
    }

    @Override
    protected void onPostExecute(Result<List<Stock>> result) {
        mActivity.getChartInfoProgressBar().setVisibility(View.INVISIBLE);

        // A successful reply with an empty list still counts as failure; only element 0 is used.
        if (result.isSuccessful() && !result.getData().isEmpty()) {
            mActivity.downloadStockSuccess(result.getData().get(0));
        } else {
            mActivity.downloadFiled();
        }
    }
}
