/*
 * The trading states a market can report: regular, closed, pre or post.
 */
package com.solderex.stocks.model

enum class MarketState {
    REGULAR, CLOSED, PRE, POST
}
