/*
 * Pairs a nullable query string with a nullable list of non-null Items.
 */
package com.solderex.stocks.api.yahoo.response.search

data class ResultSet(val Query: String?, val Result: List<Item>?)
