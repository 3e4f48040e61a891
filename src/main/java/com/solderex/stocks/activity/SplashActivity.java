/*
 * Acts as a layout-less launch step that forwards straight to MainActivity and finishes itself. In
 * the pro build it forwards at once. Otherwise, if App.ads holds a loaded interstitial and
 * isInterAdTimeReady allows it, it waits DELAY ms, starts MainActivity, finishes, then shows the
 * ad and logs an analytics event if showing succeeded. When no ad is ready, it asks for a new
 * interstitial only if none is loading or loaded, and forwards immediately.
 */
package com.solderex.stocks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.solderex.stocks.App;
import com.solderex.stocks.Mode;
import com.solderex.stocks.common.GoogleAnalyticsHelper;

/**
 * Splash Activity class for AppCompatActivity
 */
public class SplashActivity extends AppCompatActivity {

    /*******************
     * SYSTEM
     ******************/
    private static final long DELAY = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startMainActivity();
    }

    /**
     * Start MainActivity
     */
    private void startMainActivity() {
        // Initialize the Intent
        final Intent intent = new Intent(SplashActivity.this, MainActivity.class);

        if (Mode.PRO_VERSION) {
            startActivity(intent);
            finish();
        } else {
            if (App.ads != null
                    && App.ads.getInterAd() != null
                    && App.ads.getInterAd().isLoaded()
                    && App.ads.isInterAdTimeReady()) {
                // if InterstitialAd has been successfully received

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                        finish();
                        // The event is sent only when showInterAd reports success.
                        if (App.ads.showInterAd()) {
                            // if InterAd successfully started
                            GoogleAnalyticsHelper.sendEventShowInterstitial(
                                "Interstitial Ad: SplashActivity-MainActivity");

                        }
                    }
                }, DELAY);
            } else {
                // Skipping the request while an ad is loading or already loaded avoids starting a
                // second load.
                if (App.ads != null &&
                        App.ads.getInterAd() != null &&
                        !App.ads.getInterAd().isLoading() &&
                        !App.ads.getInterAd().isLoaded()) {
                    App.ads.requestInterAd();
                }
                // if there is no InterstitialAd to display
                startActivity(intent);
                finish();
            }
        }
    }
}
