/*
 * Moves the portfolios and user_stocks tables in and out of a text file: a header line followed by
 * one JSON object. That object holds a data version, a version code, both row counts and one array
 * per table. Export reads both tables while holding a lock on App.class, writes the text to a
 * cache file and hands a FileProvider uri to a share chooser. Import starts with an overwrite
 * warning, then opens a content chooser whose result comes back under REQUEST_CODE_IMPORT;
 * importData reads the chosen uri. importData parses the text into ParsedData and replaces both
 * tables through writeToDb while holding the same lock.
 */
package com.solderex.stocks.ie;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.activity.SettingsActivity;
import com.solderex.stocks.data.DbHelper;
import com.solderex.stocks.model.Portfolio;
import com.solderex.stocks.model.Stock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Helper class for Import/Export operation. It is designed to import/export related data in
 * json format.
 */
public class ImportExportHelper {
    // request code for import activity
    public static final int REQUEST_CODE_IMPORT = 1;
    // request code for export activity
    public static final int REQUEST_CODE_EXPORT = REQUEST_CODE_IMPORT + 1;
    /**
     * Written into every export. Import reads it back into ParsedData, but writeToDb never
     * consults it.
     */
    private static final int VERSION_DATA = 1;
    /**
     * An import's first line must start with this; export writes it alone on the first line,
     * followed by a newline and the JSON.
     */
    private static final String FILE_HEADER = "#com.solderex.stocks.portfolio.json#";
    /**
     * Every export writes to the same path under the cache directory, so each export overwrites
     * the previous file.
     */
    private static final String FILE_DIR = "exported_portfolios";
    private static final String FILE_NAME = "portfolio";
    private static final String FILE_EXTENSION = ".stocks";
    private static final String TAG_VERSION_DATA = "version_data"; // import/export data version
    private static final String TAG_VERSION_CODE = "version_code"; // app version code number
    private static final String TAG_PORTFOLIOS_SIZE = "portfolios_size"; // portfolios table size
    private static final String TAG_USER_STOCKS_SIZE = "user_stocks_size"; // user_stocks table size
    private static final String TAG_PORTFOLIOS = "portfolios"; // portfolios table fields
    private static final String TAG_USER_STOCKS = "user_stocks"; // user_stocks table fields

