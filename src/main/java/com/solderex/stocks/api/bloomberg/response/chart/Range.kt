/*
 * Start and end of a chart's span, both kept as unparsed strings.
 */
package com.solderex.stocks.api.bloomberg.response.chart

data class Range(
    var start: String?,
    var end: String?
)
