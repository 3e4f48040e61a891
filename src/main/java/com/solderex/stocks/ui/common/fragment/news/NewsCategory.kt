/*
 * Describes one news tab as a title plus optional per-source selectors, parcelled into
 * NewsFragment arguments; the overview flag switches that fragment to featured items and earlier
 * ad placement.
 */
package com.solderex.stocks.ui.common.fragment.news

import android.os.Parcelable
import com.solderex.stocks.news.source.InvestingNewsCategory
import com.solderex.stocks.news.source.MsnNewsCategory
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NewsCategory(
    val title: String,
    val investingCategory: InvestingNewsCategory? = null,
    val msnCategories: List<MsnNewsCategory>? = null,
    val urls: List<String>? = null,
    val yahooSymbols: List<String>? = null,
    val extraUrls: List<String>? = null,
    val overview: Boolean = false
) : Parcelable
