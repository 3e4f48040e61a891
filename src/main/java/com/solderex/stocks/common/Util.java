/*
 * Static helpers shared across the app's screens: action-bar title styling, opening a store
 * listing, hiding the soft keyboard, drawable lookup by name, date formatting, theme and
 * transition selection, price-change coloring, reading a futures contract date from a symbol,
 * pixel-to-dp conversion and network checks. None keeps state of its own. Several read app-wide
 * settings from App (the bold Roboto typeface, the stored theme name, the Wi-Fi-only flag), so
 * their result follows whatever App holds at call time. getContractDate relies on isNumeric to
 * check its year part.
 */
package com.solderex.stocks.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solderex.stocks.App;
import com.solderex.stocks.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * =======================================================================================
 * THIS CLASS CONTAINS SOMETIMES USABLE STATIC METHODS
 * =======================================================================================
 */
public class Util {

    /**
     * Replaces the action bar title with the inflated R.layout.title view, its text set in the App
     * bold typeface. setDisplayOptions(DISPLAY_SHOW_CUSTOM) overwrites every option flag and so
     * hides the standard title and icon. The up arrow is enabled only after that call, because
     * enabling it first would let setDisplayOptions clear it again.
     */
    public static void setActionBarTitle(ActionBarActivity activity, String title) {
        Typeface typeface = App.font.getRobotoBoldTypeface();

        // Inflated without a parent, so layout params on the layout's root are dropped and the
        // ActionBar.LayoutParams given to setCustomView decide the size instead.
        LinearLayout titleLinearLayout = (LinearLayout) activity
                .getLayoutInflater()
                .inflate(R.layout.title, null);

        TextView titleTextView = (TextView) titleLinearLayout
                .findViewById(R.id.titleTextView);

        titleTextView.setText(title);
        titleTextView.setTypeface(typeface);

        // get actionbar instance
        ActionBar actionBar = activity.getSupportActionBar();
        // enable custom view
        actionBar.setDisplayShowCustomEnabled(true);
        // disable title and icon
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // arrow back button
        actionBar.setDisplayHomeAsUpEnabled(true);
        // set custom view
        actionBar.setCustomView(titleLinearLayout, new ActionBar
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Opens the store listing for packageName through the market: scheme, which an installed store
     * app handles. If no activity can handle it, the web listing page opens in a browser instead.
     */
    public static void goToGooglePlay(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // MULTIPLE_TASK together with NEW_DOCUMENT opens it as its own task rather than inside
        // this app's task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Does nothing for a null view. Otherwise the view's window token picks the window whose soft
     * keyboard is hidden, so any attached view of that window works.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static Drawable getDrawableByName(Context context, String drawableName) {
        Resources resources = context.getResources();
        final int resourceId = resources
                .getIdentifier(drawableName, "drawable", context.getPackageName());

        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
        // Resources.NotFoundException, so drawableName must name an existing drawable, without its
        // file extension.
        return resources.getDrawable(resourceId);
    }

    /**
     * Formats epoch milliseconds as day.month.four-digit-year, a slash, then 24-hour
     * hours:minutes, in the device's default time zone. Locale.US keeps the digits ASCII whatever
     * the user's language.
     */
    public static String formatDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy / HH:mm", Locale.US);

        return formatter.format(calendar.getTime());
    }

    /**
     * Only the exact stored value "theme_material_dark" selects the dark style; every other value
     * falls back to the light one. setTheme affects only views inflated afterwards, so call this
     * before setContentView.
     */
    public static void setActivityTheme(Activity activity) {
        switch (App.getApplicationTheme()) {
            case "theme_material_dark":
                activity.setTheme(R.style.MaterialDarkTheme);
                break;
            default:
                activity.setTheme(R.style.MaterialLightTheme);
                break;
        }
    }

    public static void setActivityPreferenceTheme(Activity activity) {
        switch (App.getApplicationTheme()) {
            case "theme_material_dark":
                activity.setTheme(R.style.PreferenceMaterialLight);
                break;
            default:
                activity.setTheme(R.style.PreferenceMaterialLight);
                break;
        }
    }

    /**
     * Picks a color and arrow from the sign in the label's current text, so the text must be set
     * before this is called. The "+" test runs first, so text holding both signs shows green. Text
     * with neither sign, such as "0.00", shows grey.
     */
    public static void stylePriceChange(
            Context context,
            TextView priceChangeTextView,
            ImageView indicatorImageView) {

        if (priceChangeTextView.getText().toString().contains("+")) {
            priceChangeTextView.setTextColor(ContextCompat.getColor(context, R.color.thm_wht_green));
            indicatorImageView.setImageResource(R.drawable.thm_wht_ic_indicator_arrow_green);
        } else if (priceChangeTextView.getText().toString().contains("-")) {
            priceChangeTextView.setTextColor(ContextCompat.getColor(context, R.color.thm_wht_red));
            indicatorImageView.setImageResource(R.drawable.thm_wht_ic_indicator_arrow_red);
        } else {
            priceChangeTextView.setTextColor(ContextCompat.getColor(context, R.color.thm_wht_grey));
            indicatorImageView.setImageResource(R.drawable.thm_wht_ic_indicator_arrow_grey);
        }
    }

    /**
     * Reads a month-year label from a symbol with exactly one dot. For "XYZ16.AB" the first part
     * is "XYZ16", its month letter is "Z" and its year is "16", so the first switch gives index 11
     * and the second gives "Dec 16". The result is null for any other dot count, for a letter
     * outside F G H J K M N Q U V X Z, or for a non-numeric year.
     */
    public static String getContractDate(String contractSymbol) {
        String contractDate = null;
        String[] contractDateArray = contractSymbol.split("\\.");
        int count = contractDateArray.length;

        try {
            if (count == 2) {
                // Takes the character third from the end and the last two. A first part shorter
                // than three characters makes substring throw, and the empty catch turns that into
                // a null result.
                String month = contractDateArray[0]
                        .substring(contractDateArray[0]
                                .length() - 3, contractDateArray[0]
                                .length() - 2);
                String year = contractDateArray[0]
                        .substring(contractDateArray[0]
                                .length() - 2);

                int idx;
                switch (month) {
                    case "F":
                        idx = 0;
                        break;
                    case "G":
                        idx = 1;
                        break;
                    case "H":
                        idx = 2;
                        break;
                    case "J":
                        idx = 3;
                        break;
                    case "K":
                        idx = 4;
                        break;
                    case "M":
                        idx = 5;
                        break;
                    case "N":
                        idx = 6;
                        break;
                    case "Q":
                        idx = 7;
                        break;
                    case "U":
                        idx = 8;
                        break;
                    case "V":
                        idx = 9;
                        break;
                    case "X":
                        idx = 10;
                        break;
                    case "Z":
                        idx = 11;
                        break;
                    default:
                        idx = -1;
                        break;
                }

                switch (idx) {
                    case 0:
                        month = "Jan";
                        break;
                    case 1:
                        month = "Feb";
                        break;
                    case 2:
                        month = "Mar";
                        break;
                    case 3:
                        month = "Apr";
                        break;
                    case 4:
                        month = "May";
                        break;
                    case 5:
                        month = "Jun";
                        break;
                    case 6:
                        month = "Jul";
                        break;
                    case 7:
                        month = "Aug";
                        break;
                    case 8:
                        month = "Sep";
                        break;
                    case 9:
                        month = "Oct";
                        break;
                    case 10:
                        month = "Nov";
                        break;
                    case 11:
                        month = "Dec";
                        break;
                    default:
                        month = null;
                }

                if (month != null && Util.isNumeric(year)) {
                    contractDate = month + " " + year;
                }
            }
        } catch (Exception e) {
        }

        return contractDate;
    }

    /**
     * An empty string has no character to fail the test, so it counts as numeric.
     * Character.isDigit also accepts digits from non-Latin scripts.
     */
    public static boolean isNumeric(String str) {
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    /**
     * Divides by the display density, so 96 px on a density-2.0 screen gives 48 dp.
     */
    public static float getDimenInDp(Context context, float dimenInPx) {
        return dimenInPx / context.getResources().getDisplayMetrics().density;
    }

    /**
     * overridePendingTransition applies only to the transition just requested, so call this
     * immediately after startActivity or finish.
     */
    public static void setActivityInAnimation(Activity activity) {
        activity
                .overridePendingTransition(R.anim.activity_slide_in,
                        R.anim.activity_close_scale);
    }

    public static void setActivityOutAnimation(Activity activity) {
        activity
                .overridePendingTransition(R.anim.activity_open_scale,
                        R.anim.activity_slide_back_out);
    }

    /**
     * Returns false for a null context or when there is no active network. A network that is still
     * connecting also counts as offline.
     */
    public static boolean hasConnection(Context context) {
        boolean connectionState = false;

        if (context != null) {
            ConnectivityManager mConnMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = mConnMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                connectionState = true;
            }
        }

        return connectionState;
    }

    /**
     * Applies the hasConnection check plus App's Wi-Fi-only setting. When that setting is on, a
     * connected mobile network still gives false. When it is off, any connected network gives
     * true.
     */
    public static boolean hasUserPreferredConnection(Context context) {
        boolean connectionState = false;

        if (context != null) {
            ConnectivityManager mConnMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = mConnMgr.getActiveNetworkInfo();
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                if (App.isUseWifi()) {
                    // wifi connection
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI)
                        connectionState = true;
                } else {
                    connectionState = true;
                }
            }
        }

        return connectionState;
    }

}
