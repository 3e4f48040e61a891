package com.solderex.stocks.ui.category

/**
 * value decides the up/down color; null keeps the neutral text color.
 */
internal data class WidgetRate(
    val name: String,
    val value: Double?,
    val formatted: String
)
