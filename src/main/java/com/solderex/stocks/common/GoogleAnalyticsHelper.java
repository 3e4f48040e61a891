/*
 * Sends one Google Analytics event with the interstitial name as the category and "Show" as the
 * action. Nothing is sent when there is no tracker or the name is null or empty.
 */
package com.solderex.stocks.common;

import com.google.android.gms.analytics.HitBuilders;
import com.solderex.stocks.App;

public class GoogleAnalyticsHelper {

    public static void sendEventShowInterstitial(String interstitialName) {
        if (App.tracker() != null && interstitialName != null && !interstitialName.isEmpty()) {
            App.tracker().send(new HitBuilders.EventBuilder()
                    .setCategory(interstitialName)
                    .setAction("Show")
                    .build());
        }
    }
}
