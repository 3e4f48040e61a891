/*
 * Stand-in market server written for this project's tests: the Yahoo finance endpoints (quotes,
 * spark, chart and dividend events, quoteSummary modules, autocomplete search, trending, market
 * movers, fundamentals timeseries, newsfeed), each answered from the in-memory market in the JSON
 * layout the app's api/yahoo response classes read. Not part of the app.
 */
package com.solderex.stocks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * Builds each Yahoo finance answer from instruments looked up in the shared Market, and builds the
 * newsfeed from NewsDesk items. quote(Instrument) produces the one quote object that trending and
 * marketMovers reuse, and only() trims it when a fields parameter is given. Chart and spark bodies
 * come from Series.build for the requested range and interval, or for period1 and period2, and
 * meta() adds the trading periods around the data. List answers leave unknown symbols out, while
 * chart and quoteSummary answer an unknown symbol with a 404 error body.
 */
final class Yahoo {

    private final Market market;
    private final NewsDesk news;

    Yahoo(Market market, NewsDesk news) {
        this.market = market;
        this.news = news;
    }

    // ---------------------------------------------------------------- quotes

    /** /v6/finance/partner/quote and /v7/finance/quote: the known ones of the requested symbols. */
    MockResponse quote(HttpUrl url) {
        JsonArray result = new JsonArray();
        for (String symbol : symbols(url.queryParameter("symbols"))) {
            Instrument i = market.yahoo(symbol);
            if (i != null) result.add(quote(i));
        }
        JsonObject response = new JsonObject();
        response.add("result", result);
        response.add("error", JsonNull.INSTANCE);
        JsonObject root = new JsonObject();
        root.add("quoteResponse", response);
        return StubServer.json(200, root);
    }

