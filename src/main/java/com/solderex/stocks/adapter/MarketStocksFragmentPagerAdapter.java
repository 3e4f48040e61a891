/*
 * Supplies six market tabs to a ViewPager. The constructor reads the tab titles from string
 * resources in a fixed order, getCount is that array's length, and getItem builds a
 * MarketStocksFragment for a tab number one greater than the page position. The title order and
 * the fragment numbering both follow page position, so they must be kept in step.
 */
package com.solderex.stocks.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solderex.stocks.R;
import com.solderex.stocks.fragment.MarketStocksFragment;

/**
 * Fragment PagerAdapter class for FragmentPagerAdapter
 */
public class MarketStocksFragmentPagerAdapter extends FragmentPagerAdapter {
    private String tabTitles[];
    private Context context;

    public MarketStocksFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // Order matters: index 0 is the indices tab, which becomes MarketStocksFragment number 1.
        tabTitles = new String[] {
                context.getResources().getString(R.string.frag_title_indices),
                context.getResources().getString(R.string.frag_title_commodities),
                context.getResources().getString(R.string.frag_title_stocks),
                context.getResources().getString(R.string.frag_title_currencies),
                context.getResources().getString(R.string.frag_title_bonds),
                context.getResources().getString(R.string.frag_title_etfs)
        };
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a new
     * instance here does not mean a new fragment on each swipe.
     */
    @Override
    public Fragment getItem(int position) {
        // get item at position
        return MarketStocksFragment.newInstance(position + 1);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }
}
