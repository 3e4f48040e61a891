/*
 * Refreshes a batch of Stock objects, keyed by symbol, with quote fields from a YQL query sent to
 * the public Yahoo query endpoint. getResult builds one query that names every key of the map and
 * downloads it through the shared Downloader. It copies each returned quote into the matching
 * Stock in place and returns the same map. The code reads quote as a single object when one symbol
 * is requested and as an array otherwise. A null return signals a failed download or malformed
 * JSON.
 */
package com.solderex.stocks.data;

import android.net.Uri;
import android.util.Log;

import com.solderex.stocks.model.Stock;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YahooStocksLoader {

    // api call example:
    // https://query.yahooapis.com/v1/public/yql?q=select%20symbol%2C%20Name%2C%20LastTradePriceOnly%2C%20Change%2C%20ChangeinPercent%2C%20LastTradeDate%2C%20LastTradeTime%2C%20PreviousClose%2C%20Bid%2C%20Ask%2C%20Open%2C%20DaysLow%2C%20DaysHigh%2C%20YearLow%2C%20YearHigh%2C%20Volume%2C%20AverageDailyVolume%2C%20MarketCapitalization%2C%20PERatio%20from%20yahoo.finance.quotes%20where%20symbol%20in%20(%22AAPL%22%2C%20%22GOOG%22)%0A%09%09&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys&callback

    private static final String YQL_MASK =
            "select symbol, Name, LastTradePriceOnly, Change, ChangeinPercent, LastTradeDate, "
          + "LastTradeTime, PreviousClose, Bid, Ask, Open, DaysLow, DaysHigh, YearLow, YearHigh, "
          + "Volume, AverageDailyVolume, MarketCapitalization, PERatio from yahoo.finance.quotes "
          + "where symbol in (%s)";

    /**
     * Doubled percent signs come out of String.format as single ones, so the env value stays
     * already encoded and only the %s slot receives the encoded query.
     */
    private static final String URL_MASK =
            "https://query.yahooapis.com/v1/public/yql?q=%s&format=json&env=store%%3A%%2F%%2Fdatatables.org%%2Falltableswithkeys&callback=";

    /**
     * Keys match the column names selected in YQL_MASK; a new field needs a column there and a
     * setter call in parseJSON.
     */
    private static final String JSON_SYMBOL = "symbol";
    private static final String JSON_NAME = "Name";
    private static final String JSON_LAST_TRADE_PRICE_ONLY = "LastTradePriceOnly";
    private static final String JSON_CHANGE = "Change";
    private static final String JSON_CHANGE_IN_PERCENT = "ChangeinPercent";
    private static final String JSON_LAST_TRADE_DATE = "LastTradeDate";
    private static final String JSON_LAST_TRADE_TIME = "LastTradeTime";
    private static final String JSON_PREVIOUS_CLOSE = "PreviousClose";
    private static final String JSON_BID = "Bid";
    private static final String JSON_ASK = "Ask";
    private static final String JSON_OPEN = "Open";
    private static final String JSON_DAYS_LOW = "DaysLow";
    private static final String JSON_DAYS_HIGH = "DaysHigh";
    private static final String JSON_YEAR_LOW = "YearLow";
    private static final String JSON_YEAR_HIGH = "YearHigh";
    private static final String JSON_VOLUME = "Volume";
    private static final String JSON_AVERAGE_DAILY_VOLUME = "AverageDailyVolume";
    private static final String JSON_MARKET_CAPITALIZATION = "MarketCapitalization";
    private static final String JSON_PE_RATIO = "PERatio";

    private Downloader mDownloader;

    public YahooStocksLoader(Downloader downloader) {
        mDownloader = downloader;
    }

    /**
     * Quotes each key and joins them with commas, so keys AAPL and GOOG become 'AAPL', 'GOOG' once
     * the trailing ", " is deleted; the order follows HashMap iteration. The map must not be
     * empty, since the delete would then start at -2; getResult prevents this by returning early.
     */
    private String getUrl(HashMap<String, Stock> symbols) {
        StringBuilder encodedSearchQuery = new StringBuilder();
        for (HashMap.Entry<String, Stock> entry : symbols.entrySet()) {
            encodedSearchQuery.append(String.format("'%s', ", entry.getKey()));
        }

        encodedSearchQuery
                .delete(encodedSearchQuery.length() - 2, encodedSearchQuery.length());

        String query = String.format(YQL_MASK, encodedSearchQuery.toString());
        // Uri.encode percent-encodes the spaces, quotes, commas and parentheses of the YQL text
        // before it is placed in q.
        return String.format(URL_MASK, Uri.encode(query));
    }

    /**
     * Empty input returns a new empty map without any request. Otherwise the argument map itself
     * is updated and returned, so callers see the changes in their own Stock objects.
     */
    public HashMap<String, Stock> getResult(HashMap<String, Stock> symbols) {
        if (symbols.size() == 0) {
            return new HashMap<String, Stock>();
        }

        Log.d("YahooStocksLoader", "url: " + getUrl(symbols));

        String result = mDownloader.getResult(getUrl(symbols));
        if (result == null) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject = jsonObject.getJSONObject("query");
            jsonObject = jsonObject.getJSONObject("results");
            if (symbols.size() == 1) {
                Stock stock = null;
                jsonObject = jsonObject.getJSONObject("quote");
                // The loop just picks the map's only value; its key is not compared with the
                // quote's symbol.
                for (HashMap.Entry<String, Stock> entry : symbols.entrySet()) {
                    stock = entry.getValue();
                }
                parseJSON(stock, jsonObject);
            } else {
                JSONArray jsonArray = jsonObject.optJSONArray("quote");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    // Quotes are matched to Stocks by exact, case-sensitive key lookup; a returned
                    // symbol that is not in the map is skipped.
                    String symbol = obj.getString(JSON_SYMBOL);

                    Stock stock = symbols.get(symbol);
                    if (stock != null) {
                        parseJSON(stock, obj);
                    }
                }
            }
        } catch (JSONException e) {
            // Stocks already updated before a JSON error keep their new values even though null is
            // returned.
            return null;
        }

        return symbols;
    }

    /**
     * Symbol is required: if it is missing, getString throws and getResult returns null. Name is
     * only overwritten when present. Every other field is set to null when its key is missing or
     * JSON null, which clears any earlier value. Present values are stored as the strings
     * getString returns.
     */
    private void parseJSON(Stock outStock, JSONObject jObj) throws JSONException {
        outStock.setSymbol(jObj.getString(JSON_SYMBOL));

        if (!jObj.isNull(JSON_NAME)) {
            outStock.setName(jObj.getString(JSON_NAME));
        }

        outStock.setLastTradePriceOnly(jObj.isNull(JSON_LAST_TRADE_PRICE_ONLY)
                ? null : jObj.getString(JSON_LAST_TRADE_PRICE_ONLY));

        outStock.setChange(jObj.isNull(JSON_CHANGE)
                ? null : jObj.getString(JSON_CHANGE));

        outStock.setChangeInPercent(jObj.isNull(JSON_CHANGE_IN_PERCENT)
                ? null : jObj.getString(JSON_CHANGE_IN_PERCENT));

        outStock.setLastTradeDate(jObj.isNull(JSON_LAST_TRADE_DATE)
                ? null : jObj.getString(JSON_LAST_TRADE_DATE));

        outStock.setLastTradeTime(jObj.isNull(JSON_LAST_TRADE_TIME)
                ? null : jObj.getString(JSON_LAST_TRADE_TIME));

        outStock.setPreviousClose(jObj.isNull(JSON_PREVIOUS_CLOSE)
                ? null : jObj.getString(JSON_PREVIOUS_CLOSE));

        outStock.setBid(jObj.isNull(JSON_BID)
                ? null : jObj.getString(JSON_BID));

        outStock.setAsk(jObj.isNull(JSON_ASK)
                ? null : jObj.getString(JSON_ASK));

        outStock.setOpen(jObj.isNull(JSON_OPEN)
                ? null : jObj.getString(JSON_OPEN));

        outStock.setDaysLow(jObj.isNull(JSON_DAYS_LOW)
                ? null : jObj.getString(JSON_DAYS_LOW));

        outStock.setDaysHigh(jObj.isNull(JSON_DAYS_HIGH)
                ? null : jObj.getString(JSON_DAYS_HIGH));

        outStock.setYearLow(jObj.isNull(JSON_YEAR_LOW)
                ? null : jObj.getString(JSON_YEAR_LOW));

        outStock.setYearHigh(jObj.isNull(JSON_YEAR_HIGH)
                ? null : jObj.getString(JSON_YEAR_HIGH));

        outStock.setVolume(jObj.isNull(JSON_VOLUME)
                ? null : jObj.getString(JSON_VOLUME));

        outStock.setAverageDailyVolume(jObj.isNull(JSON_AVERAGE_DAILY_VOLUME)
                ? null : jObj.getString(JSON_AVERAGE_DAILY_VOLUME));

        outStock.setMarketCapitalization(jObj.isNull(JSON_MARKET_CAPITALIZATION)
                ? null : jObj.getString(JSON_MARKET_CAPITALIZATION));

        outStock.setPERatio(jObj.isNull(JSON_PE_RATIO)
                ? null : jObj.getString(JSON_PE_RATIO));
    }
}
