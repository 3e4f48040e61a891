/*
 * Stand-in market server written for this project's tests: the HTML blocks of the quote pages
 * (analysis, financials, key statistics, sustainability) that the app's details tabs cut out of
 * the page by element id and class. The figures come from the same computations as the
 * quoteSummary modules. Not part of the app.
 */
package com.solderex.stocks.server;

import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Renders each quote-page block as an HTML string, using the outer div ids and table class strings
 * that the details tabs search for. analysis and statistics take their figures from a Modules
 * instance built on each call. financials takes them from Modules.Statement.value over a revenue
 * series scaled from i.revenue. sustainability takes them from Market.noise seeded by the symbol.
 * A missing module or key renders as "N/A". A null earningsTrend, an instrument without
 * statements, or a null sector gives a single not-available paragraph instead of tables.
 */
final class Pages {

    private static final String ROW = "Bxz(bb) H(36px) BdB Bdbc($seperatorColor) fi-row Bgc($hoverBgColor):h";
    private static final String CELL = "Ta(end) Fw(400) Lh(14px) Py(10px) Bxz(bb) H(36px) Ta(c) Pstart(15px)";
    private static final String LABEL = "Ta(start) Pend(10px) Lh(14px) Py(10px) Bxz(bb) H(36px) Fw(400)";
    private static final String TABLE = "W(100%) M(0) BdB Bdc($c-fuji-grey-c) Mb(25px)";

    private Pages() {
    }

    private static String table(String title, String[] head, String[][] rows) {
        StringBuilder sb = new StringBuilder();
        sb.append("<table class=\"").append(TABLE).append("\"><thead><tr class=\"Ta(start)\">");
        sb.append("<th class=\"Fz(s) Fw(500) Ta(start) Pend(10px) W(20%)\"><span>").append(Feeds.xml(title)).append("</span></th>");
        for (String h : head) {
            sb.append("<th class=\"Fz(s) Fw(500) Ta(end) Pstart(10px) W(20%)\"><span>").append(Feeds.xml(h)).append("</span></th>");
        }
        sb.append("</tr></thead><tbody>");
        for (String[] row : rows) {
            sb.append("<tr class=\"").append(ROW).append("\"><td class=\"").append(LABEL).append("\"><span>")
                    .append(Feeds.xml(row[0])).append("</span></td>");
            for (int k = 1; k < row.length; k++) {
                sb.append("<td class=\"").append(CELL).append("\"><span>").append(Feeds.xml(row[k])).append("</span></td>");
            }
            sb.append("</tr>");
        }
        sb.append("</tbody></table>");
        return sb.toString();
    }

    private static String fmt(JsonObject module, String key) {
        if (module == null || !module.has(key)) return "N/A";
        JsonObject o = module.getAsJsonObject(key);
        return o.has("fmt") && !o.get("fmt").isJsonNull() ? o.get("fmt").getAsString() : "N/A";
    }

    private static String thousands(double v) {
        return String.format(Locale.US, "%,d", Math.round(v / 1000));
    }

