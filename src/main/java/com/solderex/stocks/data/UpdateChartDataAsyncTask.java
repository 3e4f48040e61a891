/*
 * Downloads chart points for one symbol and range off the UI thread and hands the outcome to a
 * ChartActivity. doInBackground expects params[0] to be the symbol String and params[1] a
 * ChartRange, and returns null when the request fails or yields too few points. onPostExecute
 * hides the chart progress bar and then turns null into the activity's failure callback, or passes
 * the data on. link and unlink replace the activity reference, so a recreated activity can receive
 * the result.
 */
package com.solderex.stocks.data;

import android.os.AsyncTask;
import android.view.View;

import com.solderex.stocks.activity.ChartActivity;
import com.solderex.stocks.api.yahoo.YahooAPI;
import com.solderex.stocks.model.ChartData;
import com.solderex.stocks.model.ChartRange;
import com.solderex.stocks.network.Result;

public class UpdateChartDataAsyncTask extends AsyncTask<Object, Void, ChartData> {

    private ChartActivity mActivity;

    public UpdateChartDataAsyncTask(ChartActivity activity) {
        mActivity = activity;
    }

    public void link(ChartActivity activity) {
        mActivity = activity;
    }

    public void unlink() {
        mActivity = null;
    }

    @Override
    protected ChartData doInBackground(Object... params) {
        // The casts fail with ClassCastException if execute is called with the arguments in any
        // other order or type.
        String symbol = (String) params[0];
        ChartRange range = (ChartRange) params[1];
        ChartData chartData = null;

        Result<ChartData> result = YahooAPI.getChart(symbol, range, UpdateChartDataAsyncTask.class.getSimpleName());
        // Both checks must pass, otherwise chartData stays null and the activity is told the
        // download failed.
        if (result.isSuccessful() && isChartDataValid(range, result.getData())) {
            chartData = result.getData();
        }

        return chartData;
    }

    @Override
    protected void onPostExecute(ChartData chartData) {
        mActivity.getChartProgressBar().setVisibility(View.INVISIBLE);
        if (chartData != null) {
            mActivity.downloadChartDataSuccess(chartData);
        } else {
            mActivity.downloadFiled();
        }
    }

    /**
     * Every range listed in the switch needs at least five entries. Ranges not listed pass
     * unchecked. For example, a DAY_5 reply with 4 points gives false, while one with 5 points
     * gives true.
     */
    private boolean isChartDataValid(ChartRange chartRange, ChartData chartData) {
        boolean isChartDataValid = true;

        switch (chartRange) {
            case DAY_5:
            case MONTH_1:
            case MONTH_6:
            case YEAR_1:
            case YEAR_5:
            case YEAR_10:
            case MAX:
                if (chartData.getEntryList().size() < 5) {
                    isChartDataValid = false;
                }
        }

        return isChartDataValid;
    }
}
