/*
 * Builds a Stock quote for one symbol from a one-day chart sampled every minute. getResult reads
 * the previous close from the chart metadata and the latest minute close from the quote
 * indicators. It then derives the absolute and percent change and stores all four values as
 * display strings. Any failure yields null.
 */
package com.solderex.stocks.data;

import android.net.Uri;

import com.solderex.stocks.model.Stock;

import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public class YahooSpecialStockLoader {

    private static final String URL_MASK =
            "https://partner-query.finance.yahoo.com/v8/finance/chart/%s?range=1d&interval=1m";

    private Downloader mDownloader;

    public YahooSpecialStockLoader(Downloader downloader) {
        mDownloader = downloader;
    }

    private String getUrl(String symbol) {
        String encodesSearchQuery = Uri.encode(symbol);
        return String.format(URL_MASK, encodesSearchQuery);
    }

    /**
     * A null symbol, a parse error, a missing key or a chart without any priced minute all return
     * null.
     */
    public Stock getResult(String symbol) {
        Stock outStock = null;
        if (symbol == null) {
            return outStock;
        } else {
            double previousClose = 0;
            double lastTradePrice = 0;
            double change = 0;
            double changeInPercent = 0;
            String changeSign = "";

            try {
                JSONObject chartJsonObj;
                JSONArray closeJsonArray;

                String result = mDownloader.getResult(getUrl(symbol));

                chartJsonObj = new JSONObject(result)
                        .getJSONObject("chart")
                        .getJSONArray("result").getJSONObject(0)
                        .getJSONObject("meta");

                previousClose = chartJsonObj.getDouble("previousClose");

                closeJsonArray = new JSONObject(result)
                        .getJSONObject("chart")
                        .getJSONArray("result").getJSONObject(0)
                        .getJSONObject("indicators")
                        .getJSONArray("quote").getJSONObject(0)
                        .getJSONArray("close");

                // take the latest non-null close value
                for (int i = closeJsonArray.length() - 1; i >= 0; i--) {
                    // Minutes without a close are null, so the loop walks back from the end.
                    if (!closeJsonArray.isNull(i)) {
                        lastTradePrice = closeJsonArray.getDouble(i);
                        break;
                    }
                }


                if (lastTradePrice == 0) {
                    return null;
                }

                change = lastTradePrice - previousClose;
                // Example: previousClose 100 and lastTradePrice 102.5 give a change of 2.5 and 2.5
                // percent, stored as "+2.5" and "+2.5%". A drop to 97 gives "-3.0", with the minus
                // sign coming from the number itself.
                changeInPercent = change/previousClose*100;

                if (change >= 0) {
                    changeSign = "+";
                }

                outStock = new Stock(symbol);

                outStock.setLastTradePriceOnly(String.valueOf(lastTradePrice));
                outStock.setChange((changeSign + roundDouble(change)));
                outStock.setChangeInPercent(changeSign + roundDouble(changeInPercent) + "%");
                outStock.setPreviousClose(String.valueOf(previousClose));

                return outStock;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Rounds half-up to six decimals, so 0.1234567 becomes 0.123457; new BigDecimal(double) starts
     * from the exact binary value.
     */
    private double roundDouble(double val) {
        return new BigDecimal(val).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
