/*
 * Declares the contract for loading one category's news list over the network.
 */
package com.solderex.stocks.di.network

import com.solderex.stocks.model.News
import com.solderex.stocks.ui.common.fragment.news.NewsCategory

interface NewsProvider {

    /**
     * Fetching news through the network.
     */
    fun fetchNews(category: NewsCategory): List<News>
}