    JsonObject quote(Instrument i) {
        long now = market.nowSeconds();
        long time = market.lastTradeTime(i);
        JsonObject q = new JsonObject();
        q.addProperty("language", "en-US");
        q.addProperty("region", "US");
        q.addProperty("quoteType", i.quoteType);
        q.addProperty("quoteSourceName", "CRYPTOCURRENCY".equals(i.quoteType) ? "CoinMarketCap" : "Delayed Quote");
        q.addProperty("triggerable", true);
        q.addProperty("currency", i.currency);
        q.addProperty("marketState", market.marketState(i));
        q.addProperty("exchange", i.exchange);
        q.addProperty("shortName", i.shortName);
        q.addProperty("longName", i.longName);
        q.addProperty("market", marketName(i));
        q.addProperty("fullExchangeName", i.fullExchangeName);
        q.addProperty("exchangeTimezoneName", i.timezone);
        q.addProperty("exchangeTimezoneShortName", Market.zoneShortName(i, now));
        q.addProperty("gmtOffSetMilliseconds", Market.gmtOffsetSeconds(i, now) * 1000);
        q.addProperty("sourceInterval", 15);
        q.addProperty("exchangeDataDelayedBy", "US".equals(i.region) ? 0 : 15);
        q.addProperty("tradeable", false);
        q.addProperty("esgPopulated", false);
        q.addProperty("firstTradeDateMilliseconds", i.firstTradeDate * 1000);
        q.addProperty("priceHint", i.price < 1 ? 4 : 2);
        q.addProperty("regularMarketPrice", Series.round(i.price));
        q.addProperty("regularMarketChange", Series.round(i.change()));
        q.addProperty("regularMarketChangePercent", Series.round(i.changePercent()));
        q.addProperty("regularMarketTime", time);
        q.addProperty("regularMarketOpen", Series.round(market.open(i)));
        q.addProperty("regularMarketDayHigh", Series.round(market.dayHigh(i)));
        q.addProperty("regularMarketDayLow", Series.round(market.dayLow(i)));
        q.addProperty("regularMarketDayRange", NewsDesk.price(market.dayLow(i)) + " - " + NewsDesk.price(market.dayHigh(i)));
        q.addProperty("regularMarketVolume", market.dayVolume(i));
        q.addProperty("regularMarketPreviousClose", Series.round(i.previousClose));
        String state = market.marketState(i);
        if ("PRE".equals(state) || "POST".equals(state)) {
            double ext = i.price * (1 + i.volatility * 0.004 * Market.noise(i.symbol + "/ext", now / 900));
            String prefix = "PRE".equals(state) ? "preMarket" : "postMarket";
            q.addProperty(prefix + "Price", Series.round(ext));
            q.addProperty(prefix + "Change", Series.round(ext - i.price));
            q.addProperty(prefix + "ChangePercent", Series.round((ext - i.price) / i.price * 100));
            q.addProperty(prefix + "Time", now - 60);
        }
        double high52 = market.fiftyTwoWeekHigh(i);
        double low52 = market.fiftyTwoWeekLow(i);
        q.addProperty("fiftyTwoWeekLow", Series.round(low52));
        q.addProperty("fiftyTwoWeekHigh", Series.round(high52));
        q.addProperty("fiftyTwoWeekLowChange", Series.round(i.price - low52));
        q.addProperty("fiftyTwoWeekLowChangePercent", Series.round((i.price - low52) / low52));
        q.addProperty("fiftyTwoWeekHighChange", Series.round(i.price - high52));
        q.addProperty("fiftyTwoWeekHighChangePercent", Series.round((i.price - high52) / high52));
        q.addProperty("fiftyTwoWeekRange", NewsDesk.price(low52) + " - " + NewsDesk.price(high52));
        double avg50 = market.movingAverage(i, 50);
        double avg200 = market.movingAverage(i, 200);
        q.addProperty("fiftyDayAverage", Series.round(avg50));
        q.addProperty("fiftyDayAverageChange", Series.round(i.price - avg50));
        q.addProperty("fiftyDayAverageChangePercent", Series.round((i.price - avg50) / avg50));
        q.addProperty("twoHundredDayAverage", Series.round(avg200));
        q.addProperty("twoHundredDayAverageChange", Series.round(i.price - avg200));
        q.addProperty("twoHundredDayAverageChangePercent", Series.round((i.price - avg200) / avg200));
        q.addProperty("averageDailyVolume3Month", i.averageVolume);
        q.addProperty("averageDailyVolume10Day", (long) (i.averageVolume * (1 + 0.1 * Market.noise(i.symbol + "/10d", 0))));
        if (!"INDEX".equals(i.quoteType) && !"CURRENCY".equals(i.quoteType)) {
            double spread = i.price * 0.0002;
            q.addProperty("bid", Series.round(i.price - spread));
            q.addProperty("ask", Series.round(i.price + spread));
            q.addProperty("bidSize", 8 + (long) (4 * Market.noise(i.symbol + "/bs", 0)));
            q.addProperty("askSize", 9 + (long) (4 * Market.noise(i.symbol + "/as", 0)));
        }
        if (i.sharesOutstanding > 0) {
            q.addProperty("sharesOutstanding", (long) i.sharesOutstanding);
            q.addProperty("marketCap", (long) (i.sharesOutstanding * i.price));
            q.addProperty("epsTrailingTwelveMonths", i.eps);
            if (i.eps > 0) q.addProperty("trailingPE", Series.round(i.price / i.eps));
        }
        if (i.dividendRate > 0) {
            q.addProperty("trailingAnnualDividendRate", i.dividendRate);
            q.addProperty("trailingAnnualDividendYield", Series.round(i.dividendRate / i.previousClose));
        }
        if ("CRYPTOCURRENCY".equals(i.quoteType)) {
            q.addProperty("circulatingSupply", (long) i.circulatingSupply);
            q.addProperty("marketCap", (long) (i.circulatingSupply * i.price));
            q.addProperty("volume24Hr", (long) (i.averageVolume * 1.02));
            q.addProperty("volumeAllCurrencies", (long) (i.averageVolume * 1.6));
            q.addProperty("fromCurrency", i.coinName);
            q.addProperty("toCurrency", i.currency);
            q.addProperty("lastMarket", "CoinMarketCap");
            q.addProperty("coinImageUrl", "https://s.yimg.com/uc/fin/img/reports-thumbnails/" + i.coinId + ".png");
            q.addProperty("startDate", i.firstTradeDate);
        }
        if (i.underlyingSymbol != null) {
            q.addProperty("underlyingSymbol", i.underlyingSymbol);
            q.addProperty("underlyingExchangeSymbol", i.underlyingSymbol.substring(0, i.underlyingSymbol.indexOf('.')));
            q.addProperty("expireDate", i.expireDate);
            q.addProperty("expireIsoDate", java.time.Instant.ofEpochSecond(i.expireDate).toString());
            q.addProperty("openInterest", i.averageVolume * 3);
        }
        q.addProperty("symbol", i.symbol);
        return q;
    }

