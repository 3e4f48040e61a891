/*
 * Renders News items as list rows with title, author and a formatted date, all in Roboto Bold.
 * Each row is inflated once and keeps its three TextViews in a ViewHolder stored on the row's tag,
 * so recycled rows only get new text. The title TextView's tag holds the bound News object, so a
 * click handler can read the item back from the row. formatDate turns the item's millisecond
 * timestamp into a readable string in the device's default time zone and locale.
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
import com.solderex.stocks.model.News;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Class to adapt News data for list.
 */
public class NewsArrayAdapter extends ArrayAdapter<News> {

    /**
     * ViewHolder Inner class for performance optimization.
     */
    private static class ViewHolder {
        private TextView titleTextView;
        private TextView authorTextView;
        private TextView dateTextView;

        public ViewHolder(
            TextView titleTextView,
            TextView authorTextView,
            TextView dateTextView) {

            this.titleTextView = titleTextView;
            this.authorTextView = authorTextView;
            this.dateTextView = dateTextView;
        }
    }

    private Context mContext;
    /**
     * Same list passed to the superclass; getCount and getItem read it directly.
     */
    private List<News> mNewsList;
    private LayoutInflater mLayoutInflater;

    public NewsArrayAdapter(Context context, int textViewResourceId,
        List<News> newsList) {
        super(context, textViewResourceId, newsList);
        this.mContext = context;
        this.mNewsList = newsList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mNewsList.size();
    }

    public News getItem(int pos) {
        return mNewsList.get(pos);
    }

    /**
     * The position itself is returned as the item id.
     */
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final News news = getItem(position);
        // Only a new row is inflated and styled; a recycled row already has its fonts and its
        // ViewHolder tag.
        if (rowView == null) {
            rowView = mLayoutInflater.inflate( R.layout.news_entry, null);
            TextView titleTextView =
                (TextView) rowView.findViewById(R.id.titleTextView);
            TextView authorTextView =
                (TextView) rowView.findViewById(R.id.authorTextView);
            TextView dateTextView =
                (TextView) rowView.findViewById(R.id.dateTextView);

            // Set fonts
            titleTextView.setTypeface(App.font.getRobotoBoldTypeface());
            authorTextView.setTypeface(App.font.getRobotoBoldTypeface());
            dateTextView.setTypeface(App.font.getRobotoBoldTypeface());

            // Configure view holder
            ViewHolder viewHolder = new ViewHolder(
                titleTextView,
                authorTextView,
                dateTextView);
            rowView.setTag(viewHolder);
        }

        // get view holder back ...
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // Reset on every bind so a recycled row does not point at the previously shown news item.
        holder.titleTextView.setTag(news);
        holder.titleTextView.setText(news.getTitle());
        holder.authorTextView.setText(news.getAuthor());
        // The timestamp is treated as milliseconds; a value in seconds would format 1000 times too
        // early, near the epoch.
        holder.dateTextView.setText(formatDate(news.getTimestamp()));
        return rowView;
    }

    /**
     * Format date and time into required format
     * @param timestamp News timestamp
     * @return Formatted date String
     */
    private String formatDate(long timestamp) {
        // Get news timestamp in ms
        Calendar cal = Calendar.getInstance();
        // The Calendar uses the default time zone, so the same timestamp shows different clock
        // times on devices in different zones.
        cal.setTimeInMillis(timestamp);
        // Pattern gives an abbreviated month name, two-digit day, four-digit year and 24-hour
        // time, with month names in the default locale. A new formatter is made per call, so no
        // SimpleDateFormat instance is shared.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        return sdf.format(cal.getTime());
    }
}
