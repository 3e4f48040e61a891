/*
 * Supplies the rows of a home-screen widget's stock list. The host calls onCreate once, then
 * onDataSetChanged to reload this widget's stocks from the app database, then getCount and
 * getViewAt to build one RemoteViews row per stock. Each row reads this widget's own theme, icon
 * and text-size settings from a private preference file whose keys carry the widget id, so several
 * widgets can be styled separately. The list and the preference handle are shared state created in
 * onCreate, so every other callback depends on it having run first. Clicking a row passes the
 * stock's position, symbol, name and type to the host's click intent.
 */
package com.solderex.stocks.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;

public class WidgetFactory implements RemoteViewsService.RemoteViewsFactory {

    public static final String TAG = WidgetFactory.class.getSimpleName();
    private Context mContext;
    /**
     * Id of the widget instance this factory serves, read from the launching intent. It is
     * INVALID_APPWIDGET_ID when the extra is absent. It is appended to every preference key and
     * passed to the stock query.
     */
    private int widgetId;
    private ArrayList<Stock> mStockArrayList;
    private SharedPreferences mSP;

    public WidgetFactory(Context context, Intent intent) {
        mContext = context;
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        mStockArrayList = new ArrayList<Stock>();
        mSP = mContext.getSharedPreferences("com.solderex.stocks_widget_pref", Context.MODE_PRIVATE);
    }

