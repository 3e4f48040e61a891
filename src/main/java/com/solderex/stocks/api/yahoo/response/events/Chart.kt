/*
 * Holds a nullable list of events-package Result entries, each carrying optional Events.
 */
package com.solderex.stocks.api.yahoo.response.events

data class Chart(
    var result: List<Result>?
)
