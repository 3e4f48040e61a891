/*
 * Subclasses turn an HTTP response into data in onParse. parse, which HttpClient calls, stores
 * that data in the one Result this parser owns, so using the same instance for another request
 * overwrites the earlier data.
 */
package com.solderex.stocks.network;

import java.io.IOException;
import java.text.ParseException;

import okhttp3.Response;

import org.json.JSONException;

/**
 * The Parser abstract class.
 * @param <Data> Type of parsed data.
 */
public abstract class Parser<Data> {

    private Result<Data> mResult = new Result<>();

    /**
     * If onParse throws, onParseFinish is skipped and the result keeps its earlier data, which is
     * null for a fresh parser.
     */
    final void parse(Response response) throws IOException, JSONException, ParseException {
        Data data = onParse(response);
        onParseFinish(data);
    }

    public abstract Data onParse(Response response) throws JSONException, ParseException, IOException;

    private void onParseFinish(Data data) {
        mResult.mData = data;
    }

    public final Result<Data> getResult() {
        return mResult;
    }
}