    @Override
    public void onDataSetChanged() {
        mStockArrayList.clear();
        // Replaces the list with a fresh one loaded from the database for this widget's id. The
        // host calls this before rows are rebuilt, so getCount and getViewAt see the new data.
        mStockArrayList = Stock.getStockArrayList(
                App.db, "widget_stocks", -1L, -1L, widgetId);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        return mStockArrayList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public RemoteViews getViewAt(int position) {
        // Settings are per widget. For id 7 the keys are widget_display_icons7, widget_theme7 and
        // widget_text_size7. Icons are shown by default and the theme defaults to 0.
        boolean isDisplayIcon = mSP.getBoolean("widget_display_icons" + widgetId, true);
        int layoutId;
        int intTheme = mSP.getInt("widget_theme" + widgetId, 0);

        // Theme 0 picks the white row layout and 1 the black one. Any other stored value falls
        // back to white.
        switch (intTheme) {
            case 0:
                layoutId = R.layout.widget_white_entry;
                break;
            case 1:
                layoutId = R.layout.widget_black_entry;
                break;
            default:
                layoutId = R.layout.widget_white_entry;
        }

        RemoteViews rView = new RemoteViews(mContext.getPackageName(), layoutId);
        Stock stock = mStockArrayList.get(position);
        String price = Stock.formatPrice(stock.getLastTradePriceOnly());
        String change = Stock.formatPrice(stock.getChange());
        String changeInPercent = Stock.formatPrice(stock.getChangeInPercent());

        rView.setTextViewText(R.id.widget_entry_code_textView, stock.getCurrentName());

        // Without a last price, the row shows one of two messages instead of numbers: only_chart
        // when the stock is also not available, otherwise update_required. The change line is
        // blanked in both cases.
        if (stock.getLastTradePriceOnly() == null && !stock.isAvailable()) {
            rView.setTextViewText(R.id.widget_entry_price_textView,
                    mContext.getResources().getString(R.string.only_chart));
            rView.setTextViewText(R.id.widget_entry_change_textView, "");
        } else if (stock.getLastTradePriceOnly() == null) {
            rView.setTextViewText(R.id.widget_entry_price_textView,
                    mContext.getResources().getString(R.string.update_required));
            rView.setTextViewText(R.id.widget_entry_change_textView, "");
        } else {
            rView.setTextViewText(R.id.widget_entry_price_textView, price);

            // If either formatted value is the placeholder "---", the change line shows zeros.
            // change then holds "0.00 (0.00%)", which has no sign, so the colour check below takes
            // the grey branch.
            if (change.equals("---") || changeInPercent.equals("---")) {
                change = "0.00 (0.00%)";
                rView.setTextViewText(R.id.widget_entry_change_textView, change);
            } else {
                rView.setTextViewText(R.id.widget_entry_change_textView, change + " (" + changeInPercent + ")");
            }

            // Colour follows the sign of the formatted change. An exact +0.0 with +0.0% is
            // rewritten to zeros and shown grey. Any other plus is green, a minus is red, and
            // anything unsigned is grey.
            if (change.equals("+0.0") && changeInPercent.equals("+0.0%")) {
                rView.setTextViewText(R.id.widget_entry_change_textView, "0.00 (0.00%)");
                rView.setTextColor(R.id.widget_entry_change_textView,
                        mContext.getResources().getColor(R.color.thm_wht_grey));
            } else if (change.contains("+")) {
                rView.setTextColor(R.id.widget_entry_change_textView,
                        mContext.getResources().getColor(R.color.thm_wht_green));
            } else if (change.contains("-")) {
                rView.setTextColor(R.id.widget_entry_change_textView,
                        mContext.getResources().getColor(R.color.thm_wht_red));
            } else {
                rView.setTextColor(R.id.widget_entry_change_textView,
                        mContext.getResources().getColor(R.color.thm_wht_grey));
            }
        }

        // Code and price use the stored size, 20 sp by default. The change line is 5 sp smaller,
        // so a size of 20 gives 15 and a size of 15 gives 10.
        int firstTextSizeInSp = mSP.getInt("widget_text_size" + widgetId, 20);
        int secondTextSizeInSp = firstTextSizeInSp - 5;
        rView.setFloat(R.id.widget_entry_code_textView, "setTextSize", firstTextSizeInSp);
        rView.setFloat(R.id.widget_entry_price_textView, "setTextSize", firstTextSizeInSp);
        rView.setFloat(R.id.widget_entry_change_textView, "setTextSize", secondTextSizeInSp);

        if (isDisplayIcon) {
            // The icon slot is chosen from the same first-line text size used for the code and
            // price.
            setIcon(rView, stock.getCurrentIcon(), firstTextSizeInSp);
        }

        // Передаем дополнительную информацию о текущей строке списка
        Intent clickIntent = new Intent();
        // The platform merges these extras into the pending intent template set for the list, so
        // one template serves every row.
        clickIntent.putExtra("item_position", position);
        clickIntent.putExtra("extra_stock_symbol", stock.getSymbol());
        clickIntent.putExtra("extra_stock_name", stock.getName());
        clickIntent.putExtra("extra_stock_type_disp", stock.getTypeDisp());
        rView.setOnClickFillInIntent(R.id.widget_entry_selectable_relativeLayout, clickIntent);

        return rView;
    }

    /**
     * Looks up the drawable named by icon in this package and shows it in exactly one of eleven
     * image views, one for each text size from 15 to 25 sp.
     */
    private void setIcon(RemoteViews rView, String icon, int firstTextSizeInSp) {
        int srcId = mContext.getResources().getIdentifier(icon, "drawable", mContext.getPackageName());

        // Every slot is hidden first, so only the slot chosen below is visible whatever the
        // layout's default visibility.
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
            case 15: {
                rView.setImageViewResource(R.id.widgetEntryIcon15ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon15ImageView, View.VISIBLE);
                break;
            }
            case 16: {
                rView.setImageViewResource(R.id.widgetEntryIcon16ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon16ImageView, View.VISIBLE);
                break;
            }
            case 17: {
                rView.setImageViewResource(R.id.widgetEntryIcon17ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon17ImageView, View.VISIBLE);
                break;
            }
            case 18: {
                rView.setImageViewResource(R.id.widgetEntryIcon18ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon18ImageView, View.VISIBLE);
                break;
            }
            case 19: {
                rView.setImageViewResource(R.id.widgetEntryIcon19ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon19ImageView, View.VISIBLE);
                break;
            }
            case 20: {
                rView.setImageViewResource(R.id.widgetEntryIcon20ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon20ImageView, View.VISIBLE);
                break;
            }
            case 21: {
                rView.setImageViewResource(R.id.widgetEntryIcon21ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon21ImageView, View.VISIBLE);
                break;
            }
            case 22: {
                rView.setImageViewResource(R.id.widgetEntryIcon22ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon22ImageView, View.VISIBLE);
                break;
            }
            case 23: {
                rView.setImageViewResource(R.id.widgetEntryIcon23ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon23ImageView, View.VISIBLE);
                break;
            }
            case 24: {
                rView.setImageViewResource(R.id.widgetEntryIcon24ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon24ImageView, View.VISIBLE);
                break;
            }
            case 25: {
                rView.setImageViewResource(R.id.widgetEntryIcon25ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon25ImageView, View.VISIBLE);
                break;
            }
            // A size outside 15 to 25, such as 26 or 12, uses the 20 sp slot.
            default: {
                rView.setImageViewResource(R.id.widgetEntryIcon20ImageView, srcId);
                rView.setViewVisibility(R.id.widgetEntryIcon20ImageView, View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view while rows are built.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // The theme is fixed per widget, so every row of one list uses the same layout and one
        // view type covers them all.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids follow list order after each reload.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
