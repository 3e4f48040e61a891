/*
 * Groups nullable Pre, Regular and Post values, each of which may be absent.
 */
package com.solderex.stocks.api.yahoo.response.chart

data class TradingPeriod(
    var pre: Pre?,
    var regular: Regular?,
    var post: Post?
)
