/*
 * An immutable value holding a gain, its percent, and the buy and sell totals.
 */
package com.solderex.stocks.util

data class RealizedGain(
    val gain: Double,
    val percent: Double,
    val buyTotal: Double,
    val sellTotal: Double
)
