/*
 * One SecFilings entry; its date arrives both as text and as an epoch Long.
 */
package com.solderex.stocks.api.yahoo.response.profile

data class Filing(
    val date: String?,
    val edgarUrl: String?,
    val epochDate: Long?,
    val maxAge: Long?,
    val title: String?,
    val type: String?,
    val url: String?
)
