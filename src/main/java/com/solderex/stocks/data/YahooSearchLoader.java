/*
 * Turns a free-text query into a list of Stock matches from a symbol autocomplete service.
 * getResult downloads through the shared Downloader and strips the JavaScript callback wrapper
 * from the response. It then parses the ResultSet into Stock objects and drops symbols listed in
 * badSymbols. A null return means the download or the JSON parsing failed, while an empty list
 * means there were no matches.
 */
package com.solderex.stocks.data;

import android.net.Uri;

import com.solderex.stocks.model.Stock;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YahooSearchLoader {

    // api call example:
    // http://d.yimg.com/aq/autoc?query=hpq&region=US&lang=en-US&callback=YAHOO.util.ScriptNodeDataSource.callbacks
    private static final String URL_MASK =
            "http://d.yimg.com/aq/autoc?query=%s&region=US&lang=en-US&callback=YAHOO.util.ScriptNodeDataSource.callbacks";

    private static final String JSON_SYMBOL = "symbol";
    private static final String JSON_NAME = "name";
    private static final String JSON_EXCH = "exch";
    private static final String JSON_EXCHDISP = "exchDisp";
    private static final String JSON_TYPEDISP = "typeDisp";

    /**
     * Symbols excluded from search results; the comparison ignores case.
     */
    private static final String[] badSymbols = new String[] {
        "^SSMI"
    };

    private Downloader mDownloader;

    public YahooSearchLoader(Downloader downloader) {
        mDownloader = downloader;
    }

    public String getUrl(String searchQuery) {
        // Percent-encodes the query so spaces and reserved characters cannot break the URL.
        String encodedSearchQuery = Uri.encode(searchQuery);

        return String.format(URL_MASK, encodedSearchQuery);
    }

    public ArrayList<Stock> getResult(String searchQuery) {
        String result = mDownloader.getResult(getUrl(searchQuery));
        if (result == null) {
            return null;
        }

        // 42 is the length of the callback name in URL_MASK plus its opening parenthesis. The last
        // two characters close the call, which leaves just the JSON object.
        result = result.substring(42, result.length() - 2);

        //strip javascript part

        ArrayList<Stock> searchItemArrayList = new ArrayList<Stock>();

        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject = jsonObject.getJSONObject("ResultSet");
            JSONArray jsonArray = jsonObject.optJSONArray("Result");
            // Result may arrive as a single object instead of an array, so both shapes are
            // handled.
            if (jsonArray == null) {
                jsonObject = jsonObject.getJSONObject("Result");
                searchItemArrayList.add(parseJSON(jsonObject));
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    searchItemArrayList.add(parseJSON(obj));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        removeBadStocks(searchItemArrayList);

        return searchItemArrayList;
    }

    private Stock parseJSON(JSONObject jObj) throws JSONException {
        // Missing or JSON-null fields become null in the Stock rather than failing the parse.
        String symbol = jObj.isNull(JSON_SYMBOL) ? null : jObj.getString(JSON_SYMBOL);

        String name = jObj.isNull(JSON_NAME) ? null : jObj.getString(JSON_NAME);

        String exch = jObj.isNull(JSON_EXCH) ? null : jObj.getString(JSON_EXCH);

        String exchDisp = jObj.isNull(JSON_EXCHDISP) ? null : jObj.getString(JSON_EXCHDISP);

        String typeDisp = jObj.isNull(JSON_TYPEDISP) ? null : jObj.getString(JSON_TYPEDISP);

        return new Stock(symbol, name, exch, exchDisp, typeDisp);
    }

    /**
     * Removes in place the entries whose symbol equals a badSymbols entry, ignoring case; null
     * stocks and null symbols are never compared.
     */
    private void removeBadStocks(ArrayList<Stock> searchItemArrayList) {
        for (int i = 0; i < searchItemArrayList.size(); i++) {
            Stock stock = searchItemArrayList.get(i);
            for (String symbol : badSymbols) {
                if (stock != null && stock.getSymbol() != null
                        && stock.getSymbol().toUpperCase().equals(symbol.toUpperCase())) {
                    searchItemArrayList.remove(i);
                }
            }
        }
    }
}
