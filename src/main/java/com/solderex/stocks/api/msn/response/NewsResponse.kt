/*
 * Top-level news result: a nullable list of Value groups to walk.
 */
package com.solderex.stocks.api.msn.response

data class NewsResponse(
    val value: List<Value>?
)
