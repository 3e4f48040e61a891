/*
 * Renders Stock objects as dialog list rows with symbol, current name, exchange label and an icon
 * resolved by Util.getDrawableByName from the stock's current icon name. A row is inflated once,
 * gets Roboto Bold fonts and stores its views in a ViewHolder on its tag; recycled rows are only
 * rebound with the new stock's data. The symbol TextView's tag holds the bound Stock, so a click
 * handler can read the stock back from the row view.
 */
package com.solderex.stocks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.model.Stock;

import java.util.List;

/**
 * Class to adapt Stock data to dialog list.
 */
public class DialogStockArrayAdapter extends ArrayAdapter<Stock> {

    /**
     * ViewHolder Inner class for performance optimization.
     */
    private static class ViewHolder {
        private TextView symbolTextView;
        private TextView nameTextView;
        private TextView exchDispTextView;
        private ImageView iconImageView;

        public ViewHolder(TextView symbolTextView, TextView nameTextView, TextView exchDispTextView,
            ImageView iconImageView) {
            this.symbolTextView = symbolTextView;
            this.nameTextView = nameTextView;
            this.exchDispTextView = exchDispTextView;
            this.iconImageView = iconImageView;
        }
    }

    private Context mContext;
    /**
     * The same list handed to the superclass; getCount and getItem read it directly.
     */
    private List<Stock> mStockList;
    private LayoutInflater mLayoutInflater;

    public DialogStockArrayAdapter(Context context, int textViewResourceId,
        List<Stock> stockList) {
        super(context, textViewResourceId, stockList);
        this.mContext = context;
        this.mStockList = stockList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mStockList.size();
    }

    public Stock getItem(int pos) {
        return mStockList.get(pos);
    }

    /**
     * Returns the position itself as the item id.
     */
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final Stock stock = getItem(position);
        // Fonts are set only when a row is first inflated because a recycled row keeps the
        // typefaces already on its views.
        if (rowView == null) {
            rowView = mLayoutInflater.inflate( R.layout.dialog_stocks_list_entry, null);
            TextView symbolTextView =
                (TextView) rowView.findViewById(R.id.symbolTextView);
            TextView nameTextView =
                (TextView) rowView.findViewById(R.id.nameTextView);
            TextView exchDispTextView =
                (TextView) rowView.findViewById(R.id.exchDispTextView);
            ImageView iconImageView =
                (ImageView) rowView.findViewById(R.id.iconImageView);

            // Set fonts
            symbolTextView.setTypeface(App.font.getRobotoBoldTypeface());
            nameTextView.setTypeface(App.font.getRobotoBoldTypeface());
            exchDispTextView.setTypeface(App.font.getRobotoBoldTypeface());

            // Configure view holder
            ViewHolder viewHolder = new ViewHolder(symbolTextView, nameTextView,
                exchDispTextView, iconImageView);
            rowView.setTag(viewHolder);
        }

        // get view holder back ...
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // Rebound each time so a recycled row's tag always matches the stock it now shows.
        holder.symbolTextView.setTag(stock);
        holder.symbolTextView.setText(stock.getSymbol());
        holder.nameTextView.setText(stock.getCurrentName());
        holder.exchDispTextView.setText(stock.getExchDisp());
        // The icon is found by name, via the stock's current icon string, on every bind.
        holder.iconImageView.setImageDrawable(
            Util.getDrawableByName(mContext, stock.getCurrentIcon()));
        return rowView;
    }
}
