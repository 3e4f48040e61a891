/*
 * Top-level news wrapper; articles are reached through items, then result.
 */
package com.solderex.stocks.api.yahoo.response.news

data class NewsResponse(
    val items: Items?
)
