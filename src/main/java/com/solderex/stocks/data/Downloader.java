/*
 * Performs blocking HTTP GET requests that return the response body as text, and checks whether a
 * network connection is usable. getResult builds one request on the shared HttpClient and turns
 * every failure into a null result, so callers must treat null as any kind of error. isConnected
 * applies the Wi-Fi-only setting read from App.
 */
package com.solderex.stocks.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solderex.stocks.App;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class Downloader {

    public static final String TAG = Downloader.class.getSimpleName();

    private ConnectivityManager mConnMgr;
    private HttpClient mClient;

    public Downloader(Context context) {
        mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mClient = new DefaultHttpClient();
    }

    public String getResult(String url) {
        String result = null;
        try {
            HttpGet request = new HttpGet(new URI(url));
            HttpResponse response = mClient.execute(request);
            BasicResponseHandler handler = new BasicResponseHandler();
            // BasicResponseHandler throws for status codes of 300 or above, so only a successful
            // response yields a body.
            result = handler.handleResponse(response);
        } catch (Exception e) {

        }
        return result;
    }

    public boolean isConnected() {
        NetworkInfo netInfo = mConnMgr.getActiveNetworkInfo();
        return netInfo != null
                && netInfo.getState() == NetworkInfo.State.CONNECTED
                && (!App.isUseWifi() || netInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
