/*
 * A tagged entity of a News article; every field is private, so nothing outside reads it.
 */
package com.solderex.stocks.api.yahoo.response.news

data class Entity(
    private val label: String?,
    private val score: Int?,
    private val term: String?
)
