/*
 * Stand-in market server written for this project's tests: the small in-memory market (real
 * public tickers, exchanges, currencies, prices, previous closes, dividends, exchange rates) that
 * every answer of StubServer is computed from. Not part of the app.
 */
package com.solderex.stocks.server;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The market data. Thread-safe for the reads of the dispatcher and the setters of a test. */
final class Market {

    private final Map<String, Instrument> instruments = new LinkedHashMap<>();
    /** US dollars per unit of each currency: [now, previous close]. */
    private final Map<String, double[]> usdPerUnit = new LinkedHashMap<>();
    private volatile Long fixedNow;

    Market() {
        addUs();
        addEurope();
        addAsia();
        addCrypto();
        addCommodities();
        addRates();
    }

    // ---------------------------------------------------------------- clock

    long nowMillis() {
        Long now = fixedNow;
        return now != null ? now : System.currentTimeMillis();
    }

    long nowSeconds() {
        return nowMillis() / 1000L;
    }

    void setNow(Long millis) {
        fixedNow = millis;
    }

    // ---------------------------------------------------------------- lookup

    /** All instruments served through the Yahoo endpoints, in market order. */
    synchronized List<Instrument> yahooInstruments() {
        List<Instrument> list = new ArrayList<>();
        for (Instrument i : instruments.values()) {
            if (i.bloombergTicker == null) list.add(i);
        }
        return list;
    }

    /** The Yahoo instrument of a symbol, with currency pairs and crypto in any known currency. */
    synchronized Instrument yahoo(String symbol) {
        if (symbol == null) return null;
        String s = symbol.trim().toUpperCase(Locale.US);
        Instrument i = instruments.get(s);
        if (i != null) return i.bloombergTicker == null ? i : null;
        if (s.endsWith("=X")) return currencyPair(s);
        int dash = s.indexOf('-');
        if (dash > 0) {
            Instrument base = instruments.get(s.substring(0, dash) + "-USD");
            String to = s.substring(dash + 1);
            if (base != null && "CRYPTOCURRENCY".equals(base.quoteType) && usdPerUnit.containsKey(to)) {
                return cryptoIn(base, to);
            }
        }
        return null;
    }

    /** The instrument behind a Bloomberg ticker (e.g. CL1:COM). */
    synchronized Instrument bloomberg(String ticker) {
        if (ticker == null) return null;
        Instrument i = instruments.get(ticker.trim().toUpperCase(Locale.US));
        return i != null && i.bloombergTicker != null ? i : null;
    }

    /** Sets the last price of a symbol; derived pairs move the rate of their base currency. */
    synchronized void setPrice(String symbol, double price) {
        String s = symbol.trim().toUpperCase(Locale.US);
        Instrument i = instruments.get(s);
        if (i != null) {
            i.price = price;
            return;
        }
        Instrument derived = yahoo(s);
        if (derived == null) throw new IllegalArgumentException("Unknown symbol " + symbol);
        if ("CURRENCY".equals(derived.quoteType)) {
            String[] pair = pairCurrencies(s);
            usdPerUnit.get(pair[0])[0] = price * usdPerUnit.get(pair[1])[0];
        } else {
            String coin = s.substring(0, s.indexOf('-'));
            String to = s.substring(s.indexOf('-') + 1);
            instruments.get(coin + "-USD").price = price * usdPerUnit.get(to)[0];
        }
    }

    synchronized void setPreviousClose(String symbol, double previousClose) {
        Instrument i = instruments.get(symbol.trim().toUpperCase(Locale.US));
        if (i == null) throw new IllegalArgumentException("Unknown symbol " + symbol);
        i.previousClose = previousClose;
    }

    synchronized double price(String symbol) {
        Instrument i = yahoo(symbol);
        if (i == null) i = bloomberg(symbol);
        if (i == null) throw new IllegalArgumentException("Unknown symbol " + symbol);
        return i.price;
    }

