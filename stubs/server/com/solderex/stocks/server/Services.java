/*
 * Stand-in market server written for this project's tests: the Bloomberg chart and quote
 * endpoints, the CryptoCompare top list, the Tinkoff instrument lookup, the TradingView economic
 * calendar and the remote config file, computed from the in-memory market. Not part of the app.
 */
package com.solderex.stocks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * Every endpoint builds its JSON from figures computed out of the in-memory market rather than
 * from recorded market or economic data, so repeated requests at the same clock time give
 * identical answers.
 */
final class Services {

    private final Market market;

    Services(Market market) {
        this.market = market;
    }

    // ---------------------------------------------------------------- Bloomberg

    /** markets2/api/intraday/{tickers}?days=&interval=&volumeInterval= (minutes). */
    MockResponse bloombergIntraday(String tickers, HttpUrl url) {
        String days = Yahoo.param(url, "days", "1");
        String interval = Yahoo.param(url, "interval", "5") + "m";
        String volumeInterval = url.queryParameter("volumeInterval");
        String range = days.replaceAll("[^0-9]", "") + "d";
        return bloombergCharts(tickers, range, interval,
                volumeInterval == null || volumeInterval.isEmpty() ? null : volumeInterval + "m", true);
    }

    /** markets2/api/history/{tickers}/PX_LAST?timeframe=&period=&volumePeriod=. */
    MockResponse bloombergHistory(String tickers, HttpUrl url) {
        String timeframe = Yahoo.param(url, "timeframe", "1_YEAR").toUpperCase(Locale.US);
        String range;
        switch (timeframe) {
            case "1_MONTH":
                range = "1mo";
                break;
            case "3_MONTH":
                range = "3mo";
                break;
            case "6_MONTH":
                range = "6mo";
                break;
            case "YTD":
                range = "ytd";
                break;
            case "5_YEAR":
                range = "5y";
                break;
            case "10_YEAR":
                range = "10y";
                break;
            default:
                range = "1y";
        }
        String volumePeriod = url.queryParameter("volumePeriod");
        return bloombergCharts(tickers, range, period(Yahoo.param(url, "period", "daily")),
                volumePeriod == null || volumePeriod.isEmpty() ? null : period(volumePeriod), false);
    }

    private static String period(String p) {
        switch (p.toLowerCase(Locale.US)) {
            case "weekly":
                return "1wk";
            case "monthly":
                return "1mo";
            default:
                return "1d";
        }
    }

    private MockResponse bloombergCharts(String tickers, String range, String interval, String volumeInterval,
                                         boolean intraday) {
        DateTimeFormatter format = intraday ? DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                : DateTimeFormatter.ofPattern("yyyy-MM-dd");
        JsonArray list = new JsonArray();
        for (String ticker : Yahoo.symbols(tickers)) {
            Instrument i = market.bloomberg(ticker);
            if (i == null) continue;
            Series s = Series.build(market, i, range, interval, null, null);
            JsonObject c = new JsonObject();
            c.addProperty("ticker", i.symbol);
            c.addProperty("previousClosingPriceOneTradingDayAgo", Series.round(i.previousClose));
            c.addProperty("openPrice", Series.round(market.open(i)));
            JsonObject r = new JsonObject();
            if (!s.timestamps.isEmpty()) {
                r.addProperty("start", format(format, s.timestamps.get(0)));
                r.addProperty("end", format(format, s.timestamps.get(s.timestamps.size() - 1)));
            }
            c.add("range", r);
            JsonArray prices = new JsonArray();
            for (int k = 0; k < s.timestamps.size(); k++) {
                JsonObject p = new JsonObject();
                p.addProperty("dateTime", format(format, s.timestamps.get(k)));
                p.addProperty("value", s.close.get(k));
                prices.add(p);
            }
            c.add("price", prices);
            JsonArray volumes = new JsonArray();
            if (volumeInterval != null) {
                Series v = Series.build(market, i, range, volumeInterval, null, null);
                for (int k = 0; k < v.timestamps.size(); k++) {
                    JsonObject p = new JsonObject();
                    p.addProperty("dateTime", format(format, v.timestamps.get(k)));
                    p.addProperty("value", (double) v.volume.get(k));
                    volumes.add(p);
                }
            }
            c.add("volume", volumes);
            list.add(c);
        }
        return StubServer.json(200, list);
    }

