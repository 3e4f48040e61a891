/*
 * Shows the list of portfolios for ManagePortfolioActivity, one row per portfolio with its name in
 * bold and a delete button. The constructor copies the given list into the adapter item by item.
 * Each id comes from the item's hash code, so a row keeps its identity when items move. Tapping
 * delete opens a confirmation dialog unless only one portfolio is left. Confirming removes the
 * portfolio's stocks from the "user_stocks" table, then the portfolio record, then the adapter
 * item.
 */
package com.solderex.stocks.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.activity.ManagePortfolioActivity;
import com.solderex.stocks.model.Portfolio;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;

public class PortfolioDynamicArrayAdapter extends ArrayAdapter<Portfolio> {

    /**
     * The activity serves as the inflation context and as the host for the dialog and the toasts.
     */
    private final ManagePortfolioActivity mManagePortfolioActivity;

    public PortfolioDynamicArrayAdapter(
            ManagePortfolioActivity managePortfolioActivity,
            ArrayList<Portfolio> portfolioList) {

        mManagePortfolioActivity = managePortfolioActivity;

        for (Portfolio portfolio : portfolioList) add(portfolio);
    }

    /**
     * The id belongs to the Portfolio object rather than to its position, which is what
     * hasStableIds promises the list.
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
            view = LayoutInflater.from(mManagePortfolioActivity)
                    .inflate(R.layout.sort_portfolio_entry, parent, false);
        }

        ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteBtImageView);
        // The listener is set on every bind, not only on inflation, because a recycled row needs a
        // listener that captures the position it now shows.
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs at least two rows, so the last remaining portfolio cannot be
                // removed; with one row a long toast explains this instead.
                if (getCount() > 1)
                    createRemovePortfolioDialog(position);
                else
                    Toast.makeText(mManagePortfolioActivity,
                            mManagePortfolioActivity.getResources().getString(R.string.you_must_have_at_least_one_portfolio), Toast.LENGTH_LONG).show();
            }
        });

        TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
        nameTextView.setText(getItem(position).getName());
        nameTextView.setTypeface(App.font.getRobotoBoldTypeface());

        return view;
    }

    /**
     * Builds and shows the confirmation dialog for the portfolio at the given position; the
     * negative button only closes the dialog.
     */
    private void createRemovePortfolioDialog(final int position) {
        final Portfolio portfolio = getItem(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(mManagePortfolioActivity);

        // For a portfolio named "Tech" the title is the upper-cased delete string followed by ":
        // Tech".
        builder.setTitle(mManagePortfolioActivity.getResources().getString(R.string.delete).toUpperCase() +
                ": " + portfolio.getName());

        builder.setMessage(mManagePortfolioActivity.getResources()
                .getString(R.string.delete_portfolio_message));

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                boolean removePortfolio = true;

                // The stocks filed under this portfolio's id are deleted before the portfolio
                // itself, so its stock rows go with it.
                ArrayList<Stock> stockList = Stock.getStockArrayList(App.db, "user_stocks", -1L, portfolio.getId(), -1L);

                if (stockList != null && stockList.size() > 0) {
                    for (Stock stock : stockList) {
                        stock.delete(App.db, "user_stocks");
                    }
                }

                if (removePortfolio) {
                    //Remove portfolio
                    portfolio.delete(App.db);
                    // Dropping the item from the adapter after the database delete is what updates
                    // the list on screen.
                    remove(portfolio);

                    Toast.makeText(mManagePortfolioActivity, mManagePortfolioActivity.getResources()
                            .getString(R.string.deleted), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mManagePortfolioActivity, mManagePortfolioActivity.getResources()
                            .getString(R.string.oops), Toast.LENGTH_LONG).show();
                }

            }
        });

        builder.setNegativeButton(android.R.string.cancel, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // The title view is looked up only after show(), because the dialog builds its views when
        // it is shown; only then can the bold typeface be applied.
        TextView alertTitle = (TextView) alertDialog.findViewById(R.id.alertTitle);
        alertTitle.setTypeface(App.font.getRobotoBoldTypeface());
    }
}
