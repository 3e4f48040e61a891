/*
 * Stand-in market server written for this project's tests: the quoteSummary modules (price,
 * summaryDetail, defaultKeyStatistics, financialData, assetProfile, secFilings,
 * recommendationTrend, upgradeDowngradeHistory, earningsHistory, earningsTrend) and the
 * fundamentals timeseries, computed from an instrument of the in-memory market. Not part of the
 * app.
 */
package com.solderex.stocks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Locale;

/**
 * Builds quoteSummary module objects and fundamentals timeseries results as Gson objects for one
 * Instrument, taking day high, low, open, volume, last trade time and the clock from Market, and
 * quote fields such as 52-week range, averages and bid/ask from Yahoo.quote. module dispatches by
 * name and returns null for an unknown name or when the instrument lacks what that module needs:
 * statement data, a sector, or a US region for secFilings. Numbers are wrapped by d, pct, l and
 * date into a raw value plus a formatted string, and large abbreviates with k, M, B or T.
 * Income-statement figures in financialData, keyStatistics, earnings modules and timeseries all
 * come from Statement.value applied to a period's revenue, so they stay consistent with each
 * other.
 */
final class Modules {

    private final Market market;
    private final Yahoo yahoo;
    private final Instrument i;

    Modules(Market market, Yahoo yahoo, Instrument i) {
        this.market = market;
        this.yahoo = yahoo;
        this.i = i;
    }

