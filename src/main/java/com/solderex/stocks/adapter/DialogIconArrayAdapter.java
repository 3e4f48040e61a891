/*
 * Binds a list of icon names to grid cells, each showing the drawable Util.getDrawableByName
 * resolves for that name. A cell view is inflated once and carries a ViewHolder in its tag, so
 * recycled cells skip the view lookup and are only rebound. Each bound ImageView also gets the
 * icon name as its tag, so a click handler can recover the chosen name from the view.
 */
package com.solderex.stocks.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.solderex.stocks.R;
import com.solderex.stocks.common.Util;

import java.util.List;

/**
 * Class to adapt icon names to icon grid.
 */
public class DialogIconArrayAdapter extends ArrayAdapter<String> {

    /**
     * ViewHolder Inner class for performance optimization.
     */
    private static class ViewHolder {
        private ImageView iconImageView;

        public ViewHolder(ImageView iconImageView) {
            this.iconImageView = iconImageView;
        }
    }

    private Context mContext;
    /**
     * The same list given to the superclass; count and items are read from here.
     */
    private List<String> mIconNameList;
    private LayoutInflater mLayoutInflater;

    public DialogIconArrayAdapter(Context context, int textViewResourceId,
        List<String> iconNameList) {
        super(context, textViewResourceId, iconNameList);
        this.mContext = context;
        this.mIconNameList = iconNameList;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    public int getCount() {
        return mIconNameList.size();
    }

    public String getItem(int pos) {
        return mIconNameList.get(pos);
    }

    /**
     * The position serves as the id, so ids are not stable if the list order changes.
     */
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        final String iconName = getItem(position);
        // Inflation and the findViewById lookup happen only for a new cell; a recycled convertView
        // already has its ViewHolder.
        if (rowView == null) {
            rowView = mLayoutInflater.inflate( R.layout.dialog_icons_grid_entry, null);
            ImageView iconImageView = (ImageView) rowView.findViewById(R.id.iconImageView);

            // Configure view holder
            ViewHolder viewHolder = new ViewHolder(iconImageView);
            rowView.setTag(viewHolder);
        }

        // get view holder back ...
        ViewHolder holder = (ViewHolder) rowView.getTag();
        // Set on every bind, not only on inflate, so a recycled cell never carries the previous
        // icon's name.
        holder.iconImageView.setTag(iconName);
        holder.iconImageView.setImageDrawable(Util.getDrawableByName(mContext, iconName));
        return rowView;
    }
}