    /**
     * Display alert dialog with message: <i>your data will be overwritten</i>, which is called
     * before import. Dialog has two buttons: <i>Import</i> and <i>Cancel</i>.
     *
     * @param activity owner activity
     */
    public static void showImportDialog(@NonNull final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.your_data_will_be_overwritten);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button goes on to the file chooser; any other button just
                // closes the dialog.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        showImportChooserDialog(activity);
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        };
        builder.setPositiveButton(R.string.import_data, onClickListener);
        builder.setNegativeButton(R.string.cancel, onClickListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Display chooser dialog from where user should select input file.
     *
     * @param activity owner activity
     */
    private static void showImportChooserDialog(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any type is accepted; the file is judged by its header line, not by its extension or
        // type.
        intent.setType("*/*");
        Intent chooserIntent = Intent.createChooser(intent,
                activity.getString(R.string.pref_import_portfolio_data));
        // The chosen file comes back to the activity's onActivityResult under REQUEST_CODE_IMPORT.
        activity.startActivityForResult(chooserIntent, REQUEST_CODE_IMPORT);
    }

    /**
     * Import data to db.
     *
     * @param context context
     * @param fileUri import file uri
     */
    public static void importData(@NonNull Context context, @NonNull Uri fileUri) {
        BufferedReader br = null;
        StringBuilder dataBuilder = new StringBuilder("");
        try {
            final InputStream is = context.getContentResolver().openInputStream(fileUri);
            br = new BufferedReader(new InputStreamReader(is));

            // the first line must start with the file header
            String strLine = br.readLine();
            // An empty file gives null here and a file with another first line fails the prefix
            // test; both show the unsupported-file message and import nothing.
            if (strLine == null || !strLine.startsWith(FILE_HEADER)) {
                Toast.makeText(context, context.getString(
                        R.string.cannot_import_this_file_is_not_supported, FILE_EXTENSION),
                        Toast.LENGTH_LONG).show();
                return;
            }
            // Only the header is removed; anything after it on the first line is kept as the start
            // of the JSON.
            dataBuilder.append(strLine.replaceFirst(FILE_HEADER, ""));
            // Lines are joined with no separator. The export writes the JSON on a single line
            // after the header, so nothing inside it is split.
            while ((strLine = br.readLine()) != null) {
                dataBuilder.append(strLine);
            }
        } catch (IOException e) {
            // After a read error the method still goes on to parse whatever text was gathered
            // before the failure.
            Log.e(ImportExportHelper.class.getSimpleName(), e.getMessage(), e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        ParsedData parsedData;
        try {
            // Malformed text raises JsonSyntaxException. A missing key makes fromJson return null,
            // and unboxing that null into an int, long or boolean throws NullPointerException.
            // Both end in the broken-file message below.
            parsedData = parseImportData(dataBuilder.toString());
            // writeToDb returns false only when the file held no portfolios, so that case shows
            // the cannot-import message.
            if (writeToDb(parsedData)) {
                Toast.makeText(context, context.getString(R.string.done), Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(context, context.getString(R.string.cannot_import_this_file),
                        Toast.LENGTH_LONG).show();
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            Log.e(ImportExportHelper.class.getSimpleName(), e.getMessage(), e);
            Toast.makeText(context, context.getString(R.string.cannot_import_file_broken),
                    Toast.LENGTH_LONG).show();
        }
    }

    private static ParsedData parseImportData(String dataString)
            throws JsonSyntaxException, NullPointerException {
        Gson gson = new Gson();
        JsonObject dataJsonObject = gson.fromJson(dataString, JsonObject.class);
        // All four header numbers must be present; each missing one ends in NullPointerException.
        int versionData = gson.fromJson(dataJsonObject.get(TAG_VERSION_DATA), int.class);
        int versionCode = gson.fromJson(dataJsonObject.get(TAG_VERSION_CODE), int.class);
        int portfoliosSize = gson.fromJson(dataJsonObject.get(TAG_PORTFOLIOS_SIZE), int.class);
        int userStocksSize = gson.fromJson(dataJsonObject.get(TAG_USER_STOCKS_SIZE), int.class);

        ArrayList<Portfolio> portfolioList = new ArrayList<>();
        // The size only gates parsing; the loop walks the array's real length, whatever count was
        // recorded.
        if (portfoliosSize > 0) {
            JsonArray portfoliosJsonArray = gson.fromJson(dataJsonObject.get(TAG_PORTFOLIOS),
                    JsonArray.class);
            for (JsonElement jsonElement : portfoliosJsonArray) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                Portfolio portfolio = new Portfolio();
                // Ids and sort orders are taken exactly as exported rather than newly assigned.
                portfolio.setId(gson.fromJson(jsonObject.get("_id"), long.class));
                portfolio.setOrder(gson.fromJson(jsonObject.get("sort_order"), long.class));
                portfolio.setName(gson.fromJson(jsonObject.get("name"), String.class));
                portfolioList.add(portfolio);
            }
        }

        ArrayList<Stock> stockList = new ArrayList<>();
        // Stocks are parsed only when portfolios are too. For example, portfolios_size 0 with
        // user_stocks_size 5 yields two empty lists, which writeToDb then rejects.
        if (portfoliosSize > 0 && userStocksSize > 0) {
            JsonArray stockJsonArray = gson.fromJson(dataJsonObject.get(TAG_USER_STOCKS),
                    JsonArray.class);
            for (JsonElement jsonElement : stockJsonArray) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                Stock stock = new Stock();
                stock.setId(gson.fromJson(jsonObject.get("_id"), long.class));
                stock.setCategoryId(gson.fromJson(jsonObject.get("category_id"), long.class));
                stock.setPortfolioId(gson.fromJson(jsonObject.get("portfolio_id"), long.class));
                stock.setOrder(gson.fromJson(jsonObject.get("sort_order"), long.class));
                stock.setIsAvailable(gson.fromJson(jsonObject.get("is_available"), boolean.class));
                stock.setRegion(gson.fromJson(jsonObject.get("region"), String.class));
                stock.setSymbol(gson.fromJson(jsonObject.get("symbol"), String.class));
                stock.setName(gson.fromJson(jsonObject.get("name"), String.class));
                stock.setExch(gson.fromJson(jsonObject.get("exch"), String.class));
                stock.setExchDisp(gson.fromJson(jsonObject.get("exch_disp"), String.class));
                stock.setTypeDisp(gson.fromJson(jsonObject.get("type_disp"), String.class));
                stock.setIcon(gson.fromJson(jsonObject.get("icon"), String.class));
                stock.setCustomName(gson.fromJson(jsonObject.get("custom_name"), String.class));
                // As with is_available, a missing primitive field throws NullPointerException and
                // rejects the whole file.
                stock.setContractDateOffset(gson.fromJson(jsonObject.get("contract_date_offset"),
                        int.class));
                stock.setContractMonths(gson.fromJson(jsonObject.get("contract_months"),
                        String.class));
                stockList.add(stock);
            }
        }

        return new ParsedData(versionData, versionCode, portfoliosSize, userStocksSize,
                portfolioList, stockList);
    }

    private static boolean writeToDb(@NonNull ParsedData parsedData) {
        // Locks the same monitor as getExportData, so an export never reads the tables halfway
        // through a replacement.
        synchronized (App.class) {
            boolean success = false;
            // With no portfolios, nothing is cleared and false is returned, so the existing data
            // stays as it was.
            if (!parsedData.portfolioList.isEmpty()) {
                // Both tables are emptied before any insert, so afterwards they hold only the
                // imported rows.
                DbHelper.clearTable("portfolios");
                DbHelper.clearTable("user_stocks");
                for (Portfolio portfolio : parsedData.portfolioList) {
                    portfolio.insert(App.db);
                }
                for (Stock stock : parsedData.stockList) {
                    stock.insert(App.db, "user_stocks");
                }
                success = true;
            }
            return success;
        }
    }

    /**
     * Prepare <i>Portfolios</i> and <i>User stocks</i> tables data and display system dialog
     * that allows to save/send given data. Data will be saved to <b>.stocks</b> file.
     *
     * @param activity owner activity
     */
    public static void showExportDialog(@NonNull Activity activity) {
        // The JSON is built first and then written to the file; a null uri means the write or uri
        // lookup failed.
        Uri uri = getExportFileUri(activity, getExportData());
        if (uri == null) {
            Toast.makeText(activity, activity.getString(R.string.oops), Toast.LENGTH_LONG).show();
        } else {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The flag lets the receiving app read the FileProvider uri, which it could not open
            // otherwise.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("application/zip");
            Intent chooserIntent = Intent.createChooser(shareIntent,
                    activity.getString(R.string.pref_export_portfolio_data));
            activity.startActivity(chooserIntent);
        }
    }

    /**
     * Write the serialized <b>data</b> json string to the file.
     * Returns {@link Uri} of the exported data.
     *
     * @param activity caller activity
     * @param data     serialized json {@link String}
     * @return {@link Uri} of the exported data
     */
    private static Uri getExportFileUri(@NonNull Activity activity, @NonNull String data) {
        final String filename = FILE_NAME + FILE_EXTENSION;
        // The file lives under the app cache directory; getUriForFile below can serve it only if
        // the provider registered under packageName + ".fileprovider" exposes this directory.
        final File dir = new File(activity.getCacheDir() + "/" + FILE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, filename);
        Uri uri = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The text is written with the default charset, which is the same one
            // InputStreamReader uses when importData reads it back.
            fos.write(data.getBytes());
            uri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".fileprovider", file);
        } catch (IOException e) {
            // On failure uri stays null, and showExportDialog turns that into an error message.
            Log.e(SettingsActivity.class.getSimpleName(), e.getMessage(), e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return uri;
    }

    /**
     * Returns serialized json string.
     *
     * @return serialized json {@link String}
     */
    private static String getExportData() {
        synchronized (App.class) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Null properties are written out as JSON null instead of being dropped, so every key
            // appears in every record that import reads.
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            ArrayList<Portfolio> portfolioList = Portfolio.getPortfolioArrayList(App.db);
            // This is the same query the fragment runs, but with -1 in the slot where the fragment
            // passes its portfolio id.
            ArrayList<Stock> stockList = Stock.getStockArrayList(App.db, "user_stocks",
                    -1, -1, -1);

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(TAG_VERSION_DATA, VERSION_DATA);
            // A fixed 18 is written as the version code; import reads it back but does not act on
            // it.
            jsonObject.addProperty(TAG_VERSION_CODE, 18);
            // The counts come from the real list sizes. Import checks only whether they are above
            // zero.
            jsonObject.addProperty(TAG_PORTFOLIOS_SIZE, portfolioList.size());
            jsonObject.addProperty(TAG_USER_STOCKS_SIZE, stockList.size());

            JsonArray portfoliosJsonArray = new JsonArray();
            for (Portfolio portfolio : portfolioList) {
                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("_id", portfolio.getId());
                jsonObj.addProperty("sort_order", portfolio.getOrder());
                jsonObj.addProperty("name", portfolio.getName());
                portfoliosJsonArray.add(jsonObj);
            }
            jsonObject.add(TAG_PORTFOLIOS, portfoliosJsonArray);

            JsonArray stockJsonArray = new JsonArray();
            for (Stock stock : stockList) {
                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("_id", stock.getId());
                jsonObj.addProperty("category_id", stock.getCategoryId());
                jsonObj.addProperty("portfolio_id", stock.getPortfolioId());
                jsonObj.addProperty("sort_order", stock.getOrder());
                jsonObj.addProperty("is_available", stock.isAvailable());
                jsonObj.addProperty("region", stock.getRegion());
                jsonObj.addProperty("symbol", stock.getSymbol());
                jsonObj.addProperty("name", stock.getName());
                jsonObj.addProperty("exch", stock.getExch());
                jsonObj.addProperty("exch_disp", stock.getExchDisp());
                jsonObj.addProperty("type_disp", stock.getTypeDisp());
                jsonObj.addProperty("icon", stock.getIcon());
                jsonObj.addProperty("custom_name", stock.getCustomName());
                jsonObj.addProperty("contract_date_offset", stock.getContractDateOffset());
                jsonObj.addProperty("contract_months", stock.getContractMonths());
                stockJsonArray.add(jsonObj);
            }
            jsonObject.add(TAG_USER_STOCKS, stockJsonArray);

            // The header, a newline, then compact JSON on one line, which is the layout importData
            // expects when it strips the header from the first line.
            return String.format("%s\n%s", FILE_HEADER, gson.toJson(jsonObject));
        }
    }

    /**
     * Aggregates parsed data.
     */
    private static class ParsedData {
        /**
         * Import fills all six fields, but writeToDb reads only the two lists.
         */
        int versionData;
        int versionCode;
        int portfoliosSize;
        int userStocksSize;
        ArrayList<Portfolio> portfolioList;
        ArrayList<Stock> stockList;

        public ParsedData(int versionData, int versionCode, int portfoliosSize, int userStocksSize,
                          ArrayList<Portfolio> portfolioList, ArrayList<Stock> stockList) {
            this.versionData = versionData;
            this.versionCode = versionCode;
            this.portfoliosSize = portfoliosSize;
            this.userStocksSize = userStocksSize;
            this.portfolioList = portfolioList;
            this.stockList = stockList;
        }
    }
}