    synchronized List<String> currencies() {
        return new ArrayList<>(usdPerUnit.keySet());
    }

    private String[] pairCurrencies(String s) {
        String body = s.substring(0, s.length() - 2);
        if (body.length() == 3) return new String[]{"USD", body};
        if (body.length() == 6) return new String[]{body.substring(0, 3), body.substring(3)};
        return null;
    }

    private Instrument currencyPair(String s) {
        String[] pair = pairCurrencies(s);
        if (pair == null) return null;
        double[] from = usdPerUnit.get(pair[0]);
        double[] to = usdPerUnit.get(pair[1]);
        if (from == null || to == null) return null;
        Instrument i = new Instrument(s, pair[0] + "/" + pair[1], pair[0] + "/" + pair[1], "CURRENCY",
                "CCY", "CCY", "CCY", "GLOBAL", pair[1], "Europe/London", 0, 1440, false, 0.08, 0,
                from[0] / to[0], from[1] / to[1]);
        i.firstTradeDate = 1070236800L;
        return i;
    }

    private Instrument cryptoIn(Instrument base, String to) {
        double[] rate = usdPerUnit.get(to);
        Instrument i = new Instrument(base.coinName + "-" + to, base.coinName + " " + to, base.coinName + " " + to,
                base.quoteType, base.exchange, base.fullExchangeName, base.exchDisp, base.region, to,
                base.timezone, 0, 1440, true, base.volatility, (long) (base.averageVolume / rate[0]),
                base.price / rate[0], base.previousClose / rate[1]);
        i.coinName = base.coinName;
        i.coinId = base.coinId;
        i.circulatingSupply = base.circulatingSupply;
        i.firstTradeDate = base.firstTradeDate;
        return i;
    }

    // ---------------------------------------------------------------- sessions

    static ZoneId zone(Instrument i) {
        return ZoneId.of(i.timezone);
    }

    /**
     * Only Saturdays and Sundays are skipped here, so exchange holidays count as trading days and
     * every session runs the same fixed window; real exchanges close on public holidays and have
     * shortened sessions, so their data shows no session or an early close on those days.
     */
    static boolean tradingDay(Instrument i, LocalDate day) {
        DayOfWeek d = day.getDayOfWeek();
        return i.weekends || (d != DayOfWeek.SATURDAY && d != DayOfWeek.SUNDAY);
    }

    static long sessionStart(Instrument i, LocalDate day) {
        return day.atStartOfDay(zone(i)).plusMinutes(i.sessionOpen).toEpochSecond();
    }

    static long sessionEnd(Instrument i, LocalDate day) {
        return day.atStartOfDay(zone(i)).plusMinutes(i.sessionClose).toEpochSecond();
    }

    static LocalDate localDate(Instrument i, long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(zone(i)).toLocalDate();
    }

    /** The day of the latest session that has opened by now. */
    LocalDate latestSessionDay(Instrument i) {
        long now = nowSeconds();
        LocalDate day = localDate(i, now);
        while (!tradingDay(i, day) || sessionStart(i, day) > now) day = day.minusDays(1);
        return day;
    }

    /** The trading day before the given one. */
    static LocalDate previousTradingDay(Instrument i, LocalDate day) {
        LocalDate d = day.minusDays(1);
        while (!tradingDay(i, d)) d = d.minusDays(1);
        return d;
    }

    /** Time of the last trade: now during a session, else the end of the latest session. */
    long lastTradeTime(Instrument i) {
        return Math.min(nowSeconds(), sessionEnd(i, latestSessionDay(i)));
    }

