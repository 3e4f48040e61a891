/*
 * Lists the news origin kinds: web, Investing, Yahoo and MSN.
 */
package com.solderex.stocks.di.network

enum class NewsSource {
    WEB, INVESTING, YAHOO, MSN
}
