/*
 * Shows an economic-events calendar inside a WebView by filling an HTML template that loads a
 * remote calendar widget script, with the visible columns, countries and text zoom taken from
 * settings stored through App. createLink builds the HTML into mDataLink and loadData hands it to
 * the WebView, so createLink has to run first; the settings dialog saves new choices and then
 * repeats that same pair. Two client classes switch the progress bar and WebView visibility as
 * loading moves on or fails. A text-size dialog changes the zoom live and saves it, and the
 * lifecycle methods pause, resume and destroy the banner ad and the WebView.
 */
package com.solderex.stocks.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.common.Ads;
import com.solderex.stocks.common.Util;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class CalendarActivity extends ActionBarActivity {
    public static final String TAG = CalendarActivity.class.getSimpleName();

    /**
     * Used by both client callbacks; it is looked up after loadData starts the load.
     */
    private ProgressBar mProgressBar;
    private WebView mWebView;
    /**
     * Holds the complete HTML document, not a URL, even though shouldOverrideUrlLoading compares
     * URLs against it.
     */
    private String mDataLink;
    /**
     * Format template with three %s slots, filled in order with the extra columns, the country
     * codes and the culture; the %% becomes a literal % in the width style once formatted.
     */
    private final String mHTML = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n</head><body>  <script type=\"text/javascript\">    var fxcalendar_config = {        host: \"https://calendar.fxstreet.com\",        css: 'mini',        rows: 100,        pastevents: 5,        hoursbefore: 20,        timezone: 'UTC',        showcountryname: 'false',        columns: 'date,time,country,event%s',        isfree: 'true',        countrycode: '%s',        culture:'%s'    };    </script>    <script type=\"text/javascript\" src=\"https://calendar.fxstreet.com/scripts/mini\"></script>\n    <div id=\"fxst_calendar\" style=\"width: 100%%\"></div></body></html>";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the layout is inflated after it.
        Util.setActivityTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must come before loadData below, which reads mDataLink.
        createLink();

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setWebViewClient(new CalendarWebViewClient());
        mWebView.setWebChromeClient(new CalendarWebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Starts from the saved zoom percentage, which showTextSizeDialog changes and saves.
        mWebView.getSettings().setTextZoom(App.getCalendarTextSize());
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // disable selection and context menu
                return true;
            }
        });
        loadData();

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        // advertisement
        mAdView = (AdView) findViewById(R.id.adView);
        Ads.initSmartBanner(this, mAdView);
    }

    /**
     * With no connection it shows a toast and leaves the current page as it is; otherwise it
     * renders the HTML string directly with no base URL.
     */
    private void loadData() {
        // check for connectivity
        if (!Util.hasConnection(this)) {
            Toast.makeText(this, getString(R.string.no_connectivity), Toast.LENGTH_SHORT).show();
            return;
        }
        mWebView.loadData(mDataLink, "text/html; charset=UTF-8", null);
    }

    private class CalendarWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the WebView again after onReceivedError hid it.
            mWebView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from navigating by itself, so a link tapped in the
            // widget opens nothing unless its URL equals mDataLink.
            if (url.equals(mDataLink)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On failure both the progress bar and the page are hidden; the toast appears only
            // when the error came with lost connectivity.
            mProgressBar.setVisibility(View.GONE);
            mWebView.setVisibility(View.INVISIBLE);
            if (!Util.hasConnection(CalendarActivity.this)) {
                Toast.makeText(CalendarActivity.this, getString(R.string.no_connectivity), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class CalendarWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // hide progress bar if loading is finished
            if (newProgress < 100) {
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            } else if (newProgress == 100) {
                // At 100 the bar is hidden 2000 ms later, not at once, which gives the widget
                // script time to draw after the page itself is done.
                mProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressBar != null) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                }, 2000);
            }
        }
    }

    /**
     * Reads the saved columns and countries and formats mHTML into mDataLink; it loads nothing, so
     * callers follow it with loadData.
     */
    private void createLink() {
        String columns = "";
        String countries = "";

        // Gives a form such as en_US, used as the widget culture.
        String culture = Locale.getDefault().toString();

        Set<String> cols = App.getCalendarColumns();

        // Starts with a comma so the extra columns follow the fixed event column: {actual,
        // previous} becomes ",actual,previous," and then ",actual,previous", which gives
        // "date,time,country,event,actual,previous". The order follows the set's iteration order.
        StringBuilder cls = new StringBuilder(",");
        for (String dt : cols) {
            cls.append(dt).append(",");
        }
        // With an empty set only the leading comma is there (length 1), so columns stays "" and
        // only the four fixed columns are shown.
        if (cls.length() > 1) {
            cls.deleteCharAt(cls.length() - 1);
            columns = cls.toString();
        }

        Set<String> cns = App.getCalendarCountries();

        // No leading comma here, because the country codes fill their own slot; an empty set
        // leaves countries as "".
        StringBuilder cnt = new StringBuilder("");
        for (String ct : cns)
            cnt.append(ct).append(",");

        if (cnt.length() > 1) {
            cnt.deleteCharAt(cnt.length() - 1);
            countries = cnt.toString();
        }

        mDataLink = String.format(mHTML, columns, countries, culture);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clears the menu before inflating, so it is rebuilt each time it is prepared and items
        // don't pile up.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_calendar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                showSettingsDialog();
                break;
            case R.id.action_update:
                loadData();
                break;
            case R.id.action_text_size:
                showTextSizeDialog();
                break;
            // The up arrow finishes the activity with the exit animation and returns at once; the
            // other cases break and fall through to super.
            case android.R.id.home:
                finish();
                Util.setActivityOutAnimation(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Util.setActivityOutAnimation(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed after super, and in onPause it is paused before super, in reverse
        // order together with the ad.
        mWebView.onResume();
        // resume AdView
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        // pause AdView
        if (mAdView != null) {
            mAdView.pause();
        }
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // clear cache
        if (mWebView != null) {
            // Passing true also deletes the on-disk cache, not only memory, so each return to the
            // activity fetches the widget fresh.
            mWebView.clearCache(true);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // destroy AdView
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each checkbox's tag is the exact string kept in the saved sets, and is used both to
     * pre-check the box and to rebuild the set. Cancel discards changes.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_calendar_settings, null);
        builder.setView(view);
        builder.setNegativeButton(android.R.string.cancel, null);

        final CheckBox volatilityCheckBox = (CheckBox) view.findViewById(R.id.volatilityCheckBox);
        final CheckBox actualCheckBox = (CheckBox) view.findViewById(R.id.actualCheckBox);
        final CheckBox consensusCheckBox = (CheckBox) view.findViewById(R.id.consensusCheckBox);
        final CheckBox previousCheckBox = (CheckBox) view.findViewById(R.id.previousCheckBox);

        Set<String> columns = App.getCalendarColumns();
        // Boxes start unchecked, so only items found in the saved set get checked here.
        if (columns.contains(volatilityCheckBox.getTag())) {
            volatilityCheckBox.setChecked(true);
        }
        if (columns.contains(actualCheckBox.getTag())) {
            actualCheckBox.setChecked(true);
        }
        if (columns.contains(consensusCheckBox.getTag())) {
            consensusCheckBox.setChecked(true);
        }
        if (columns.contains(previousCheckBox.getTag())) {
            previousCheckBox.setChecked(true);
        }

        final CheckBox auCheckBox = (CheckBox) view.findViewById(R.id.auCheckBox);
        final CheckBox caCheckBox = (CheckBox) view.findViewById(R.id.caCheckBox);
        final CheckBox jaCheckBox = (CheckBox) view.findViewById(R.id.jaCheckBox);
        final CheckBox emuCheckBox = (CheckBox) view.findViewById(R.id.emuCheckBox);
        final CheckBox nzCheckBox = (CheckBox) view.findViewById(R.id.nzCheckBox);
        final CheckBox chCheckBox = (CheckBox) view.findViewById(R.id.chCheckBox);
        final CheckBox ukCheckBox = (CheckBox) view.findViewById(R.id.ukCheckBox);
        final CheckBox usCheckBox = (CheckBox) view.findViewById(R.id.usCheckBox);
        final CheckBox ruCheckBox = (CheckBox) view.findViewById(R.id.ruCheckBox);
        final CheckBox cnCheckBox = (CheckBox) view.findViewById(R.id.cnCheckBox);

        Set<String> countries = App.getCalendarCountries();
        if (countries.contains(auCheckBox.getTag())) {
            auCheckBox.setChecked(true);
        }
        if (countries.contains(caCheckBox.getTag())) {
            caCheckBox.setChecked(true);
        }
        if (countries.contains(jaCheckBox.getTag())) {
            jaCheckBox.setChecked(true);
        }
        if (countries.contains(emuCheckBox.getTag())) {
            emuCheckBox.setChecked(true);
        }
        if (countries.contains(nzCheckBox.getTag())) {
            nzCheckBox.setChecked(true);
        }
        if (countries.contains(chCheckBox.getTag())) {
            chCheckBox.setChecked(true);
        }
        if (countries.contains(ukCheckBox.getTag())) {
            ukCheckBox.setChecked(true);
        }
        if (countries.contains(usCheckBox.getTag())) {
            usCheckBox.setChecked(true);
        }
        if (countries.contains(ruCheckBox.getTag())) {
            ruCheckBox.setChecked(true);
        }
        if (countries.contains(cnCheckBox.getTag())) {
            cnCheckBox.setChecked(true);
        }

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // New sets are built from scratch, so an unchecked item is dropped from what is
                // saved. If nothing is checked, empty sets are saved.
                Set<String> columnSet = new HashSet<>();
                if (volatilityCheckBox.isChecked()) {
                    columnSet.add((String) volatilityCheckBox.getTag());
                }
                if (actualCheckBox.isChecked()) {
                    columnSet.add((String) actualCheckBox.getTag());
                }
                if (consensusCheckBox.isChecked()) {
                    columnSet.add((String) consensusCheckBox.getTag());
                }
                if (previousCheckBox.isChecked()) {
                    columnSet.add((String) previousCheckBox.getTag());
                }
                App.setCalendarColumns(columnSet);

                Set<String> countrySet = new HashSet<>();
                if (auCheckBox.isChecked()) {
                    countrySet.add((String) auCheckBox.getTag());
                }
                if (caCheckBox.isChecked()) {
                    countrySet.add((String) caCheckBox.getTag());
                }
                if (jaCheckBox.isChecked()) {
                    countrySet.add((String) jaCheckBox.getTag());
                }
                if (emuCheckBox.isChecked()) {
                    countrySet.add((String) emuCheckBox.getTag());
                }
                if (nzCheckBox.isChecked()) {
                    countrySet.add((String) nzCheckBox.getTag());
                }
                if (chCheckBox.isChecked()) {
                    countrySet.add((String) chCheckBox.getTag());
                }
                if (ukCheckBox.isChecked()) {
                    countrySet.add((String) ukCheckBox.getTag());
                }
                if (usCheckBox.isChecked()) {
                    countrySet.add((String) usCheckBox.getTag());
                }
                if (ruCheckBox.isChecked()) {
                    countrySet.add((String) ruCheckBox.getTag());
                }
                if (cnCheckBox.isChecked()) {
                    countrySet.add((String) cnCheckBox.getTag());
                }
                App.setCalendarCountries(countrySet);

                // Rebuilds the HTML from the sets just saved and reloads it, so the change shows
                // without restarting.
                createLink();
                loadData();
            }
        });
        builder.show();
    }

    /**
     * Changes the zoom in steps of 10 and applies each step to the WebView at once, saving every
     * new value. There is no OK button, and touching outside the dialog closes it.
     */
    private void showTextSizeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_calendar_text_size);

        final WebSettings settings = mWebView.getSettings();

        final TextView textSizeTextView = (TextView) dialog.findViewById(R.id.textSizeTextView);
        textSizeTextView.setText(String.valueOf(settings.getTextZoom()) + " %");

        Button minusButton = (Button) dialog.findViewById(R.id.minusButton);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is made before subtracting: from 100 the lowest reached is 50, but a
                // stored 55 would still go down to 45.
                if (settings.getTextZoom() > 50) {
                    settings.setTextZoom(settings.getTextZoom() - 10);
                    textSizeTextView.setText(String.valueOf(settings.getTextZoom()) + " %");
                    App.setCalendarTextSize(settings.getTextZoom());
                }
            }
        });

        Button plusButton = (Button) dialog.findViewById(R.id.plusButton);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likewise from 100 the highest reached is 250, since 240 passes the check and 250
                // does not.
                if (settings.getTextZoom() < 250) {
                    settings.setTextZoom(settings.getTextZoom() + 10);
                    textSizeTextView.setText(String.valueOf(settings.getTextZoom()) + " %");
                    App.setCalendarTextSize(settings.getTextZoom());
                }
            }
        });

        dialog.show();
    }
}