    private static String marketName(Instrument i) {
        switch (i.quoteType) {
            case "CRYPTOCURRENCY":
                return "ccc_market";
            case "CURRENCY":
                return "ccy_market";
            case "FUTURE":
                return "us24_market";
            default:
                switch (i.region) {
                    case "US":
                        return "us_market";
                    case "EU":
                        return i.currency.equals("GBp") ? "gb_market" : "de_market";
                    case "HK":
                        return "hk_market";
                    default:
                        return i.currency.equals("JPY") ? "jp_market" : "kr_market";
                }
        }
    }

    // ---------------------------------------------------------------- charts

    /** /v7/finance/spark: close series of each known symbol. */
    MockResponse spark(HttpUrl url) {
        String range = param(url, "range", "1d");
        String interval = param(url, "interval", "5m");
        JsonArray result = new JsonArray();
        for (String symbol : symbols(url.queryParameter("symbols"))) {
            Instrument i = market.yahoo(symbol);
            if (i == null) continue;
            Series s = Series.build(market, i, range, interval, null, null);
            JsonObject r = new JsonObject();
            r.add("meta", meta(i, s, range));
            r.add("timestamp", longs(s.timestamps));
            JsonObject quote = new JsonObject();
            quote.add("close", doubles(s.close));
            JsonArray quotes = new JsonArray();
            quotes.add(quote);
            JsonObject indicators = new JsonObject();
            indicators.add("quote", quotes);
            r.add("indicators", indicators);
            JsonArray response = new JsonArray();
            response.add(r);
            JsonObject entry = new JsonObject();
            entry.addProperty("symbol", i.symbol);
            entry.add("response", response);
            result.add(entry);
        }
        JsonObject spark = new JsonObject();
        spark.add("result", result);
        spark.add("error", JsonNull.INSTANCE);
        JsonObject root = new JsonObject();
        root.add("spark", spark);
        return StubServer.json(200, root);
    }

    /** /v8/finance/chart/{symbol}: OHLCV for range/interval or period1/period2, with events=div. */
    MockResponse chart(String symbol, HttpUrl url) {
        Instrument i = market.yahoo(symbol);
        if (i == null) {
            return StubServer.json(404, notFound("chart", "No data found, symbol may be delisted"));
        }
        String range = url.queryParameter("range");
        String interval = param(url, "interval", "1d");
        Long period1 = longParam(url, "period1");
        Long period2 = longParam(url, "period2");
        if (range == null && period1 == null) range = "1mo";
        Series s = Series.build(market, i, period1 != null ? null : range, interval, period1, period2);
        JsonObject r = new JsonObject();
        r.add("meta", meta(i, s, range));
        r.add("timestamp", longs(s.timestamps));
        String events = url.queryParameter("events");
        if (events != null && events.contains("div") && i.dividendRate > 0) {
            long from = period1 != null ? period1 : s.timestamps.isEmpty() ? i.firstTradeDate : s.timestamps.get(0);
            long to = period2 != null ? period2 : market.nowSeconds();
            JsonObject dividends = new JsonObject();
            for (long[] d : dividends(i, from, to)) {
                JsonObject div = new JsonObject();
                div.addProperty("amount", Series.round(d[1] / 1e6));
                div.addProperty("date", d[0]);
                dividends.add(String.valueOf(d[0]), div);
            }
            JsonObject ev = new JsonObject();
            ev.add("dividends", dividends);
            r.add("events", ev);
        }
        JsonObject quote = new JsonObject();
        quote.add("open", doubles(s.open));
        quote.add("low", doubles(s.low));
        quote.add("volume", longs(s.volume));
        quote.add("close", doubles(s.close));
        quote.add("high", doubles(s.high));
        JsonArray quotes = new JsonArray();
        quotes.add(quote);
        JsonObject indicators = new JsonObject();
        indicators.add("quote", quotes);
        String adj = url.queryParameter("includeAdjustedClose");
        if (adj == null || !adj.equals("false")) {
            JsonObject adjclose = new JsonObject();
            // Here adjclose repeats the raw close series, so it always equals close; Yahoo's
            // adjclose is adjusted for splits and dividends and differs from close once either has
            // occurred.
            adjclose.add("adjclose", doubles(s.close));
            JsonArray list = new JsonArray();
            list.add(adjclose);
            indicators.add("adjclose", list);
        }
        r.add("indicators", indicators);
        JsonArray result = new JsonArray();
        result.add(r);
        JsonObject chart = new JsonObject();
        chart.add("result", result);
        chart.add("error", JsonNull.INSTANCE);
        JsonObject root = new JsonObject();
        root.add("chart", chart);
        return StubServer.json(200, root);
    }

