/*
 * Feeds a fixed array of prebuilt fragments to a FragmentPagerAdapter, which keeps visited
 * fragments in memory. Page titles come from the titles array when one is given, otherwise from
 * each fragment's title resource.
 */
package com.solderex.stocks.ui.pager

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.solderex.stocks.fragment.BaseFragment

class DetailsPagerAdapter(
    private val fragments: Array<BaseFragment>,
    private val titles: Array<String>?,
    fm: FragmentManager,
    private val context: Context
) : FragmentPagerAdapter(fm) {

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
