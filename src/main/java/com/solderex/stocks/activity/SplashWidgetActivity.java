/*
 * Launched with a stock's symbol, name and exchange extras, copies them into an Intent for
 * ChartActivity and forwards there, finishing itself. The forward follows the same interstitial
 * rules as the main splash: in the pro build it goes at once; with a loaded, time-ready
 * interstitial it waits DELAY ms, starts ChartActivity, finishes, then shows the ad and logs it if
 * shown; otherwise it requests a fresh ad when none is loading or loaded and forwards immediately.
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
public class SplashWidgetActivity extends AppCompatActivity {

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
     * Start ChartActivity
     */
    private void startMainActivity() {
        // Initialize the Intent
        final Intent intent = new Intent(SplashWidgetActivity.this, ChartActivity.class);

        // getStringExtra gives null for an absent key, and such nulls are forwarded unchanged, so
        // ChartActivity gets exactly the extras this activity received under the same three keys.
        String stockSymbol = getIntent().getStringExtra("extra_stock_symbol");
        String stockName = getIntent().getStringExtra("extra_stock_name");
        String exchDisp = getIntent().getStringExtra("extra_stock_type_disp");

        intent.putExtra("extra_stock_symbol", stockSymbol);
        intent.putExtra("extra_stock_name", stockName);
        intent.putExtra("extra_stock_type_disp", exchDisp);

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
                        if (App.ads.showInterAd()) {
                            // if InterAd successfully started
                            GoogleAnalyticsHelper.sendEventShowInterstitial(
                                "Interstitial Ad: SplashWidgetActivity-ChartActivity");

                        }
                    }
                }, DELAY);
            } else {
                // A new interstitial is requested only when none is loading or loaded, so repeated
                // widget launches do not pile up requests.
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
