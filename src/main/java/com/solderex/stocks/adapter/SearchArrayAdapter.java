/*
 * Renders search results as rows showing the symbol, name, exchange and type of each Stock. The
 * symbol and name pass through TextHelper.highlight against the query the adapter was built with.
 * The same list backs both this class and the parent ArrayAdapter, and count, item and id are all
 * read straight from it. Rows are reused through a ViewHolder kept in each row's tag, so the view
 * lookups and typeface setup happen once per inflated row.
 */
package com.solderex.stocks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.common.TextHelper;
import com.solderex.stocks.model.Stock;

import java.util.List;

public class SearchArrayAdapter extends ArrayAdapter<Stock> {

    private Context mContext;
    private List<Stock> mSearchResultList;
    private LayoutInflater layoutInflater;
    /**
     * Fixed for the adapter's lifetime; a different query needs a new adapter.
     */
    private String mSearchQuery;

    public SearchArrayAdapter(Context context, int layout, List<Stock> searchResultList, String searchQuery) {
        super(context, layout, searchResultList);
        mContext = context;
        mSearchResultList = searchResultList;
        mSearchQuery = searchQuery;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mSearchResultList.size();
    }

    @Override
    public Stock getItem(int position) {
        return mSearchResultList.get(position);
    }

    /**
     * Ids are plain positions, so they shift whenever the list changes.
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

        // First use of a row: inflate it, find the four text views, give them the bold typeface
        // and store them in a ViewHolder on the row's tag. A recycled row skips all of this.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.search_entry, null);

            TextView symbolTextView = (TextView) view.findViewById(R.id.symbolTextView);
            TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            TextView exchDispTextView = (TextView) view.findViewById(R.id.exchDispTextView);
            TextView typeDispTextView = (TextView) view.findViewById(R.id.typeDispTextView);

            symbolTextView.setTypeface(App.font.getRobotoBoldTypeface());
            nameTextView.setTypeface(App.font.getRobotoBoldTypeface());
            exchDispTextView.setTypeface(App.font.getRobotoBoldTypeface());
            typeDispTextView.setTypeface(App.font.getRobotoBoldTypeface());

            viewHolder = new ViewHolder(symbolTextView, nameTextView, exchDispTextView, typeDispTextView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Attaches the row's Stock to the symbol view, so code that holds that view can get back
        // to the item.
        viewHolder.symbolTextView.setTag(stock);
        // Both the symbol and the name are matched against the same stored query, so one search
        // term can be marked in either field.
        viewHolder.symbolTextView.setText(TextHelper.highlight(stock.getSymbol(), mSearchQuery));
        viewHolder.nameTextView.setText(TextHelper.highlight(stock.getName(), mSearchQuery));
        viewHolder.exchDispTextView.setText(stock.getExchDisp());
        viewHolder.typeDispTextView.setText(stock.getTypeDisp());

        return view;
    }

    /**
     * Holds a row's four text views so that rebinding needs no findViewById.
     */
    private static class ViewHolder {
        private TextView symbolTextView;
        private TextView nameTextView;
        private TextView exchDispTextView;
        private TextView typeDispTextView;

        public ViewHolder(TextView symbolTextView, TextView nameTextView,
                          TextView exchDispTextView, TextView typeDispTextView) {
            this.symbolTextView = symbolTextView;
            this.nameTextView = nameTextView;
            this.exchDispTextView = exchDispTextView;
            this.typeDispTextView = typeDispTextView;
        }
    }

}
