/*
 * Turns a parsed key-statistics page into a smaller HTML string. documentToString finds the
 * statistics block by element id, strips decorative elements and two section headers from it, and
 * removes the page body. It then appends the edited block before the closing html tag, so the head
 * of the page is kept. Each English label is swapped for a string resource, one call after another
 * on the same growing string, and the result is returned. When the block is missing or serializes
 * to fewer than 5000 characters, the method returns null. The client, settings, event bus and
 * arguments are only passed on to DetailsTypeViewModel.
 */
package com.solderex.stocks.ui.details_type.fragment.statistics

import android.os.Bundle

import com.solderex.stocks.R
import com.solderex.stocks.catalog.DataProvider
import com.solderex.stocks.di.storage.Settings
import com.solderex.stocks.ui.details_type.fragment.details_type.DetailsTypeViewModel

import okhttp3.OkHttpClient

import org.greenrobot.eventbus.EventBus
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element

/**
 * resources is kept as a field because documentToString looks up every translated label through
 * it. The other arguments go only to the base constructor.
 */
class StatisticsViewModel constructor(
    client: OkHttpClient,
    private val resources: DataProvider,
    prefs: Settings,
    eventBus: EventBus,
    args: Bundle
) : DetailsTypeViewModel(client, resources, prefs, eventBus, args) {

    override val quotePath: String
        get() = "key-statistics"

    /**
     * When the page layout does not match, this returns null rather than throwing, so null means
     * no usable statistics block was found.
     */
    override fun documentToString(document: Document): String? {
        // This is null when no element has this id. Every lookup below then goes through ?.,
        // yields null as well, and the guard sends the method to return null.
        var statistics: Element? = document.getElementById("mrt-node-Col1-3-KeyStatistics")
        // getElementsByClass returns a possibly empty list, never null, so these values are null
        // only when statistics is. The ${'$'} template writes a literal dollar sign that is part
        // of the class text; written as a bare $, Kotlin would read it as a string template.
        val fakeShadow = statistics?.getElementsByClass("W(3px) Pos(a) Start(100%) T(0) H(100%) " +
                "Bg(${'$'}pfColumnFakeShadowGradient) Pe(n) Pend(5px)")
        val fakeShadowReverse = statistics?.getElementsByClass("W(8px) Pos(a) End(0) T(0) H(100%) Z(2) " +
                "Bg(${'$'}pfColumnFakeShadowGradientReverse) Pe(n)")
        val spacing = statistics?.getElementsByClass("Mb(15px) Mt(5px) Py(5px) Pstart(10px)")
        val space = statistics?.getElementsByClass(" D(ib)")
        val separator = statistics?.getElementsByClass("Fl(end) Whs(nw)")
        val separator2 = statistics?.getElementsByClass("Lh(14px) D(ib) Va(m) Pstart(1px)")
        val separator3 = statistics?.getElementsByClass("IbBox")
        // All h2 headers in the block are collected here, but only those whose markup mentions one
        // of two section titles are removed further down.
        val headers = statistics?.getElementsByTag("h2")

        // Besides needing the block to exist, the serialized block must be at least 5000
        // characters long. A block that serializes to 1200 characters, for example, fails this
        // test and the method returns null.
        if (fakeShadow != null &&
            fakeShadowReverse != null &&
            spacing != null &&
            space != null &&
            separator != null &&
            separator2 != null &&
            separator3 != null &&
            headers != null &&
            (statistics?.toString() ?: "").length >= 5000
        ) {
            // Strip decorative elements and two section headers before embedding the block
            fakeShadow.remove()
            fakeShadowReverse.remove()
            // Elements.remove detaches each matched element from the tree. An empty list makes it
            // a no-op, so a missing decoration does not stop the conversion.
            spacing.remove()
            space.remove()
            separator.remove()
            separator2.remove()
            separator3.remove()

            headers.forEach {
                // toString gives the header's outer HTML, so a title is matched anywhere in its
                // markup, attributes included, and not only in its visible text.
                val text = it.toString()
                if (text.contains("Trading Information") ||
                    text.contains("Financial Highlights")
                ) {
                    // Removing a node inside forEach is fine here because headers is a separate
                    // list that removing a node from the tree does not change.
                    it.remove()
                }
            }
            // This detaches the body, so document.toString() serializes only what remains, such as
            // the head. statistics still holds its edited subtree and is turned into text inside
            // the next statement. That is why all the removals above must come before that
            // statement, or they would not show in the result.
            document.body().remove()

            // Re-append the statistics block, tighten paddings and localize the labels
            var result = document.toString()
                .replace("</html>", "${statistics}</html>")
                .replace("Pb(30px) smartphone_Px(20px)", "Pb(0px) smartphone_Px(0px)")
                .replace(
                    "Mb(10px) smartphone_Pend(0px) Pend(0px) Cl(end)",
                    "Mb(0px) smartphone_Pend(0px) Pend(0px) Cl(end)"
                )
                .replaceFirst("Pt(20px)", "Pt(0px)")
            // The string steps just before this act on the whole serialized page. replace changes
            // every occurrence, while replaceFirst changes only the first "Pt(20px)", wherever it
            // falls, head included. From here each replaceTag call takes the text left by the
            // previous one, so the calls form one pipeline, and their order matters wherever one
            // label's text is contained in another.
            result = replaceTag(
                result,
                "Valuation Measures",
                resources.get(R.string.statistics_valuation_measures)
            )
            // "Current" is also the start of the later "Current Ratio" label, so the effect on
            // that label depends on how replaceTag bounds its match.
            result =
                replaceTag(result, "Current", resources.get(R.string.statistics_current))
            result = replaceTag(
                result,
                "Market Cap (intraday)",
                resources.get(R.string.statistics_market_cap_intraday)
            )
            // "Enterprise Value" is handled before "Enterprise Value/Revenue" and "Enterprise
            // Value/EBITDA", both of which start with the same text.
            result = replaceTag(
                result,
                "Enterprise Value",
                resources.get(R.string.statistics_enterprise_value)
            )
            result = replaceTag(
                result,
                "Trailing P/E",
                resources.get(R.string.statistics_trailing_p_e)
            )
            result = replaceTag(
                result,
                "Forward P/E",
                resources.get(R.string.statistics_forward_p_e)
            )
            result = replaceTag(
                result,
                "PEG Ratio (5 yr expected)",
                resources.get(R.string.statistics_peg_ratio_5_yr_expected)
            )
            result = replaceTag(
                result,
                "Price/Sales",
                resources.get(R.string.statistics_price_sales_ttm)
            )
            result = replaceTag(
                result,
                "Price/Book",
                resources.get(R.string.statistics_price_book_mrq)
            )
            result = replaceTag(
                result,
                "Enterprise Value/Revenue",
                resources.get(R.string.statistics_enterprise_value_revenue)
            )
            result = replaceTag(
                result,
                "Enterprise Value/EBITDA",
                resources.get(R.string.statistics_enterprise_value_ebitda)
            )
            result = replaceTag(
                result,
                "Financial Highlights",
                resources.get(R.string.statistics_financial_highlights)
            )
            // This label is a prefix of "Fiscal Year Ends", handled next. Whether the longer label
            // still matches after this call depends on how replaceTag bounds its search.
            result = replaceTag(
                result,
                "Fiscal Year",
                resources.get(R.string.statistics_fiscal_year)
            )
            result = replaceTag(
                result,
                "Fiscal Year Ends",
                resources.get(R.string.statistics_fiscal_year_ends)
            )
            result = replaceTag(
                result,
                "Most Recent Quarter",
                resources.get(R.string.statistics_most_recent_quarter_mrq)
            )
            result = replaceTag(
                result,
                "Profitability",
                resources.get(R.string.statistics_profitability)
            )
            result = replaceTag(
                result,
                "Profit Margin",
                resources.get(R.string.statistics_profit_margin)
            )
            result = replaceTag(
                result,
                "Operating Margin",
                resources.get(R.string.statistics_operating_margin_ttm)
            )
            result = replaceTag(
                result,
                "Management Effectiveness",
                resources.get(R.string.statistics_management_effectiveness)
            )
            result = replaceTag(
                result,
                "Return on Assets",
                resources.get(R.string.statistics_return_on_assets_ttm)
            )
            result = replaceTag(
                result,
                "Return on Equity",
                resources.get(R.string.statistics_return_on_equity_ttm)
            )
            result = replaceTag(
                result,
                "Income Statement",
                resources.get(R.string.statistics_income_statement)
            )
            // "Revenue" runs before "Revenue Per Share" and "Quarterly Revenue Growth", which both
            // contain it.
            result = replaceTag(
                result,
                "Revenue",
                resources.get(R.string.statistics_revenue_ttm)
            )
            result = replaceTag(
                result,
                "Revenue Per Share",
                resources.get(R.string.statistics_revenue_per_share_ttm)
            )
            result = replaceTag(
                result,
                "Quarterly Revenue Growth",
                resources.get(R.string.statistics_quarterly_revenue_growth_yoy)
            )
            result = replaceTag(
                result,
                "Gross Profit",
                resources.get(R.string.statistics_gross_profit_ttm)
            )
            // "EBITDA" runs after "Enterprise Value/EBITDA", which contains the same text, so
            // moving this call earlier could change what that longer label matches.
            result = replaceTag(
                result,
                "EBITDA",
                resources.get(R.string.statistics_ebitda)
            )
            result = replaceTag(
                result,
                "Net Income Avi to Common",
                resources.get(R.string.statistics_net_income_avi_to_common_ttm)
            )
            result = replaceTag(
                result,
                "Diluted EPS",
                resources.get(R.string.statistics_diluted_eps_ttm)
            )
            result = replaceTag(
                result,
                "Quarterly Earnings Growth",
                resources.get(R.string.statistics_quarterly_earnings_growth_yoy)
            )
            result = replaceTag(
                result,
                "Balance Sheet",
                resources.get(R.string.statistics_balance_sheet)
            )
            // "Total Cash" and "Total Debt" each come right before a longer label that starts with
            // the same words.
            result =
                replaceTag(result, "Total Cash", resources.get(R.string.statistics_total_cash_mrq))
            result = replaceTag(
                result,
                "Total Cash Per Share",
                resources.get(R.string.statistics_total_cash_per_share_mrq)
            )
            result =
                replaceTag(result, "Total Debt", resources.get(R.string.statistics_total_debt_mrq))
            result = replaceTag(
                result,
                "Total Debt/Equity",
                resources.get(R.string.statistics_total_debt_equity_mrq)
            )
            result = replaceTag(
                result,
                "Current Ratio",
                resources.get(R.string.statistics_current_ratio_mrq)
            )
            result = replaceTag(
                result,
                "Book Value Per Share",
                resources.get(R.string.statistics_book_value_per_share_mrq)
            )
            result = replaceTag(
                result,
                "Cash Flow Statement",
                resources.get(R.string.statistics_cash_flow_statement)
            )
            result = replaceTag(
                result,
                "Operating Cash Flow",
                resources.get(R.string.statistics_operating_cash_flow_ttm)
            )
            result = replaceTag(
                result,
                "Levered Free Cash Flow",
                resources.get(R.string.statistics_levered_free_cash_flow_ttm)
            )
            result = replaceTag(
                result,
                "Trading Information",
                resources.get(R.string.statistics_trading_information)
            )
            result = replaceTag(
                result,
                "Stock Price History",
                resources.get(R.string.statistics_stock_price_history)
            )
            result = replaceTag(
                result,
                "Beta (3Y Monthly)",
                resources.get(R.string.statistics_beta_3y_monthly)
            )
            // "52-Week Change" runs before "S&amp;P500 52-Week Change", which ends with the same
            // text.
            result = replaceTag(
                result,
                "52-Week Change",
                resources.get(R.string.statistics_52_week_change)
            )
            // Labels are matched against the serialized page, where "&" appears as the entity
            // "&amp;", so the search text has to contain the entity too; a plain "S&P500" would
            // not match.
            result = replaceTag(
                result,
                "S&amp;P500 52-Week Change",
                resources.get(R.string.statistics_sp500_52_week_change)
            )
            result = replaceTag(
                result,
                "52 Week High",
                resources.get(R.string.statistics_52_week_high)
            )
            result =
                replaceTag(result, "52 Week Low", resources.get(R.string.statistics_52_week_low))
            result = replaceTag(
                result,
                "50-Day Moving Average",
                resources.get(R.string.statistics_50_day_moving_average)
            )
            result = replaceTag(
                result,
                "200-Day Moving Average",
                resources.get(R.string.statistics_200_day_moving_average)
            )
            result = replaceTag(
                result,
                "Share Statistics",
                resources.get(R.string.statistics_share_statistics)
            )
            result = replaceTag(
                result,
                "Avg Vol (3 month)",
                resources.get(R.string.statistics_avg_vol_3_month)
            )
            result = replaceTag(
                result,
                "Avg Vol (10 day)",
                resources.get(R.string.statistics_avg_vol_10_day)
            )
            result = replaceTag(
                result,
                "Shares Outstanding",
                resources.get(R.string.statistics_shares_outstanding)
            )
            // "Float" also appears inside the later "Short % of Float" text. That later plain
            // replace only matches if this call left the text unchanged.
            result =
                replaceTag(result, "Float", resources.get(R.string.statistics_float))
            result = replaceTag(
                result,
                "% Held by Insiders",
                resources.get(R.string.statistics_pct_held_by_insiders)
            )
            result = replaceTag(
                result,
                "% Held by Institutions",
                resources.get(R.string.statistics_pct_held_by_institutions)
            )
            // From here String.replace is used instead of replaceTag. It swaps every literal
            // occurrence anywhere in the page string, head and attributes included. None of these
            // four labels contains another, so their order among themselves does not change what
            // they match.
            result = result.replace(
                "Shares Short",
                resources.get(R.string.statistics_shares_short)
            )
            result = result.replace(
                "Short Ratio",
                resources.get(R.string.statistics_short_ratio)
            )
            result = result.replace(
                "Short % of Float",
                resources.get(R.string.statistics_short_ptc_of_float)
            )
            result = result.replace(
                "Short % of Shares Outstanding",
                resources.get(R.string.statistics_short_ptc_of_shares_outstanding)
            )
            // This replaces the phrase wherever it occurs, including inside other labels. For
            // example, a label written as "Shares Short (prior month)" would end up with both
            // parts translated by the replace above and by this one.
            result = result.replace(
                "prior month",
                resources.get(R.string.statistics_prior_month)
            )
            // Same entity rule as the S&P500 label: the ampersand must be written as "&amp;" to
            // match the serialized page.
            result = replaceTag(
                result,
                "Dividends &amp; Splits",
                resources.get(R.string.statistics_dividends_and_splits)
            )
            result = replaceTag(
                result,
                "Forward Annual Dividend Rate",
                resources.get(R.string.statistics_forward_annual_dividend_rate)
            )
            result = replaceTag(
                result,
                "Forward Annual Dividend Yield",
                resources.get(R.string.statistics_forward_annual_dividend_yield)
            )
            result = replaceTag(
                result,
                "Trailing Annual Dividend Rate",
                resources.get(R.string.statistics_trailing_annual_dividend_rate)
            )
            result = replaceTag(
                result,
                "Trailing Annual Dividend Yield",
                resources.get(R.string.statistics_trailing_annual_dividend_yield)
            )
            result = replaceTag(
                result,
                "5 Year Average Dividend Yield",
                resources.get(R.string.statistics_5_year_average_dividend_yield)
            )
            result = replaceTag(
                result,
                "Payout Ratio",
                resources.get(R.string.statistics_payout_ratio)
            )
            // "Dividend Date" is contained in "Ex-Dividend Date", which is handled next.
            result = replaceTag(
                result,
                "Dividend Date",
                resources.get(R.string.statistics_dividend_date)
            )
            result = replaceTag(
                result,
                "Ex-Dividend Date",
                resources.get(R.string.statistics_exdividend_date)
            )
            result = replaceTag(
                result,
                "Last Split Factor (new per old)",
                resources.get(R.string.statistics_last_split_factor_new_per_old)
            )
            result = replaceTag(
                result,
                "Last Split Date",
                resources.get(R.string.statistics_last_split_date)
            )
            // The returned string is a whole HTML document: the original head followed by the
            // edited statistics block with its labels localized.
            return result
        }
        // This is reached when the block is absent or too short, and no partial HTML is returned.
        return null
    }
}
