/*
 * Shows the stocks of one portfolio in a pull-to-refresh list, where a tap opens a chart screen
 * and a long press opens a portfolio dialog. The portfolio id arrives in the fragment arguments,
 * and the rows are reloaded from the database each time the fragment starts. Scroll positions
 * outlive the fragment in a static map keyed by portfolio id, which onPause fills and
 * initStockList reads back. Refreshing is handed to the hosting activity, which every caller casts
 * to MainActivity.
 */
package com.solderex.stocks.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.activity.ChartActivity;
import com.solderex.stocks.activity.MainActivity;
import com.solderex.stocks.adapter.StockArrayAdapter;
import com.solderex.stocks.common.Dialogs;
import com.solderex.stocks.common.GoogleAnalyticsHelper;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;
import java.util.HashMap;

public class UserStocksFragment extends Fragment implements StocksFragment,
        SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = UserStocksFragment.class.getSimpleName();
    private static final String KEY_PORTFOLIO_ID = "KEY_PORTFOLIO_ID";
    /**
     * Static, so it is shared by every instance and lasts as long as the process. A fragment
     * recreated for the same portfolio id therefore returns to its earlier scroll position.
     */
    private static HashMap<Long, Parcelable> instanceStatesHashMap; // keep ListView instance states
    private ListView mStockListView;
    /**
     * This is the same list object the adapter wraps. callNotifyDataSetChanged refills it in
     * place, so the adapter sees the new rows without being rebuilt.
     */
    private ArrayList<Stock> mStockArrayList;
    private ArrayAdapter<Stock> mStockArrayAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private long mPortfolioId;

    /**
     * Stores the id in the arguments bundle, which the framework restores when it recreates the
     * fragment, so onCreate can always read it from there.
     */
    public static UserStocksFragment newInstance(long portfolioId) {
        Bundle args = new Bundle();
        args.putLong(KEY_PORTFOLIO_ID, portfolioId);
        UserStocksFragment fragment = new UserStocksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPortfolioId = getArguments().getLong(KEY_PORTFOLIO_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view field is set here, and onStart, onResume and onPause all depend on that
        // having happened first.
        View view = inflater.inflate(R.layout.fragment_refreshable_list, container, false);

        //init views
        mStockListView = (ListView) view.findViewById(R.id.stocksListView);
        //init on click item
        mStockListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Stock is read from the tag on the row's symbol view rather than looked up by
                // position, so that view must carry the Stock as its tag.
                Stock stock = (Stock) view.findViewById(R.id.symbolTextView).getTag();
                Intent intent = new Intent(getActivity(), ChartActivity.class);
                intent.putExtra("extra_stock_symbol", stock.getSymbol());
                intent.putExtra("extra_stock_name", stock.getName());
                intent.putExtra("extra_stock_type_disp", stock.getTypeDisp());
                startActivity(intent);
                Util.setActivityInAnimation(getActivity());

                // show interstitial ad
                if (App.ads.showInterAd()) {
                    String interAdName = String.format(
                            "Interstitial Ad: %s(UserStocksFragment)-ChartActivity",
                            getActivity().getLocalClassName());
                    GoogleAnalyticsHelper.sendEventShowInterstitial(interAdName);
                }
            }
        });
        //init on long click item
        mStockListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                           long id) {
                Stock stock = (Stock) view.findViewById(R.id.symbolTextView).getTag();
                Dialogs.showPortfolioDialog((MainActivity) getActivity(), stock, position);
                // Returning true consumes the long press, so the tap listener does not also open
                // the chart.
                return true;
            }
        });
        // init SwipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // A pull gesture calls onRefresh below.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.thm_wht_blue_light,
                R.color.thm_wht_red, R.color.thm_wht_green);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rebuilds the list on every start so changes made while the fragment was stopped appear.
        initStockList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the call until the view is attached. The spinner then appears only if
        // MainActivity reports a manual update in progress.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                startRefreshAnimation();
            }
        });
    }

    @Override
    public void onPause() {
        // The animation is stopped before the scroll state is saved, so a paused fragment shows no
        // spinner when it returns.
        stopRefreshAnimation();
        super.onPause();

        //save mStockListView instance state
        if (instanceStatesHashMap == null) instanceStatesHashMap = new HashMap<>();
        // One entry per portfolio id; saving again for the same id replaces the older state.
        instanceStatesHashMap.put(mPortfolioId, mStockListView.onSaveInstanceState());
    }

    /**
     * Initialize mStockListView and prepare it for work; if saved instance state is not null
     * sets it on mStockListView.
     */
    protected void initStockList() {
        mStockArrayList = Stock.getStockArrayList(App.db, "user_stocks",
                -1, mPortfolioId, -1);
        mStockArrayAdapter = new StockArrayAdapter(getActivity(), R.layout.stock_entry,
                mStockArrayList);
        mStockListView.setAdapter(mStockArrayAdapter);

        // restore instance state of mStockListView
        if (instanceStatesHashMap != null && instanceStatesHashMap.containsKey(mPortfolioId)) {
            // The state is restored after setAdapter, so the list already has rows to position
            // over.
            mStockListView.onRestoreInstanceState(instanceStatesHashMap.get(mPortfolioId));
        }
    }

    @Override
    public ArrayAdapter<Stock> getAdapter() {
        return mStockArrayAdapter;
    }

    @Override
    public void callNotifyDataSetChanged() {
        // The list is queried first. If onStart has not yet built the list and adapter, nothing
        // changes and the query result is dropped.
        ArrayList<Stock> newStocksList = Stock.getStockArrayList(App.db,
                "user_stocks", -1, mPortfolioId, -1);
        if (mStockArrayList != null && mStockArrayAdapter != null && newStocksList != null) {
            // Clearing and refilling the list the adapter holds keeps the adapter's reference
            // valid before it is notified.
            mStockArrayList.clear();
            mStockArrayList.addAll(newStocksList);
            mStockArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is forced on here because startRefreshAnimation shows it only when the
        // activity flags a manual update.
        mSwipeRefreshLayout.setRefreshing(true);
        ((MainActivity) getActivity()).onClickUpdate();
    }

    @Override
    public void startRefreshAnimation() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // getActivity is null while the fragment is detached, and the view is null before
        // onCreateView, so either case skips the spinner.
        if (mainActivity != null && mainActivity.isManualUpdate() && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopRefreshAnimation() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }
}
