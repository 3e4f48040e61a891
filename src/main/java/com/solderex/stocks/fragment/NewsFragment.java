/*
 * Shows news merged from the RSS sources passed as arguments, in a pull-to-refresh list. update()
 * waits 200 ms. It then either starts a BasicUpdateNewsAsyncTask on the thread pool or, when
 * offline, stops the spinner and shows a throttled toast. updateSuccess installs a new list and
 * adapter. onStart reuses a previously loaded list and restores the row recorded in onPause, and
 * it triggers a load only when nothing is held yet.
 */
package com.solderex.stocks.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.activity.NewsBrowserActivity;
import com.solderex.stocks.adapter.NewsArrayAdapter;
import com.solderex.stocks.common.GoogleAnalyticsHelper;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.data.BasicUpdateNewsAsyncTask;
import com.solderex.stocks.model.News;

import java.util.List;

public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = NewsFragment.class.getSimpleName();
    private static final String KEY_RSS_LINKS = "RSS_LINKS";
    /**
     * Static and shared by every instance. While false, the offline toast is suppressed; it is set
     * back to true 1500 ms after each toast shown.
     */
    private static boolean showNoConnectionToast = true;

    private ListView mNewsListView;
    private ArrayAdapter<News> mNewsArrayAdapter;

    private List<News> mNewsList;
    private String[] mRssResources;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Index of the first visible row, recorded in onPause and restored in onStart.
     */
    private int mListPosition;

    public static NewsFragment newInstance(String... rssResources) {
        Bundle args = new Bundle();
        args.putStringArray(KEY_RSS_LINKS, rssResources);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRssResources = getArguments().getStringArray(KEY_RSS_LINKS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_list, container, false);

        mNewsListView = (ListView) view.findViewById(R.id.stocksListView);

        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's title TextView must carry a News object as its tag.
                News news = (News) view.findViewById(R.id.titleTextView).getTag();

                Intent intent = new Intent(getActivity(), NewsBrowserActivity.class);
                intent.putExtra("extra_url", news.getLink());
                intent.putExtra("extra_site_name", news.getAuthor());
                startActivity(intent);
                Util.setActivityInAnimation(getActivity());
                if (App.ads.showInterAd()) {
                    String interAdName = String.format("Interstitial Ad: %s(NewsFragment)-NewsBrowserActivity", getActivity().getLocalClassName());
                    GoogleAnalyticsHelper.sendEventShowInterstitial(interAdName);
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.thm_wht_blue_light,
                R.color.thm_wht_red,
                R.color.thm_wht_green);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // mNewsList survives stop and start on the same instance, so returning shows the cached
        // news without a network call.
        if (mNewsList != null && mNewsList.size() != 0) {
            initNewsList();
            mNewsListView.setSelection(mListPosition);
        } else {
            update();
        }
    }

    @Override
    public void onPause() {
        stopRefreshAnimation();
        // A position is recorded only when the list actually has rows, so an empty list does not
        // overwrite the saved index.
        if (mNewsArrayAdapter != null && mNewsArrayAdapter.getCount() > 0 && mNewsListView != null) {
            mListPosition = mNewsListView.getFirstVisiblePosition();
        }
        super.onPause();
    }

    protected void initNewsList() {
        // A new adapter is created each time, which resets the scroll to the top unless
        // setSelection follows, as it does in onStart.
        mNewsArrayAdapter = new NewsArrayAdapter(getActivity(), R.layout.news_entry, mNewsList);
        mNewsListView.setAdapter(mNewsArrayAdapter);
    }

    @Override
    public void onRefresh() {
        update();
    }

    public void startRefreshAnimation() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    public void stopRefreshAnimation() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }

    public void update() {

        // A Handler with no arguments binds to the calling thread's Looper, so the runnable runs
        // on that thread after 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshAnimation();
                if (Util.hasConnection(getActivity())) {
                    // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queueing
                    // behind other AsyncTasks on the default serial executor.
                    new BasicUpdateNewsAsyncTask(NewsFragment.this, mRssResources)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    stopRefreshAnimation();
                    Activity activity = getActivity();
                    if (activity != null) {
                        // The layout is looked up in the activity, not in this fragment's view.
                        // The toast shows only while that layout is visible and the throttle flag
                        // is set.
                        LinearLayout newsLinearLayout = (LinearLayout) activity.findViewById(R.id.newsLinearLayout);
                        if (newsLinearLayout.getVisibility() == View.VISIBLE && showNoConnectionToast) {
                            Toast.makeText(activity, activity.getString(R.string.no_connectivity), Toast.LENGTH_SHORT).show();
                            // Makes toast only once every 1,5 sec
                            showNoConnectionToast = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showNoConnectionToast = true;
                                }
                            }, 1500);
                        }
                    }
                }
            }
        }, 200);

    }

    /**
     * Replaces the list and rebuilds the adapter, so the view starts from the top.
     */
    public void updateSuccess(List<News> newsList) {
        mNewsList = newsList;
        initNewsList();
    }
}
