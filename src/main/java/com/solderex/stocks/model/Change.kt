/*
 * Pairs an absolute change with its percentage change.
 */
package com.solderex.stocks.model

data class Change(val value: Double, val percent: Double)
