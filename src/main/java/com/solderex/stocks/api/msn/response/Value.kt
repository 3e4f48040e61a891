/*
 * Groups news SubCards under a nullable id and title inside NewsResponse.
 */
package com.solderex.stocks.api.msn.response

data class Value(
    val id: String?,
    val subCards: List<SubCard>?,
    val title: String?
)
