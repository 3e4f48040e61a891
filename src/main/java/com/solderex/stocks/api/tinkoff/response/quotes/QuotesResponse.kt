/*
 * Models a quotes reply where Symbol sits inside Payload; each level is nullable.
 */
package com.solderex.stocks.api.tinkoff.response.quotes

data class QuotesResponse(
    val payload: Payload?
) {
    data class Payload(
        val symbol: Symbol?
    ) {
        /**
         * Reach fields through safe calls, e.g. payload?.symbol?.ticker.
         */
        data class Symbol(
            val countryOfRiskBriefName: String?,
            val exchange: String?,
            val exchangeLogoUrl: String?,
            val exchangeShowName: String?,
            val logoName: String?,
            val showName: String?,
            val ticker: String?
        )
    }
}
