/*
 * Stand-in market server written for this project's tests: generates the deterministic price
 * series of an instrument for a requested range and interval. The latest session runs from its
 * open to the current price; earlier points follow a fixed wave path ending at the previous close.
 * Not part of the app.
 */
package com.solderex.stocks.server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Open, high, low, close and volume are all worked out from the instrument's fields and seeded
 * noise, so the same clock always yields the same bars, whereas a real market feed reports the
 * trades that actually took place.
 */
final class Series {

    static final long DAY = 86400L;
    private static final double YEAR = 365.25 * DAY;
    private static final int MAX_POINTS = 20000;

    final List<Long> timestamps = new ArrayList<>();
    final List<Double> open = new ArrayList<>();
    final List<Double> high = new ArrayList<>();
    final List<Double> low = new ArrayList<>();
    final List<Double> close = new ArrayList<>();
    final List<Long> volume = new ArrayList<>();
    /** The close before the first point. */
    double chartPreviousClose;
    String granularity;

    private Series() {
    }

    /** The value of the instrument's price path at a time (epoch seconds). */
    static double valueAt(Market market, Instrument i, long t) {
        LocalDate latest = market.latestSessionDay(i);
        long start = Market.sessionStart(i, latest);
        long last = market.lastTradeTime(i);
        if (t >= start) {
            double open = market.open(i);
            double frac = last <= start ? 1.0 : Math.min(1.0, (t - start) / (double) (last - start));
            double wiggle = Math.sin(Math.PI * frac) * i.volatility * 0.03
                    * (0.6 * Math.sin(t / 2820.0 + phase(i, 1)) + 0.4 * Math.sin(t / 7860.0 + phase(i, 2)));
            return (open + (i.price - open) * frac) * (1 + wiggle);
        }
        double drift = 0.07 * (t - start) / YEAR;
        return i.previousClose * Math.exp(drift + wave(i, t) - wave(i, start));
    }

    private static double phase(Instrument i, int k) {
        return Math.PI * (1 + Market.noise(i.symbol + "/phase", k));
    }

    private static double wave(Instrument i, long t) {
        double v = i.volatility;
        return v * (0.030 * Math.sin(2 * Math.PI * t / (3.1 * DAY) + phase(i, 3))
                + 0.060 * Math.sin(2 * Math.PI * t / (17.3 * DAY) + phase(i, 4))
                + 0.110 * Math.sin(2 * Math.PI * t / (71.0 * DAY) + phase(i, 5))
                + 0.200 * Math.sin(2 * Math.PI * t / (397.0 * DAY) + phase(i, 6))
                + 0.300 * Math.sin(2 * Math.PI * t / (1811.0 * DAY) + phase(i, 7)));
    }

    /** Interval length in seconds, or -1 (day), -7 (week), -30 (month), -90 (quarter). */
    static long intervalSeconds(String interval) {
        if (interval == null) return -1;
        String s = interval.trim().toLowerCase();
        try {
            if (s.endsWith("mo")) return -30L * Long.parseLong(s.substring(0, s.length() - 2));
            if (s.endsWith("wk")) return -7;
            if (s.endsWith("m")) return 60L * Long.parseLong(s.substring(0, s.length() - 1));
            if (s.endsWith("h")) return 3600L * Long.parseLong(s.substring(0, s.length() - 1));
            if (s.endsWith("d")) return s.equals("1d") ? -1 : -7;
        } catch (NumberFormatException e) {
            return -1;
        }
        return -1;
    }

