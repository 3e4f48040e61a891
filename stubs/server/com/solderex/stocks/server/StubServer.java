/*
 * Stand-in server written for this project's tests. The app's outside servers (Yahoo finance,
 * Tinkoff, TradingView, Investing, MSN, Bloomberg, CryptoCompare, the config file) cannot be
 * reached from the tests, so NetworkModule points every Retrofit API at one base URL and the tests
 * start this server there, on 127.0.0.1. It serves only the endpoints the app calls and computes
 * each answer from the request and a small in-memory market; nothing is canned.
 *
 * Usage from a test:
 *   StubServer server = new StubServer();
 *   String baseUrl = server.start();                 // "http://127.0.0.1:<port>/"
 *   System.setProperty(NetworkModule.BASE_URL_PROPERTY, baseUrl);
 *   server.setPrice("AAPL", 210.0);                  // moves the quote, charts and news
 *   server.shutdown();
 */
package com.solderex.stocks.server;

import com.google.gson.JsonElement;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Routes every request MockWebServer receives through answer(), which lowercases the path, tests
 * prefixes in a fixed order and passes the request to Yahoo, Services or Feeds, which all share
 * one Market and one NewsDesk. Because the catch-all for paths containing "/rss" or "/feed" is
 * tested last, a path such as /msn/feed/me reaches msnFeed first. Paths under a setDown prefix are
 * disconnected before any routing; a RuntimeException from a handler becomes a JSON 500 and an
 * unmatched path a JSON 404. A second start() returns the existing URL, and shutdown() clears the
 * server but keeps baseUrl.
 */
