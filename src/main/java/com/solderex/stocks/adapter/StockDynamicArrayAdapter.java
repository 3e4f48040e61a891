/*
 * Lists stocks in a sortable form, one row per Stock with its name, symbol, icon and a delete
 * button. Items are copied into the adapter one by one and take their ids from their hash codes,
 * so a row keeps its id when items move. Deleting removes the stock from the "user_stocks" table
 * first and drops the row from the adapter only if that succeeds.
 */
package com.solderex.stocks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;

public class StockDynamicArrayAdapter extends ArrayAdapter<Stock> {

    private final Context mContext;

    public StockDynamicArrayAdapter(
            Context context,
            ArrayList<Stock> stockList) {

        mContext = context;

        for (Stock stock : stockList) add(stock);
    }

    /**
     * The id belongs to the Stock object, not to its position, which matches the hasStableIds
     * promise.
     */
    @Override
    public long getItemId(final int position) {
        return getItem(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.sort_stock_entry, parent, false);
        }

        ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteBtImageView);
        // The listener is set on every bind, so a recycled row deletes the stock at the position
        // it currently shows.
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row leaves the list only when the database delete reports success. A failed
                // delete keeps the row and shows the long "oops" toast.
                if (getItem(position).delete(App.db, "user_stocks")) {
                    remove(position);
                    Toast.makeText(mContext, mContext.getResources()
                            .getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, mContext.getResources()
                            .getString(R.string.oops), Toast.LENGTH_LONG).show();
                }

            }
        });

        TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
        nameTextView.setText(getItem(position).getCurrentName());
        nameTextView.setTypeface(App.font.getRobotoBoldTypeface());

        TextView symbolTextView = (TextView) view.findViewById(R.id.symbolTextView);
        symbolTextView.setText(getItem(position).getSymbol());
        symbolTextView.setTypeface(App.font.getRobotoBoldTypeface());

        ImageView iconImageView = (ImageView) view.findViewById(R.id.iconImageView);
        iconImageView.setImageDrawable(Util.getDrawableByName(mContext, getItem(position).getCurrentIcon()));

        return view;
    }
}
