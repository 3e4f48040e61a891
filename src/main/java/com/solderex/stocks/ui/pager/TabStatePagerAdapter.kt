/*
 * Pages through a fixed array like DetailsPagerAdapter but uses FragmentStatePagerAdapter, which
 * may destroy off-screen fragments and keep only their saved state. getItem hands back the same
 * prebuilt instance each time, and a titles array, when given, needs an entry for every position.
 */
package com.solderex.stocks.ui.pager

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.solderex.stocks.fragment.BaseFragment

class TabStatePagerAdapter(private val fragments: Array<BaseFragment>,
                           private val titles: Array<String>?,
                           fm: FragmentManager,
                           private val context: Context) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): BaseFragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles?.get(position) ?: context.getString(fragments[position].titleResId)
    }
}
