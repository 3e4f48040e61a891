/*
 * Fetches news for the stock name and type display given at construction, off the UI thread. It
 * sorts the news by News' natural ordering and delivers it to the ChartActivity. A failed request
 * yields an empty list rather than null, so onPostExecute always receives a list.
 */
package com.solderex.stocks.data;

import android.os.AsyncTask;
import android.view.View;

import com.solderex.stocks.activity.ChartActivity;
import com.solderex.stocks.api.yahoo.YahooAPI;
import com.solderex.stocks.model.News;
import com.solderex.stocks.network.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpdateChartNewsAsyncTask extends AsyncTask<Object, Void, List<News>> {

    private ChartActivity mActivity;
    private String mName;
    private String mTypeDisp;

    public UpdateChartNewsAsyncTask(ChartActivity activity, String name, String typeDisp) {
        mActivity = activity;
        mName = name;
        mTypeDisp = typeDisp;
    }

    public void link(ChartActivity activity) {
        mActivity = activity;
    }

    public void unlink() {
        mActivity = null;
    }

    @Override
    protected List<News> doInBackground(Object... params) {
        List<News> newsList = new ArrayList<>();

        // The execute params are ignored; the activity reference is passed to getNews from the
        // background thread.
        Result<List<News>> result = YahooAPI.getNews(mActivity, mName, mTypeDisp, UpdateChartNewsAsyncTask.class.getSimpleName());
        if (result.isSuccessful()) {
            newsList.addAll(result.getData());
        }

        // Sorting relies on News implementing Comparable; the sort order is whatever its compareTo
        // defines.
        Collections.sort(newsList);
        return newsList;
    }

    @Override
    protected void onPostExecute(List<News> newsList) {
        mActivity.getChartNewsProgressBar().setVisibility(View.GONE);
        // Lists of five or fewer items are emptied before delivery. With 5 items the activity
        // receives an empty list; with 6 it receives all 6.
        if (newsList.size() <= 5) {
            newsList.clear();
        }
        mActivity.downloadNewsSuccess(newsList);
    }
}
