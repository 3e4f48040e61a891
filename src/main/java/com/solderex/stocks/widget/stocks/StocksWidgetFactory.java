/*
 * Supplies the rows of a home-screen collection widget. On each data change it reloads the stocks
 * stored for one widget id, then builds one RemoteViews row per stock, styled by that widget's
 * preferences. onCreate has to run before the other callbacks, because it creates the list and
 * opens the preferences. Preference keys are a base name plus the widget id, so each widget keeps
 * its own theme, text size and icon setting. Each row also gets a fill-in intent with the stock's
 * position, symbol, name and type, for a click template set on the collection.
 */
package com.solderex.stocks.widget.stocks;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.model.Stock;
import com.solderex.stocks.monetary.PriceHelper;
import com.solderex.stocks.widget.WidgetHelper;

import java.util.ArrayList;

/**
 * Widget factory class.
 */
public class StocksWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    /**
     * Replaced wholesale in onDataSetChanged; getCount and getViewAt read whatever list was loaded
     * last.
     */
    private ArrayList<Stock> mStockArrayList;
    private Context mContext;
    private SharedPreferences mSP;
    /**
     * Taken from the launching intent, or INVALID_APPWIDGET_ID if the extra is missing; that value
     * then goes into every preference key and the stock query.
     */
    private int widgetId;

    public StocksWidgetFactory(Context context, Intent intent) {
        mContext = context;
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        mStockArrayList = new ArrayList<>();
        mSP = mContext.getSharedPreferences(WidgetHelper.WIDGET_PREF, Context.MODE_PRIVATE);
    }

    /**
     * Clears the old list, then swaps in a freshly queried one; the widget id is the query's last
     * argument, where the update task passes -1L.
     */
    @Override
    public void onDataSetChanged() {
        mStockArrayList.clear();
        mStockArrayList = Stock.getStockArrayList(App.db, "widget_stocks", -1L, -1L, widgetId);
    }

    @Override
    public void onDestroy() {}

    @Override
    public int getCount() {
        return mStockArrayList.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rView;
        mSP.getBoolean("widget_display_icons" + widgetId, true);
        // 0 is the white theme, 1 the black one
        int theme = mSP.getInt("widget_theme" + widgetId, 0);
        // Any theme value other than 1 falls back to the white layout.
        switch (theme) {
            case 0:
                rView = new RemoteViews(mContext.getPackageName(), R.layout.widget_white_entry);
                break;
            case 1:
                rView = new RemoteViews(mContext.getPackageName(), R.layout.widget_black_entry);
                break;
            default:
                rView = new RemoteViews(mContext.getPackageName(), R.layout.widget_white_entry);
                break;
        }

        Stock stock = mStockArrayList.get(position);

        // A null or non-numeric string becomes 0.0 here, but the text branches below test the raw
        // string for null, so a missing price shows a message instead of a zero.
        double price;
        if (PriceHelper.isPrice(stock.getLastTradePriceOnly())) {
            price = Double.parseDouble(stock.getLastTradePriceOnly());
        } else {
            price = 0.0;
        }

        double change;
        if (PriceHelper.isPrice(stock.getChange())) {
            change = Double.parseDouble(stock.getChange());
        } else {
            change = 0.0;
        }

        double changeInPercent;
        if (PriceHelper.isPrice(stock.getChangeInPercent())) {
            changeInPercent = Double.parseDouble(stock.getChangeInPercent());
        } else {
            changeInPercent = 0.0;
        }

        rView.setTextViewText(R.id.widget_entry_code_textView, stock.getCurrentName());

        // A missing price splits two ways: a stock marked unavailable shows the chart-only text,
        // any other asks for an update, and both clear the change text.
        if (stock.getLastTradePriceOnly() == null && !stock.isAvailable()) {
            rView.setTextViewText(R.id.widget_entry_price_textView, mContext.getResources().getString(R.string.only_chart));
            rView.setTextViewText(R.id.widget_entry_change_textView, "");
        } else if (stock.getLastTradePriceOnly() == null) {
            rView.setTextViewText(R.id.widget_entry_price_textView, mContext.getResources().getString(R.string.update_required));
            rView.setTextViewText(R.id.widget_entry_change_textView, "");
        } else {
            // Shows 1 to 4 decimals with US grouping, e.g. 1234.5 gives "1,234.5" and 12 gives
            // "12.0".
            rView.setTextViewText(R.id.widget_entry_price_textView, PriceHelper.formatPrice(price, 4, 1, true));
            // The plus sign follows the sign of change only, e.g. change 1.5 and percent 0.75 give
            // "+1.50 (+0.75%)"; negative values keep their own minus sign.
            rView.setTextViewText(R.id.widget_entry_change_textView, PriceHelper.formatChanges(change, changeInPercent));
            // A zero change, including one that could not be parsed, is drawn grey.
            if (change > 0) {
                rView.setTextColor(R.id.widget_entry_change_textView, ContextCompat.getColor(mContext, R.color.thm_wht_green));
            } else if (change < 0) {
                rView.setTextColor(R.id.widget_entry_change_textView, ContextCompat.getColor(mContext, R.color.thm_wht_red));
            } else {
                rView.setTextColor(R.id.widget_entry_change_textView, ContextCompat.getColor(mContext, R.color.thm_wht_grey));
            }
        }

        // Defaults to 20 sp; the change line is set 5 smaller, e.g. 20 gives 15.
        int firstTextSizeInSp = mSP.getInt("widget_text_size" + widgetId, 20);
        int secondTextSizeInSp = firstTextSizeInSp - 5;
        // setFloat calls TextView.setTextSize(float) by name, and that method takes the value as
        // sp.
        rView.setFloat(R.id.widget_entry_code_textView, "setTextSize", firstTextSizeInSp);
        rView.setFloat(R.id.widget_entry_price_textView, "setTextSize", firstTextSizeInSp);
        rView.setFloat(R.id.widget_entry_change_textView, "setTextSize", secondTextSizeInSp);

        if (mSP.getBoolean("widget_display_icons" + widgetId, true)) {
            setIcon(rView, stock.getCurrentIcon(), firstTextSizeInSp);
        }

        // Only extras are set; the host merges them into the click template, so the opened screen
        // can tell which row and stock was tapped.
        Intent clickIntent = new Intent();
        clickIntent.putExtra("item_position", position);
        clickIntent.putExtra("extra_stock_symbol", stock.getSymbol());
        clickIntent.putExtra("extra_stock_name", stock.getName());
        clickIntent.putExtra("extra_stock_type_disp", stock.getTypeDisp());
        rView.setOnClickFillInIntent(R.id.widget_entry_selectable_relativeLayout, clickIntent);

        return rView;
    }

    /**
     * Looks up the drawable by name at runtime; getIdentifier returns 0 when no drawable has that
     * name. The layout has one icon view per text size from 15 to 25. All of them are hidden first
     * so that only the one matching the text size shows. Sizes outside that range use the size-20
     * view, e.g. 26 shows the size-20 icon.
     */
    private void setIcon(RemoteViews rView, String icon, int firstTextSizeInSp) {
        int srcId = mContext.getResources().getIdentifier(icon, "drawable", mContext.getPackageName());
        rView.setViewVisibility(R.id.widgetEntryIcon15ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon16ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon17ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon18ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon19ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon20ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon21ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon22ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon23ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon24ImageView, View.GONE);
        rView.setViewVisibility(R.id.widgetEntryIcon25ImageView, View.GONE);
        switch (firstTextSizeInSp) {
            case 15:
                rView.setImageViewResource(R.id.widgetEntryIcon15ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon15ImageView, View.VISIBLE);
                break;
            case 16:
                rView.setImageViewResource(R.id.widgetEntryIcon16ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon16ImageView, View.VISIBLE);
                break;
            case 17:
                rView.setImageViewResource(R.id.widgetEntryIcon17ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon17ImageView, View.VISIBLE);
                break;
            case 18:
                rView.setImageViewResource(R.id.widgetEntryIcon18ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon18ImageView, View.VISIBLE);
                break;
            case 19:
                rView.setImageViewResource(R.id.widgetEntryIcon19ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon19ImageView, View.VISIBLE);
                break;
            case 20:
                rView.setImageViewResource(R.id.widgetEntryIcon20ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon20ImageView, View.VISIBLE);
                break;
            case 21:
                rView.setImageViewResource(R.id.widgetEntryIcon21ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon21ImageView, View.VISIBLE);
                break;
            case 22:
                rView.setImageViewResource(R.id.widgetEntryIcon22ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon22ImageView, View.VISIBLE);
                break;
            case 23:
                rView.setImageViewResource(R.id.widgetEntryIcon23ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon23ImageView, View.VISIBLE);
                break;
            case 24:
                rView.setImageViewResource(R.id.widgetEntryIcon24ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon24ImageView, View.VISIBLE);
                break;
            case 25:
                rView.setImageViewResource(R.id.widgetEntryIcon25ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon25ImageView, View.VISIBLE);
                break;
            default:
                rView.setImageViewResource(R.id.widgetEntryIcon20ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon20ImageView, View.VISIBLE);
                break;
        }
    }

    /**
     * Returning null lets the host show its default loading view while rows are built.
     */
    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * The position is the id, and hasStableIds below reports these ids as stable.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