    JsonObject module(String name) {
        switch (name) {
            case "price":
                return price();
            case "summaryDetail":
                return summaryDetail();
            case "defaultKeyStatistics":
                return keyStatistics();
            case "financialData":
                return i.hasStatements() ? financialData() : null;
            case "assetProfile":
                return i.sector != null ? assetProfile() : null;
            case "secFilings":
                return "US".equals(i.region) && i.sector != null ? secFilings() : null;
            case "recommendationTrend":
                return i.sector != null ? recommendationTrend() : null;
            case "upgradeDowngradeHistory":
                return i.sector != null ? upgradeDowngradeHistory() : null;
            case "earningsHistory":
                return i.hasStatements() ? earningsHistory() : null;
            case "earningsTrend":
                return i.hasStatements() ? earningsTrend() : null;
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- formatted numbers

    static JsonObject d(double raw) {
        JsonObject o = new JsonObject();
        o.addProperty("raw", Series.round(raw));
        o.addProperty("fmt", Math.abs(raw) >= 1e6 ? large(raw) : new DecimalFormat("0.00", US).format(raw));
        return o;
    }

    static JsonObject pct(double raw) {
        JsonObject o = new JsonObject();
        o.addProperty("raw", Series.round(raw));
        o.addProperty("fmt", new DecimalFormat("0.00", US).format(raw * 100) + "%");
        return o;
    }

    static JsonObject l(long raw) {
        JsonObject o = new JsonObject();
        o.addProperty("raw", raw);
        o.addProperty("fmt", Math.abs(raw) >= 1_000_000 ? large(raw) : new DecimalFormat("#,##0", US).format(raw));
        o.addProperty("longFmt", new DecimalFormat("#,##0", US).format(raw));
        return o;
    }

    static JsonObject date(long epochSecond) {
        JsonObject o = new JsonObject();
        o.addProperty("raw", epochSecond);
        o.addProperty("fmt", Yahoo.isoDate(epochSecond));
        return o;
    }

    private static final DecimalFormatSymbols US = DecimalFormatSymbols.getInstance(Locale.US);

    static String large(double v) {
        String[] units = {"k", "M", "B", "T"};
        double a = Math.abs(v);
        int u = -1;
        while (a >= 1000 && u < units.length - 1) {
            a /= 1000;
            u++;
        }
        return (v < 0 ? "-" : "") + new DecimalFormat("0.00", US).format(a) + (u >= 0 ? units[u] : "");
    }

    // ---------------------------------------------------------------- modules

    private JsonObject price() {
        JsonObject q = yahoo.quote(i);
        JsonObject p = new JsonObject();
        p.addProperty("maxAge", 1);
        p.add("regularMarketChangePercent", pct(i.changePercent() / 100));
        p.add("regularMarketChange", d(i.change()));
        p.addProperty("regularMarketTime", market.lastTradeTime(i));
        p.add("priceHint", l(i.price < 1 ? 4 : 2));
        p.add("regularMarketPrice", d(i.price));
        p.add("regularMarketDayHigh", d(market.dayHigh(i)));
        p.add("regularMarketDayLow", d(market.dayLow(i)));
        p.add("regularMarketVolume", l(market.dayVolume(i)));
        p.add("averageDailyVolume10Day", l(q.get("averageDailyVolume10Day").getAsLong()));
        p.add("averageDailyVolume3Month", l(i.averageVolume));
        p.add("regularMarketPreviousClose", d(i.previousClose));
        p.addProperty("regularMarketSource", "FREE_REALTIME");
        p.add("regularMarketOpen", d(market.open(i)));
        p.addProperty("exchange", i.exchange);
        p.addProperty("exchangeName", i.fullExchangeName);
        p.addProperty("exchangeDataDelayedBy", q.get("exchangeDataDelayedBy").getAsLong());
        p.addProperty("marketState", market.marketState(i));
        p.addProperty("quoteType", i.quoteType);
        p.addProperty("symbol", i.symbol);
        p.addProperty("shortName", i.shortName);
        p.addProperty("longName", i.longName);
        p.addProperty("currency", i.currency);
        p.addProperty("quoteSourceName", q.get("quoteSourceName").getAsString());
        p.addProperty("currencySymbol", currencySymbol(i.currency));
        if (q.has("marketCap")) p.add("marketCap", l(q.get("marketCap").getAsLong()));
        if (q.has("postMarketPrice")) {
            p.add("postMarketPrice", d(q.get("postMarketPrice").getAsDouble()));
            p.add("postMarketChange", d(q.get("postMarketChange").getAsDouble()));
            p.add("postMarketChangePercent", pct(q.get("postMarketChangePercent").getAsDouble() / 100));
            p.addProperty("postMarketTime", q.get("postMarketTime").getAsLong());
            p.addProperty("postMarketSource", "FREE_REALTIME");
        }
        if ("CRYPTOCURRENCY".equals(i.quoteType)) {
            p.addProperty("fromCurrency", i.coinName);
            p.addProperty("toCurrency", i.currency);
            // Every cryptocurrency gets the same lastMarket name here, whereas the Yahoo service
            // reports the market the last quote actually came from.
            p.addProperty("lastMarket", "CoinMarketCap");
        }
        return p;
    }

    private static String currencySymbol(String currency) {
        switch (currency) {
            case "USD":
                return "$";
            case "EUR":
                return "\u20ac";
            case "GBp":
                return "\u00a3";
            case "JPY":
                return "\u00a5";
            case "KRW":
                return "\u20a9";
            case "HKD":
                return "HK$";
            default:
                return currency;
        }
    }

    private JsonObject summaryDetail() {
        JsonObject q = yahoo.quote(i);
        JsonObject s = new JsonObject();
        s.addProperty("maxAge", 1);
        s.add("priceHint", l(i.price < 1 ? 4 : 2));
        s.add("previousClose", d(i.previousClose));
        s.add("open", d(market.open(i)));
        s.add("dayLow", d(market.dayLow(i)));
        s.add("dayHigh", d(market.dayHigh(i)));
        s.add("regularMarketPreviousClose", d(i.previousClose));
        s.add("regularMarketOpen", d(market.open(i)));
        s.add("regularMarketDayLow", d(market.dayLow(i)));
        s.add("regularMarketDayHigh", d(market.dayHigh(i)));
        s.add("regularMarketVolume", l(market.dayVolume(i)));
        s.add("volume", l(market.dayVolume(i)));
        s.add("averageVolume", l(i.averageVolume));
        s.add("averageVolume10days", l(q.get("averageDailyVolume10Day").getAsLong()));
        s.add("averageDailyVolume10Day", l(q.get("averageDailyVolume10Day").getAsLong()));
        s.add("fiftyTwoWeekLow", d(q.get("fiftyTwoWeekLow").getAsDouble()));
        s.add("fiftyTwoWeekHigh", d(q.get("fiftyTwoWeekHigh").getAsDouble()));
        s.add("fiftyDayAverage", d(q.get("fiftyDayAverage").getAsDouble()));
        s.add("twoHundredDayAverage", d(q.get("twoHundredDayAverage").getAsDouble()));
        if (q.has("bid")) {
            s.add("bid", d(q.get("bid").getAsDouble()));
            s.add("ask", d(q.get("ask").getAsDouble()));
            s.add("bidSize", l(q.get("bidSize").getAsLong() * 100));
            s.add("askSize", l(q.get("askSize").getAsLong() * 100));
        }
        if (q.has("marketCap")) s.add("marketCap", l(q.get("marketCap").getAsLong()));
        if (i.eps > 0) {
            s.add("trailingPE", d(i.price / i.eps));
            s.add("forwardPE", d(i.price / (i.eps * 1.08)));
        }
        if (i.hasStatements() && i.sharesOutstanding > 0) {
            s.add("priceToSalesTrailing12Months", d(i.price * i.sharesOutstanding / i.revenue));
        }
        if (i.sector != null) s.add("beta", d(0.6 + i.volatility * 2));
        if (i.dividendRate > 0) {
            s.add("dividendRate", d(i.dividendRate));
            s.add("dividendYield", pct(i.dividendRate / i.price));
            s.add("trailingAnnualDividendRate", d(i.dividendRate));
            s.add("trailingAnnualDividendYield", pct(i.dividendRate / i.previousClose));
            s.add("fiveYearAvgDividendYield", d(i.dividendRate / i.price * 100 * 1.1));
            if (i.eps > 0) s.add("payoutRatio", pct(i.dividendRate / i.eps));
            long exDate = lastDividend();
            if (exDate > 0) s.add("exDividendDate", date(exDate));
        }
        s.addProperty("currency", i.currency);
        s.addProperty("tradeable", false);
        if ("CRYPTOCURRENCY".equals(i.quoteType)) {
            s.addProperty("fromCurrency", i.coinName);
            s.addProperty("toCurrency", i.currency);
            s.addProperty("lastMarket", "CoinMarketCap");
            s.add("circulatingSupply", l((long) i.circulatingSupply));
        }
        return s;
    }

    private long lastDividend() {
        long now = market.nowSeconds();
        java.util.List<long[]> list = yahoo.dividends(i, now - 400 * Series.DAY, now);
        return list.isEmpty() ? 0 : list.get(list.size() - 1)[0];
    }

    private JsonObject keyStatistics() {
        JsonObject k = new JsonObject();
        k.addProperty("maxAge", 1);
        k.add("priceHint", l(i.price < 1 ? 4 : 2));
        long year = 365 * Series.DAY;
        double yearAgo = Series.valueAt(market, i, market.lastTradeTime(i) - year);
        k.add("52WeekChange", pct(i.price / yearAgo - 1));
        Instrument spx = market.yahoo("^GSPC");
        double spxYearAgo = Series.valueAt(market, spx, market.lastTradeTime(spx) - year);
        k.add("SandP52WeekChange", pct(spx.price / spxYearAgo - 1));
        if (i.sharesOutstanding > 0) {
            long cap = (long) (i.sharesOutstanding * i.price);
            k.add("sharesOutstanding", l((long) i.sharesOutstanding));
            k.add("floatShares", l((long) (i.sharesOutstanding * 0.985)));
            k.add("enterpriseValue", l((long) (cap * 1.03)));
            // Insider and institutional holdings, short ratio and the short percentages are the
            // same constants for every instrument in this stub, while the Yahoo service reports
            // each company's own figures.
            k.add("heldPercentInsiders", pct(0.0072));
            k.add("heldPercentInstitutions", pct(0.61));
            k.add("sharesShort", l((long) (i.sharesOutstanding * 0.007)));
            k.add("sharesShortPriorMonth", l((long) (i.sharesOutstanding * 0.0068)));
            k.add("shortRatio", d(1.4));
            k.add("shortPercentOfFloat", pct(0.0071));
            k.add("sharesPercentSharesOut", pct(0.007));
            k.add("trailingEps", d(i.eps));
            k.add("forwardEps", d(i.eps * 1.08));
            if (i.eps > 0) {
                k.add("forwardPE", d(i.price / (i.eps * 1.08)));
                k.add("pegRatio", d(i.price / i.eps / 12));
            }
            k.add("bookValue", d(i.price / (3 + 10 * i.grossMargin)));
            k.add("priceToBook", d(3 + 10 * i.grossMargin));
            if (i.hasStatements()) {
                double net = Statement.netIncome(i, i.revenue);
                k.add("profitMargins", pct(net / i.revenue));
                k.add("netIncomeToCommon", l((long) net));
                k.add("enterpriseToRevenue", d(cap * 1.03 / i.revenue));
                k.add("enterpriseToEbitda", d(cap * 1.03 / Statement.value(i, "EBITDA", i.revenue)));
                k.add("earningsQuarterlyGrowth", pct(0.04 + 0.1 * Market.noise(i.symbol + "/eqg", 0)));
            }
            int fiscalMonth = "JPY".equals(i.currency) ? 3 : 12;
            LocalDate now = Market.localDate(i, market.nowSeconds());
            LocalDate lastFy = LocalDate.of(now.getYear() - (now.getMonthValue() <= fiscalMonth ? 1 : 0), fiscalMonth, 1)
                    .withDayOfMonth(fiscalMonth == 3 ? 31 : 31);
            k.add("lastFiscalYearEnd", date(lastFy.atStartOfDay().toEpochSecond(ZoneOffset.UTC)));
            k.add("nextFiscalYearEnd", date(lastFy.plusYears(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC)));
            LocalDate quarter = now.withDayOfMonth(1).minusMonths((now.getMonthValue() - 1) % 3 + 1);
            quarter = quarter.withDayOfMonth(quarter.lengthOfMonth());
            k.add("mostRecentQuarter", date(quarter.atStartOfDay().toEpochSecond(ZoneOffset.UTC)));
            k.add("dateShortInterest", date(now.minusDays(20).atStartOfDay().toEpochSecond(ZoneOffset.UTC)));
            k.add("sharesShortPreviousMonthDate", date(now.minusDays(50).atStartOfDay().toEpochSecond(ZoneOffset.UTC)));
        }
        if (i.sector != null) k.add("beta", d(0.6 + i.volatility * 2));
        if (i.dividendRate > 0) {
            long ex = lastDividend();
            if (ex > 0) {
                k.add("lastDividendDate", date(ex));
                k.add("lastDividendValue", d(i.dividendRate / i.dividendMonths.length));
            }
        }
        if ("ETF".equals(i.quoteType)) {
            // Every ETF gets the same category, fund family and legal type here, unlike the Yahoo
            // service, which reports each fund's own values.
            k.addProperty("category", "Large Blend");
            k.addProperty("fundFamily", "SPDR State Street Global Advisors");
            k.addProperty("legalType", "Exchange Traded Fund");
        }
        return k;
    }

    private JsonObject financialData() {
        double revenue = i.revenue;
        double shares = Math.max(1, i.sharesOutstanding);
        double ebitda = Statement.value(i, "EBITDA", revenue);
        JsonObject f = new JsonObject();
        f.addProperty("maxAge", 86400);
        f.add("currentPrice", d(i.price));
        f.add("targetHighPrice", d(i.price * 1.35));
        f.add("targetLowPrice", d(i.price * 0.80));
        f.add("targetMeanPrice", d(i.price * 1.12));
        f.add("targetMedianPrice", d(i.price * 1.10));
        double mean = 2.0 + 0.6 * Market.noise(i.symbol + "/rec", 0);
        f.add("recommendationMean", d(mean));
        f.addProperty("recommendationKey", mean < 1.8 ? "strong_buy" : mean < 2.5 ? "buy" : "hold");
        f.add("numberOfAnalystOpinions", l(analysts()));
        f.add("totalCash", l((long) (revenue * 0.2)));
        f.add("totalCashPerShare", d(revenue * 0.2 / shares));
        f.add("ebitda", l((long) ebitda));
        f.add("totalDebt", l((long) (revenue * 0.3)));
        f.add("quickRatio", d(0.9 + i.grossMargin));
        f.add("currentRatio", d(1.0 + i.grossMargin));
        f.add("totalRevenue", l((long) revenue));
        f.add("debtToEquity", d(40 + 100 * (1 - i.grossMargin)));
        f.add("revenuePerShare", d(revenue / shares));
        f.add("returnOnAssets", pct(0.05 + i.grossMargin * 0.2));
        f.add("returnOnEquity", pct(0.10 + i.grossMargin * 0.5));
        f.add("grossProfits", l((long) (revenue * i.grossMargin)));
        f.add("freeCashflow", l((long) (ebitda * 0.6)));
        f.add("operatingCashflow", l((long) (ebitda * 0.9)));
        f.add("earningsGrowth", pct(0.05 + 0.1 * Market.noise(i.symbol + "/eg", 0)));
        f.add("revenueGrowth", pct(0.04 + 0.08 * Market.noise(i.symbol + "/rg", 0)));
        f.add("grossMargins", pct(i.grossMargin));
        f.add("ebitdaMargins", pct(ebitda / revenue));
        f.add("operatingMargins", pct(Statement.value(i, "TotalOperatingIncomeAsReported", revenue) / revenue));
        f.add("profitMargins", pct(Statement.netIncome(i, revenue) / revenue));
        f.addProperty("financialCurrency", "GBp".equals(i.currency) ? "USD" : i.currency);
        return f;
    }

    private long analysts() {
        return 20 + Math.round(15 * (1 + Market.noise(i.symbol + "/analysts", 0)));
    }

    private JsonObject assetProfile() {
        JsonObject a = new JsonObject();
        // Address, zip and phone are built from the city name and the symbol's String.hashCode
        // rather than taken from company records, so two symbols can share a phone suffix.
        a.addProperty("address1", "1 " + i.city + " Way");
        a.addProperty("city", i.city);
        if ("United States".equals(i.country)) {
            a.addProperty("state", stateOf(i.city));
            a.addProperty("zip", String.format(Locale.US, "%05d", 10000 + Math.abs(i.symbol.hashCode()) % 89999));
        }
        a.addProperty("country", i.country);
        a.addProperty("phone", "+1 555 01" + String.format(Locale.US, "%02d", Math.abs(i.symbol.hashCode()) % 100));
        a.addProperty("website", i.website);
        a.addProperty("industry", i.industry);
        a.addProperty("sector", i.sector);
        a.addProperty("longBusinessSummary", i.summary);
        a.addProperty("fullTimeEmployees", i.employees);
        JsonArray officers = new JsonArray();
        String[] titles = {"Chief Executive Officer & Director", "Chief Financial Officer", "Chief Operating Officer"};
        LocalDate today = Market.localDate(i, market.nowSeconds());
        for (int k = 0; k < titles.length; k++) {
            JsonObject o = new JsonObject();
            o.addProperty("maxAge", 1);
            // Officer names, ages and pay are generated from the symbol's hash and the slot index,
            // not from real officer data as the Yahoo service returns.
            o.addProperty("name", officerName(k));
            o.addProperty("age", 52 + k * 3);
            o.addProperty("title", titles[k]);
            o.addProperty("yearBorn", today.getYear() - 53 - k * 3);
            o.addProperty("fiscalYear", today.getYear() - 1);
            JsonObject pay = new JsonObject();
            double raw = (3_000_000 - k * 700_000) * (1 + 0.2 * Market.noise(i.symbol + "/pay", k));
            pay.addProperty("raw", Math.round(raw));
            pay.addProperty("fmt", large(raw));
            pay.addProperty("longFmt", new DecimalFormat("#,##0", US).format(Math.round(raw)));
            o.add("totalPay", pay);
            JsonObject zero = new JsonObject();
            zero.addProperty("raw", 0);
            zero.add("fmt", null);
            zero.addProperty("longFmt", "0");
            o.add("exercisedValue", zero);
            o.add("unexercisedValue", zero);
            officers.add(o);
        }
        a.add("companyOfficers", officers);
        // The five governance risk scores are digits of the symbol's hash mapped to 1..10 rather
        // than ratings from a data provider.
        a.addProperty("auditRisk", 1 + Math.abs(i.symbol.hashCode()) % 10);
        a.addProperty("boardRisk", 1 + Math.abs(i.symbol.hashCode() / 10) % 10);
        a.addProperty("compensationRisk", 1 + Math.abs(i.symbol.hashCode() / 100) % 10);
        a.addProperty("shareHolderRightsRisk", 1 + Math.abs(i.symbol.hashCode() / 1000) % 10);
        a.addProperty("overallRisk", 1 + Math.abs(i.symbol.hashCode() / 10000) % 10);
        long first = today.withDayOfMonth(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        a.addProperty("governanceEpochDate", first);
        a.addProperty("compensationAsOfEpochDate", LocalDate.of(today.getYear() - 1, 12, 31).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
        a.addProperty("maxAge", 86400);
        return a;
    }

    private String officerName(int k) {
        String[] first = {"Alex", "Jordan", "Morgan", "Taylor", "Casey", "Robin"};
        String[] last = {"Reed", "Hayes", "Brooks", "Carter", "Ellis", "Grant"};
        int h = Math.abs(i.symbol.hashCode());
        return first[(h + k) % first.length] + " " + last[(h / 7 + 2 * k) % last.length];
    }

    private static String stateOf(String city) {
        switch (city) {
            case "Seattle":
            case "Redmond":
                return "WA";
            case "Austin":
            case "Spring":
                return "TX";
            case "New York":
                return "NY";
            case "Atlanta":
                return "GA";
            default:
                return "CA";
        }
    }

    private JsonObject secFilings() {
        JsonArray filings = new JsonArray();
        LocalDate today = Market.localDate(i, market.nowSeconds());
        String[][] kinds = {{"8-K", "Current report"}, {"10-Q", "Quarterly report"}, {"4", "Statement of changes in beneficial ownership"},
                {"10-K", "Annual report"}, {"DEF 14A", "Proxy statement"}};
        for (int k = 0; k < kinds.length; k++) {
            LocalDate day = today.minusDays(9 + 23L * k);
            JsonObject f = new JsonObject();
            f.addProperty("date", day.toString());
            f.addProperty("epochDate", day.atStartOfDay().toEpochSecond(ZoneOffset.UTC));
            f.addProperty("type", kinds[k][0]);
            f.addProperty("title", kinds[k][1]);
            // The filing link is assembled from symbol, date and slot index and does not point to
            // an actual filing, unlike the Yahoo service.
            f.addProperty("edgarUrl", "https://finance.yahoo.com/sec-filing/" + i.symbol + "/" + day.toString().replace("-", "") + "_" + k);
            f.addProperty("maxAge", 1);
            filings.add(f);
        }
        JsonObject s = new JsonObject();
        s.add("filings", filings);
        s.addProperty("maxAge", 86400);
        return s;
    }

    private JsonObject recommendationTrend() {
        JsonArray trend = new JsonArray();
        for (int k = 0; k < 4; k++) {
            JsonObject t = new JsonObject();
            t.addProperty("period", "-" + k + "m");
            long n = analysts() - k;
            long strongBuy = n / 4 + Math.round(2 * Market.noise(i.symbol + "/sb", k));
            long buy = n / 3;
            long hold = n - strongBuy - buy - 2;
            t.addProperty("strongBuy", strongBuy);
            t.addProperty("buy", buy);
            t.addProperty("hold", Math.max(0, hold));
            // Sell and strongSell are always 1 in every period here, whereas the Yahoo service
            // reports the analyst counts for each month.
            t.addProperty("sell", 1);
            t.addProperty("strongSell", 1);
            trend.add(t);
        }
        JsonObject r = new JsonObject();
        r.add("trend", trend);
        r.addProperty("maxAge", 86400);
        return r;
    }

    private JsonObject upgradeDowngradeHistory() {
        String[] firms = {"Morgan Stanley", "Goldman Sachs", "Barclays", "UBS", "Citigroup", "Wells Fargo"};
        String[] grades = {"Buy", "Overweight", "Neutral", "Outperform", "Equal-Weight"};
        JsonArray history = new JsonArray();
        long now = market.nowSeconds();
        for (int k = 0; k < 6; k++) {
            JsonObject h = new JsonObject();
            h.addProperty("epochGradeDate", now - (5 + 17L * k) * Series.DAY);
            h.addProperty("firm", firms[(Math.abs(i.symbol.hashCode()) + k) % firms.length]);
            String to = grades[(Math.abs(i.symbol.hashCode()) / 3 + k) % grades.length];
            String from = k % 3 == 0 ? grades[(Math.abs(i.symbol.hashCode()) / 3 + k + 2) % grades.length] : to;
            h.addProperty("toGrade", to);
            h.addProperty("fromGrade", from);
            h.addProperty("action", from.equals(to) ? "main" : k % 2 == 0 ? "up" : "down");
            history.add(h);
        }
        JsonObject u = new JsonObject();
        u.add("history", history);
        u.addProperty("maxAge", 86400);
        return u;
    }

    private JsonObject earningsHistory() {
        JsonArray history = new JsonArray();
        double quarterEps = i.eps / 4;
        for (int k = 4; k >= 1; k--) {
            double estimate = quarterEps * (1 - 0.02 * k);
            double actual = estimate * (1 + 0.05 * Market.noise(i.symbol + "/eh", k));
            JsonObject h = new JsonObject();
            h.addProperty("maxAge", 1);
            h.add("epsActual", d(actual));
            h.add("epsEstimate", d(estimate));
            h.add("epsDifference", d(actual - estimate));
            h.add("surprisePercent", pct((actual - estimate) / Math.abs(estimate)));
            h.addProperty("period", "-" + k + "q");
            h.add("quarter", date(quarterEnd(k)));
            history.add(h);
        }
        JsonObject e = new JsonObject();
        e.add("history", history);
        e.addProperty("maxAge", 86400);
        return e;
    }

    private long quarterEnd(int quartersBack) {
        LocalDate now = Market.localDate(i, market.nowSeconds());
        LocalDate q = now.withDayOfMonth(1).minusMonths((now.getMonthValue() - 1) % 3 + 1 + 3L * (quartersBack - 1));
        return q.withDayOfMonth(q.lengthOfMonth()).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
    }

    private JsonObject earningsTrend() {
        String[][] periods = {{"0q", "3"}, {"+1q", "6"}, {"0y", "12"}, {"+1y", "24"}};
        JsonArray trend = new JsonArray();
        LocalDate now = Market.localDate(i, market.nowSeconds());
        for (String[] p : periods) {
            boolean year = p[0].endsWith("y");
            double eps = year ? i.eps * (p[0].startsWith("+") ? 1.1 : 1.02) : i.eps / 4 * (p[0].startsWith("+") ? 1.04 : 1.01);
            double revenue = year ? i.revenue * (p[0].startsWith("+") ? 1.08 : 1.03) : i.revenue / 4 * 1.02;
            JsonObject t = new JsonObject();
            t.addProperty("maxAge", 1);
            t.addProperty("period", p[0]);
            t.addProperty("endDate", now.plusMonths(Long.parseLong(p[1])).withDayOfMonth(1).minusDays(1).toString());
            t.add("growth", pct(0.06));
            JsonObject ee = new JsonObject();
            ee.add("avg", d(eps));
            ee.add("low", d(eps * 0.93));
            ee.add("high", d(eps * 1.07));
            ee.add("yearAgoEps", d(eps / 1.06));
            ee.add("numberOfAnalysts", l(analysts() - 3));
            ee.add("growth", pct(0.06));
            t.add("earningsEstimate", ee);
            JsonObject re = new JsonObject();
            re.add("avg", l((long) revenue));
            re.add("low", l((long) (revenue * 0.96)));
            re.add("high", l((long) (revenue * 1.04)));
            re.add("numberOfAnalysts", l(analysts() - 5));
            re.add("yearAgoRevenue", l((long) (revenue / 1.05)));
            re.add("growth", pct(0.05));
            t.add("revenueEstimate", re);
            JsonObject et = new JsonObject();
            et.add("current", d(eps));
            et.add("7daysAgo", d(eps * 0.998));
            et.add("30daysAgo", d(eps * 0.99));
            et.add("60daysAgo", d(eps * 0.985));
            et.add("90daysAgo", d(eps * 0.98));
            t.add("epsTrend", et);
            JsonObject er = new JsonObject();
            // Revision counts are the same fixed numbers for every instrument and period in this
            // stub, not counts of actual analyst revisions.
            er.add("upLast7days", l(1));
            er.add("upLast30days", l(4));
            er.add("downLast30days", l(1));
            er.add("downLast90days", l(2));
            t.add("epsRevisions", er);
            trend.add(t);
        }
        JsonObject e = new JsonObject();
        e.add("trend", trend);
        e.addProperty("maxAge", 1);
        return e;
    }

    // ---------------------------------------------------------------- timeseries

    /** One timeseries result for a type such as annualTotalRevenue, or null for an unknown name. */
    static JsonObject timeseries(Instrument i, String type, long until) {
        String period;
        String field;
        if (type.startsWith("trailing")) {
            period = "TTM";
            field = type.substring("trailing".length());
        } else if (type.startsWith("annual")) {
            period = "12M";
            field = type.substring("annual".length());
        } else if (type.startsWith("quarterly")) {
            period = "3M";
            field = type.substring("quarterly".length());
        } else {
            return null;
        }
        if (!Statement.known(field)) return null;
        JsonArray timestamps = new JsonArray();
        JsonArray values = new JsonArray();
        LocalDate end = LocalDate.ofEpochDay(until / Series.DAY);
        int count = "TTM".equals(period) ? 1 : 4;
        int fiscalMonth = "JPY".equals(i.currency) ? 3 : 12;
        for (int k = count - 1; k >= 0; k--) {
            LocalDate asOf;
            double revenue;
            if ("12M".equals(period)) {
                int year = end.getYear() - (end.getMonthValue() <= fiscalMonth + 1 && fiscalMonth == 12 ? 1 : 0) - k;
                asOf = LocalDate.of(year, fiscalMonth, fiscalMonth == 3 ? 31 : 31);
                revenue = i.revenue * Math.pow(1.06, -k);
            } else {
                LocalDate q = end.withDayOfMonth(1).minusMonths((end.getMonthValue() - 1) % 3 + 1 + 3L * k);
                asOf = q.withDayOfMonth(q.lengthOfMonth());
                revenue = "TTM".equals(period) ? i.revenue * 1.02
                        : i.revenue / 4 * (1 + 0.05 * Market.noise(i.symbol + "/q", asOf.toEpochDay()));
            }
            double value = Statement.value(i, field, revenue);
            timestamps.add(asOf.atStartOfDay().toEpochSecond(ZoneOffset.UTC));
            JsonObject v = new JsonObject();
            v.addProperty("dataId", 20100 + Statement.index(field));
            v.addProperty("asOfDate", asOf.toString());
            v.addProperty("periodType", period);
            v.addProperty("currencyCode", "GBp".equals(i.currency) ? "USD" : i.currency);
            JsonObject reported = new JsonObject();
            reported.addProperty("raw", field.endsWith("EPS") ? Series.round(value) : (double) Math.round(value));
            reported.addProperty("fmt", field.endsWith("EPS") ? new DecimalFormat("0.00", US).format(value) : large(value));
            v.add("reportedValue", reported);
            values.add(v);
        }
        JsonObject meta = new JsonObject();
        JsonArray symbol = new JsonArray();
        symbol.add(i.symbol);
        JsonArray types = new JsonArray();
        types.add(type);
        meta.add("symbol", symbol);
        meta.add("type", types);
        JsonObject r = new JsonObject();
        r.add("meta", meta);
        r.add("timestamp", timestamps);
        r.add(type, values);
        return r;
    }

    /** The income statement lines, each a function of the revenue of the period. */
    static final class Statement {
        private static final String[] FIELDS = {"TotalRevenue", "CostOfRevenue", "OperatingExpense",
                "SellingGeneralAndAdministration", "ResearchAndDevelopment", "TotalExpenses",
                "TotalOperatingIncomeAsReported", "InterestIncome", "InterestExpense", "PretaxIncome", "TaxProvision",
                "NetIncome", "NetIncomeCommonStockholders", "BasicEPS", "DilutedEPS", "EBIT", "EBITDA", "GrossProfit"};

        static boolean known(String field) {
            return index(field) >= 0;
        }

        static int index(String field) {
            for (int k = 0; k < FIELDS.length; k++) if (FIELDS[k].equals(field)) return k;
            return -1;
        }

        static double netIncome(Instrument i, double revenue) {
            return value(i, "NetIncome", revenue);
        }

        static double value(Instrument i, String field, double r) {
            double cost = r * (1 - i.grossMargin);
            double opex = r * i.operatingCostRatio;
            double operating = r - cost - opex;
            double interestIncome = r * 0.010;
            double interestExpense = r * 0.008;
            double pretax = operating + interestIncome - interestExpense;
            double tax = pretax > 0 ? pretax * 0.16 : 0;
            double net = pretax - tax;
            switch (field) {
                case "TotalRevenue":
                    return r;
                case "CostOfRevenue":
                    return cost;
                case "GrossProfit":
                    return r - cost;
                case "OperatingExpense":
                    return opex;
                case "SellingGeneralAndAdministration":
                    return opex * 0.6;
                case "ResearchAndDevelopment":
                    return opex * 0.4;
                case "TotalExpenses":
                    return cost + opex;
                case "TotalOperatingIncomeAsReported":
                    return operating;
                case "InterestIncome":
                    return interestIncome;
                case "InterestExpense":
                    return interestExpense;
                case "PretaxIncome":
                    return pretax;
                case "TaxProvision":
                    return tax;
                case "NetIncome":
                case "NetIncomeCommonStockholders":
                    return net;
                case "BasicEPS":
                    return i.sharesOutstanding > 0 ? net / i.sharesOutstanding : 0;
                case "DilutedEPS":
                    return i.sharesOutstanding > 0 ? net / (i.sharesOutstanding * 1.006) : 0;
                case "EBIT":
                    return pretax + interestExpense;
                case "EBITDA":
                    return pretax + interestExpense + r * 0.03;
                default:
                    return 0;
            }
        }
    }
}
