/*
 * Lists rating changes, each History giving a firm, an action, the grade moved from and to, and a
 * date value.
 */
package com.solderex.stocks.api.yahoo.response.analysis

data class UpgradeDowngradeHistory(
    val history: List<History?>? = null,
    val maxAge: Long? = null
) {
    data class History(
        val action: String? = null,
        val epochGradeDate: Long? = null,
        val firm: String? = null,
        val fromGrade: String? = null,
        val toGrade: String? = null
    )
}