    /** Ex-dividend dates (epoch seconds) and amounts (millionths) between from and to. */
    List<long[]> dividends(Instrument i, long from, long to) {
        List<long[]> list = new ArrayList<>();
        if (i.dividendRate <= 0 || i.dividendMonths.length == 0) return list;
        LocalDate day = Market.localDate(i, from).withDayOfMonth(1);
        LocalDate end = Market.localDate(i, to);
        long amount = Math.round(i.dividendRate / i.dividendMonths.length * 1e6);
        for (; !day.isAfter(end); day = day.plusMonths(1)) {
            for (int m : i.dividendMonths) {
                if (m != day.getMonthValue()) continue;
                LocalDate d = day.withDayOfMonth(Math.min(i.dividendDay, day.lengthOfMonth()));
                while (!Market.tradingDay(i, d)) d = d.plusDays(1);
                long t = Market.sessionStart(i, d);
                if (t >= from && t <= to) list.add(new long[]{t, amount});
            }
        }
        return list;
    }

    private JsonObject meta(Instrument i, Series s, String range) {
        long now = market.nowSeconds();
        LocalDate day = market.latestSessionDay(i);
        JsonObject m = new JsonObject();
        m.addProperty("currency", i.currency);
        m.addProperty("symbol", i.symbol);
        m.addProperty("exchangeName", i.exchange);
        m.addProperty("fullExchangeName", i.fullExchangeName);
        m.addProperty("instrumentType", i.quoteType);
        m.addProperty("firstTradeDate", i.firstTradeDate);
        m.addProperty("regularMarketTime", market.lastTradeTime(i));
        m.addProperty("hasPrePostMarketData", "US".equals(i.region));
        m.addProperty("gmtoffset", Market.gmtOffsetSeconds(i, now));
        m.addProperty("timezone", Market.zoneShortName(i, now));
        m.addProperty("exchangeTimezoneName", i.timezone);
        m.addProperty("regularMarketPrice", Series.round(i.price));
        m.addProperty("chartPreviousClose", s.chartPreviousClose);
        m.addProperty("previousClose", Series.round(i.previousClose));
        m.addProperty("scale", 3);
        m.addProperty("priceHint", i.price < 1 ? 4 : 2);
        JsonObject current = new JsonObject();
        long start = Market.sessionStart(i, day);
        long end = Market.sessionEnd(i, day);
        current.add("pre", period(i, start - ("US".equals(i.region) ? 19800 : 0), start, now));
        current.add("regular", period(i, start, end, now));
        current.add("post", period(i, end, end + ("US".equals(i.region) ? 14400 : 0), now));
        m.add("currentTradingPeriod", current);
        if (Series.intervalSeconds(s.granularity) > 0 && !s.timestamps.isEmpty()) {
            JsonArray periods = new JsonArray();
            LocalDate first = Market.localDate(i, s.timestamps.get(0));
            for (LocalDate d = first; !d.isAfter(day); d = d.plusDays(1)) {
                if (!Market.tradingDay(i, d)) continue;
                JsonObject p = new JsonObject();
                p.add("regular", period(i, Market.sessionStart(i, d), Market.sessionEnd(i, d), now));
                JsonArray dayPeriods = new JsonArray();
                dayPeriods.add(p);
                periods.add(dayPeriods);
            }
            m.add("tradingPeriods", periods);
        }
        m.addProperty("dataGranularity", s.granularity);
        if (range != null) m.addProperty("range", range);
        JsonArray ranges = new JsonArray();
        for (String r : Arrays.asList("1d", "5d", "1mo", "3mo", "6mo", "ytd", "1y", "2y", "5y", "10y", "max")) {
            ranges.add(r);
        }
        m.add("validRanges", ranges);
        return m;
    }

    private static JsonObject period(Instrument i, long start, long end, long now) {
        JsonObject p = new JsonObject();
        p.addProperty("timezone", Market.zoneShortName(i, now));
        p.addProperty("start", start);
        p.addProperty("end", end);
        p.addProperty("gmtoffset", Market.gmtOffsetSeconds(i, start));
        return p;
    }

