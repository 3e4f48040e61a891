/*
 * Top-level quote wrapper whose only field is a nullable Response.
 */
package com.solderex.stocks.api.yahoo.response.quotes

data class QuoteResponse(val quoteResponse: Response?)
