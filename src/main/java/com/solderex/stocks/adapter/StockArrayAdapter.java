/*
 * Renders the user's stocks as rows with symbol, name, icon, last price, change, exchange and
 * type. getView reuses rows through a ViewHolder kept in the row tag and then binds the Stock.
 * Numeric fields are parsed only when PriceHelper accepts them and otherwise count as 0, and
 * futures get their contract date appended to the type. When there is no last trade price, the
 * price line shows a status message instead and the change line is cleared. The app-wide density
 * and icon settings from App then hide or shrink parts of the row.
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
import com.solderex.stocks.monetary.PriceHelper;

import java.util.List;

public class StockArrayAdapter extends ArrayAdapter<Stock> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The same list is passed to the parent adapter; getCount, getItem and getItemId read it
     * directly.
     */
    private List<Stock> mStockList;

    public StockArrayAdapter(Context context, int layout, List<Stock> stockList) {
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
     * Ids are positions, so they do not survive changes to the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final Stock stock = getItem(position);
        ViewHolder viewHolder;

        // Lookups and typeface setup happen once per inflated row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.stock_entry, null);

            TextView symbolTextView = (TextView) view.findViewById(R.id.symbolTextView);
            TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            TextView priceTextView = (TextView) view.findViewById(R.id.priceTextView);
            TextView changeTextView = (TextView) view.findViewById(R.id.changeTextView);
            TextView exchDispTextView = (TextView) view.findViewById(R.id.exchDispTextView);
            TextView typeDispTextView = (TextView) view.findViewById(R.id.typeDispTextView);
            ImageView iconImageView = (ImageView) view.findViewById(R.id.iconImageView);
            ImageView changeIndicatorImageView = (ImageView) view.findViewById(R.id.changeIndicatorImageView);

            symbolTextView.setTypeface(App.font.getRobotoBoldTypeface());
            nameTextView.setTypeface(App.font.getRobotoBoldTypeface());
            priceTextView.setTypeface(App.font.getRobotoBoldTypeface());
            changeTextView.setTypeface(App.font.getRobotoBoldTypeface());
            exchDispTextView.setTypeface(App.font.getRobotoBoldTypeface());
            typeDispTextView.setTypeface(App.font.getRobotoBoldTypeface());

            viewHolder = new ViewHolder(symbolTextView, nameTextView, priceTextView, changeTextView,
                    exchDispTextView, typeDispTextView, iconImageView, changeIndicatorImageView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Attaches the Stock to the symbol view, so code that holds that view can recover the
        // item.
        viewHolder.symbolTextView.setTag(stock);
        viewHolder.symbolTextView.setText(stock.getSymbol());
        viewHolder.nameTextView.setText(stock.getCurrentName());
        viewHolder.exchDispTextView.setText(stock.getExchDisp());
        viewHolder.typeDispTextView.setText(stock.getTypeDisp());
        viewHolder.iconImageView.setImageDrawable(Util.getDrawableByName(mContext, stock.getCurrentIcon()));

        // Only a string that PriceHelper.isPrice accepts is parsed. Any other string becomes 0, so
        // parseDouble never sees it, and the status check below may then replace the formatted
        // zero.
        double LastTradePriceOnly = PriceHelper.isPrice(stock.getLastTradePriceOnly()) ?
                Double.parseDouble(stock.getLastTradePriceOnly()) : 0;
        viewHolder.priceTextView.setText(PriceHelper.formatPrice(LastTradePriceOnly, 4, 1, true));

        // The null check comes first so that a missing type cannot throw. The type line becomes
        // "Futures/<date>" only when the type reads exactly "Futures" and Util derives a date from
        // the symbol; otherwise it keeps the plain type set above.
        if (stock.getTypeDisp() != null && stock.getTypeDisp().equals("Futures")) { // append the contract date
            String contractDate = Util.getContractDate(stock.getSymbol());

            if (contractDate != null)
                viewHolder.typeDispTextView.setText(stock.getTypeDisp() + "/" + contractDate);
        }

        // The change and the percent change fall back to 0 the same way the price does.
        double change = PriceHelper.isPrice(stock.getChange()) ?
                Double.parseDouble(stock.getChange()) : 0;

        double changeInPercent = PriceHelper.isPrice(stock.getChangeInPercent()) ?
                Double.parseDouble(stock.getChangeInPercent()) : 0;

        viewHolder.changeTextView.setText(PriceHelper.formatChanges(change, changeInPercent));

        // These overrides run after the normal formatting, so they win. No price and not available
        // shows the only-chart message, and no price but available shows the update-required
        // message. In both cases the change text is emptied.
        if (stock.getLastTradePriceOnly() == null && !stock.isAvailable()) {
            viewHolder.priceTextView.setText(mContext.getResources().getString(R.string.only_chart));
            viewHolder.changeTextView.setText("");
        } else if (stock.getLastTradePriceOnly() == null) {
            viewHolder.priceTextView.setText(mContext.getResources().getString(R.string.update_required));
            viewHolder.changeTextView.setText("");
        }

        // Styled last, once the change text is final, because the styling works from the text view
        // and the indicator view themselves.
        Util.stylePriceChange(mContext, viewHolder.changeTextView, viewHolder.changeIndicatorImageView);

        // Compact density hides the exchange and type lines and sets both icon dimensions to the
        // compact flag size from resources.
        if (App.getApplicationThemeDensity().equals("theme_density_compact")) {
            viewHolder.exchDispTextView.setVisibility(View.GONE);
            viewHolder.typeDispTextView.setVisibility(View.GONE);
            viewHolder.iconImageView.getLayoutParams().width = mContext.getResources().getDimensionPixelSize(R.dimen.flag_compact_size);
            viewHolder.iconImageView.getLayoutParams().height = mContext.getResources().getDimensionPixelSize(R.dimen.flag_compact_size);
        }

        // The icon is hidden when the app setting turns icons off.
        if (!App.getDisplayIcons()) viewHolder.iconImageView.setVisibility(View.GONE);

        return view;
    }

    /**
     * Holds the row's six text views and two image views for rebinding.
     */
    private static class ViewHolder {
        private TextView symbolTextView;
        private TextView nameTextView;
        private TextView priceTextView;
        private TextView changeTextView;
        private TextView exchDispTextView;
        private TextView typeDispTextView;
        private ImageView iconImageView;
        private ImageView changeIndicatorImageView;

        public ViewHolder(TextView symbolTextView, TextView nameTextView, TextView priceTextView,
                          TextView changeTextView, TextView exchDispTextView, TextView typeDispTextView,
                          ImageView iconImageView, ImageView changeIndicatorImageView) {
            this.symbolTextView = symbolTextView;
            this.nameTextView = nameTextView;
            this.priceTextView = priceTextView;
            this.changeTextView = changeTextView;
            this.exchDispTextView = exchDispTextView;
            this.typeDispTextView = typeDispTextView;
            this.iconImageView = iconImageView;
            this.changeIndicatorImageView = changeIndicatorImageView;
        }
    }
}
