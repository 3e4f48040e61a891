/*
 * Outermost search wrapper whose only field is a nullable ResultSet.
 */
package com.solderex.stocks.api.yahoo.response.search

data class SearchResponse(val ResultSet: ResultSet?)
