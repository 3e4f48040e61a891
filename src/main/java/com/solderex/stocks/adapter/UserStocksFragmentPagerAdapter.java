/*
 * Supplies one UserStocksFragment page per portfolio, built from the portfolio's id and titled
 * with its name. The portfolio list is read from the database once, in the constructor, so later
 * changes appear only in a new adapter.
 */
package com.solderex.stocks.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solderex.stocks.App;
import com.solderex.stocks.fragment.UserStocksFragment;
import com.solderex.stocks.model.Portfolio;

import java.util.ArrayList;

public class UserStocksFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Portfolio> mPortfolioArrayList;
    private Context mContext;

    public UserStocksFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);

        mContext = context;
        mPortfolioArrayList = Portfolio.getPortfolioArrayList(App.db);

        // A null or empty result means no portfolios were found, so the database helper populates
        // the table and the list is read again.
        if (mPortfolioArrayList == null || mPortfolioArrayList.size() == 0) {
            App.dbHelper.populatePortfoliosTable(App.db);
            mPortfolioArrayList = Portfolio.getPortfolioArrayList(App.db);
        }
    }

    @Override
    public int getCount() {
        return mPortfolioArrayList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return UserStocksFragment.newInstance(mPortfolioArrayList.get(position).getId());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPortfolioArrayList.get(position).getName();
    }
}
