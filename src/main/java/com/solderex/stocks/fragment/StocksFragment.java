/*
 * Lets a host drive a stock list fragment's refresh spinner and reload its rows without knowing
 * the concrete fragment class.
 */
package com.solderex.stocks.fragment;

import android.widget.ArrayAdapter;

import com.solderex.stocks.model.Stock;

public interface StocksFragment {

    void startRefreshAnimation();

    void stopRefreshAnimation();

    ArrayAdapter<Stock> getAdapter();

    void callNotifyDataSetChanged();
}