    // ---------------------------------------------------------------- quoteSummary

    /** /v10/finance/quoteSummary/{symbol}?modules=...: the requested modules only. */
    MockResponse quoteSummary(String symbol, HttpUrl url) {
        Instrument i = market.yahoo(symbol);
        if (i == null) {
            return StubServer.json(404, notFound("quoteSummary", "Quote not found for ticker symbol: " + symbol));
        }
        Modules modules = new Modules(market, this, i);
        JsonObject r = new JsonObject();
        for (String module : param(url, "modules", "price").split(",")) {
            JsonObject m = modules.module(module.trim());
            if (m != null) r.add(module.trim(), m);
        }
        JsonArray result = new JsonArray();
        result.add(r);
        JsonObject summary = new JsonObject();
        summary.add("result", result);
        summary.add("error", JsonNull.INSTANCE);
        JsonObject root = new JsonObject();
        root.add("quoteSummary", summary);
        return StubServer.json(200, root);
    }

    /** /ws/fundamentals-timeseries/v1/finance/timeseries/{symbol}?type=...: one result per type. */
    MockResponse timeseries(String symbol, HttpUrl url) {
        Instrument i = market.yahoo(symbol);
        JsonArray result = new JsonArray();
        if (i != null && i.hasStatements()) {
            Long period2 = longParam(url, "period2");
            long until = period2 != null ? Math.min(period2, market.nowSeconds()) : market.nowSeconds();
            for (String type : param(url, "type", "").split(",")) {
                if (type.trim().isEmpty()) continue;
                JsonObject r = Modules.timeseries(i, type.trim(), until);
                if (r != null) result.add(r);
            }
        }
        JsonObject series = new JsonObject();
        series.add("result", result);
        series.add("error", JsonNull.INSTANCE);
        JsonObject root = new JsonObject();
        root.add("timeseries", series);
        return StubServer.json(200, root);
    }

    // ---------------------------------------------------------------- lists

    /** /v7/finance/autocomplete?query=: symbols starting with, or names containing, the query. */
    MockResponse autocomplete(HttpUrl url) {
        String query = param(url, "query", "").trim();
        String q = query.toLowerCase(Locale.US);
        JsonArray items = new JsonArray();
        if (!q.isEmpty()) {
            List<Instrument> hits = new ArrayList<>();
            for (Instrument i : market.yahooInstruments()) {
                if (i.symbol.toLowerCase(Locale.US).startsWith(q)) hits.add(i);
            }
            for (Instrument i : market.yahooInstruments()) {
                if (!hits.contains(i) && (i.longName.toLowerCase(Locale.US).contains(q)
                        || i.shortName.toLowerCase(Locale.US).contains(q))) {
                    hits.add(i);
                }
            }
            Instrument pair = market.yahoo(query);
            if (pair != null && !hits.contains(pair)) hits.add(0, pair);
            for (Instrument i : hits.subList(0, Math.min(10, hits.size()))) {
                JsonObject item = new JsonObject();
                item.addProperty("symbol", i.symbol);
                item.addProperty("name", i.longName);
                item.addProperty("exch", i.exchange);
                item.addProperty("type", typeCode(i.quoteType));
                item.addProperty("exchDisp", i.exchDisp);
                item.addProperty("typeDisp", typeName(i.quoteType));
                items.add(item);
            }
        }
        JsonObject set = new JsonObject();
        set.addProperty("Query", query);
        set.add("Result", items);
        JsonObject root = new JsonObject();
        root.add("ResultSet", set);
        return StubServer.json(200, root);
    }

    private static String typeCode(String quoteType) {
        switch (quoteType) {
            case "ETF":
                return "E";
            case "INDEX":
                return "I";
            case "FUTURE":
                return "F";
            case "CURRENCY":
                return "C";
            case "CRYPTOCURRENCY":
                return "CC";
            case "MUTUALFUND":
                return "M";
            default:
                return "S";
        }
    }

    private static String typeName(String quoteType) {
        switch (quoteType) {
            case "ETF":
                return "ETF";
            case "INDEX":
                return "Index";
            case "FUTURE":
                return "Futures";
            case "CURRENCY":
                return "Currency";
            case "CRYPTOCURRENCY":
                return "Cryptocurrency";
            case "MUTUALFUND":
                return "Fund";
            default:
                return "Equity";
        }
    }

