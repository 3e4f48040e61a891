/*
 * Converts a parsed page into standalone HTML for the financials view. It locates the container
 * with id Col1-3-Financials-Proxy and strips seven groups of elements matched by class. It then
 * drops the page body, appends the trimmed container before the closing html tag, and swaps
 * English row labels for strings from DataProvider. All other behaviour comes from
 * DetailsTypeViewModel, which receives the same constructor dependencies.
 */
package com.solderex.stocks.ui.details_type.fragment.financials

import android.os.Bundle
import com.solderex.stocks.R
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeViewModel
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.jsoup.nodes.Document

/**
 * The DataProvider is kept as a property because the label replacements in documentToString look
 * up their text in it.
 */
class FinancialsViewModel(
    client: OkHttpClient,
    private val resources: DataProvider,
    prefs: Settings,
    eventBus: EventBus,
    args: Bundle
) : DetailsTypeViewModel(client, resources, prefs, eventBus, args) {

    /**
     * Overrides the base class's quotePath with the financials section name.
     */
    override val quotePath: String = "financials"

    /**
     * Returns null when the container id is missing or its markup is too short; otherwise it
     * returns the rewritten HTML string.
     */
    override fun documentToString(document: Document): String? {
        val proxy = document.getElementById("Col1-3-Financials-Proxy") ?: return null
        // All seven lookups are collected before anything is removed. When no element has a given
        // class, the collection is empty and its remove() call does nothing.
        val one = proxy.getElementsByClass("Mt(18px) Mb(15px)") ?: return null
        val two = proxy.getElementsByClass("P(0) M(0) Va(m) Bd(0) Fz(s) Mend(2px) tgglBtn") ?: return null
        val three =
            proxy.getElementsByClass("W(3px) Pos(a) Start(100%) T(0) H(100%) Bg(\$pfColumnFakeShadowGradient) Pe(n) Pend(5px)") ?: return null
        val four =
            proxy.getElementsByClass("W(8px) Pos(a) End(0) T(0) H(100%) Z(2) Bg(\$pfColumnFakeShadowGradientReverse) Pe(n)  D(b)--sm3 D(n)") ?: return null
        val five =
            proxy.getElementsByClass("expandPf Fz(s) Bd(0) C(\$linkColor) C(\$linkActiveColor):h Fw(500) D(n)--print Fl(end) Mt(5px)") ?: return null
        val six = proxy.getElementsByClass("Mb(15px) Mt(5px) Py(5px) Pstart(10px)") ?: return null
        val seven = proxy.getElementsByClass("IbBox") ?: return null
        // Only containers whose serialized markup is at least 5000 characters are rewritten. For
        // example, 4999 characters falls through to return null, while 5000 proceeds.
        if (proxy.toString().length >= 5000) {
            // These elements are descendants of proxy, so removing them changes proxy in place,
            // and the later string interpolation of proxy reflects the removals.
            one.remove()
            two.remove()
            three.remove()
            four.remove()
            five.remove()
            six.remove()
            seven.remove()
            // The whole body, including the original container, is removed, so only the head and
            // other non-body content stay in the document before the trimmed container is added
            // back.
            document.body().remove()
            // Replacing the closing html tag with the container's markup followed by the tag
            // places the trimmed financials block just before the end of the document. Each
            // chained call works on the previous call's output. Breakdown becomes U+2800, a
            // blank-looking character that is not whitespace, so the header cell shows no text.
            // Short labels such as Revenue and Net Income are handled before the longer labels
            // that contain them, so reordering the replaceTag calls can change the result,
            // depending on how replaceTag matches.
            return document.toString().replace("</html>", "$proxy</html>")
                .replace("smartphone_Px(20px) Mb(30px)", "smartphone_Px(0px) Mb(0px)")
                .replace("smartphone_Px(20px) Mb(30px)", "smartphone_Px(0px) Mb(0px)")
                .replace("Breakdown", "\u2800")
                .replaceTag("Income Statement", resources[R.string.financials_income_statement])
                .replaceTag("Revenue", resources[R.string.financials_revenue])
                .replaceTag("Total Revenue", resources[R.string.financials_total_revenue])
                .replaceTag("Cost of Revenue", resources[R.string.financials_cost_of_revenue])
                .replaceTag("Gross Profit", resources[R.string.financials_gross_profit])
                .replaceTag("Operating Expenses", resources[R.string.financials_operating_expenses])
                .replaceTag(
                    "Research Development",
                    resources[R.string.financials_research_development]
                )
                .replaceTag(
                    "Selling General and Administrative",
                    resources[R.string.financials_selling_general_and_administrative]
                )
                .replaceTag("Non Recurring", resources[R.string.financials_non_recurring])
                .replaceTag("Others", resources[R.string.financials_others])
                .replaceTag(
                    "Total Operating Expenses",
                    resources[R.string.financials_total_operating_expenses]
                )
                .replaceTag(
                    "Operating Income or Loss",
                    resources[R.string.financials_operating_income_or_loss]
                )
                .replaceTag(
                    "Income from Continuing Operations",
                    resources[R.string.financials_income_from_continuing_operations]
                )
                .replaceTag(
                    "Total Other Income/Expenses Net",
                    resources[R.string.financials_total_other_income_expenses_net]
                )
                .replaceTag(
                    "Earnings Before Interest and Taxes",
                    resources[R.string.financials_earnings_before_interest_and_taxes]
                )
                .replaceTag("Interest Expense", resources[R.string.financials_interest_expense])
                .replaceTag("Income Before Tax", resources[R.string.financials_income_before_tax])
                .replaceTag(
                    "Income Tax Expense",
                    resources[R.string.financials_income_tax_expense]
                ).replaceTag("Minority Interest", resources[R.string.financials_minority_interest])
                .replaceTag(
                    "Net Income From Continuing Ops",
                    resources[R.string.financials_net_income_from_continuing_ops]
                )
                .replaceTag(
                    "Non-recurring Events",
                    resources[R.string.financials_non_recurring_events]
                )
                .replaceTag(
                    "Discontinued Operations",
                    resources[R.string.financials_discontinued_operations]
                )
                .replaceTag("Extraordinary Items", resources[R.string.financials_extraordinary_items])
                .replaceTag(
                    "Effect Of Accounting Changes",
                    resources[R.string.financials_effect_of_accounting_changes]
                )
                .replaceTag("Other Items", resources[R.string.financials_other_items])
                .replaceTag("Net Income", resources[R.string.financials_net_income])
                .replaceTag(
                    "Preferred Stock And Other Adjustments",
                    resources[R.string.financials_preferred_stock_and_other_adjustments]
                )
                .replaceTag(
                    "Net Income Applicable To Common Shares",
                    resources[R.string.financials_net_income_applicable_to_common_shares]
                )
                .replaceTag(
                    "All numbers in thousands",
                    resources[R.string.financials_all_numbers_in_thousands]
                )
                .replaceTag(
                    "Net Income available to common shareholders",
                    resources[R.string.financials_net_income_available_to_common_shareholders]
                )
                .replaceTag("Reported EPS", resources[R.string.financials_reported_eps])
                .replaceTag("Basic", resources[R.string.financials_basic])
                .replaceTag("Diluted", resources[R.string.financials_diluted])
                .replaceTag(
                    "Weighted average shares outstanding",
                    resources[R.string.financials_weighted_average_shares_outstanding]
                )
        }

        // Reached when the container's markup is shorter than 5000 characters.
        return null
    }
}
