/*
 * Wraps one shared OkHttp client with a 30-second connect timeout. get and post run a request
 * synchronously on the calling thread, pass the response to a Parser and return that parser's
 * Result. No exception escapes: a canceled call marks the result as canceled, any other failure is
 * logged, and the caller gets a result whose data may still be unset. Each request carries a tag,
 * so cancel can stop matching calls from another thread.
 */
package com.solderex.stocks.network;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClient {

    private static HttpClient sInstance;
    private OkHttpClient mOkHttpClient;

    private HttpClient() {
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static HttpClient instance() {
        if (sInstance == null) {
            sInstance = new HttpClient();
        }
        return sInstance;
    }

    public OkHttpClient getOkHttp() {
        return mOkHttpClient;
    }

    public Result get(HttpUrl url, String tag, Parser parser) {
        Request request = new Request.Builder()
                .url(url)
                .tag(tag)
                .build();
        Response response = null;
        try {
            // execute() blocks until the response arrives, so on Android this has to run off the
            // main thread.
            response = mOkHttpClient.newCall(request).execute();
            parser.parse(response);
        } catch (IOException e) {
            // OkHttp reports a call stopped by cancel() as an IOException with the message
            // "Canceled"; that case is flagged on the result rather than logged.
            if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("Canceled")) {
                parser.getResult().setIsCanceled(true);
            } else {
                Log.e(HttpClient.class.getSimpleName(), e.getMessage(),e);
            }
        } catch (Exception e) {
            Log.e(HttpClient.class.getSimpleName(), e.getMessage(),e);
        } finally {
            // Closed in finally so the connection is released even when the parser throws.
            if (response != null) {
                response.close();
            }
        }
        // Returned even after a failure, so callers must check isSuccessful() or isCanceled()
        // before they read the data.
        return parser.getResult();
    }

    /**
     * Same flow as get, with the body sent as a POST.
     */
    public Result post(HttpUrl url, RequestBody body, String tag, Parser parser) {
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .tag(tag)
                .build();
        Response response = null;
        try {
            response = mOkHttpClient.newCall(request).execute();
            parser.parse(response);
        } catch (IOException e) {
            if (e.getMessage() != null && e.getMessage().equalsIgnoreCase("Canceled")) {
                parser.getResult().setIsCanceled(true);
            } else {
                Log.e(HttpClient.class.getSimpleName(), e.getMessage(),e);
            }
        } catch (Exception e) {
            Log.e(HttpClient.class.getSimpleName(), e.getMessage(),e);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return parser.getResult();
    }

    /**
     * Tags are compared with equals against both queued and running calls; passing a null tag
     * throws NullPointerException.
     */
    public void cancel(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
