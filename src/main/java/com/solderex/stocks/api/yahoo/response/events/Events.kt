/*
 * Maps Long keys to Dividend records, and the whole map itself may be null.
 */
package com.solderex.stocks.api.yahoo.response.events

data class Events(
    var dividends: Map<Long, Dividend>?
)
