package com.solderex.stocks.chart2

import c.a.a.a.c.l_2
import c.a.a.a.d.f_2
import c.a.a.a.i.h_2

internal object BarLabelFormatter : f_2 {
    override fun a(value: Float, entry: l_2, dataSetIndex: Int, viewPortHandler: h_2): String {
        // Values above 4 are truncated, so 4.5 shows "4", yet exactly 4 stays blank.
        return if (value > 4) {     // labels for values of 4 or less are blank
            value.toInt().toString()
        } else {
            ""
        }
    }
}
