/*
 * Turns a downloaded analysis page into a trimmed HTML string. It keeps the head, drops the body,
 * and re-attaches only the analyst section just before the closing html tag. It then rewrites some
 * layout class strings and passes each English table label through replaceTag with a localized
 * string from DataProvider. It returns null when that section is missing or too small, and the
 * page path comes from quotePath for the base DetailsTypeViewModel.
 */
package com.solderex.stocks.ui.details_type.fragment.analysis

import android.os.Bundle
import com.solderex.stocks.R
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeViewModel
import com.solderex.stocks.kotlin.replaceLast
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

/**
 * Only resources is kept as a property, because documentToString needs it for the labels; the
 * other dependencies go straight to the base class.
 */
class AnalysisViewModel(
    client: OkHttpClient,
    private val resources: DataProvider,
    prefs: Settings,
    eventBus: EventBus,
    args: Bundle
) : DetailsTypeViewModel(client, resources, prefs, eventBus, args) {

    /**
     * The page path segment that the base DetailsTypeViewModel uses for this screen.
     */
    override val quotePath: String
        get() = "analysis"

    override fun documentToString(document: Document): String? {
        // All output depends on this element. If the page lacks it, let is skipped and the method
        // returns null at the end.
        document.getElementById("Col1-3-AnalystLeafPage-Proxy")?.let { element: Element ->
            if (element.toString()
                    .length < 5000
            ) return null
            // The element reference was taken before the body was removed, so its HTML can still
            // be serialized and re-inserted below while the head stays in place.
            document.body().remove()
            return document.toString()
                .replace(
                    "</html>",
                    "${element}</html>"
                )
                .replace(
                    "smartphone_Px(20px) smartphone_Mt(10px)",
                    "smartphone_Px(0px) smartphone_Mt(0px)"
                )
                .replaceLast(
                    "W(100%) M(0) BdB Bdc(\$c-fuji-grey-c) Mb(25px)",
                    "W(100%) M(0) BdB Bdc(\$c-fuji-grey-c) Mb(0px)"
                )
                .replaceTag("Earnings Estimate", resources.get(R.string.analysis_earnings_estimate))
                .replaceTag("Revenue Estimate", resources.get(R.string.analysis_revenue_estimate))
                .replaceTag("Earnings History", resources.get(R.string.analysis_earnings_history))
                .replaceTag("EPS Trend", resources.get(R.string.analysis_eps_trend))
                .replaceTag("EPS Revisions", resources.get(R.string.analysis_eps_revisions))
                .replaceTag("Growth Estimates", resources.get(R.string.analysis_growth_estimates))
                .replaceTag("Current Qtr.", resources.get(R.string.analysis_сurrent_qtr))
                .replaceTag("Next Qtr.", resources.get(R.string.analysis_next_qtr))
                .replaceTag("Current Year", resources.get(R.string.analysis_current_year))
                .replaceTag("Next Year", resources.get(R.string.analysis_next_year))
                .replaceTag("Industry", resources.get(R.string.analysis_industry))
                .replaceTag("Sector", resources.get(R.string.analysis_sector))
                .replaceTag("No. of Analysts", resources.get(R.string.analysis_no_of_analysts))
                .replaceTag("Avg. Estimate", resources.get(R.string.analysis_avg_estimate))
                .replaceTag("Low Estimate", resources.get(R.string.analysis_low_estimate))
                .replaceTag("High Estimate", resources.get(R.string.analysis_high_estimate))
                .replaceTag("Year Ago EPS", resources.get(R.string.analysis_year_ago_eps))
                .replaceTag("Year Ago Sales", resources.get(R.string.analysis_year_ago_sales))
                .replaceTag("Sales Growth (year/est)", resources.get(R.string.analysis_sales_growth_year_est))
                .replaceTag("EPS Est.", resources.get(R.string.analysis_eps_est))
                .replaceTag("EPS Actual", resources.get(R.string.analysis_eps_actual))
                .replaceTag("Difference", resources.get(R.string.analysis_difference))
                .replaceTag("Surprise %", resources.get(R.string.analysis_surprise))
                .replaceTag(
                    "Current Estimate",
                    resources.get(R.string.analysis_current_estimate)
                )
                .replaceTag("7 Days Ago", resources.get(R.string.analysis_7_days_ago))
                .replaceTag("30 Days Ago", resources.get(R.string.analysis_30_days_ago))
                .replaceTag("60 Days Ago", resources.get(R.string.analysis_60_days_ago))
                .replaceTag("90 Days Ago", resources.get(R.string.analysis_90_days_ago))
                .replaceTag("Up Last 7 Days", resources.get(R.string.analysis_up_last_7_days))
                .replaceTag("Up Last 30 Days", resources.get(R.string.analysis_up_last_30_days))
                .replaceTag("Down Last 7 Days", resources.get(R.string.analysis_down_last_7_days))
                .replaceTag(
                    "Down Last 30 Days",
                    resources.get(R.string.analysis_down_last_30_days)
                )
                .replaceTag(
                    "Next 5 Years (per annum)",
                    resources.get(R.string.analysis_next_5_years_per_annum)
                )
                .replaceTag(
                    "Past 5 Years (per annum)",
                    resources.get(R.string.analysis_past_5_Years_per_annum)
                )
        }
        // Reached only when the analyst section is absent; the short-section case already returned
        // null inside let.
        return null
    }

}