    String marketState(Instrument i) {
        if (i.weekends) return "REGULAR";
        long now = nowSeconds();
        LocalDate today = localDate(i, now);
        if (!tradingDay(i, today)) return "CLOSED";
        long start = sessionStart(i, today);
        long end = sessionEnd(i, today);
        if (now >= start && now < end) return "REGULAR";
        if ("US".equals(i.region) && !"INDEX".equals(i.quoteType)) {
            long midnight = today.atStartOfDay(zone(i)).toEpochSecond();
            if (now >= midnight + 4 * 3600 && now < start) return "PRE";
            if (now >= end && now < midnight + 20 * 3600) return "POST";
        }
        return "CLOSED";
    }

    static long gmtOffsetSeconds(Instrument i, long epochSecond) {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), zone(i)).getOffset().getTotalSeconds();
    }

    static String zoneShortName(Instrument i, long epochSecond) {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), zone(i))
                .format(java.time.format.DateTimeFormatter.ofPattern("zzz", Locale.US));
    }

    // ---------------------------------------------------------------- deterministic numbers

    /** A deterministic number in [-1, 1] for a key and a counter. */
    static double noise(String key, long n) {
        long z = key.hashCode() * 0x9E3779B97F4A7C15L + n * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return ((z >>> 11) * 0x1.0p-53) * 2.0 - 1.0;
    }

    /** The opening price of the latest session (a small deterministic gap off the previous close). */
    double open(Instrument i) {
        if (i.weekends && !"CRYPTOCURRENCY".equals(i.quoteType)) return i.previousClose;
        long day = latestSessionDay(i).toEpochDay();
        // Unlike a live feed, the open is not a traded price but the previous close shifted by a
        // deterministic noise value keyed on the session's epoch day.
        return i.previousClose * (1 + i.volatility * 0.015 * noise(i.symbol + "/open", day));
    }

    double dayHigh(Instrument i) {
        // The day's high and low are not traded extremes: they are a fixed spread around the open
        // and the last price, and with counter 0 that spread is the same every day.
        return Math.max(open(i), i.price) * (1 + i.volatility * 0.01 * (1.2 + noise(i.symbol + "/hi", 0)));
    }

    double dayLow(Instrument i) {
        return Math.min(open(i), i.price) * (1 - i.volatility * 0.01 * (1.2 + noise(i.symbol + "/lo", 0)));
    }

    long dayVolume(Instrument i) {
        long day = latestSessionDay(i).toEpochDay();
        long start = sessionStart(i, latestSessionDay(i));
        long end = sessionEnd(i, latestSessionDay(i));
        double done = Math.min(1.0, (lastTradeTime(i) - start) / (double) Math.max(1, end - start));
        // The volume is the average volume scaled by noise and by the share of the session
        // elapsed, not a count of trades.
        return (long) (i.averageVolume * (0.85 + 0.3 * noise(i.symbol + "/vol", day)) * Math.max(0.05, done));
    }

    double fiftyTwoWeekHigh(Instrument i) {
        // The 52-week high and low come from the current price times a fixed factor, not from a
        // year of history as in real quote data.
        return Math.max(i.price, dayHigh(i)) * (1 + i.volatility * 0.45);
    }

    double fiftyTwoWeekLow(Instrument i) {
        return Math.min(i.price, dayLow(i)) * (1 - i.volatility * 0.55);
    }

    double movingAverage(Instrument i, int days) {
        double sum = 0;
        for (int d = 1; d <= days; d++) {
            // The loop steps back whole calendar days, weekends included, whereas a conventional
            // N-day moving average takes the closes of the last N trading sessions.
            sum += Series.valueAt(this, i, lastTradeTime(i) - d * 86400L);
        }
        return sum / days;
    }

    // ---------------------------------------------------------------- the market

    private Instrument add(Instrument i) {
        instruments.put(i.symbol, i);
        if (i.firstTradeDate == 0) i.firstTradeDate = 345479400L;
        return i;
    }

    private Instrument us(String symbol, String name, String longName, String exchange, String full,
                          String disp, double vol, long avgVolume, double price, double prev) {
        return add(new Instrument(symbol, name, longName, "EQUITY", exchange, full, disp, "US", "USD",
                "America/New_York", 570, 960, false, vol, avgVolume, price, prev));
    }

    private static void company(Instrument i, double shares, double eps, double dividendRate, int[] months,
                                int day, String isin, String sector, String industry, String country,
                                String city, String website, int employees, double revenue, double grossMargin,
                                double operatingCostRatio, String summary) {
        i.sharesOutstanding = shares;
        i.eps = eps;
        i.dividendRate = dividendRate;
        i.dividendMonths = months;
        i.dividendDay = day;
        i.isin = isin;
        i.sector = sector;
        i.industry = industry;
        i.country = country;
        i.city = city;
        i.website = website;
        i.employees = employees;
        i.revenue = revenue;
        i.grossMargin = grossMargin;
        i.operatingCostRatio = operatingCostRatio;
        i.summary = summary;
    }

    private static final int[] NONE = new int[0];
    private static final int[] FEB_MAY_AUG_NOV = {2, 5, 8, 11};
    private static final int[] MAR_JUN_SEP_DEC = {3, 6, 9, 12};
    private static final int[] JAN_APR_JUL_OCT = {1, 4, 7, 10};

    private void addUs() {
        company(us("AAPL", "Apple Inc.", "Apple Inc.", "NMS", "NasdaqGS", "NASDAQ", 0.28, 55_000_000L, 195.40, 193.10),
                15.55e9, 6.42, 0.96, FEB_MAY_AUG_NOV, 9, "US0378331005", "Technology", "Consumer Electronics",
                "United States", "Cupertino", "https://www.apple.com", 161000, 383.3e9, 0.44, 0.14,
                "Apple Inc. designs, manufactures, and markets smartphones, personal computers, tablets, wearables, and accessories worldwide.");
        company(us("MSFT", "Microsoft Corporation", "Microsoft Corporation", "NMS", "NasdaqGS", "NASDAQ", 0.25, 22_000_000L, 374.20, 376.90),
                7.43e9, 10.32, 3.00, FEB_MAY_AUG_NOV, 15, "US5949181045", "Technology", "Software-Infrastructure",
                "United States", "Redmond", "https://www.microsoft.com", 221000, 227.6e9, 0.69, 0.27,
                "Microsoft Corporation develops and supports software, services, devices, and solutions worldwide.");
        company(us("AMZN", "Amazon.com, Inc.", "Amazon.com, Inc.", "NMS", "NasdaqGS", "NASDAQ", 0.35, 45_000_000L, 147.80, 145.60),
                10.33e9, 2.90, 0, NONE, 1, "US0231351067", "Consumer Cyclical", "Internet Retail",
                "United States", "Seattle", "https://www.aboutamazon.com", 1525000, 554.0e9, 0.47, 0.40,
                "Amazon.com, Inc. engages in the retail sale of consumer products, advertising, and subscription services.");
        company(us("GOOGL", "Alphabet Inc.", "Alphabet Inc.", "NMS", "NasdaqGS", "NASDAQ", 0.30, 28_000_000L, 133.90, 134.70),
                12.6e9, 5.22, 0, NONE, 1, "US02079K3059", "Communication Services", "Internet Content & Information",
                "United States", "Mountain View", "https://abc.xyz", 182502, 297.1e9, 0.56, 0.28,
                "Alphabet Inc. offers various products and platforms in the United States, Europe, the Middle East, Africa, the Asia-Pacific, Canada, and Latin America.");
        company(us("TSLA", "Tesla, Inc.", "Tesla, Inc.", "NMS", "NasdaqGS", "NASDAQ", 0.60, 115_000_000L, 238.50, 244.10),
                3.18e9, 3.12, 0, NONE, 1, "US88160R1014", "Consumer Cyclical", "Auto Manufacturers",
                "United States", "Austin", "https://www.tesla.com", 127855, 96.8e9, 0.18, 0.08,
                "Tesla, Inc. designs, develops, manufactures, leases, and sells electric vehicles, and energy generation and storage systems.");
        company(us("NVDA", "NVIDIA Corporation", "NVIDIA Corporation", "NMS", "NasdaqGS", "NASDAQ", 0.50, 44_000_000L, 488.90, 475.30),
                2.47e9, 4.93, 0.16, MAR_JUN_SEP_DEC, 6, "US67066G1040", "Technology", "Semiconductors",
                "United States", "Santa Clara", "https://www.nvidia.com", 26196, 44.9e9, 0.70, 0.25,
                "NVIDIA Corporation provides graphics, compute and networking solutions in the United States, Taiwan, China, and internationally.");
        company(us("JPM", "JPMorgan Chase & Co.", "JPMorgan Chase & Co.", "NYQ", "NYSE", "NYSE", 0.22, 9_000_000L, 158.20, 156.90),
                2.89e9, 15.92, 4.20, JAN_APR_JUL_OCT, 5, "US46625H1005", "Financial Services", "Banks-Diversified",
                "United States", "New York", "https://www.jpmorganchase.com", 308669, 150.2e9, 0.90, 0.55,
                "JPMorgan Chase & Co. operates as a financial services company worldwide.");
        company(us("KO", "Coca-Cola Company (The)", "The Coca-Cola Company", "NYQ", "NYSE", "NYSE", 0.15, 13_000_000L, 58.60, 58.95),
                4.32e9, 2.47, 1.84, new int[]{3, 6, 9, 11}, 14, "US1912161007", "Consumer Defensive", "Beverages-Non-Alcoholic",
                "United States", "Atlanta", "https://www.coca-colacompany.com", 82500, 45.0e9, 0.60, 0.30,
                "The Coca-Cola Company, a beverage company, manufactures, markets, and sells various nonalcoholic beverages worldwide.");
        company(us("XOM", "Exxon Mobil Corporation", "Exxon Mobil Corporation", "NYQ", "NYSE", "NYSE", 0.25, 18_000_000L, 100.70, 102.40),
                3.96e9, 9.50, 3.80, FEB_MAY_AUG_NOV, 12, "US30231G1022", "Energy", "Oil & Gas Integrated",
                "United States", "Spring", "https://corporate.exxonmobil.com", 62000, 344.6e9, 0.30, 0.12,
                "Exxon Mobil Corporation engages in the exploration and production of crude oil and natural gas.");
        Instrument spy = add(new Instrument("SPY", "SPDR S&P 500", "SPDR S&P 500 ETF Trust", "ETF", "PCX", "NYSEArca",
                "NYSEArca", "US", "USD", "America/New_York", 570, 960, false, 0.16, 80_000_000L, 457.60, 455.90));
        spy.dividendRate = 6.50;
        spy.dividendMonths = MAR_JUN_SEP_DEC;
        spy.dividendDay = 15;
        spy.isin = "US78462F1030";
        spy.firstTradeDate = 728317800L;
        add(new Instrument("^GSPC", "S&P 500", "S&P 500", "INDEX", "SNP", "SNP", "S&P", "US", "USD",
                "America/New_York", 570, 960, false, 0.16, 3_900_000_000L, 4580.20, 4567.80)).firstTradeDate = -1325583000L;
        add(new Instrument("^DJI", "Dow Jones Industrial Average", "Dow Jones Industrial Average", "INDEX", "DJI",
                "DJI", "Dow Jones", "US", "USD", "America/New_York", 570, 960, false, 0.15, 310_000_000L,
                36050.50, 36210.10)).firstTradeDate = 694362600L;
        add(new Instrument("^IXIC", "NASDAQ Composite", "NASDAQ Composite", "INDEX", "NIM", "Nasdaq GIDS",
                "Nasdaq GIDS", "US", "USD", "America/New_York", 570, 960, false, 0.22, 5_200_000_000L,
                14260.10, 14150.40)).firstTradeDate = 34612200L;
        // the top indices of the other two regions
        add(new Instrument("^FTSE", "FTSE 100", "FTSE 100", "INDEX", "FGI", "FTSE Index", "FTSE Index", "GB", "GBP",
                "Europe/London", 480, 990, false, 0.12, 700_000_000L, 7420.50, 7398.30));
        add(new Instrument("^GDAXI", "DAX PERFORMANCE-INDEX", "DAX Performance Index", "INDEX", "GER", "XETRA", "XETRA",
                "DE", "EUR", "Europe/Berlin", 540, 1050, false, 0.14, 80_000_000L, 15820.40, 15760.10));
        add(new Instrument("^FCHI", "CAC 40", "CAC 40", "INDEX", "PAR", "Paris", "Paris", "FR", "EUR",
                "Europe/Paris", 540, 1050, false, 0.14, 60_000_000L, 7105.20, 7088.90));
        add(new Instrument("^N225", "Nikkei 225", "Nikkei 225", "INDEX", "OSA", "Osaka", "Osaka", "JP", "JPY",
                "Asia/Tokyo", 540, 900, false, 0.16, 90_000_000L, 33120.00, 32950.40));
        add(new Instrument("^HSI", "HANG SENG INDEX", "Hang Seng Index", "INDEX", "HKG", "HKSE", "HKSE", "HK", "HKD",
                "Asia/Hong_Kong", 570, 960, false, 0.2, 2_000_000_000L, 17050.30, 17120.80));
    }

    private Instrument other(String symbol, String name, String longName, String exchange, String full, String region,
                             String currency, String tz, int open, int close, double vol, long avgVolume,
                             double price, double prev) {
        return add(new Instrument(symbol, name, longName, "EQUITY", exchange, full, full, region, currency, tz,
                open, close, false, vol, avgVolume, price, prev));
    }

    private void addEurope() {
        company(other("SAP.DE", "SAP SE", "SAP SE", "GER", "XETRA", "EU", "EUR", "Europe/Berlin", 540, 1050, 0.22,
                        1_500_000L, 138.40, 137.10),
                1.17e9, 4.20, 2.05, new int[]{5}, 12, "DE0007164600", "Technology", "Software-Application",
                "Germany", "Walldorf", "https://www.sap.com", 107602, 31.2e9, 0.71, 0.45,
                "SAP SE provides applications, technology, and services worldwide.");
        company(other("SIE.DE", "SIEMENS AG", "Siemens Aktiengesellschaft", "GER", "XETRA", "EU", "EUR", "Europe/Berlin",
                        540, 1050, 0.24, 1_900_000L, 158.70, 160.20),
                0.79e9, 10.00, 4.70, new int[]{2}, 9, "DE0007236101", "Industrials", "Specialty Industrial Machinery",
                "Germany", "Munich", "https://www.siemens.com", 320000, 77.8e9, 0.38, 0.22,
                "Siemens Aktiengesellschaft, a technology company, focuses in the areas of automation and digitalization.");
        company(other("ASML.AS", "ASML HOLDING", "ASML Holding N.V.", "AMS", "Amsterdam", "EU", "EUR", "Europe/Amsterdam",
                        540, 1050, 0.35, 700_000L, 652.30, 641.00),
                0.39e9, 19.90, 5.80, new int[]{2, 4, 8, 11}, 1, "NL0010273215", "Technology", "Semiconductor Equipment & Materials",
                "Netherlands", "Veldhoven", "https://www.asml.com", 42416, 27.6e9, 0.51, 0.20,
                "ASML Holding N.V. develops, produces, markets, sells, and services advanced semiconductor equipment systems.");
        company(other("HSBA.L", "HSBC HOLDINGS PLC ORD $0.50 (UK", "HSBC Holdings plc", "LSE", "LSE", "EU", "GBp",
                        "Europe/London", 480, 990, 0.20, 25_000_000L, 612.40, 609.00),
                19.2e9, 0.85, 0.61, new int[]{3, 5, 8, 11}, 7, "GB0005405286", "Financial Services", "Banks-Diversified",
                "United Kingdom", "London", "https://www.hsbc.com", 220861, 0, 0, 0,
                "HSBC Holdings plc provides banking and financial services worldwide.");
    }

    private void addAsia() {
        company(other("7203.T", "TOYOTA MOTOR CORP", "Toyota Motor Corporation", "JPX", "Tokyo", "ASIA", "JPY",
                        "Asia/Tokyo", 540, 900, 0.25, 30_000_000L, 2690.0, 2652.0),
                13.4e9, 230.0, 60.0, new int[]{3, 9}, 28, "JP3633400001", "Consumer Cyclical", "Auto Manufacturers",
                "Japan", "Toyota", "https://global.toyota", 375235, 37.2e12, 0.19, 0.10,
                "Toyota Motor Corporation designs, manufactures, assembles, and sells passenger vehicles, minivans and commercial vehicles.");
        company(other("9984.T", "SOFTBANK GROUP CORP", "SoftBank Group Corp.", "JPX", "Tokyo", "ASIA", "JPY",
                        "Asia/Tokyo", 540, 900, 0.40, 12_000_000L, 6120.0, 6205.0),
                1.47e9, -650.0, 44.0, new int[]{3, 9}, 28, "JP3436100006", "Communication Services", "Telecom Services",
                "Japan", "Tokyo", "https://group.softbank", 63339, 6.57e12, 0.52, 0.40,
                "SoftBank Group Corp. provides various services in the areas of investment and telecommunications.");
        company(other("005930.KS", "SamsungElec", "Samsung Electronics Co., Ltd.", "KSC", "KSE", "ASIA", "KRW",
                        "Asia/Seoul", 540, 930, 0.26, 14_000_000L, 72600.0, 72000.0),
                5.97e9, 2131.0, 1444.0, JAN_APR_JUL_OCT, 1, "KR7005930003", "Technology", "Consumer Electronics",
                "South Korea", "Suwon", "https://www.samsung.com", 270372, 258.9e12, 0.32, 0.22,
                "Samsung Electronics Co., Ltd. engages in the consumer electronics, information technology and mobile communications businesses.");
        company(other("0700.HK", "TENCENT", "Tencent Holdings Limited", "HKG", "HKSE", "HK", "HKD", "Asia/Hong_Kong",
                        570, 960, 0.32, 18_000_000L, 318.40, 322.00),
                9.5e9, 13.80, 3.40, new int[]{5}, 19, "KYG875721634", "Communication Services", "Internet Content & Information",
                "China", "Shenzhen", "https://www.tencent.com", 105417, 554.5e9, 0.47, 0.25,
                "Tencent Holdings Limited, an investment holding company, offers value-added services, online advertising and fintech services.");
        company(other("9988.HK", "BABA-SW", "Alibaba Group Holding Limited", "HKG", "HKSE", "HK", "HKD", "Asia/Hong_Kong",
                        570, 960, 0.38, 30_000_000L, 72.45, 73.10),
                20.4e9, 3.80, 0, NONE, 1, "KYG017191142", "Consumer Cyclical", "Internet Retail",
                "China", "Hangzhou", "https://www.alibabagroup.com", 235216, 868.7e9, 0.37, 0.25,
                "Alibaba Group Holding Limited provides technology infrastructure and marketing reach to merchants and brands.");
    }

    private void coin(String code, String name, String id, double price, double prev, double supply,
                      long volume, long firstTrade, double vol) {
        Instrument i = add(new Instrument(code + "-USD", name + " USD", name + " USD", "CRYPTOCURRENCY", "CCC",
                "CCC", "CCC", "GLOBAL", "USD", "UTC", 0, 1440, true, vol, volume, price, prev));
        i.coinName = code;
        i.coinId = id;
        i.circulatingSupply = supply;
        i.firstTradeDate = firstTrade;
        i.summary = name;
    }

    private void addCrypto() {
        coin("BTC", "Bitcoin", "1182", 42350.0, 41800.0, 19_570_000, 21_000_000_000L, 1410912000L, 0.55);
        coin("ETH", "Ethereum", "7605", 2245.0, 2280.0, 120_200_000, 9_500_000_000L, 1438905600L, 0.65);
        coin("SOL", "Solana", "934443", 72.40, 68.10, 428_000_000, 2_100_000_000L, 1586476800L, 0.95);
        coin("XRP", "XRP", "5031", 0.6210, 0.6180, 54_100_000_000.0, 1_300_000_000L, 1410912000L, 0.70);
        coin("DOGE", "Dogecoin", "4432", 0.0975, 0.0962, 142_400_000_000.0, 650_000_000L, 1410912000L, 0.80);
    }

    private void addCommodities() {
        Instrument gold = add(new Instrument("GC=F", "Gold Feb 24", "Gold Feb 24", "FUTURE", "CMX", "COMEX", "COMEX",
                "GLOBAL", "USD", "America/New_York", 0, 1440, false, 0.14, 180_000L, 2035.40, 2024.10));
        gold.underlyingSymbol = "GCG24.CMX";
        gold.expireDate = 1708992000L;
        gold.firstTradeDate = 967608000L;
        Instrument oil = add(new Instrument("CL=F", "Crude Oil Feb 24", "Crude Oil Feb 24", "FUTURE", "NYM",
                "NY Mercantile", "NY Mercantile", "GLOBAL", "USD", "America/New_York", 0, 1440, false, 0.35,
                320_000L, 71.60, 69.50));
        oil.underlyingSymbol = "CLG24.NYM";
        oil.expireDate = 1705968000L;
        oil.firstTradeDate = 967003200L;
        bloomberg("CL1:COM", "Generic 1st 'CL' Future", "WTI Crude Oil (Nymex)", 0.35, 71.58, 69.47, 310_000L);
        bloomberg("CO1:COM", "Generic 1st 'CO' Future", "Brent Crude (ICE)", 0.32, 76.60, 74.30, 250_000L);
        bloomberg("NG1:COM", "Generic 1st 'NG' Future", "Natural Gas (Nymex)", 0.60, 2.46, 2.58, 140_000L);
        bloomberg("XAU:CUR", "Gold Spot", "Gold Spot $/Oz", 0.14, 2031.50, 2021.00, 0L);
    }

    private void bloomberg(String ticker, String name, String shortName, double vol, double price, double prev,
                           long volume) {
        Instrument i = add(new Instrument(ticker, shortName, name, "FUTURE", "NYM", "NY Mercantile", "NY Mercantile",
                "GLOBAL", "USD", "America/New_York", 0, 1440, false, vol, volume, price, prev));
        i.bloombergTicker = ticker;
    }

    private void addRates() {
        rate("USD", 1.0, 1.0);
        rate("EUR", 1.0890, 1.0855);
        rate("GBP", 1.2640, 1.2610);
        rate("JPY", 1 / 142.30, 1 / 143.10);
        rate("CHF", 1 / 0.8710, 1 / 0.8745);
        rate("CAD", 1 / 1.3550, 1 / 1.3580);
        rate("AUD", 0.6650, 0.6620);
        rate("CNY", 1 / 7.1200, 1 / 7.1350);
        rate("HKD", 1 / 7.8100, 1 / 7.8120);
        rate("KRW", 1 / 1305.0, 1 / 1311.0);
        rate("INR", 1 / 83.30, 1 / 83.35);
        rate("RUB", 1 / 89.40, 1 / 90.10);
    }

    private void rate(String code, double now, double prev) {
        usdPerUnit.put(code, new double[]{now, prev});
    }

    static <T> List<T> copy(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
