/*
 * One screener result that exposes its description, canonical name and Quote list to callers.
 */
package com.solderex.stocks.api.yahoo.response.market_movers

import com.solderex.stocks.model.Quote

/**
 * The private fields cannot be read by callers but still count in equals, hashCode and toString.
 */
data class Result(
    private val id: String?,
    private val title: String?,
    val description: String?,
    val canonicalName: String?,
    private val start: Int?,
    private val count: Int?,
    private val total: Int?,
    val quotes: List<Quote>?,
    private val predefinedScr: Boolean?,
    private val versionId: Int?
)
