/*
 * Holds a nullable list of possibly-null Quote entries plus an untyped error value.
 */
package com.solderex.stocks.api.yahoo.response.quotes

import com.solderex.stocks.model.Quote

data class Response(val result: List<Quote?>?, val error: Any?)