public final class StubServer implements Closeable {

    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());

    private final Market market = new Market();
    private final NewsDesk news = new NewsDesk(market);
    private final Yahoo yahoo = new Yahoo(market, news);
    private final Services services = new Services(market);
    private final Feeds feeds = new Feeds(market, news, yahoo);
    private final Set<String> downPaths = ConcurrentHashMap.newKeySet();
    private MockWebServer server;
    private String baseUrl;

    /** Starts the server on 127.0.0.1 and a free port; returns its base URL, ending in "/". */
    public synchronized String start() throws IOException {
        return start(0);
    }

    /** Starts the server on 127.0.0.1 and the given port (0 for any free one). */
    public synchronized String start(int port) throws IOException {
        if (server != null) return baseUrl;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        // MockWebServer logs every request at INFO; only warnings go to the test output.
        QUIET.setLevel(Level.WARNING);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        return baseUrl;
    }

    public synchronized void shutdown() throws IOException {
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    @Override
    public void close() throws IOException {
        shutdown();
    }

    /** The base URL of the running server, or null before start(). */
    public synchronized String url() {
        return baseUrl;
    }

    /** Sets the last price of a symbol (Yahoo symbol, currency pair, coin pair or Bloomberg ticker). */
    public void setPrice(String symbol, double price) {
        market.setPrice(symbol, price);
    }

    /** Sets the previous close of a symbol of the market. */
    public void setPreviousClose(String symbol, double previousClose) {
        market.setPreviousClose(symbol, previousClose);
    }

    /** The last price of a symbol. */
    public double getPrice(String symbol) {
        return market.price(symbol);
    }

    /** Freezes the server's clock at the given time (epoch milliseconds); null follows the system clock. */
    public void setTime(Long epochMillis) {
        market.setNow(epochMillis);
    }

    /** Drops the connection of every request whose path starts with the prefix, as a lost network does; null restores all. */
    public void setDown(String pathPrefix) {
        if (pathPrefix == null) downPaths.clear();
        else downPaths.add(pathPrefix);
    }

    /** The number of requests served so far. */
    public synchronized int getRequestCount() {
        return server == null ? 0 : server.getRequestCount();
    }

    /** The underlying server, for tests that inspect the recorded requests. */
    public synchronized MockWebServer getMockWebServer() {
        return server;
    }

    // ---------------------------------------------------------------- routing

    MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String base = baseUrl != null ? baseUrl : url.newBuilder().encodedPath("/").query(null).build().toString();
        List<String> s = url.pathSegments();
        String path = url.encodedPath();
        String p = path.toLowerCase(Locale.US);
        if (downPaths.stream().anyMatch(path::startsWith)) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
        }
        try {
            // Yahoo finance
            if (p.startsWith("/v6/finance/partner/quote") || p.startsWith("/v7/finance/quote")
                    || p.startsWith("/v6/finance/quote")) {
                return yahoo.quote(url);
            }
            if (p.startsWith("/v7/finance/spark") || p.startsWith("/v8/finance/spark")) return yahoo.spark(url);
            if (p.startsWith("/v8/finance/chart/") && s.size() >= 4) return yahoo.chart(s.get(3), url);
            if ((p.startsWith("/v10/finance/quotesummary/") || p.startsWith("/v11/finance/quotesummary/")) && s.size() >= 4) {
                return yahoo.quoteSummary(s.get(3), url);
            }
            if (p.startsWith("/v7/finance/autocomplete") || p.startsWith("/v6/finance/autocomplete")) {
                return yahoo.autocomplete(url);
            }
            if (p.startsWith("/v1/finance/trending/") && s.size() >= 4) {
                return yahoo.trending(s.get(3).toUpperCase(Locale.US), url);
            }
            if (p.startsWith("/v1/finance/partner/marketmovers")) return yahoo.marketMovers(url);
            if (p.startsWith("/ws/fundamentals-timeseries/v1/finance/timeseries/") && s.size() >= 6) {
                return yahoo.timeseries(s.get(5), url);
            }
            if (p.startsWith("/dp/newsfeed")) return yahoo.newsfeed(url, base);
            // Tinkoff
            if (p.startsWith("/api/trading/stocks/get")) return services.tinkoffStock(url);
            // TradingView
            if (p.equals("/events")) return services.calendar(url, base);
            // Investing
            if (p.equals("/get_screen.php")) return feeds.investingScreen(url, base);
            // MSN
            if (p.startsWith("/msn/feed/me")) return feeds.msnFeed(url, base);
            if (p.startsWith("/common/detail/id/") && s.size() >= 4) return feeds.msnArticle(s.get(3), base);
            // Bloomberg
            if (p.startsWith("/markets2/api/intraday/") && s.size() >= 4) return services.bloombergIntraday(s.get(3), url);
            if (p.startsWith("/markets2/api/history/") && s.size() >= 4) return services.bloombergHistory(s.get(3), url);
            if (p.startsWith("/markets2/api/datastrip/") && s.size() >= 4) return services.bloombergQuotes(s.get(3));
            if (p.startsWith("/markets2/api/comparison/data")) return services.bloombergComparison(url);
            // CryptoCompare
            if (p.startsWith("/data/top/mktcapfull")) return services.topMarketCap(url);
            // Remote config
            if (p.equals("/config.json") || p.endsWith("/config.json")) return services.config();
            // Pages, pictures and feeds the answers above link to
            if (p.startsWith("/quote/") && s.size() >= 2) {
                return feeds.quotePage(s.get(1), s.size() >= 3 && !s.get(2).isEmpty() ? s.get(2) : "");
            }
            if (p.startsWith("/news/") && p.endsWith(".html") && s.size() >= 2) {
                return feeds.articlePage(s.get(s.size() - 1).replace(".html", ""));
            }
            if (p.startsWith("/images/")) return feeds.image(path + "?" + url.encodedQuery());
            if (p.startsWith("/rss/") || p.endsWith(".rss") || p.endsWith(".xml") || p.contains("/rss")
                    || p.contains("/feed")) {
                return feeds.rss(path, base);
            }
        } catch (RuntimeException e) {
            com.google.gson.JsonObject error = new com.google.gson.JsonObject();
            error.addProperty("error", String.valueOf(e));
            return json(500, error);
        }
        com.google.gson.JsonObject error = new com.google.gson.JsonObject();
        error.addProperty("error", "Not Found");
        error.addProperty("path", path);
        return json(404, error);
    }

    static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static MockResponse html(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody(body);
    }

    /** Runs the server by hand: prints the base URL and serves until the process ends. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }
}
