/*
 * Stand-in market server written for this project's tests: the news endpoints (Investing screen
 * news, MSN feed and article, RSS feeds), the article pages and images they link to, and the
 * quote pages (analysis, financials, key-statistics, sustainability) the details screens scrape.
 * All are built from the in-memory market and its news. Not part of the app.
 */
package com.solderex.stocks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Feeds {

    private final Market market;
    private final NewsDesk news;
    private final Yahoo yahoo;

    Feeds(Market market, NewsDesk news, Yahoo yahoo) {
        this.market = market;
        this.news = news;
        this.yahoo = yahoo;
    }

    // ---------------------------------------------------------------- Investing

    private static String screenTopic(int screenId) {
        switch (screenId) {
            case 9:
                return "stocks";
            case 8:
                return "commodities";
            case 7:
                return "currencies";
            case 74:
                return "crypto";
            case 11:
                return "economy";
            case 34:
                return "world";
            case 35:
                return "technology";
            case 36:
                return "politics";
            default:
                return "popular";
        }
    }

    private static final int PAGE_SIZE = 10;

    /** /get_screen.php?screen_ID=&lang_ID=&page=: one page of the screen's news. */
    MockResponse investingScreen(HttpUrl url, String base) {
        int screenId = Yahoo.intParam(url, "screen_ID", 32);
        int page = Math.max(1, Yahoo.intParam(url, "page", 1));
        String topic = screenTopic(screenId);
        List<NewsDesk.Item> items = new ArrayList<>();
        for (NewsDesk.Item item : news.items()) if (item.topics.contains(topic)) items.add(item);
        int from = Math.min(items.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(items.size(), page * PAGE_SIZE);
        JsonArray list = new JsonArray();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (NewsDesk.Item item : items.subList(from, to)) {
            JsonObject n = new JsonObject();
            n.addProperty("news_ID", item.number);
            n.addProperty("type", "news");
            n.addProperty("itemType", "news");
            n.addProperty("category", topic);
            n.addProperty("HEADLINE", item.title);
            n.addProperty("BODY", item.publisher + " - " + item.body());
            n.addProperty("news_provider_name", item.publisher);
            n.addProperty("providerId", String.valueOf(Math.abs(item.publisher.hashCode()) % 1000));
            n.addProperty("related_image", base + "images/news/" + item.number + ".png");
            n.addProperty("related_image_big", base + "images/news/" + item.number + ".png?size=big");
            n.addProperty("third_party_url", base + "news/" + item.slug + ".html");
            n.addProperty("news_link", base + "news/" + item.slug + ".html");
            n.addProperty("last_updated_uts", item.published);
            n.addProperty("last_updated", format.format(Instant.ofEpochSecond(item.published).atZone(ZoneOffset.UTC)));
            n.addProperty("comments_cnt", "0");
            n.addProperty("is_partial", "No");
            n.addProperty("hash", Integer.toHexString(item.uuid.hashCode()));
            n.addProperty("itemCategoryTags", topic);
            n.addProperty("vid_filename", "");
            JsonArray tickers = new JsonArray();
            for (String symbol : item.symbols) {
                Instrument i = market.yahoo(symbol);
                if (i == null) continue;
                JsonObject t = new JsonObject();
                t.addProperty("pairID", Math.abs(i.symbol.hashCode()) % 100000);
                t.addProperty("symbol", i.symbol);
                t.addProperty("chg", String.format(Locale.US, "%+.2f%%", i.changePercent()));
                t.addProperty("chg_color", i.changePercent() >= 0 ? "Green" : "Red");
                tickers.add(t);
            }
            n.add("tickers", tickers);
            list.add(n);
        }
        JsonObject screenData = new JsonObject();
        screenData.add("news", list);
        screenData.addProperty("next_page", to < items.size() ? page + 1 : 0);
        screenData.addProperty("now", market.nowSeconds());
        JsonObject data = new JsonObject();
        data.addProperty("screen_ID", String.valueOf(screenId));
        data.add("screen_data", screenData);
        data.addProperty("screen_layout", "news");
        JsonArray dataList = new JsonArray();
        dataList.add(data);
        JsonObject root = new JsonObject();
        root.add("data", dataList);
        root.addProperty("ccode", "US");
        root.addProperty("ip", "127.0.0.1");
        root.addProperty("ittl", "120");
        root.add("zmq", new JsonArray());
        root.addProperty("zmq_col", "");
        return StubServer.json(200, root);
    }

    // ---------------------------------------------------------------- MSN

    private static final List<String> STOP_WORDS = Arrays.asList("inc", "inc.", "the", "corp", "corporation", "co",
            "co.", "ltd", "ltd.", "plc", "ag", "se", "n.v.", "and", "of", "group", "holding", "holdings", "company");

    /** /Msn/Feed/me?query=&$top=: the stories matching the query's words. */
    MockResponse msnFeed(HttpUrl url, String base) {
        String query = Yahoo.param(url, "query", "");
        int top = Yahoo.intParam(url, "$top", 30);
        List<String> words = new ArrayList<>();
        for (String w : query.toLowerCase(Locale.US).split("[\\s,]+")) {
            if (w.length() >= 2 && !STOP_WORDS.contains(w)) words.add(w);
        }
        JsonArray cards = new JsonArray();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
        for (NewsDesk.Item item : news.items()) {
            if (cards.size() >= top) break;
            boolean hit = words.isEmpty();
            for (String w : words) hit |= item.matches(w);
            if (!hit) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", item.cmsId);
            c.addProperty("cmsId", item.cmsId);
            c.addProperty("type", "article");
            c.addProperty("title", item.title);
            c.addProperty("abstract", item.summary);
            c.addProperty("url", base + "news/" + item.slug + ".html");
            c.addProperty("publishedDateTime", format.format(Instant.ofEpochSecond(item.published).atZone(ZoneOffset.UTC)));
            JsonObject provider = new JsonObject();
            provider.addProperty("id", "BB" + Integer.toHexString(Math.abs(item.publisher.hashCode())));
            provider.addProperty("name", item.publisher);
            JsonObject logo = new JsonObject();
            logo.addProperty("url", base + "images/logo/" + NewsDesk.slug(item.publisher) + ".png");
            logo.addProperty("source", "publisher");
            provider.add("logo", logo);
            c.add("provider", provider);
            JsonObject image = new JsonObject();
            image.addProperty("url", base + "images/news/" + item.number + ".png");
            image.addProperty("width", 300);
            image.addProperty("height", 200);
            image.addProperty("quality", 90);
            image.addProperty("title", item.title);
            image.addProperty("source", item.publisher);
            image.addProperty("attribution", item.publisher);
            JsonArray images = new JsonArray();
            images.add(image);
            c.add("images", images);
            cards.add(c);
        }
        JsonObject value = new JsonObject();
        value.addProperty("id", "feed-" + NewsDesk.slug(query));
        value.addProperty("title", query);
        value.add("subCards", cards);
        JsonArray values = new JsonArray();
        values.add(value);
        JsonObject root = new JsonObject();
        root.add("value", values);
        return StubServer.json(200, root);
    }

    /** /common/detail/id/{cmsId}: the article, or 404 for an unknown id. */
    MockResponse msnArticle(String cmsId, String base) {
        NewsDesk.Item item = news.byId(cmsId);
        if (item == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Content not found: " + cmsId);
            return StubServer.json(404, error);
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", item.cmsId);
        a.addProperty("title", item.title);
        a.addProperty("body", item.body());
        JsonObject author = new JsonObject();
        author.addProperty("name", item.author);
        JsonArray authors = new JsonArray();
        authors.add(author);
        a.add("authors", authors);
        a.addProperty("displayPublishedDateTime", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(Instant.ofEpochSecond(item.published).atZone(ZoneOffset.UTC)));
        a.addProperty("sourceHref", base + "news/" + item.slug + ".html");
        JsonObject seo = new JsonObject();
        seo.addProperty("canonicalUrl", base + "news/" + item.slug + ".html");
        a.add("seo", seo);
        return StubServer.json(200, a);
    }

    // ---------------------------------------------------------------- RSS and pages

    /** An RSS 2.0 feed of the stories whose topic or symbol shows in the path (all when none does). */
    MockResponse rss(String path, String base) {
        String p = path.toLowerCase(Locale.US);
        // Investing's feeds (/rss/news_N.rss) give local dates
        boolean localDates = p.contains("investing.com") || p.startsWith("/rss/news_");
        DateTimeFormatter format = localDates ? DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                : DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        ZoneId zone = localDates ? ZoneId.systemDefault() : ZoneOffset.UTC;
        List<NewsDesk.Item> items = new ArrayList<>();
        for (NewsDesk.Item item : news.items()) {
            for (String topic : item.topics) {
                if (!topic.equals("popular") && p.contains(topic)) {
                    items.add(item);
                    break;
                }
            }
        }
        if (items.isEmpty()) items = news.items();
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"")
                .append(" xmlns:feedburner=\"http://rssnamespace.org/feedburner/ext/1.0\">\n<channel>\n")
                .append("<title>Market news</title>\n<link>").append(base).append("</link>\n")
                .append("<description>Stories from the market</description>\n");
        for (NewsDesk.Item item : items) {
            String link = base + "news/" + item.slug + ".html";
            String image = base + "images/news/" + item.number + ".png";
            String description = item.summary;
            if (p.contains("news.google.com")) {
                description += " <font color=\"#6f6f6f\">" + NewsDesk.slug(item.publisher) + ".com</font>";
            }
            if (p.contains("reuters")) description += "<div class=\"feedflare\"></div>";
            // Every enclosure gives length 0, while RSS 2.0 has that attribute hold the file's
            // size in bytes.
            sb.append("<item>\n<title>").append(xml(item.title)).append("</title>\n")
                    .append("<link>").append(link).append("</link>\n")
                    .append("<feedburner:origLink>").append(link).append("</feedburner:origLink>\n")
                    .append("<guid isPermaLink=\"false\">").append(item.uuid).append("</guid>\n")
                    .append("<pubDate>").append(format.format(Instant.ofEpochSecond(item.published).atZone(zone)))
                    .append("</pubDate>\n")
                    .append("<description>").append(xml(description)).append("</description>\n")
                    .append("<enclosure url=\"").append(image).append("\" type=\"image/png\" length=\"0\"/>\n")
                    .append("<media:content url=\"").append(image).append("\" medium=\"image\"/>\n")
                    .append("<media:thumbnail url=\"").append(image).append("\" width=\"240\" height=\"135\"/>\n")
                    .append("</item>\n");
        }
        sb.append("</channel>\n</rss>\n");
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/rss+xml; charset=utf-8").setBody(sb.toString());
    }

    /** /news/{slug}.html: the article page the lists link to. */
    MockResponse articlePage(String slug) {
        NewsDesk.Item item = news.byId(slug);
        if (item == null) return StubServer.html(404, "<html><head><title>Not found</title></head><body><h1>Not found</h1></body></html>");
        return StubServer.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + xml(item.title)
                + "</title></head><body><article><h1>" + xml(item.title) + "</h1><p class=\"byline\">" + xml(item.author)
                + "</p>" + item.body() + "</article></body></html>");
    }

    /** /images/...png: a small picture whose colour follows the path. */
    MockResponse image(String path) {
        // A flat single-colour PNG stands in for a story's photo. It is 64 by 40 with size=big and
        // 16 by 10 otherwise, and its colour comes from the path's hash, so the same path always
        // gives the same picture.
        boolean big = path.contains("size=big");
        BufferedImage img = new BufferedImage(big ? 64 : 16, big ? 40 : 10, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Math.abs(path.hashCode()) & 0xFFFFFF));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
        Buffer body = new Buffer();
        body.write(out.toByteArray());
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png").setBody(body);
    }

    /** /quote/{symbol}/{analysis|financials|key-statistics|sustainability}: the page the details tabs scrape. */
    MockResponse quotePage(String symbol, String page) {
        Instrument i = market.yahoo(symbol);
        if (i == null) {
            return StubServer.html(404, "<html><head><title>Symbol Lookup</title></head><body><p>No results for '"
                    + xml(symbol) + "'</p></body></html>");
        }
        String block;
        switch (page) {
            case "analysis":
                block = Pages.analysis(market, yahoo, i);
                break;
            case "financials":
                block = Pages.financials(market, i);
                break;
            case "key-statistics":
                block = Pages.statistics(market, yahoo, i);
                break;
            case "sustainability":
                block = Pages.sustainability(i);
                break;
            default:
                block = "<div id=\"Col1-0-Quote\"><h1>" + xml(i.longName) + " (" + xml(i.symbol) + ")</h1><p>"
                        + NewsDesk.price(i.price) + " " + i.currency + "</p></div>";
        }
        return StubServer.html(200, "<!DOCTYPE html><html lang=\"en-US\"><head><meta charset=\"utf-8\"><title>"
                + xml(i.longName) + " (" + xml(i.symbol) + ")</title></head><body><div id=\"app\">" + block
                + "</div></body></html>");
    }

    static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
