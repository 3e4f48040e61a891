/*
 * Provides eight fixed news tabs to a ViewPager. The constructor fills two parallel lists, titles
 * and NewsFragment instances, so that one index names a tab and holds its fragment; each fragment
 * receives the string array of sources for its topic. getCount uses the fragment list's size and
 * getPageTitle reads the title list at the same index, so an entry added to one list needs a
 * matching entry in the other at the same position.
 */
package com.solderex.stocks.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solderex.stocks.R;
import com.solderex.stocks.fragment.NewsFragment;

import java.util.ArrayList;

/**
 * News Fragment PagerAdapter class for FragmentPagerAdapter
 */
public class NewsFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private ArrayList<String> mTabTitleArrayList;
    /**
     * Fragments are created eagerly here and only ever handed out, never rebuilt.
     */
    private ArrayList<NewsFragment> mNewsFragmentArrayList;

    public NewsFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        mContext = context;
        mTabTitleArrayList = new ArrayList<>();
        mNewsFragmentArrayList = new ArrayList<>();

        // Each title is added directly before its fragment so the two lists share indices; index 0
        // is the most-popular tab.
        mTabTitleArrayList
                .add(mContext.getResources().getString(R.string.news_tab_most_popular));
        // The fragment gets the resource string array of sources for this topic, not a single
        // source.
        mNewsFragmentArrayList.add(
                NewsFragment.newInstance(
                        mContext.getResources().getStringArray(R.array.news_src_most_popular)));

        mTabTitleArrayList
                .add(mContext.getResources().getString(R.string.news_tab_stock_market));
        mNewsFragmentArrayList.add(
                NewsFragment.newInstance(
                        mContext.getResources().getStringArray(R.array.news_src_stock_market)));

        mTabTitleArrayList
                .add(mContext.getResources().getString(R.string.news_tab_commodities));
        mNewsFragmentArrayList.add(
                NewsFragment.newInstance(
                        mContext.getResources().getStringArray(R.array.news_src_commodities)));

        mTabTitleArrayList
                .add(mContext.getResources().getString(R.string.news_tab_currencies));
        mNewsFragmentArrayList.add(
                NewsFragment.newInstance(
                        mContext.getResources().getStringArray(R.array.news_src_currencies)));

        mTabTitleArrayList
                .add(mContext.getResources().getString(R.string.news_tab_economy));
        mNewsFragmentArrayList.add(
                NewsFragment.newInstance(
                        mContext.getResources().getStringArray(R.array.news_src_economy)));

        mTabTitleArrayList
                .add(mContext.getResources().getString(R.string.news_tab_world));
        mNewsFragmentArrayList.add(
                NewsFragment.newInstance(
                        mContext.getResources().getStringArray(R.array.news_src_world)));

        mTabTitleArrayList
                .add(mContext.getResources().getString(R.string.news_tab_technology));
        mNewsFragmentArrayList.add(
                NewsFragment.newInstance(
                        mContext.getResources().getStringArray(R.array.news_src_technology)));

        mTabTitleArrayList
                .add(mContext.getResources().getString(R.string.news_tab_politics));
        mNewsFragmentArrayList.add(
                NewsFragment.newInstance(
                        mContext.getResources().getStringArray(R.array.news_src_politics)));
    }

    /**
     * Counted from the fragment list; the title list has the same length only while both keep
     * being added in pairs.
     */
    @Override
    public int getCount() {
        return mNewsFragmentArrayList.size();
    }

    /**
     * Returns the fragment built in the constructor, so a tab always gets the same instance and
     * its source array.
     */
    @Override
    public Fragment getItem(int position) {
        // get item at position
        return mNewsFragmentArrayList.get(position);
    }

    /**
     * Reads the title at the same index as the fragment, relying on the paired adds in the
     * constructor.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return mTabTitleArrayList.get(position);
    }
}
