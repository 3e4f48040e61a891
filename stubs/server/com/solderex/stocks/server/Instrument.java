/*
 * Stand-in market server written for this project's tests: one traded instrument of the
 * in-memory market that StubServer answers from. Not part of the app.
 */
package com.solderex.stocks.server;

/** One instrument of the in-memory market. Prices are in {@link #currency}. */
final class Instrument {

    final String symbol;
    final String shortName;
    final String longName;
    /** Yahoo quote type: EQUITY, ETF, INDEX, FUTURE, CURRENCY, CRYPTOCURRENCY. */
    final String quoteType;
    /** Yahoo exchange code (NMS, NYQ, GER...). */
    final String exchange;
    final String fullExchangeName;
    final String exchDisp;
    /** Region of the movers lists: US, EU, ASIA, HK; GLOBAL for FX, crypto and commodities. */
    final String region;
    final String currency;
    final String timezone;
    /** Session in exchange-local minutes after midnight; 0..1440 for round-the-clock markets. */
    final int sessionOpen;
    final int sessionClose;
    /** Trades on Saturdays and Sundays too (crypto). */
    final boolean weekends;
    /** Yearly volatility used by the generated price paths. */
    final double volatility;
    final long averageVolume;

    volatile double price;
    volatile double previousClose;

    double sharesOutstanding;
    double eps;
    double dividendRate;
    int[] dividendMonths = new int[0];
    int dividendDay = 10;
    String isin;
    String sector;
    String industry;
    String country;
    String city;
    String website;
    int employees;
    String summary;
    /** Yearly revenue in {@link #currency}; 0 for instruments without financial statements. */
    double revenue;
    double grossMargin = 0.4;
    double operatingCostRatio = 0.2;
    /** Coin data for CRYPTOCURRENCY. */
    String coinName;
    String coinId;
    double circulatingSupply;
    /** Futures: the underlying contract and its expiry (epoch seconds). */
    String underlyingSymbol;
    long expireDate;
    /** Served through the Bloomberg endpoints under this ticker (e.g. CL1:COM). */
    String bloombergTicker;
    long firstTradeDate;

    Instrument(String symbol, String shortName, String longName, String quoteType, String exchange,
               String fullExchangeName, String exchDisp, String region, String currency, String timezone,
               int sessionOpen, int sessionClose, boolean weekends, double volatility, long averageVolume,
               double price, double previousClose) {
        this.symbol = symbol;
        this.shortName = shortName;
        this.longName = longName;
        this.quoteType = quoteType;
        this.exchange = exchange;
        this.fullExchangeName = fullExchangeName;
        this.exchDisp = exchDisp;
        this.region = region;
        this.currency = currency;
        this.timezone = timezone;
        this.sessionOpen = sessionOpen;
        this.sessionClose = sessionClose;
        this.weekends = weekends;
        this.volatility = volatility;
        this.averageVolume = averageVolume;
        this.price = price;
        this.previousClose = previousClose;
    }

    double change() {
        return price - previousClose;
    }

    double changePercent() {
        return previousClose == 0 ? 0 : (price - previousClose) / previousClose * 100.0;
    }

    boolean hasStatements() {
        return revenue > 0;
    }
}
