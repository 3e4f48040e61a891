/*
 * Shows the stocks stored in App.db's "market_stocks" data for one category in a pull-to-refresh
 * list. The list is rebuilt from the database on every onStart and refreshed in place through
 * callNotifyDataSetChanged. Pull-to-refresh delegates to MainActivity.onClickUpdate, and the host
 * drives the spinner through the StocksFragment methods. The scroll position of each category
 * survives across fragment instances through a static map: onPause writes it and initStockList
 * reads it back.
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

public class MarketStocksFragment extends Fragment implements StocksFragment,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
    /**
     * Static, so it is shared by every instance and keyed by category id. It holds ListView saved
     * states and stays null until the first onPause.
     */
    private static HashMap<Integer, Parcelable> instanceStatesHashMap;

    private ListView mStockListView;

    private ArrayList<Stock> mStockArrayList;
    private ArrayAdapter<Stock> mStockArrayAdapter;
    private int mCategoryId;


    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The argument is stored under KEY_CATEGORY_ID and read back in onCreate as mCategoryId.
     */
    public static MarketStocksFragment newInstance(int portfolioId) {
        Bundle args = new Bundle();
        args.putInt(KEY_CATEGORY_ID, portfolioId);
        MarketStocksFragment fragment = new MarketStocksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments bundle here.
        mCategoryId = getArguments().getInt(KEY_CATEGORY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refreshable_list, container, false);

        mStockListView = (ListView) view.findViewById(R.id.stocksListView);

        mStockListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's symbol TextView must carry a Stock as its tag, otherwise the cast or
                // getSymbol fails.
                Stock stock = (Stock) view.findViewById(R.id.symbolTextView).getTag();

                Intent intent = new Intent(getActivity(), ChartActivity.class);
                // ChartActivity receives the symbol, name and type display under these extra keys.
                intent.putExtra("extra_stock_symbol", stock.getSymbol());
                intent.putExtra("extra_stock_name", stock.getName());
                intent.putExtra("extra_stock_type_disp", stock.getTypeDisp());
                startActivity(intent);
                Util.setActivityInAnimation(getActivity());
                // The analytics event is sent only when showInterAd returns true.
                if (App.ads.showInterAd()) {
                    String interAdName = String.format("Interstitial Ad: %s(MarketStocksFragment)-ChartActivity", getActivity().getLocalClassName());
                    GoogleAnalyticsHelper.sendEventShowInterstitial(interAdName);
                }
            }
        });

        mStockListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Stock stock = (Stock) view.findViewById(R.id.symbolTextView).getTag();

                // Assumes the host is a MainActivity. Returning true consumes the long press, so
                // the click handler does not also open the chart.
                Dialogs.showAddToPortfolioDialog((MainActivity) getActivity(), stock);

                return true;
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

        // Reloading on every start picks up database changes made while the fragment was stopped.
        initStockList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting defers the call until the layout has been attached. The spinner appears only if
        // MainActivity reports a manual update.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                startRefreshAnimation();
            }
        });
    }

    @Override
    public void onPause() {
        stopRefreshAnimation();

        super.onPause();

        // The position is saved after super.onPause, under this fragment's category, so each
        // category keeps its own position.
        if (instanceStatesHashMap == null) {
            instanceStatesHashMap = new HashMap<>();
        }

        instanceStatesHashMap.put(mCategoryId, mStockListView.onSaveInstanceState());
    }

    protected void initStockList() {
        mStockArrayList = Stock.getStockArrayList(App.db, "market_stocks", mCategoryId, -1, -1);
        mStockArrayAdapter = new StockArrayAdapter(getActivity(), R.layout.stock_entry, mStockArrayList);

        // Any exception from setAdapter is swallowed, and the restore below still runs.
        try {
            mStockListView.setAdapter(mStockArrayAdapter);
        } catch (Exception ex) {
            //ignore
        }

        // The position is restored only after the new adapter is set, so it applies to the freshly
        // loaded rows.
        if (instanceStatesHashMap != null && instanceStatesHashMap.containsKey(mCategoryId)) {
            mStockListView.onRestoreInstanceState(instanceStatesHashMap.get(mCategoryId));
        }
    }

    @Override
    public ArrayAdapter<Stock> getAdapter() {
        return mStockArrayAdapter;
    }

    @Override
    public void callNotifyDataSetChanged() {
        // Fresh rows are copied into the existing list, so the adapter keeps the same backing
        // list. Nothing happens before initStockList has run or when the query returns null.
        ArrayList<Stock> newStocksList = Stock.getStockArrayList(App.db, "market_stocks", mCategoryId, -1, -1);
        if (mStockArrayList != null && mStockArrayAdapter != null && newStocksList != null) {
            mStockArrayList.clear();
            mStockArrayList.addAll(newStocksList);
            mStockArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on here; turning it off is left to stopRefreshAnimation.
        mSwipeRefreshLayout.setRefreshing(true);
        ((MainActivity) getActivity()).onClickUpdate();
    }

    @Override
    public void startRefreshAnimation() {
        MainActivity activity = (MainActivity) getActivity();

        // The checks cover a detached fragment, a view not yet created, and automatic updates,
        // which show no spinner.
        if (activity != null && activity.isManualUpdate() && mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void stopRefreshAnimation() {
        // Does nothing before onCreateView has set the layout.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.destroyDrawingCache();
            mSwipeRefreshLayout.clearAnimation();
        }
    }
}