    private static String format(DateTimeFormatter f, long epochSecond) {
        return f.format(Instant.ofEpochSecond(epochSecond).atZone(ZoneOffset.UTC));
    }

    /** markets2/api/datastrip/{tickers}: full quotes. */
    MockResponse bloombergQuotes(String tickers) {
        JsonArray list = new JsonArray();
        for (String ticker : Yahoo.symbols(tickers)) {
            Instrument i = market.bloomberg(ticker);
            if (i != null) list.add(bloombergQuote(i));
        }
        return StubServer.json(200, list);
    }

    /** markets2/api/comparison/data?securities=: the same quotes wrapped in fieldDataCollection. */
    MockResponse bloombergComparison(HttpUrl url) {
        JsonArray list = new JsonArray();
        for (String ticker : Yahoo.symbols(url.queryParameter("securities"))) {
            Instrument i = market.bloomberg(ticker);
            if (i != null) list.add(bloombergQuote(i));
        }
        JsonObject o = new JsonObject();
        o.add("fieldDataCollection", list);
        return StubServer.json(200, o);
    }

    private JsonObject bloombergQuote(Instrument i) {
        long time = market.lastTradeTime(i);
        String iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(Instant.ofEpochSecond(time).atZone(ZoneOffset.UTC));
        JsonObject q = new JsonObject();
        q.addProperty("id", i.symbol);
        // The id is built from the hash code of the symbol, whereas a real Bloomberg global
        // identifier is assigned to the security and does not depend on its ticker text.
        q.addProperty("bbid", "BBG000" + Integer.toHexString(Math.abs(i.symbol.hashCode())).toUpperCase(Locale.US));
        q.addProperty("name", i.longName);
        q.addProperty("shortName", i.shortName);
        q.addProperty("longName", i.longName);
        // Every symbol that does not end in ":CUR" is labelled a commodity future here, whereas
        // Bloomberg also lists other kinds of security, such as indices, each with its own type.
        q.addProperty("type", i.symbol.endsWith(":CUR") ? "Currency" : "Commodity");
        q.addProperty("mediaSecurityType", i.symbol.endsWith(":CUR") ? "CURRENCY" : "COMMODITY");
        q.addProperty("mediaSecuritySubtype", i.symbol.endsWith(":CUR") ? "SPOT" : "FUTURE");
        q.addProperty("issuedCurrency", i.currency);
        q.addProperty("price", Series.round(i.price));
        q.addProperty("priceChange1Day", Series.round(i.change()));
        q.addProperty("percentChange1Day", Series.round(i.changePercent()));
        q.addProperty("openPrice", Series.round(market.open(i)));
        q.addProperty("highPrice", Series.round(market.dayHigh(i)));
        q.addProperty("lowPrice", Series.round(market.dayLow(i)));
        q.addProperty("highPrice52Week", Series.round(market.fiftyTwoWeekHigh(i)));
        q.addProperty("lowPrice52Week", Series.round(market.fiftyTwoWeekLow(i)));
        q.addProperty("previousClosingPriceOneTradingDayAgo", Series.round(i.previousClose));
        if (i.averageVolume > 0) q.addProperty("volume", market.dayVolume(i));
        q.addProperty("priceMinDecimals", 2);
        q.addProperty("lastUpdate", iso);
        q.addProperty("lastUpdateISO", iso);
        q.addProperty("timeZoneOffset", Market.gmtOffsetSeconds(i, time) / 3600.0);
        double yearStart = Series.valueAt(market, i, LocalDate.of(Market.localDate(i, time).getYear(), 1, 1)
                .atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        q.addProperty("totalReturnYtd", Series.round((i.price / yearStart - 1) * 100));
        q.addProperty("isOpen", "REGULAR".equals(market.marketState(i)));
        q.add("pressReleases", new JsonArray());
        return q;
    }

    // ---------------------------------------------------------------- CryptoCompare

    /** data/top/mktcapfull?tsym=&limit=: coins by market capitalisation in tsym. */
    MockResponse topMarketCap(HttpUrl url) {
        String tsym = Yahoo.param(url, "tsym", "USD").toUpperCase(Locale.US);
        int limit = Math.max(1, Yahoo.intParam(url, "limit", 10));
        JsonObject root = new JsonObject();
        if (!market.currencies().contains(tsym)) {
            root.addProperty("Response", "Error");
            root.addProperty("Message", "There is no data for the toSymbol " + tsym + " .");
            root.addProperty("HasWarning", false);
            root.addProperty("Type", 1);
            root.add("Data", new JsonArray());
            return StubServer.json(200, root);
        }
        List<Instrument> coins = new ArrayList<>();
        for (Instrument i : market.yahooInstruments()) {
            if ("CRYPTOCURRENCY".equals(i.quoteType)) coins.add(market.yahoo(i.coinName + "-" + tsym));
        }
        coins.sort(Comparator.comparingDouble((Instrument i) -> -i.circulatingSupply * i.price));
        JsonArray data = new JsonArray();
        for (Instrument i : coins.subList(0, Math.min(limit, coins.size()))) {
            JsonObject info = new JsonObject();
            info.addProperty("Id", i.coinId);
            info.addProperty("Name", i.coinName);
            info.addProperty("FullName", i.longName.substring(0, i.longName.lastIndexOf(' ')));
            info.addProperty("Internal", i.coinName);
            info.addProperty("ImageUrl", "/media/" + i.coinId + "/" + i.coinName.toLowerCase(Locale.US) + ".png");
            info.addProperty("Url", "/coins/" + i.coinName.toLowerCase(Locale.US) + "/overview");
            JsonObject raw = new JsonObject();
            raw.addProperty("FROMSYMBOL", i.coinName);
            raw.addProperty("TOSYMBOL", tsym);
            raw.addProperty("PRICE", Series.round(i.price));
            raw.addProperty("OPEN24HOUR", Series.round(i.previousClose));
            raw.addProperty("CHANGE24HOUR", Series.round(i.change()));
            raw.addProperty("CHANGEPCT24HOUR", Series.round(i.changePercent()));
            raw.addProperty("SUPPLY", i.circulatingSupply);
            raw.addProperty("MKTCAP", Series.round(i.circulatingSupply * i.price));
            raw.addProperty("TOTALVOLUME24HTO", (double) i.averageVolume);
            raw.addProperty("LASTUPDATE", market.nowSeconds());
            JsonObject rawBy = new JsonObject();
            rawBy.add(tsym, raw);
            JsonObject entry = new JsonObject();
            entry.add("CoinInfo", info);
            entry.add("RAW", rawBy);
            data.add(entry);
        }
        root.addProperty("Message", "Success");
        root.addProperty("Type", 100);
        root.add("Data", data);
        return StubServer.json(200, root);
    }

    // ---------------------------------------------------------------- Tinkoff

    /** /api/trading/stocks/get?ticker=: the instrument card with its logo name. */
    MockResponse tinkoffStock(HttpUrl url) {
        String ticker = Yahoo.param(url, "ticker", "");
        Instrument i = market.yahoo(ticker);
        JsonObject root = new JsonObject();
        root.addProperty("trackingId", Integer.toHexString(Math.abs(ticker.hashCode())).toUpperCase(Locale.US));
        JsonObject payload = new JsonObject();
        if (i == null || i.isin == null) {
            root.addProperty("status", "Error");
            payload.addProperty("message", "Instrument not found");
            payload.addProperty("code", "NotFound");
            root.add("payload", payload);
            return StubServer.json(200, root);
        }
        JsonObject symbol = new JsonObject();
        symbol.addProperty("ticker", i.symbol);
        symbol.addProperty("isin", i.isin);
        symbol.addProperty("showName", i.shortName);
        symbol.addProperty("description", i.summary);
        symbol.addProperty("exchange", "US".equals(i.region) ? "SPB" : i.exchange);
        symbol.addProperty("exchangeShowName", "US".equals(i.region) ? "SPB" : i.fullExchangeName);
        symbol.addProperty("exchangeLogoUrl", "exchange/" + i.exchange.toLowerCase(Locale.US) + ".png");
        symbol.addProperty("countryOfRiskBriefName", i.country);
        symbol.addProperty("logoName", i.isin + ".png");
        symbol.addProperty("currency", i.currency);
        symbol.addProperty("sector", i.sector);
        payload.add("symbol", symbol);
        JsonObject prices = new JsonObject();
        JsonObject last = new JsonObject();
        last.addProperty("currency", i.currency);
        last.addProperty("value", Series.round(i.price));
        prices.add("last", last);
        payload.add("prices", prices);
        root.addProperty("status", "Ok");
        root.add("payload", payload);
        return StubServer.json(200, root);
    }

    // ---------------------------------------------------------------- calendar

    private static final class Release {
        final String country;
        final String currency;
        final String title;
        final String indicator;
        final int importance;
        final String unit;
        final String scale;
        final String source;
        /** Weekly: the weekday; monthly: null. */
        final DayOfWeek weekday;
        /** Monthly: the day of the month (moved to the next weekday); weekly: 0. */
        final int monthDay;
        final int minuteUtc;
        final double level;

        Release(String country, String currency, String title, String indicator, int importance, String unit,
                String scale, String source, DayOfWeek weekday, int monthDay, int minuteUtc, double level) {
            this.country = country;
            this.currency = currency;
            this.title = title;
            this.indicator = indicator;
            this.importance = importance;
            this.unit = unit;
            this.scale = scale;
            this.source = source;
            this.weekday = weekday;
            this.monthDay = monthDay;
            this.minuteUtc = minuteUtc;
            this.level = level;
        }
    }

    /**
     * The calendar is a fixed table of recurring releases on set weekdays or days of the month,
     * unlike the real economic calendar, which follows each agency's published schedule and
     * holidays.
     */
    private static final List<Release> RELEASES = Arrays.asList(
            new Release("US", "USD", "Initial Jobless Claims", "Initial Jobless Claims", 0, "", "K",
                    "U.S. Department of Labor", DayOfWeek.THURSDAY, 0, 13 * 60 + 30, 215),
            new Release("US", "USD", "Crude Oil Inventories", "Crude Oil Stocks Change", -1, "BBL", "M",
                    "Energy Information Administration", DayOfWeek.WEDNESDAY, 0, 15 * 60 + 30, 1.5),
            new Release("US", "USD", "API Weekly Crude Oil Stock", "API Crude Oil Stock Change", -1, "BBL", "M",
                    "American Petroleum Institute", DayOfWeek.TUESDAY, 0, 21 * 60 + 30, 1.2),
            new Release("US", "USD", "3-Month Bill Auction", "3 Month Bill Yield", 0, "%", "",
                    "U.S. Department of the Treasury", DayOfWeek.MONDAY, 0, 16 * 60 + 30, 5.2),
            new Release("US", "USD", "Redbook YoY", "Redbook Index", 0, "%", "",
                    "Redbook Research", DayOfWeek.TUESDAY, 0, 13 * 60 + 55, 4.8),
            new Release("US", "USD", "MBA 30-Year Mortgage Rate", "Mortgage Rate", 0, "%", "",
                    "Mortgage Bankers Association", DayOfWeek.WEDNESDAY, 0, 12 * 60, 7.1),
            new Release("US", "USD", "Baker Hughes Oil Rig Count", "Crude Oil Rigs", 0, "", "",
                    "Baker Hughes", DayOfWeek.FRIDAY, 0, 18 * 60, 500),
            new Release("DE", "EUR", "Bundesbank Monthly Report", "Bundesbank Monthly Report", 0, "", "",
                    "Deutsche Bundesbank", DayOfWeek.MONDAY, 0, 11 * 60, 0),
            new Release("EU", "EUR", "ECB Non-Monetary Policy Meeting", "ECB Meeting", 0, "", "",
                    "European Central Bank", DayOfWeek.WEDNESDAY, 0, 13 * 60, 0),
            new Release("EU", "EUR", "ECB President Speech", "ECB Speech", 1, "", "",
                    "European Central Bank", DayOfWeek.FRIDAY, 0, 14 * 60, 0),
            new Release("US", "USD", "Nonfarm Payrolls", "Non Farm Payrolls", 1, "", "K",
                    "U.S. Bureau of Labor Statistics", null, 5, 13 * 60 + 30, 190),
            new Release("US", "USD", "Inflation Rate YoY", "Inflation Rate", 1, "%", "",
                    "U.S. Bureau of Labor Statistics", null, 12, 13 * 60 + 30, 3.2),
            new Release("US", "USD", "Retail Sales MoM", "Retail Sales MoM", 0, "%", "",
                    "U.S. Census Bureau", null, 15, 13 * 60 + 30, 0.3),
            new Release("US", "USD", "ISM Manufacturing PMI", "Business Confidence", 1, "", "",
                    "Institute for Supply Management", null, 1, 15 * 60, 47.5),
            new Release("EU", "EUR", "ECB Interest Rate Decision", "Interest Rate", 1, "%", "",
                    "European Central Bank", null, 14, 13 * 60 + 15, 4.5),
            new Release("EU", "EUR", "Inflation Rate YoY Flash", "Inflation Rate", 1, "%", "",
                    "Eurostat", null, 1, 10 * 60, 2.4),
            new Release("DE", "EUR", "ZEW Economic Sentiment Index", "Economic Optimism Index", 0, "", "",
                    "ZEW", DayOfWeek.TUESDAY, 0, 10 * 60, 12.8),
            new Release("GB", "GBP", "GDP MoM", "GDP Growth Rate", 1, "%", "",
                    "Office for National Statistics", null, 13, 7 * 60, 0.1),
            new Release("GB", "GBP", "BoE Interest Rate Decision", "Interest Rate", 1, "%", "",
                    "Bank of England", null, 18, 12 * 60, 5.25),
            new Release("JP", "JPY", "Tankan Large Manufacturers Index", "Business Confidence", 0, "", "",
                    "Bank of Japan", null, 15, 23 * 60 + 50, 12),
            new Release("JP", "JPY", "BoJ Interest Rate Decision", "Interest Rate", 1, "%", "",
                    "Bank of Japan", null, 19, 3 * 60, -0.1),
            new Release("CN", "CNY", "Industrial Production YoY", "Industrial Production", 0, "%", "",
                    "National Bureau of Statistics of China", null, 15, 2 * 60, 4.6),
            new Release("RU", "RUB", "CBR Key Rate Decision", "Interest Rate", 1, "%", "",
                    "Central Bank of Russia", null, 15, 10 * 60 + 30, 16),
            new Release("CA", "CAD", "Employment Change", "Employment Change", 0, "", "K",
                    "Statistics Canada", DayOfWeek.FRIDAY, 0, 13 * 60 + 30, 25),
            new Release("AU", "AUD", "RBA Interest Rate Decision", "Interest Rate", 1, "%", "",
                    "Reserve Bank of Australia", null, 5, 3 * 60 + 30, 4.35)
    );

    /** events?from=&to=&minImportance=&currencies=: releases in the range, oldest first. */
    MockResponse calendar(HttpUrl url, String base) {
        long now = market.nowSeconds();
        long from = instant(url.queryParameter("from"), now - Series.DAY);
        long to = instant(url.queryParameter("to"), now + 10 * Series.DAY);
        int minImportance = Yahoo.intParam(url, "minImportance", -1);
        Set<String> currencies = new HashSet<>();
        for (String c : Yahoo.symbols(url.queryParameter("currencies"))) currencies.add(c.toUpperCase(Locale.US));
        for (String c : Yahoo.symbols(url.queryParameter("countries"))) currencies.add(c.toUpperCase(Locale.US));
        List<JsonObject> events = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        LocalDate last = LocalDate.ofEpochDay(Math.floorDiv(to, Series.DAY));
        for (LocalDate day = LocalDate.ofEpochDay(Math.floorDiv(from, Series.DAY)); !day.isAfter(last)
                && events.size() < 2000; day = day.plusDays(1)) {
            for (Release r : RELEASES) {
                if (r.importance < minImportance) continue;
                if (!currencies.isEmpty() && !currencies.contains(r.currency) && !currencies.contains(r.country)) continue;
                if (!falls(r, day)) continue;
                long t = day.atStartOfDay(ZoneOffset.UTC).toEpochSecond() + r.minuteUtc * 60L;
                if (t < from || t > to) continue;
                events.add(event(r, day, t, now, base));
                times.add(t);
            }
        }
        Integer[] order = new Integer[events.size()];
        for (int k = 0; k < order.length; k++) order[k] = k;
        Arrays.sort(order, Comparator.comparingLong(times::get));
        JsonArray result = new JsonArray();
        for (Integer k : order) result.add(events.get(k));
        JsonObject root = new JsonObject();
        root.addProperty("status", "ok");
        root.add("result", result);
        return StubServer.json(200, root);
    }

    private static boolean falls(Release r, LocalDate day) {
        if (r.weekday != null) return day.getDayOfWeek() == r.weekday;
        LocalDate d = day.withDayOfMonth(Math.min(r.monthDay, day.lengthOfMonth()));
        if (r.title.startsWith("Nonfarm")) d = day.with(TemporalAdjusters.firstInMonth(DayOfWeek.FRIDAY));
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.plusDays(1);
        return d.equals(day);
    }

    private static JsonObject event(Release r, LocalDate day, long t, long now, String base) {
        long n = r.weekday != null ? day.toEpochDay() / 7 : day.getYear() * 12L + day.getMonthValue();
        double spread = Math.max(0.1, Math.abs(r.level) * 0.05);
        double previous = round1(r.level + spread * Market.noise(r.title, n - 1));
        double forecast = round1(r.level + spread * Market.noise(r.title + "/f", n));
        JsonObject e = new JsonObject();
        e.addProperty("id", String.valueOf(Math.abs((r.title + day).hashCode())));
        e.addProperty("title", r.title);
        e.addProperty("country", r.country);
        e.addProperty("indicator", r.indicator);
        e.addProperty("period", r.weekday != null ? DateTimeFormatter.ofPattern("MMM/dd", Locale.US).format(day)
                : DateTimeFormatter.ofPattern("MMM", Locale.US).format(day.minusMonths(1)));
        e.addProperty("source", r.source);
        // Meetings, speeches and reports (level 0) carry no figures.
        if (r.level != 0) {
            if (t <= now) e.addProperty("actual", round1(r.level + spread * Market.noise(r.title, n)));
            e.addProperty("previous", previous);
            e.addProperty("forecast", forecast);
        }
        e.addProperty("currency", r.currency);
        e.addProperty("unit", r.unit);
        e.addProperty("scale", r.scale);
        e.addProperty("importance", r.importance);
        e.addProperty("date", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .format(Instant.ofEpochSecond(t).atZone(ZoneOffset.UTC)));
        e.addProperty("link", base + "calendar/" + NewsDesk.slug(r.country + " " + r.title));
        e.addProperty("comment", r.title + " as published by " + r.source + ".");
        return e;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private static long instant(String value, long fallback) {
        if (value == null || value.isEmpty()) return fallback;
        try {
            return OffsetDateTime.parse(value).toEpochSecond();
        } catch (DateTimeParseException e) {
            try {
                return Instant.parse(value).getEpochSecond();
            } catch (DateTimeParseException e2) {
                try {
                    return LocalDate.parse(value.substring(0, Math.min(10, value.length())))
                            .atStartOfDay(ZoneOffset.UTC).toEpochSecond();
                } catch (DateTimeParseException e3) {
                    return fallback;
                }
            }
        }
    }

    // ---------------------------------------------------------------- config

    /** config.json: the remote configuration (the app's ConfigData declares no fields yet). */
    MockResponse config() {
        JsonObject o = new JsonObject();
        o.addProperty("configVersion", 1);
        o.addProperty("updatedAt", market.nowMillis() / 86_400_000L * 86_400_000L);
        return StubServer.json(200, o);
    }
}
