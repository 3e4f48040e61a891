/*
 * Entry point for dividend data, reached through chart, then result, then events, then dividends.
 */
package com.solderex.stocks.api.yahoo.response.events

data class EventsResponse(
    var chart: Chart?
)
