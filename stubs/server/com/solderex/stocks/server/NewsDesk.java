/*
 * Stand-in market server written for this project's tests: writes the news items of the
 * in-memory market. Market reports are computed from the current quotes, so they follow price
 * changes a test makes; a few economy items go with them. Not part of the app.
 */
package com.solderex.stocks.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Rebuilds the whole news list on every call from the in-memory market: one report per
 * non-currency instrument, with title and paragraphs formatted from its current quote, then four
 * economy items with fixed text, all sorted newest first. byId rebuilds that list and matches on
 * cmsId, uuid, number or slug. Identifiers, publisher and publish time all come from an item's
 * position n, so they shift whenever the instrument list changes.
 */
final class NewsDesk {

    static final class Item {
        int number;
        String uuid;
        String cmsId;
        String title;
        String publisher;
        String author;
        String summary;
        List<String> paragraphs = new ArrayList<>();
        List<String> symbols = new ArrayList<>();
        List<String> topics = new ArrayList<>();
        /** Epoch seconds. */
        long published;
        String slug;

        String body() {
            StringBuilder sb = new StringBuilder();
            for (String p : paragraphs) sb.append("<p>").append(p).append("</p>");
            return sb.toString();
        }

        boolean matches(String query) {
            if (query == null || query.trim().isEmpty()) return true;
            String q = query.toLowerCase(Locale.US);
            for (String word : q.split("[\\s,]+")) {
                if (word.isEmpty()) continue;
                if (title.toLowerCase(Locale.US).contains(word) || summary.toLowerCase(Locale.US).contains(word)) return true;
                for (String s : symbols) if (s.toLowerCase(Locale.US).equals(word)) return true;
                for (String t : topics) if (t.equals(word)) return true;
            }
            return false;
        }
    }

    private static final String[] PUBLISHERS = {"Reuters", "Bloomberg", "MarketWatch", "Barron's", "Investing.com"};

    private final Market market;

    NewsDesk(Market market) {
        this.market = market;
    }

    /** All items, newest first. */
    List<Item> items() {
        List<Item> list = new ArrayList<>();
        long now = market.nowSeconds();
        int n = 0;
        for (Instrument i : market.yahooInstruments()) {
            if ("CURRENCY".equals(i.quoteType)) continue;
            list.add(report(i, ++n, now));
        }
        list.add(macro(++n, now, "Central bank leaves interest rates unchanged, signals patience",
                "Policymakers kept the benchmark rate steady and said they would watch incoming data before moving.",
                Arrays.asList("economy", "politics", "currencies"), Arrays.asList("^GSPC", "EURUSD=X")));
        list.add(macro(++n, now, "Euro zone inflation eases for a third month",
                "Consumer prices rose at the slowest pace in two years, giving the central bank room to pause.",
                Arrays.asList("economy", "world", "currencies"), Arrays.asList("EURUSD=X", "SAP.DE")));
        list.add(macro(++n, now, "Chipmakers lead technology rally as demand outlook improves",
                "Semiconductor shares climbed after suppliers raised their forecasts for data-centre spending.",
                Arrays.asList("technology", "stocks"), Arrays.asList("NVDA", "ASML.AS", "005930.KS")));
        list.add(macro(++n, now, "Oil settles higher as producers extend output cuts",
                "Crude prices gained after major producers agreed to keep supply curbs in place into next year.",
                Arrays.asList("commodities", "world", "politics"), Arrays.asList("CL=F", "XOM")));
        Collections.sort(list, (a, b) -> Long.compare(b.published, a.published));
        return list;
    }

    Item byId(String id) {
        for (Item item : items()) {
            if (item.cmsId.equals(id) || item.uuid.equals(id) || String.valueOf(item.number).equals(id)
                    || item.slug.equals(id)) {
                return item;
            }
        }
        return null;
    }

    private Item report(Instrument i, int n, long now) {
        Item item = base(n, now);
        double pct = i.changePercent();
        String move = pct >= 0 ? "rises" : "falls";
        String name = i.longName;
        String what = "EQUITY".equals(i.quoteType) || "ETF".equals(i.quoteType) ? name + " stock" : name;
        item.title = String.format(Locale.US, "%s %s %.2f%% to %s %s", what, move, Math.abs(pct),
                price(i.price), i.currency);
        item.summary = String.format(Locale.US, "%s (%s) %s %.2f%% to %s %s, after closing at %s the previous session.",
                name, i.symbol, pct >= 0 ? "gained" : "lost", Math.abs(pct), price(i.price), i.currency,
                price(i.previousClose));
        item.paragraphs.add(item.summary);
        item.paragraphs.add(String.format(Locale.US, "The session opened at %s, with a high of %s and a low of %s on %s.",
                price(market.open(i)), price(market.dayHigh(i)), price(market.dayLow(i)), i.fullExchangeName));
        if (i.dividendRate > 0) {
            item.paragraphs.add(String.format(Locale.US, "The annual dividend stands at %s %s per share.",
                    price(i.dividendRate), i.currency));
        }
        item.symbols.add(i.symbol);
        item.topics.add("popular");
        switch (i.quoteType) {
            case "CRYPTOCURRENCY":
                item.topics.add("crypto");
                item.topics.add("currencies");
                break;
            case "FUTURE":
                item.topics.add("commodities");
                break;
            case "INDEX":
                item.topics.add("stocks");
                item.topics.add("economy");
                break;
            default:
                item.topics.add("stocks");
                if ("Technology".equals(i.sector) || "Communication Services".equals(i.sector)) item.topics.add("technology");
                if (!"US".equals(i.region)) item.topics.add("world");
        }
        item.slug = slug(item.title);
        return item;
    }

    private Item macro(int n, long now, String title, String summary, List<String> topics, List<String> symbols) {
        Item item = base(n, now);
        item.title = title;
        item.summary = summary;
        item.paragraphs.add(summary);
        for (String symbol : symbols) {
            Instrument i = market.yahoo(symbol);
            if (i == null) continue;
            item.paragraphs.add(String.format(Locale.US, "%s traded at %s %s, %+.2f%% on the day.",
                    i.shortName, price(i.price), i.currency, i.changePercent()));
        }
        item.symbols.addAll(symbols);
        item.topics.add("popular");
        item.topics.addAll(topics);
        item.slug = slug(title);
        return item;
    }

    private Item base(int n, long now) {
        Item item = new Item();
        item.number = 2_300_000 + n;
        item.uuid = String.format(Locale.US, "6f1c%04x-0b7e-3a2d-9c41-%012x", n, 0x5eed00L + n);
        item.cmsId = String.format(Locale.US, "AA1%05d", n);
        item.publisher = PUBLISHERS[n % PUBLISHERS.length];
        item.author = item.publisher + " Staff";
        // Every item lands 41 minutes after the one before it, counted back from now.
        item.published = (now / 60 - 12 - 41L * n) * 60;
        return item;
    }

    static String price(double v) {
        return Math.abs(v) >= 1 ? String.format(Locale.US, "%.2f", v) : String.format(Locale.US, "%.4f", v);
    }

    static String slug(String title) {
        return title.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }
}
