/*
 * Builds the home-screen stock widget and routes its button and list clicks. updateWidget
 * assembles RemoteViews for one widget from SharedPreferences keys suffixed with the widget id,
 * wires the refresh, logo and pop-up buttons to broadcasts back to this class, attaches the list
 * adapter service, and starts UpdateWidgetAsyncTask at most once per five minutes across all
 * widgets. The task ends in updateSuccess, which rebroadcasts ACTION_APPWIDGET_UPDATE so onUpdate
 * redraws every widget, or in updateError, which shows a message and restores the last success
 * time three seconds later. Only widget ids with a saved "widget_theme" key are treated as
 * configured, both in onUpdate and in getAvailableAppWidgetIds.
 */
package com.solderex.stocks.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.activity.SplashActivity;
import com.solderex.stocks.activity.SplashWidgetActivity;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.data.Downloader;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Stock widget
 */
public class Widget extends AppWidgetProvider {

    /**
     * Custom actions carried by the pending intents built in updateWidget and setListClick and
     * dispatched in onReceive, where they are matched case-insensitively.
     */
    public static final String ACTION_ON_CLICK_UPDATE = "com.solderex.stocks.action.ITEM_ON_CLICK_UPDATE";
    public static final String ACTION_ON_CLICK_GO_TO_APP = "com.solderex.stocks.action.ITEM_ON_CLICK_GO_TO_APP";
    public static final String ACTION_ON_CLICK = "com.solderex.stocks.action.ITEM_ON_CLICK";
    public static final String ACTION_ON_CLICK_SHOW_POPUP_MENU = "com.solderex.stocks.action.ITEM_SHOW_POPUP_MENU";
    public static final String ITEM_POSITION = "item_position";

    /**
     * Values stored under "widget_theme" plus the widget id; they pick the layout in
     * getRemoteViews and the background color in setViewOpacity.
     */
    public static final int THEME_ID_WHITE = 0;
    public static final int THEME_ID_BLACK = 1;

