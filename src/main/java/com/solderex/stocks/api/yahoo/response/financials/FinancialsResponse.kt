package com.solderex.stocks.api.yahoo.response.financials

import com.google.gson.JsonElement
import com.solderex.stocks.api.yahoo.response.profile.FormattedDouble

data class FinancialsResponse(
    var timeseries: Timeseries?
) {
    /**
     * Each entry keeps its keys in insertion order. Values are held as JsonElement, so Timeserie is
     * not produced by this field.
     */
    data class Timeseries(
        var result: List<LinkedHashMap<String, JsonElement>>?
    ) {
        /**
         * values and timestamp are separate nullable lists. Nothing here keeps their sizes equal.
         */
        data class Timeserie(
            val values: List<TimeserieValue>?,
            val timestamp: List<Long>?
        ) {
            /**
             * Every field is nullable. asOfDate stays a String and is not parsed here.
             */
            data class TimeserieValue(
                var asOfDate: String?,
                var currencyCode: String?,
                var dataId: Long?,
                var periodType: String?,
                var reportedValue: FormattedDouble?
            )
        }
    }
}
