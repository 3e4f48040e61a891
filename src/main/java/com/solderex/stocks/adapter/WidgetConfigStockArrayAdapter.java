/*
 * Lists the stocks chosen while configuring a widget, showing symbol, name, exchange, icon and a
 * delete button in each row. The list passed in backs both this class and the parent adapter, and
 * deleting removes the entry from that list and refreshes the rows. Rows are reused through a
 * ViewHolder on the row tag. The delete button's tag holds the row's current position, so its
 * single listener always acts on the right item.
 */
package com.solderex.stocks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.model.Stock;

import java.util.List;

public class WidgetConfigStockArrayAdapter extends ArrayAdapter<Stock> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The delete button edits this list in place, so the caller's list also reflects the removals.
     */
    private List<Stock> mStockList;

    public WidgetConfigStockArrayAdapter(Context context, int layout, List<Stock> stockList) {
        super(context, layout, stockList);
        mContext = context;
        mStockList = stockList;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mStockList.size();
    }

    @Override
    public Stock getItem(int position) {
        return mStockList.get(position);
    }

    /**
     * Ids are positions; after a removal, the id of every later row drops by one.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final Stock stock = getItem(position);
        ViewHolder viewHolder;

        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.widget_config_entry, null);

            TextView symbolTextView = (TextView) view.findViewById(R.id.symbolTextView);
            TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            TextView exchDispTextView = (TextView) view.findViewById(R.id.exchDispTextView);
            ImageView iconImageView = (ImageView) view.findViewById(R.id.iconImageView);
            ImageView deleteBtImageView = (ImageView) view.findViewById(R.id.deleteBtImageView);

            symbolTextView.setTypeface(App.font.getRobotoBoldTypeface());
            nameTextView.setTypeface(App.font.getRobotoBoldTypeface());
            exchDispTextView.setTypeface(App.font.getRobotoBoldTypeface());

            // The listener is attached only when the row is inflated, so it cannot capture a
            // position. Instead it reads the position from the button's tag, which every bind
            // refreshes.
            deleteBtImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // v is the clicked button, and findViewById on a view returns that view itself
                    // when the id matches, so this reads the button's own tag. A row first shown
                    // at position 0 and later recycled for position 2 carries tag 2, so a tap
                    // removes the third stock.
                    int currentPosition = (Integer) v.findViewById(R.id.deleteBtImageView).getTag();

                    mStockList.remove(currentPosition);
                    // Needed because the list was changed directly rather than through the
                    // adapter's own remove.
                    notifyDataSetChanged();

                    Toast.makeText(mContext, mContext.getResources()
                            .getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                }
            });

            viewHolder = new ViewHolder(symbolTextView, nameTextView, exchDispTextView, iconImageView, deleteBtImageView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.symbolTextView.setTag(stock);
        // This tag must be refreshed on every bind, recycled row or not, for the listener above to
        // remove the right stock.
        viewHolder.deleteBtImageView.setTag(position);
        viewHolder.symbolTextView.setText(stock.getSymbol());
        viewHolder.nameTextView.setText(stock.getCurrentName());
        viewHolder.exchDispTextView.setText(stock.getExchDisp());
        viewHolder.iconImageView.setImageDrawable(Util.getDrawableByName(mContext, stock.getCurrentIcon()));

        return view;
    }

    private static class ViewHolder {
        private TextView symbolTextView;
        private TextView nameTextView;
        private TextView exchDispTextView;
        private ImageView iconImageView;
        private ImageView deleteBtImageView;

        public ViewHolder(TextView symbolTextView, TextView nameTextView,
                          TextView exchDispTextView, ImageView iconImageView,
                          ImageView deleteBtImageView) {
            this.symbolTextView = symbolTextView;
            this.nameTextView = nameTextView;
            this.exchDispTextView = exchDispTextView;
            this.iconImageView = iconImageView;
            this.deleteBtImageView = deleteBtImageView;
        }
    }
}
