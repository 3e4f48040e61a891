/*
 * Builds and shows the pop-up dialogs for acting on a stock in a portfolio and for choosing the
 * app's theme and density. The stock dialogs write through App.db to the "user_stocks" table and
 * show a toast for success or failure. Most of them then call
 * activity.portfolioNotifyDataSetChanged so the list on screen matches the stored rows.
 * showPortfolioDialog is the menu that hands off to the icon, rename, move, copy and delete
 * actions. Each dialog is shown before its title view is fetched and given the bold typeface. The
 * two theme dialogs save a preference and then relaunch the app through its launch intent.
 */
package com.solderex.stocks.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.activity.MainActivity;
import com.solderex.stocks.activity.ManagePortfolioActivity;
import com.solderex.stocks.activity.SearchActivity;
import com.solderex.stocks.adapter.DialogIconArrayAdapter;
import com.solderex.stocks.model.Portfolio;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Only static methods. Nothing is kept between calls, and each call builds a fresh dialog.
 */
public class Dialogs {

    /**
     * Shows the per-stock action menu and returns the dialog after it has been shown. The position
     * argument is not read.
     */
    public static AlertDialog showPortfolioDialog(final MainActivity activity,
                                                  final Stock stock, int position) {
        // The order of these six labels is the contract with the switch below. Index 0 is manage,
        // then icon, name, move, copy and delete. Reordering one without the other sends a tap to
        // the wrong action.
        final String[] items =
                {activity.getResources().getString(R.string.title_activity_manage_portfolio).toUpperCase(),
                activity.getResources().getString(R.string.dialog_stock_select_icon).toUpperCase(),
                activity.getResources().getString(R.string.dialog_stock_change_name).toUpperCase(),
                activity.getResources().getString(R.string.move_to).toUpperCase(),
                activity.getResources().getString(R.string.copy_to).toUpperCase(),
                activity.getResources().getString(R.string.delete).toUpperCase()};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    // Manage opens the portfolio screen and does not use the stock. The transition
                    // animation is applied right after startActivity.
                    case 0:
                        Intent intent = new Intent(activity,
                                ManagePortfolioActivity.class);
                        activity.startActivity(intent);
                        Util.setActivityInAnimation(activity);
                        break;
                    case 1:
                        Dialogs.showSelectIconDialog(activity, stock);
                        break;
                    case 2:
                        Dialogs.showChangeNameDialog(activity, stock);
                        break;
                    case 3:
                        Dialogs.showMoveToDialog(activity, stock);
                        break;
                    case 4:
                        Dialogs.showCopyToDialog(activity, stock);
                        break;
                    case 5:
                        // delete reports success as a boolean. A false result shows the longer
                        // "oops" toast.
                        if (stock.delete(App.db, "user_stocks")) {
                            Toast.makeText(activity, activity.getResources().
                                            getString(R.string.deleted),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, activity.getResources().
                                            getString(R.string.oops),
                                    Toast.LENGTH_LONG).show();
                        }
                        // The list is refreshed after either outcome, so it reflects whatever
                        // state the table is left in.
                        activity.portfolioNotifyDataSetChanged();
                        break;
                }
            }
        };
        builder.setTitle(activity.getResources()
                .getString(R.string.dialog_stock_title).toUpperCase());
        builder.setItems(items, onClickListener);
        AlertDialog alertDialog = builder.create();
        // show() comes before the lookup because the dialog's views, including alertTitle, are
        // built when it is shown. The same order is used in every dialog here.
        alertDialog.show();
        ((TextView) alertDialog.findViewById(R.id.alertTitle))
                .setTypeface(App.font.getRobotoBoldTypeface());
        return alertDialog;
    }

    /**
     * Shows a grid of icon names from the R.array.icons resource. Tapping one stores that name on
     * the stock, saves it and closes the dialog.
     */
    public static void showSelectIconDialog(final MainActivity activity, final Stock stock) {
        final String[] iconsNames =
                activity.getResources().getStringArray(R.array.icons);
        // The adapter gets a list in the same order as iconsNames, so a grid position indexes
        // both. For example, a tap at position 3 stores iconsNames[3].
        final ArrayList<String> iconIdArrayList =
                new ArrayList<>(Arrays.asList(iconsNames));
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        GridView gridView = (GridView) activity.getLayoutInflater()
                .inflate(R.layout.dialog_icons_grid_view, null);
        gridView.setAdapter(new DialogIconArrayAdapter(activity,
                R.layout.dialog_icons_grid_entry, iconIdArrayList));
        builder.setView(gridView);
        builder.setTitle(activity.getResources().
                getString(R.string.dialog_stock_select_icon).toUpperCase());
        builder.setNegativeButton(android.R.string.cancel, null);
        // The dialog is created before the click listener is attached so the listener can capture
        // it, as a final local, and dismiss it after a pick.
        final AlertDialog alertDialog = builder.create();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stock.setIcon(iconsNames[position]);
                // updateById returns how many rows it changed. Zero or less means the stock row
                // was not updated, and the error toast is shown.
                if (stock.updateById(App.db, "user_stocks") <= 0) {
                    Toast.makeText(activity, activity.getResources().
                            getString(R.string.oops), Toast.LENGTH_LONG).show();
                }
                // The list refresh and dismiss run whether or not the update succeeded.
                activity.portfolioNotifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
        ((TextView) alertDialog.findViewById(R.id.alertTitle))
                .setTypeface(App.font.getRobotoBoldTypeface());
    }

    /**
     * Shows a text field prefilled with the stock's current name. OK saves a custom name, the
     * neutral button restores the original name, and Cancel does nothing.
     */
    public static void showChangeNameDialog(final MainActivity activity, final Stock stock) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final EditText editText = new EditText(activity);
        editText.setTypeface(App.font.getRobotoBoldTypeface());
        editText.setText(stock.getCurrentName());
        builder.setView(editText);
        builder.setTitle(activity.getResources()
                .getString(R.string.dialog_stock_change_name).toUpperCase());
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newName = editText.getText().toString();
                // Empty input is ignored. The dialog closes with no update and no refresh.
                if (newName.length() > 0) {
                    // Typing exactly the original name clears the custom name instead of storing a
                    // copy of it. For example, if getName() is "ACME" and the input is "ACME",
                    // customName becomes null.
                    if (newName.equals(stock.getName())) {
                        stock.setCustomName(null);
                    } else {
                        stock.setCustomName(newName);
                    }
                    if (stock.updateById(App.db, "user_stocks") <= 0) {
                        Toast.makeText(activity, activity.getResources().
                                getString(R.string.oops), Toast.LENGTH_LONG).show();
                    }
                    activity.portfolioNotifyDataSetChanged();
                }
            }
        });
        // Clears the custom name without reading the text field, whatever was typed.
        builder.setNeutralButton(R.string.dialog_stock_original_name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                stock.setCustomName(null);
                if (stock.updateById(App.db, "user_stocks") <= 0) {
                    Toast.makeText(activity, activity.getResources().
                            getString(R.string.oops), Toast.LENGTH_LONG).show();
                }
                activity.portfolioNotifyDataSetChanged();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        ((TextView) alertDialog.findViewById(R.id.alertTitle))
                .setTypeface(App.font.getRobotoBoldTypeface());
    }

    /**
     * Lists every portfolio except the one that holds the stock. Picking one reassigns the stock
     * there. Nothing is shown if the portfolio list comes back null.
     */
    private static void showMoveToDialog(final MainActivity activity, final Stock stock) {
        final ArrayList<Portfolio> portfolioList =
                Portfolio.getPortfolioArrayList(App.db);
        if (portfolioList != null) {
            // the stock's own portfolio is not offered as a target
            for (int i = 0; i < portfolioList.size(); i++) {
                // The loop breaks right after remove, so the index shift from removing never
                // matters. At most one portfolio is dropped.
                if (stock.getPortfolioId() == portfolioList.get(i).getId()) {
                    portfolioList.remove(i);
                    break;
                }
            }
            // Labels are built after the removal, so a tapped index maps straight to
            // portfolioList.get(item).
            final String[] items = new String[portfolioList.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = portfolioList.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            DialogInterface.OnClickListener onClickListener =
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // Moving only changes the portfolio id on the existing row. The order
                            // is reset to the current time in milliseconds.
                            stock.setPortfolioId(portfolioList.get(item).getId());
                            stock.setOrder(System.currentTimeMillis());
                            // A positive row count shows the "moved to" toast with the target's
                            // name. Otherwise the error toast is shown. The refresh follows either
                            // way.
                            if (stock.updateById(App.db, "user_stocks") > 0) {
                                Toast.makeText(activity, activity.getResources().
                                                getString(R.string.moved_to,
                                                        portfolioList.get(item).getName()),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(activity, activity.getResources().
                                                getString(R.string.oops), Toast.LENGTH_LONG)
                                        .show();
                            }
                            activity.portfolioNotifyDataSetChanged();
                        }
                    };
            builder.setTitle(activity.getString(R.string.move_to).toUpperCase());
            builder.setItems(items, onClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            ((TextView) alertDialog.findViewById(R.id.alertTitle))
                    .setTypeface(App.font.getRobotoBoldTypeface());
        }
    }

    /**
     * Lists all portfolios, the stock's own included. Picking one inserts a clone of the stock
     * into that portfolio as a new row.
     */
    private static void showCopyToDialog(final MainActivity activity, final Stock stock) {
        final ArrayList<Portfolio> portfolioList =
                Portfolio.getPortfolioArrayList(App.db);
        if (portfolioList != null) {
            final String[] items = new String[portfolioList.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = portfolioList.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            DialogInterface.OnClickListener onClickListener =
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // If clone throws CloneNotSupportedException, the catch below swallows
                            // it. Nothing is inserted, no toast is shown and the list is not
                            // refreshed.
                            try {
                                Stock cloneStock = (Stock) stock.clone();
                                // The clone gets a new id and order taken from the current time,
                                // so the inserted row's id differs from the source's id. Only the
                                // portfolio id is then pointed at the chosen entry.
                                cloneStock.setId(System.currentTimeMillis());
                                cloneStock.setOrder(System.currentTimeMillis());
                                cloneStock.setPortfolioId(
                                        portfolioList.get(item).getId());
                                cloneStock.insert(App.db, "user_stocks");
                                activity.portfolioNotifyDataSetChanged();
                                Toast.makeText(activity, activity.getResources().
                                                getString(R.string.copied_to,
                                                        portfolioList.get(item).getName()),
                                        Toast.LENGTH_SHORT).show();
                            } catch (CloneNotSupportedException ignored) {
                            }
                        }
                    };
            builder.setTitle(activity.getResources().getString(
                    R.string.copy_to).toUpperCase());
            builder.setItems(items, onClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            ((TextView) alertDialog.findViewById(R.id.alertTitle))
                    .setTypeface(App.font.getRobotoBoldTypeface());
        }
    }

    /**
     * Same flow as showCopyToDialog, with its own title and an "added to" toast. It lists every
     * portfolio and inserts a time-stamped clone into the chosen one.
     */
    public static void showAddToPortfolioDialog(final MainActivity activity, final Stock stock) {
        final ArrayList<Portfolio> portfolioList =
                Portfolio.getPortfolioArrayList(App.db);
        if (portfolioList != null) {
            final String[] items = new String[portfolioList.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = portfolioList.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            DialogInterface.OnClickListener onClickListener =
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            try {
                                Stock cloneStock = (Stock) stock.clone();
                                cloneStock.setId(System.currentTimeMillis());
                                cloneStock.setOrder(System.currentTimeMillis());
                                cloneStock.setPortfolioId(
                                        portfolioList.get(item).getId());
                                cloneStock.insert(App.db, "user_stocks");
                                activity.portfolioNotifyDataSetChanged();
                                Toast.makeText(activity, activity.getResources().
                                                getString(R.string.added_to,
                                                        portfolioList.get(item).getName()),
                                        Toast.LENGTH_SHORT).show();
                            } catch (CloneNotSupportedException ignored) {
                            }
                        }
                    };
            builder.setTitle(activity.getResources().getString(
                    R.string.dialog_stock_add_to_portfolio).toUpperCase());
            builder.setItems(items, onClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            ((TextView) alertDialog.findViewById(R.id.alertTitle))
                    .setTypeface(App.font.getRobotoBoldTypeface());
        }
    }

    /**
     * Variant for the search screen. It takes a SearchActivity, so no portfolio list refresh is
     * called after the insert.
     */
    public static void showAddSearchResultToPortfolioDialog(final SearchActivity activity,
                                                            final Stock stock) {
        final ArrayList<Portfolio> portfolioList =
                Portfolio.getPortfolioArrayList(App.db);
        if (portfolioList != null) {
            final String[] items = new String[portfolioList.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = portfolioList.get(i).getName();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            DialogInterface.OnClickListener onClickListener =
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            try {
                                Stock cloneStock = (Stock) stock.clone();
                                cloneStock.setId(System.currentTimeMillis());
                                cloneStock.setOrder(System.currentTimeMillis());
                                cloneStock.setPortfolioId(
                                        portfolioList.get(item).getId());
                                // Unlike the other insert paths here, this one marks the clone as
                                // available before it is stored.
                                cloneStock.setIsAvailable(true);
                                cloneStock.insert(App.db, "user_stocks");
                                Toast.makeText(activity, activity.getResources().
                                                getString(R.string.added_to,
                                                        portfolioList.get(item).getName()),
                                        Toast.LENGTH_SHORT).show();
                            } catch (CloneNotSupportedException ignored) {
                            }
                        }
                    };
            builder.setTitle(activity.getResources().getString(
                    R.string.dialog_stock_add_to_portfolio).toUpperCase());
            builder.setItems(items, onClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            ((TextView) alertDialog.findViewById(R.id.alertTitle))
                    .setTypeface(App.font.getRobotoBoldTypeface());
        }
    }

    /**
     * Single-choice dialog for layout density. Picking an option saves it and restarts the app.
     */
    public static void showThemeDensityDialog(final ActionBarActivity activity) {
        CharSequence[] items = {activity.getResources().getString(
                R.string.dialog_theme_density_cozy).toUpperCase(),
                activity.getResources().getString(
                        R.string.dialog_theme_density_compact).toUpperCase()};
        int checkedItem;
        // Maps the stored density key to the preselected radio item. An unrecognised value falls
        // back to cozy at index 0.
        switch (App.getApplicationThemeDensity()) {
            case "theme_density_cozy":
                checkedItem = 0;
                break;
            case "theme_density_compact":
                checkedItem = 1;
                break;
            default:
                checkedItem = 0;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().
                getString(R.string.dialog_theme_density_title).toUpperCase());
        builder.setSingleChoiceItems(items, checkedItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The app's own launch intent with FLAG_ACTIVITY_CLEAR_TASK is used to
                        // start it over. The preference is saved before startActivity so the
                        // relaunched app can read it.
                        Intent i = activity.getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Tapping the option that is already checked still saves it and restarts.
                        switch (which) {
                            case 0:
                                App.setApplicationThemeDensity("theme_density_cozy");
                                // Restart app
                                activity.startActivity(i);
                                break;
                            case 1:
                                App.setApplicationThemeDensity("theme_density_compact");
                                // Restart app
                                activity.startActivity(i);
                                break;
                        }
                        dialog.dismiss();
                    }
                }
        );
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        ((TextView) alertDialog.findViewById(R.id.alertTitle))
                .setTypeface(App.font.getRobotoBoldTypeface());
    }

    /**
     * Single-choice dialog for light or dark theme. It uses the same save-then-relaunch flow as
     * showThemeDensityDialog, but its labels are not upper-cased.
     */
    public static void showThemeDialog(final ActionBarActivity activity) {
        CharSequence[] items = {activity.getResources().getString(R.string.theme_material_light),
                activity.getResources().getString(R.string.theme_material_dark)};
        int checkedItem;
        // An unknown stored theme key preselects light at index 0.
        switch (App.getApplicationTheme()) {
            case "theme_material_light":
                checkedItem = 0;
                break;
            case "theme_material_dark":
                checkedItem = 1;
                break;
            default:
                checkedItem = 0;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(
                R.string.theme).toUpperCase());
        builder.setSingleChoiceItems(items, checkedItem,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = activity.getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        switch (which) {
                            case 0:
                                App.setApplicationTheme("theme_material_light");
                                // Restart app
                                activity.startActivity(i);
                                break;
                            case 1:
                                App.setApplicationTheme("theme_material_dark");
                                // Restart app
                                activity.startActivity(i);
                                break;
                        }
                        dialog.dismiss();
                    }
                }
        );
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        ((TextView) alertDialog.findViewById(R.id.alertTitle))
                .setTypeface(App.font.getRobotoBoldTypeface());
    }
}