    static String analysis(Market market, Yahoo yahoo, Instrument i) {
        Modules m = new Modules(market, yahoo, i);
        JsonObject trend = m.module("earningsTrend");
        String[] head = {"Current Qtr.", "Next Qtr.", "Current Year", "Next Year"};
        StringBuilder sb = new StringBuilder("<div id=\"Col1-3-AnalystLeafPage-Proxy\"><section class=\"smartphone_Px(20px) smartphone_Mt(10px)\">");
        if (trend == null) {
            sb.append("<p>Analyst estimates are not available for ").append(Feeds.xml(i.symbol)).append(".</p>");
        } else {
            String[][] earnings = new String[5][5];
            String[][] revenue = new String[5][5];
            String[][] epsTrend = new String[5][5];
            String[][] revisions = new String[4][5];
            String[] e = {"No. of Analysts", "Avg. Estimate", "Low Estimate", "High Estimate", "Year Ago EPS"};
            String[] ek = {"numberOfAnalysts", "avg", "low", "high", "yearAgoEps"};
            String[] r = {"No. of Analysts", "Avg. Estimate", "Low Estimate", "High Estimate", "Year Ago Sales"};
            String[] rk = {"numberOfAnalysts", "avg", "low", "high", "yearAgoRevenue"};
            String[] t = {"Current Estimate", "7 Days Ago", "30 Days Ago", "60 Days Ago", "90 Days Ago"};
            String[] tk = {"current", "7daysAgo", "30daysAgo", "60daysAgo", "90daysAgo"};
            String[] v = {"Up Last 7 Days", "Up Last 30 Days", "Down Last 7 Days", "Down Last 30 Days"};
            String[] vk = {"upLast7days", "upLast30days", "downLast90days", "downLast30days"};
            for (int row = 0; row < 5; row++) {
                earnings[row][0] = e[row];
                revenue[row][0] = r[row];
                epsTrend[row][0] = t[row];
                if (row < 4) revisions[row][0] = v[row];
                for (int col = 0; col < 4; col++) {
                    JsonObject p = trend.getAsJsonArray("trend").get(col).getAsJsonObject();
                    earnings[row][col + 1] = fmt(p.getAsJsonObject("earningsEstimate"), ek[row]);
                    revenue[row][col + 1] = fmt(p.getAsJsonObject("revenueEstimate"), rk[row]);
                    epsTrend[row][col + 1] = fmt(p.getAsJsonObject("epsTrend"), tk[row]);
                    if (row < 4) revisions[row][col + 1] = fmt(p.getAsJsonObject("epsRevisions"), vk[row]);
                }
            }
            sb.append(table("Earnings Estimate", head, earnings));
            sb.append(table("Revenue Estimate", head, revenue));
            JsonObject history = m.module("earningsHistory");
            String[][] hist = new String[4][5];
            String[] hl = {"EPS Est.", "EPS Actual", "Difference", "Surprise %"};
            String[] hk = {"epsEstimate", "epsActual", "epsDifference", "surprisePercent"};
            String[] dates = new String[4];
            for (int col = 0; col < 4; col++) {
                JsonObject q = history.getAsJsonArray("history").get(col).getAsJsonObject();
                dates[col] = fmt(q, "quarter");
                for (int row = 0; row < 4; row++) {
                    hist[row][0] = hl[row];
                    hist[row][col + 1] = fmt(q, hk[row]);
                }
            }
            sb.append(table("Earnings History", dates, hist));
            sb.append(table("EPS Trend", head, epsTrend));
            sb.append(table("EPS Revisions", head, revisions));
            // Growth estimates are fixed strings, the same for every symbol and not derived from
            // any module.
            String[][] growth = {
                    {"Current Qtr.", "4.20%", "3.10%", "2.60%", "N/A"},
                    {"Next Qtr.", "6.00%", "5.20%", "4.80%", "N/A"},
                    {"Current Year", "2.00%", "4.40%", "3.90%", "N/A"},
                    {"Next Year", "10.00%", "9.10%", "8.70%", "N/A"},
                    {"Next 5 Years (per annum)", "8.00%", "10.50%", "9.90%", "N/A"}};
            sb.append(table("Growth Estimates", new String[]{Feeds.xml(i.symbol), "Industry", "Sector", "S&P 500"}, growth));
        }
        return sb.append("</section></div>").toString();
    }