    /**
     * Builds the series for a range ("1d", "5d", "1mo", ..., "max") or, when range is null, for
     * period1..period2 (epoch seconds).
     */
    static Series build(Market market, Instrument i, String range, String interval, Long period1, Long period2) {
        Series s = new Series();
        s.granularity = interval == null ? "1d" : interval;
        long step = intervalSeconds(interval);
        long now = market.nowSeconds();
        long last = market.lastTradeTime(i);
        LocalDate latest = market.latestSessionDay(i);
        long from;
        long to = period2 != null ? Math.min(period2, now) : now;
        if (range == null) {
            from = period1 != null ? period1 : i.firstTradeDate;
        } else {
            String r = range.trim().toLowerCase();
            if (r.endsWith("d") && step > 0) {
                int sessions = Integer.parseInt(r.substring(0, r.length() - 1));
                LocalDate d = latest;
                for (int k = 1; k < sessions; k++) d = Market.previousTradingDay(i, d);
                from = Market.sessionStart(i, d);
            } else {
                from = now - rangeDays(r, now, i) * DAY;
            }
        }
        from = Math.max(from, i.firstTradeDate);

        List<Long> ts = s.timestamps;
        LocalDate day = Market.localDate(i, from);
        if (step > 0) {
            for (; !day.isAfter(latest) && ts.size() < MAX_POINTS; day = day.plusDays(1)) {
                if (!Market.tradingDay(i, day)) continue;
                long end = Market.sessionEnd(i, day);
                for (long t = Market.sessionStart(i, day); t < end && t <= to; t += step) {
                    if (t >= from) ts.add(t);
                }
            }
        } else {
            int lastKey = Integer.MIN_VALUE;
            for (; !day.isAfter(latest) && ts.size() < MAX_POINTS; day = day.plusDays(1)) {
                if (!Market.tradingDay(i, day)) continue;
                long t = Market.sessionStart(i, day);
                if (t < from - DAY || t > to) continue;
                int key;
                if (step == -1) key = (int) day.toEpochDay();
                else if (step == -7) key = (int) day.with(DayOfWeek.MONDAY).toEpochDay();
                else {
                    int months = (int) (-step / 30);
                    int index = day.getYear() * 12 + day.getMonthValue() - 1;
                    key = index - Math.floorMod(index, months);
                }
                if (key != lastKey) {
                    ts.add(t);
                    lastKey = key;
                }
            }
        }

        for (int k = 0; k < ts.size(); k++) {
            long t = ts.get(k);
            long barEnd = k + 1 < ts.size() ? ts.get(k + 1) : Math.min(last, to);
            if (step > 0) barEnd = Math.min(t + step, last);
            barEnd = Math.max(barEnd, t);
            double o = valueAt(market, i, t);
            double c = barEnd >= last ? i.price : valueAt(market, i, barEnd);
            double spread = i.volatility * (step > 0 && step < 3600 ? 0.0008 : 0.006);
            double h = Math.max(o, c) * (1 + spread * (1.1 + Market.noise(i.symbol + "/h", t)));
            double l = Math.min(o, c) * (1 - spread * (1.1 + Market.noise(i.symbol + "/l", t)));
            long v = 0;
            if (i.averageVolume > 0) {
                long session = Math.max(60, Market.sessionEnd(i, latest) - Market.sessionStart(i, latest));
                double share = step > 0 ? Math.min(1.0, step / (double) session)
                        : step == -1 ? 1.0 : step == -7 ? 5.0 : 21.0 * (-step / 30);
                v = (long) (i.averageVolume * share * (0.7 + 0.3 * (1 + Market.noise(i.symbol + "/v", t))));
            }
            s.open.add(round(o));
            s.close.add(round(c));
            s.high.add(round(h));
            s.low.add(round(l));
            s.volume.add(v);
        }
        s.chartPreviousClose = ts.isEmpty() ? i.previousClose
                : round(ts.get(0) >= Market.sessionStart(i, latest) ? i.previousClose
                : valueAt(market, i, ts.get(0) - (step > 0 ? step : DAY)));
        return s;
    }

    private static long rangeDays(String r, long now, Instrument i) {
        if (r.equals("max")) return (now - i.firstTradeDate) / DAY + 1;
        if (r.equals("ytd")) {
            LocalDate d = Market.localDate(i, now);
            return d.getDayOfYear();
        }
        try {
            if (r.endsWith("mo")) return 31L * Long.parseLong(r.substring(0, r.length() - 2));
            if (r.endsWith("y")) return 366L * Long.parseLong(r.substring(0, r.length() - 1));
            if (r.endsWith("wk")) return 7L * Long.parseLong(r.substring(0, r.length() - 2));
            if (r.endsWith("d")) return (long) (Long.parseLong(r.substring(0, r.length() - 1)) * 1.5) + 2;
        } catch (NumberFormatException e) {
            return 1;
        }
        return 1;
    }

    static double round(double v) {
        double scale = Math.abs(v) >= 1 ? 1e4 : 1e8;
        return Math.round(v * scale) / scale;
    }
}
