package com.solderex.stocks.ui.common.fragment.stocks.event

/**
 * [UpdateChangeMode] event.
 *
 * @property mode new [Int] field mode.
 */
data class UpdateChangeMode(val mode: Int)