    static String financials(Market market, Instrument i) {
        StringBuilder sb = new StringBuilder("<div id=\"Col1-3-Financials-Proxy\"><section>");
        sb.append("<div class=\"Mt(18px) Mb(15px)\"><h3><span>Income Statement</span></h3></div>");
        sb.append("<button class=\"P(0) M(0) Va(m) Bd(0) Fz(s) Mend(2px) tgglBtn\"><span>Quarterly</span></button>");
        sb.append("<div class=\"W(3px) Pos(a) Start(100%) T(0) H(100%) Bg($pfColumnFakeShadowGradient) Pe(n) Pend(5px)\"></div>");
        sb.append("<div class=\"W(8px) Pos(a) End(0) T(0) H(100%) Z(2) Bg($pfColumnFakeShadowGradientReverse) Pe(n)  D(b)--sm3 D(n)\"></div>");
        sb.append("<button class=\"expandPf Fz(s) Bd(0) C($linkColor) C($linkActiveColor):h Fw(500) D(n)--print Fl(end) Mt(5px)\"><span>Expand All</span></button>");
        sb.append("<div class=\"Mb(15px) Mt(5px) Py(5px) Pstart(10px)\"><span>All numbers in thousands</span></div>");
        sb.append("<div class=\"IbBox\"></div>");
        if (!i.hasStatements()) {
            return sb.append("<p>Financial statements are not available for ").append(Feeds.xml(i.symbol))
                    .append(".</p></section></div>").toString();
        }
        int year = Market.localDate(i, market.nowSeconds()).getYear() - 1;
        String[] head = {"TTM", "12/31/" + year, "12/31/" + (year - 1), "12/31/" + (year - 2)};
        String[][] lines = {{"Total Revenue", "TotalRevenue"}, {"Cost of Revenue", "CostOfRevenue"},
                {"Gross Profit", "GrossProfit"}, {"Research Development", "ResearchAndDevelopment"},
                {"Selling General and Administrative", "SellingGeneralAndAdministration"},
                {"Total Operating Expenses", "OperatingExpense"}, {"Operating Income or Loss", "TotalOperatingIncomeAsReported"},
                {"Interest Expense", "InterestExpense"}, {"Income Before Tax", "PretaxIncome"},
                {"Income Tax Expense", "TaxProvision"}, {"Net Income From Continuing Ops", "NetIncome"},
                {"Net Income", "NetIncome"}, {"Net Income available to common shareholders", "NetIncomeCommonStockholders"},
                {"Earnings Before Interest and Taxes", "EBIT"}, {"EBITDA", "EBITDA"}};
        String[][] rows = new String[lines.length + 2][5];
        // Four revenue bases, one per column: TTM is 1.02 times revenue, and each earlier year
        // divides by 1.06 again; revenue 1,000,000 gives 1,020,000, 1,000,000, about 943,396 and
        // about 889,996.
        double[] revenue = {i.revenue * 1.02, i.revenue, i.revenue / 1.06, i.revenue / 1.06 / 1.06};
        for (int k = 0; k < lines.length; k++) {
            rows[k][0] = lines[k][0];
            for (int col = 0; col < 4; col++) {
                rows[k][col + 1] = thousands(Modules.Statement.value(i, lines[k][1], revenue[col]));
            }
        }
        rows[lines.length][0] = "Basic";
        rows[lines.length + 1][0] = "Diluted";
        for (int col = 0; col < 4; col++) {
            rows[lines.length][col + 1] = String.format(Locale.US, "%.2f", Modules.Statement.value(i, "BasicEPS", revenue[col]));
            rows[lines.length + 1][col + 1] = String.format(Locale.US, "%.2f", Modules.Statement.value(i, "DilutedEPS", revenue[col]));
        }
        sb.append(table("Breakdown", head, rows));
        return sb.append("</section></div>").toString();
    }

