package com.solderex.stocks.chart2

import c.a.a.a.b.g_2
import c.a.a.a.d.h_2

/**
 * Truncates toward zero: 2.9 shows "2", and -2.9 shows "-2".
 */
internal object AxisIntFormatter : h_2 {
    override fun a(value: Float, axis: g_2): String {
        return value.toInt().toString()
    }
}