    /** /v1/finance/trending/{region}: the most active instruments of the region by traded value. */
    MockResponse trending(String region, HttpUrl url) {
        int count = intParam(url, "count", 10);
        List<Instrument> list = new ArrayList<>();
        for (Instrument i : market.yahooInstruments()) {
            if (!"INDEX".equals(i.quoteType) && (inRegion(i, region) || "CRYPTOCURRENCY".equals(i.quoteType))) {
                list.add(i);
            }
        }
        list.sort(Comparator.comparingDouble((Instrument i) -> -activity(i)));
        String fields = url.queryParameter("fields");
        boolean useQuotes = "true".equals(url.queryParameter("useQuotes"));
        JsonArray quotes = new JsonArray();
        for (Instrument i : list.subList(0, Math.min(count, list.size()))) {
            if (!useQuotes) {
                JsonObject q = new JsonObject();
                q.addProperty("symbol", i.symbol);
                quotes.add(q);
            } else {
                quotes.add(fields == null ? quote(i) : only(quote(i), fields));
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", quotes.size());
        r.add("quotes", quotes);
        r.addProperty("jobTimestamp", market.nowMillis() / 60000 * 60000);
        r.addProperty("startInterval", market.nowMillis() / 3600000 * 3600000);
        return StubServer.json(200, finance(r));
    }

    /** /v1/finance/partner/marketmovers?region=: gainers, losers and most actives of the region. */
    MockResponse marketMovers(HttpUrl url) {
        String region = param(url, "region", "US").toUpperCase(Locale.US);
        int count = intParam(url, "count", 25);
        String fields = url.queryParameter("fields");
        List<Instrument> equities = new ArrayList<>();
        for (Instrument i : market.yahooInstruments()) {
            if ("EQUITY".equals(i.quoteType) && inRegion(i, region)) equities.add(i);
        }
        List<Instrument> gainers = new ArrayList<>();
        List<Instrument> losers = new ArrayList<>();
        for (Instrument i : equities) {
            if (i.changePercent() > 0) gainers.add(i);
            if (i.changePercent() < 0) losers.add(i);
        }
        gainers.sort(Comparator.comparingDouble((Instrument i) -> -i.changePercent()));
        losers.sort(Comparator.comparingDouble(Instrument::changePercent));
        List<Instrument> actives = new ArrayList<>(equities);
        actives.sort(Comparator.comparingDouble((Instrument i) -> -activity(i)));
        String r = region.toLowerCase(Locale.US);
        JsonArray results = new JsonArray();
        results.add(mover("day_gainers_" + r, "Top Gainers", "Stocks ordered in descending order by price percent change greater than 3% with respect to the previous close",
                "DAY_GAINERS", gainers, count, fields));
        results.add(mover("day_losers_" + r, "Top Losers", "Stocks ordered in ascending order by price percent change with respect to the previous close",
                "DAY_LOSERS", losers, count, fields));
        results.add(mover("most_actives_" + r, "Most Actives", "Stocks ordered in descending order by intraday trade volume",
                "MOST_ACTIVES", actives, count, fields));
        JsonObject finance = new JsonObject();
        finance.add("result", results);
        finance.add("error", JsonNull.INSTANCE);
        JsonObject root = new JsonObject();
        root.add("finance", finance);
        return StubServer.json(200, root);
    }

    private JsonObject mover(String id, String title, String description, String canonical, List<Instrument> list,
                             int count, String fields) {
        JsonArray quotes = new JsonArray();
        for (Instrument i : list.subList(0, Math.min(count, list.size()))) {
            quotes.add(fields == null ? quote(i) : only(quote(i), fields));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("description", description);
        o.addProperty("canonicalName", canonical);
        o.addProperty("start", 0);
        o.addProperty("count", quotes.size());
        o.addProperty("total", list.size());
        o.add("quotes", quotes);
        o.addProperty("predefinedScr", true);
        o.addProperty("versionId", 1);
        return o;
    }

    private double activity(Instrument i) {
        double usd = i.price;
        if (!"USD".equals(i.currency)) {
            Instrument rate = market.yahoo(("GBp".equals(i.currency) ? "GBP" : i.currency) + "USD=X");
            usd = i.price * (rate != null ? rate.price : 1) / ("GBp".equals(i.currency) ? 100 : 1);
        }
        return market.dayVolume(i) * usd * (1 + Math.abs(i.changePercent()) / 10);
    }

    static boolean inRegion(Instrument i, String region) {
        if ("ASIA".equals(region)) return "ASIA".equals(i.region) || "HK".equals(i.region);
        return region.equals(i.region);
    }

    private static JsonObject only(JsonObject quote, String fields) {
        Set<String> keep = new LinkedHashSet<>(Arrays.asList(fields.split(",")));
        keep.add("symbol");
        JsonObject o = new JsonObject();
        for (String key : keep) {
            if (quote.has(key.trim())) o.add(key.trim(), quote.get(key.trim()));
        }
        return o;
    }

    private static JsonObject finance(JsonObject result) {
        JsonArray results = new JsonArray();
        results.add(result);
        JsonObject finance = new JsonObject();
        finance.add("result", results);
        finance.add("error", JsonNull.INSTANCE);
        JsonObject root = new JsonObject();
        root.add("finance", finance);
        return root;
    }

    // ---------------------------------------------------------------- news

    /** /dp/newsfeed?category=: the stories about a symbol (all stories for "generalnews"). */
    MockResponse newsfeed(HttpUrl url, String base) {
        String category = param(url, "category", "generalnews");
        Instrument i = market.yahoo(category);
        JsonArray result = new JsonArray();
        for (NewsDesk.Item item : news.items()) {
            boolean about = i == null ? category.equalsIgnoreCase("generalnews") || item.matches(category)
                    : item.symbols.contains(i.symbol);
            if (!about) continue;
            JsonObject n = new JsonObject();
            n.addProperty("uuid", item.uuid);
            n.addProperty("title", item.title);
            n.addProperty("link", base + "news/" + item.slug + ".html");
            n.addProperty("publisher", item.publisher);
            n.addProperty("author", item.author);
            n.addProperty("published_at", item.published);
            n.addProperty("summary", item.summary);
            n.addProperty("content", item.body());
            n.addProperty("type", "story");
            n.addProperty("is_magazine", false);
            n.addProperty("offnet", false);
            n.addProperty("ignore_main_image", false);
            n.addProperty("reference_id", item.uuid);
            JsonObject image = new JsonObject();
            image.addProperty("original_url", base + "images/news/" + item.number + ".png");
            n.add("main_image", image);
            JsonArray entities = new JsonArray();
            for (String symbol : item.symbols) {
                JsonObject e = new JsonObject();
                e.addProperty("term", "TICKER:" + symbol);
                e.addProperty("label", symbol);
                e.addProperty("score", 1);
                entities.add(e);
            }
            n.add("entities", entities);
            result.add(n);
        }
        JsonObject items = new JsonObject();
        items.add("result", result);
        JsonObject root = new JsonObject();
        root.add("items", items);
        return StubServer.json(200, root);
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject notFound(String root, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("code", "Not Found");
        error.addProperty("description", description);
        JsonObject body = new JsonObject();
        body.add("result", JsonNull.INSTANCE);
        body.add("error", error);
        JsonObject o = new JsonObject();
        o.add(root, body);
        return o;
    }

    static List<String> symbols(String value) {
        if (value == null) return Collections.emptyList();
        List<String> list = new ArrayList<>();
        for (String s : value.split(",")) {
            if (!s.trim().isEmpty() && !list.contains(s.trim())) list.add(s.trim());
        }
        return list;
    }

    static String param(HttpUrl url, String name, String fallback) {
        String v = url.queryParameter(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    static Long longParam(HttpUrl url, String name) {
        try {
            String v = url.queryParameter(name);
            return v == null ? null : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int intParam(HttpUrl url, String name, int fallback) {
        Long v = longParam(url, name);
        return v == null ? fallback : v.intValue();
    }

    static JsonArray longs(List<Long> values) {
        JsonArray a = new JsonArray();
        for (Long v : values) a.add(v);
        return a;
    }

    static JsonArray doubles(List<Double> values) {
        JsonArray a = new JsonArray();
        for (Double v : values) a.add(v);
        return a;
    }

    static String isoDate(long epochSecond) {
        return java.time.Instant.ofEpochSecond(epochSecond).atZone(ZoneOffset.UTC).toLocalDate().toString();
    }
}