    static String statistics(Market market, Yahoo yahoo, Instrument i) {
        Modules m = new Modules(market, yahoo, i);
        JsonObject k = m.module("defaultKeyStatistics");
        JsonObject s = m.module("summaryDetail");
        JsonObject f = m.module("financialData");
        StringBuilder sb = new StringBuilder("<div id=\"mrt-node-Col1-3-KeyStatistics\"><section class=\"Pb(30px) smartphone_Px(20px)\">");
        sb.append("<div class=\"Mb(10px) smartphone_Pend(0px) Pend(0px) Cl(end)\"><h2 class=\"Pt(20px)\"><span>Valuation Measures</span></h2>");
        sb.append("<div class=\"W(3px) Pos(a) Start(100%) T(0) H(100%) Bg($pfColumnFakeShadowGradient) Pe(n) Pend(5px)\"></div>");
        sb.append("<div class=\"W(8px) Pos(a) End(0) T(0) H(100%) Z(2) Bg($pfColumnFakeShadowGradientReverse) Pe(n)\"></div>");
        sb.append("<div class=\"Mb(15px) Mt(5px) Py(5px) Pstart(10px)\"><span>Currency in ").append(i.currency).append("</span></div>");
        sb.append("<span class=\" D(ib)\"></span><span class=\"Fl(end) Whs(nw)\"></span>");
        sb.append("<span class=\"Lh(14px) D(ib) Va(m) Pstart(1px)\"></span><div class=\"IbBox\"></div>");
        sb.append(table("", new String[]{"Current"}, new String[][]{
                {"Market Cap (intraday)", fmt(s, "marketCap")},
                {"Enterprise Value", fmt(k, "enterpriseValue")},
                {"Trailing P/E", fmt(s, "trailingPE")},
                {"Forward P/E", fmt(s, "forwardPE")},
                {"PEG Ratio (5 yr expected)", fmt(k, "pegRatio")},
                {"Price/Sales", fmt(s, "priceToSalesTrailing12Months")},
                {"Price/Book", fmt(k, "priceToBook")},
                {"Enterprise Value/Revenue", fmt(k, "enterpriseToRevenue")},
                {"Enterprise Value/EBITDA", fmt(k, "enterpriseToEbitda")}}));
        sb.append("</div><div><h2><span>Financial Highlights</span></h2>");
        sb.append("<h3><span>Fiscal Year</span></h3>").append(table("", new String[]{""}, new String[][]{
                {"Fiscal Year Ends", fmt(k, "lastFiscalYearEnd")},
                {"Most Recent Quarter", fmt(k, "mostRecentQuarter")}}));
        sb.append("<h3><span>Profitability</span></h3>").append(table("", new String[]{""}, new String[][]{
                {"Profit Margin", fmt(f, "profitMargins")},
                {"Operating Margin", fmt(f, "operatingMargins")}}));
        sb.append("<h3><span>Management Effectiveness</span></h3>").append(table("", new String[]{""}, new String[][]{
                {"Return on Assets", fmt(f, "returnOnAssets")},
                {"Return on Equity", fmt(f, "returnOnEquity")}}));
        sb.append("<h3><span>Balance Sheet</span></h3>").append(table("", new String[]{""}, new String[][]{
                {"Total Cash", fmt(f, "totalCash")},
                {"Total Debt", fmt(f, "totalDebt")},
                {"Current Ratio", fmt(f, "currentRatio")}}));
        sb.append("</div><div><h2><span>Trading Information</span></h2>");
        sb.append("<h3><span>Stock Price History</span></h3>").append(table("", new String[]{""}, new String[][]{
                {"Beta (5Y Monthly)", fmt(s, "beta")},
                {"52-Week Change", fmt(k, "52WeekChange")},
                {"S&P500 52-Week Change", fmt(k, "SandP52WeekChange")},
                {"52 Week High", fmt(s, "fiftyTwoWeekHigh")},
                {"52 Week Low", fmt(s, "fiftyTwoWeekLow")},
                {"50-Day Moving Average", fmt(s, "fiftyDayAverage")},
                {"200-Day Moving Average", fmt(s, "twoHundredDayAverage")}}));
        sb.append("<h3><span>Share Statistics</span></h3>").append(table("", new String[]{""}, new String[][]{
                {"Avg Vol (3 month)", fmt(s, "averageVolume")},
                {"Avg Vol (10 day)", fmt(s, "averageVolume10days")},
                {"Shares Outstanding", fmt(k, "sharesOutstanding")},
                {"Float", fmt(k, "floatShares")},
                {"% Held by Insiders", fmt(k, "heldPercentInsiders")},
                {"% Held by Institutions", fmt(k, "heldPercentInstitutions")},
                {"Shares Short", fmt(k, "sharesShort")},
                {"Short Ratio", fmt(k, "shortRatio")}}));
        sb.append("<h3><span>Dividends &amp; Splits</span></h3>").append(table("", new String[]{""}, new String[][]{
                {"Forward Annual Dividend Rate", fmt(s, "dividendRate")},
                {"Forward Annual Dividend Yield", fmt(s, "dividendYield")},
                {"Trailing Annual Dividend Rate", fmt(s, "trailingAnnualDividendRate")},
                {"Trailing Annual Dividend Yield", fmt(s, "trailingAnnualDividendYield")},
                {"Payout Ratio", fmt(s, "payoutRatio")},
                {"Ex-Dividend Date", fmt(s, "exDividendDate")}}));
        return sb.append("</div></section></div>").toString();
    }