    public static final String TAG = Widget.class.getSimpleName();

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        SharedPreferences sp = context.getSharedPreferences("com.solderex.stocks_widget_pref", 0);
        for (int widgetId : appWidgetIds) {
            // Widgets without a saved theme are skipped, so an unconfigured widget is never drawn
            // or refreshed from here.
            if (sp.contains("widget_theme" + widgetId)) {
                updateWidget(context, appWidgetManager, sp, widgetId);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        // All removals go into one editor and are written together by the single commit after the
        // loop.
        SharedPreferences.Editor editor = context
                .getSharedPreferences("com.solderex.stocks_widget_pref", 0).edit();
        for (int widgetId : appWidgetIds) {
            editor.remove("widget_display_icons" + widgetId);
            editor.remove("widget_theme" + widgetId);
            editor.remove("widget_compact_header" + widgetId);
            editor.remove("widget_text_size" + widgetId);
            editor.remove("widget_opacity" + widgetId);
            // also remove the stock list
            ArrayList<Stock> stockList = Stock.getStockArrayList(App.db,
                    "widget_stocks", -1, -1, widgetId);
            for (Stock stock : stockList) {
                stock.delete(App.db, "widget_stocks");
            }
        }
        editor.commit();
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             SharedPreferences sp, int widgetId) {

        RemoteViews rv = getRemoteViews(context, sp, widgetId);

        // Every full redraw hides the progress bar, which ends the animation shown by
        // startUpdateAnimation after a successful refresh.
        rv.setViewVisibility(R.id.widgetProgressBar, View.GONE);

        boolean headerState = sp.getBoolean("widget_compact_header" + widgetId, false);
        // In compact mode the logo and refresh button give way to the pop-up button; otherwise the
        // layout's own visibilities stay.
        if (headerState == true) {
            rv.setViewVisibility(R.id.widgetLogoLinearLayout, View.GONE);
            rv.setViewVisibility(R.id.widgetRefreshImageButton, View.GONE);
            rv.setViewVisibility(R.id.widgetPopUpMenuImageButton, View.VISIBLE);
        }

        setViewOpacity(context, rv, sp, widgetId);

        // Update button pending intent
        Intent updateIntent = new Intent(context, Widget.class);
        updateIntent.setAction(ACTION_ON_CLICK_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        // Using the widget id as request code keeps one PendingIntent per widget; with flags 0 an
        // existing equal one is reused, and the three buttons differ by action.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, widgetId, updateIntent, 0);
        rv.setOnClickPendingIntent(R.id.widgetRefreshImageButton, pIntent);

        // Go to app button pending intent
        Intent goToAppIntent = new Intent(context, Widget.class);
        goToAppIntent.setAction(ACTION_ON_CLICK_GO_TO_APP);
        goToAppIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        PendingIntent goToAppPendingIntent = PendingIntent
                .getBroadcast(context, widgetId, goToAppIntent, 0);
        rv.setOnClickPendingIntent(R.id.widgetLogoLinearLayout, goToAppPendingIntent);

        // Pop-up menu button pending intent
        Intent showPopUpMenuIntent = new Intent(context, Widget.class);
        showPopUpMenuIntent.setAction(ACTION_ON_CLICK_SHOW_POPUP_MENU);
        showPopUpMenuIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
        PendingIntent showPopUpMenuPendingIntent = PendingIntent
                .getBroadcast(context, widgetId, showPopUpMenuIntent, 0);
        rv.setOnClickPendingIntent(R.id.widgetPopUpMenuImageButton, showPopUpMenuPendingIntent);

        // Inits ListView on start
        initListView(rv, context, widgetId);
        // Set on item click pending intents template for list item click
        setListClick(rv, context);

        // Shows the time of the last successful refresh, which updateSuccess stores before asking
        // for this redraw.
        rv.setTextViewText(R.id.widgetUpdateTimeTextView,
                Util.formatDate(App.getWidgetSuccessUpdateTime()));

        // Refreshes rates if the last common update was more than 5 min ago
        synchronized (Widget.class) {
            long currentTime = System.currentTimeMillis();
            if (App.getWidgetCommonUpdateTime() +
                    TimeUnit.MINUTES.toMillis(5) < currentTime) {
                App.setWidgetCommonUpdateTime(currentTime);
                refreshRates(context, false);
            }
        }

        // updateAppWidget replaces the whole view, and the second call makes the list adapter
        // reload its rows.
        appWidgetManager.updateAppWidget(widgetId, rv);
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widgetListview);
    }

    private static void setViewOpacity(Context context, RemoteViews rv, SharedPreferences sp, int widgetId) {
        // -1 marks a missing preference and is replaced below by a theme default.
        float opacity = sp.getFloat("widget_opacity" + widgetId, -1);
        int color;
        int themeId = sp.getInt("widget_theme" + widgetId, 0);
        if (themeId == THEME_ID_BLACK) {
            color = 0x000000;
        } else {
            color = 0xffffff;
        }

        // Defaults: black 0.5 gives alpha 127 and color 0x7F000000; white 1.0 gives alpha 255 and
        // color 0xFFFFFFFF.
        if (opacity == -1) {
            if (themeId == THEME_ID_BLACK) {
                opacity = 0.5f;
            } else {
                opacity = 1f;
            }
        }

        // Expects opacity in 0..1; the result is shifted into the top byte to form an ARGB color
        // over the RGB base.
        int alpha = (int) (opacity * 255f);
        alpha <<= 24;
        color |= alpha;

        rv.setInt(R.id.mainRelativeLayout, "setBackgroundColor", color);
    }

    public static RemoteViews getRemoteViews(Context context, SharedPreferences sp, int widgetId) {
        RemoteViews rv;
        // Any stored theme other than black falls back to the white layout.
        int themeId = sp.getInt("widget_theme" + widgetId, THEME_ID_WHITE);
        switch (themeId) {
            case THEME_ID_WHITE:
                rv = new RemoteViews(context.getPackageName(), R.layout.widget_white);
                break;
            case THEME_ID_BLACK:
                rv = new RemoteViews(context.getPackageName(), R.layout.widget_black);
                break;
            default:
                rv = new RemoteViews(context.getPackageName(), R.layout.widget_white);
                break;
        }
        return rv;
    }

    /**
     * Initialization of ListView
     *
     * @param rv       RemoteViews
     * @param context  Context
     * @param widgetId int
     */
    private static void initListView(RemoteViews rv, Context context, int widgetId) {
        Intent adapter = new Intent(context, WidgetService.class);
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // When intents are compared, the extras are ignored, so we need to embed the extras
        // into the data so that the extras will not be ignored.
        Uri dataUri = Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME));
        adapter.setData(dataUri);
        rv.setRemoteAdapter(R.id.widgetListview, adapter);
    }

    /**
     * Pending intents template fof ListView
     *
     * @param rv      RemoteViews
     * @param context Context
     */
    private static void setListClick(RemoteViews rv, Context context) {
        Intent listClickIntent = new Intent(context, Widget.class);
        listClickIntent.setAction(ACTION_ON_CLICK);
        PendingIntent listClickPIntent = PendingIntent.getBroadcast(
                context, 0, listClickIntent, 0);
        rv.setPendingIntentTemplate(R.id.widgetListview, listClickPIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches the standard widget broadcasts to onUpdate, onDeleted and the
        // rest before the custom actions are checked.
        super.onReceive(context, intent);

        if (intent.getAction().equalsIgnoreCase(ACTION_ON_CLICK)) {
            int itemPos = intent.getIntExtra(ITEM_POSITION, -1);
            String symbol = intent.getStringExtra("extra_stock_symbol");
            String name = intent.getStringExtra("extra_stock_name");
            String typeDisp = intent.getStringExtra("extra_stock_type_disp");
            // -1 is the default when no ITEM_POSITION extra arrived, and such clicks are ignored.
            if (itemPos != -1) {
                onClickChartActivity(context, symbol, name, typeDisp);
            }
        }
        if (intent.getAction().equalsIgnoreCase(ACTION_ON_CLICK_UPDATE)) {
            // The progress bar is shown first; the task's result later hides it, either by a full
            // redraw or in updateError.
            startUpdateAnimation(context);
            refreshRates(context, true);
        }
        if (intent.getAction().equalsIgnoreCase(ACTION_ON_CLICK_GO_TO_APP)) {
            // On click on logo go to App
            goToApp(context);
        }
        if (intent.getAction().equalsIgnoreCase(ACTION_ON_CLICK_SHOW_POPUP_MENU)) {
            // On click on popUp menu button
            showPopUpMenu(context);
        }
    }

    /**
     * Starts SplashWidgetActivity when user clicks on list item
     *
     * @param context  Context
     * @param symbol   String
     * @param name     String
     * @param exchDisp String
     */
    private static void onClickChartActivity(Context context, String symbol, String name,
                                             String exchDisp) {
        Intent intent = new Intent(context, SplashWidgetActivity.class);
        intent.putExtra("extra_stock_symbol", symbol);
        intent.putExtra("extra_stock_name", name);
        intent.putExtra("extra_stock_type_disp", exchDisp);
        // NEW_TASK is required because a receiver context is not an Activity; CLEAR_TASK starts
        // from a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void goToApp(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static void showPopUpMenu(Context context) {
        // TODO pop-up menu
        goToApp(context);
    }

    /**
     * Before run loader - checks the connection
     *
     * @param context Context
     */
    private static void refreshRates(Context context, boolean isManualUpdate) {

        // Manual refresh needs any connection; the automatic refresh from updateWidget needs the
        // user's preferred kind, and its error text depends on App.isUseWifi in updateError.
        if ((isManualUpdate && !Util.hasConnection(context))) {
            updateError(context, false, true);
        } else if (!isManualUpdate && !Util.hasUserPreferredConnection(context)) {
            updateError(context, false, false);
        } else {
            new UpdateWidgetAsyncTask(context)
                    .execute(new Downloader(context));
        }
    }

    /**
     * Starts update Animation when refresh started
     *
     * @param context Context
     */
    public static void startUpdateAnimation(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Only configured widgets are touched; partiallyUpdateAppWidget then changes just the
        // progress bar and keeps the rest of each view.
        int[] appWidgetIds = getAvailableAppWidgetIds(context);
        SharedPreferences sp = context.getSharedPreferences("com.solderex.stocks_widget_pref", 0);

        for (int widgetId : appWidgetIds) {
            RemoteViews rv = getRemoteViews(context, sp, widgetId);
            rv.setViewVisibility(R.id.widgetProgressBar, View.VISIBLE);
            appWidgetManager.partiallyUpdateAppWidget(widgetId, rv);
        }
    }

    /**
     * Updates when refresh succeeded
     *
     * @param context Context
     */
    public static void updateSuccess(Context context) {

        int[] appWidgetIds = getAvailableAppWidgetIds(context);
        // The time is stored before the broadcast so that updateWidget, reached through onUpdate,
        // displays the new value.
        App.setWidgetSuccessUpdateTime(System.currentTimeMillis());

        Intent intent = new Intent(context, Widget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);
    }

    /**
     * Updates when refresh failed
     *
     * @param context Context
     */
    public static void updateError(final Context context, boolean isUpdateFailed,
                                   boolean isManualUpdate) {

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = getAvailableAppWidgetIds(context);
        final SharedPreferences sp = context.getSharedPreferences("com.solderex.stocks_widget_pref", 0);

        for (int widgetId : appWidgetIds) {
            RemoteViews rv = getRemoteViews(context, sp, widgetId);
            rv.setViewVisibility(R.id.widgetProgressBar, View.GONE);
            // Message priority: task failure first, then no connection on a manual refresh, then
            // no Wi-Fi when Wi-Fi is required, otherwise no connection.
            if (isUpdateFailed) {
                rv.setTextViewText(R.id.widgetUpdateTimeTextView, context.getResources()
                        .getString(R.string.update_failed));
            } else if (isManualUpdate) {
                rv.setTextViewText(R.id.widgetUpdateTimeTextView, context.getResources()
                        .getString(R.string.no_connectivity));
            } else if (App.isUseWifi()) {
                rv.setTextViewText(R.id.widgetUpdateTimeTextView, context.getResources()
                        .getString(R.string.no_wifi));
            } else {
                rv.setTextViewText(R.id.widgetUpdateTimeTextView, context.getResources()
                        .getString(R.string.no_connectivity));
            }
            appWidgetManager.partiallyUpdateAppWidget(widgetId, rv);
        }

        // Shows the last successful update time again after 3 seconds
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException ignored) {
                }
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = getAvailableAppWidgetIds(context);
                for (int widgetId : appWidgetIds) {
                    RemoteViews rv = getRemoteViews(context, sp, widgetId);
                    rv.setTextViewText(R.id.widgetUpdateTimeTextView, Util
                            .formatDate(App.getWidgetSuccessUpdateTime()));
                    appWidgetManager.partiallyUpdateAppWidget(widgetId, rv);
                }
            }
        }).start();
    }

    /**
     * Method for filter loaded widget ids
     * Only widgets that have a saved theme preference are returned
     *
     * @param context Context
     * @return all available and valid widget id's
     */
    private static int[] getAvailableAppWidgetIds(Context context) {
        ArrayList<Integer> idArrayList = new ArrayList<>();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, Widget.class));
        SharedPreferences sp = context.getSharedPreferences("com.solderex.stocks_widget_pref", 0);

        for (int id : appWidgetIds) {
            if (sp.contains("widget_theme" + id)) {
                idArrayList.add(id);
            }
        }

        // Copies the filtered ids into a primitive array, which may be empty when no widget is
        // configured.
        int ids[] = new int[idArrayList.size()];
        for (int i = 0, l = ids.length; i < l; i++) {
            ids[i] = idArrayList.get(i);
        }
        return ids;
    }

}
