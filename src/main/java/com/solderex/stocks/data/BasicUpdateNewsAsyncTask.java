/*
 * Downloads news from several feeds on a background thread, merges the items into one sorted list
 * and hands it to the NewsFragment on the UI thread. Each feed entry has the form author*link. An
 * entry equal to the string "null" is skipped, and an entry without '*' makes reading the link
 * index throw.
 */
package com.solderex.stocks.data;

import android.os.AsyncTask;

import com.solderex.stocks.api.yahoo.YahooAPI;
import com.solderex.stocks.fragment.NewsFragment;
import com.solderex.stocks.model.News;
import com.solderex.stocks.network.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BasicUpdateNewsAsyncTask
        extends AsyncTask<Object, Void, List<News>> {

    private NewsFragment mFragment;

    private String[] mRssResources;

    public BasicUpdateNewsAsyncTask(NewsFragment fragment, String[] rssResources) {
        mFragment = fragment;
        mRssResources = rssResources;
    }

    @Override
    protected List<News> doInBackground(Object... params) {
        List<News> newsList = new ArrayList<>();

        for (String rssResource : mRssResources) {
            if (!rssResource.equals("null")) {
                String[] parsedRssResource = rssResource.split("\\*");
                String author = parsedRssResource[0];
                String link = parsedRssResource[1];

                Result<List<News>> result = YahooAPI.getNews(link,
                        BasicUpdateAsyncTask.class.getSimpleName());

                if (result.isSuccessful()) {
                    // Items take the configured author name, except for a feed whose author is
                    // Google News in any letter case; those items keep whatever author getNews
                    // gave them.
                    if (!author.equalsIgnoreCase("Google News")) {
                        for (News news : result.getData()) {
                            news.setAuthor(author);
                        }
                    }

                    newsList.addAll(result.getData());
                }
            }
        }

        // Uses News' own ordering. A feed whose request failed adds nothing.
        Collections.sort(newsList);

        return newsList;
    }

    @Override
    protected void onPostExecute(List<News> newsList) {
        mFragment.stopRefreshAnimation();

        // Exactly five items still counts as too few, so the fragment gets an empty list unless at
        // least six arrived.
        if (newsList.size() <= 5) {
            // too few articles are not shown at all
            newsList.clear();
        }

        mFragment.updateSuccess(newsList);
    }

}
