/*
 * Holds optional Events, so each nullable level down from EventsResponse needs a check.
 */
package com.solderex.stocks.api.yahoo.response.events

data class Result(
    var events: Events?
)