    static String sustainability(Instrument i) {
        StringBuilder sb = new StringBuilder("<div id=\"Col1-3-Sustainability-Proxy\"><section class=\"smartphone_Mt(20px) smartphone_Px(20px)\">");
        if (i.sector == null) {
            return sb.append("<p>Sustainability data is not available for ").append(Feeds.xml(i.symbol))
                    .append(".</p></section></div>").toString();
        }
        // ESG scores are computed from per-symbol noise rather than taken from any module, so they
        // stay the same for a symbol across calls.
        double e = 2 + 8 * (1 + Market.noise(i.symbol + "/esg", 1)) / 2;
        double so = 4 + 8 * (1 + Market.noise(i.symbol + "/esg", 2)) / 2;
        double g = 3 + 6 * (1 + Market.noise(i.symbol + "/esg", 3)) / 2;
        double total = e + so + g;
        sb.append("<h3 class=\"Mt(20px) smartphone_Px(20px)\"><span>Environment, Social and Governance (ESG) Ratings</span></h3>");
        sb.append("<div class=\"smartphone_Px(20px)\"><span>Total ESG score</span><div class=\"Fz(36px) Fw(600)\">")
                .append(String.format(Locale.US, "%.0f", total)).append("</div><span>")
                .append(total < 22 ? "Outperformer" : "Average Performer").append("</span></div>");
        sb.append(table("Risk category", new String[]{"Score"}, new String[][]{
                {"Environment", String.format(Locale.US, "%.1f", e)},
                {"Social", String.format(Locale.US, "%.1f", so)},
                {"Governance", String.format(Locale.US, "%.1f", g)}}));
        String[] areas = {"Adult Content", "Alcoholic Beverages", "Animal Testing", "Catholic Values", "Controversial Weapons",
                "Small Arms", "Fur and Specialty Leather", "Gambling", "GMO", "Military Contracting", "Nuclear",
                "Pesticides", "Palm Oil", "Thermal Coal", "Tobacco Products"};
        String[][] rows = new String[areas.length][2];
        for (int k = 0; k < areas.length; k++) {
            rows[k][0] = areas[k];
            // Whether each involvement area shows "Yes" is decided by per-symbol noise, not by any
            // instrument data.
            rows[k][1] = Market.noise(i.symbol + "/area", k) > 0.85 ? "Yes" : "No";
        }
        sb.append(table("Product Involvement Areas", new String[]{"Significant Influence"}, rows));
        // The controversy level comes from the symbol's hash code, so it stays fixed for a symbol.
        sb.append("<p class=\"Fz(xs) C($tertiaryColor) smartphone_Px(20px)\">Controversy Level: ")
                .append(1 + Math.abs(i.symbol.hashCode()) % 4).append(" of 5</p>");
        return sb.append("</section></div>").toString();
    }
}
