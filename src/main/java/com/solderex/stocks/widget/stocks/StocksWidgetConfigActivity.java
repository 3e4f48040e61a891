/*
 * Runs the configuration screen for a home-screen stocks widget and stores the user's choices for
 * that one widget instance. onCreate reads the widget id, reports a cancelled result up front, and
 * wires option controls that restyle white and black preview widgets as the user changes them.
 * Stocks are collected into mStockArrayList through two dialogs: a category menu of portfolios and
 * market groups, then a list of that category's stocks. onClickCreate writes the options to shared
 * preferences under keys suffixed with the widget id, inserts each chosen stock into the
 * "widget_stocks" table, refreshes the widget and returns RESULT_OK. The screen has two pages, and
 * the back button steps from page two to page one before it leaves.
 */
package com.solderex.stocks.widget.stocks;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.adapter.DialogStockArrayAdapter;
import com.solderex.stocks.adapter.WidgetConfigStockArrayAdapter;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.model.Portfolio;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;
import java.util.HashMap;

public class StocksWidgetConfigActivity extends ActionBarActivity {
    public static final String WIDGET_STOCKS_LIST = "widget_stocks_list";
    /**
     * Preference key prefixes: onClickCreate appends the widget id, so widget 7's theme is stored
     * under "widget_theme7" and each widget instance keeps its own settings in the shared file.
     */
    public static final String WIDGET_DISPLAY_ICONS = "widget_display_icons";
    public static final String WIDGET_THEME = "widget_theme";
    public static final String WIDGET_TEXT_SIZE = "widget_text_size";
    public static final String WIDGET_OPACITY = "widget_opacity";
    public static final String WIDGET_COMPACT_HEADER = "widget_compact_header";

    /**
     * Same text as the "menu_name" key that createStockMenuItem writes, so showAddStockDialog can
     * read an entry's title with this constant.
     */
    public static final String MENU_NAME = "menu_name";

    /**
     * Stocks chosen for the widget so far. The list adapter and both add paths in
     * showAddStockDialog share this one list, and onClickCreate inserts each entry as a widget
     * row.
     */
    private ArrayList<Stock> mStockArrayList;
    private WidgetConfigStockArrayAdapter mAdapter;
    private ListView mStockListView;
    private CheckBox mDisplayIconsCheckBox;
    private CheckBox mCompactHeaderCheckBox;
    private ImageView mWhiteIcon0ImageView;
    private ImageView mWhiteIcon1ImageView;
    private ImageView mWhiteIcon2ImageView;
    private ImageView mBlackIcon0ImageView;
    private ImageView mBlackIcon1ImageView;
    private ImageView mBlackIcon2ImageView;
    private RadioGroup mThemeRadioGroup;
    private TextView mTextSizeTitleTextView;
    private TextView mTextSizeValueTextView;
    /**
     * Font size saved for the widget; it starts at 20 and changes only when a size is picked in
     * the text size dialog.
     */
    private int mTextSize = 20;
    /**
     * Background opacity from 0.0 to 1.0, set as seek bar progress / 100; it stays 1.0 unless the
     * seek bar reports a change.
     */
    private float mOpacity = 1.0f;

    /**
     * 0 for the white theme and 1 for the black theme, as set by the theme radio listener.
     */
    private int mWidgetThemeId = 0;
    private int mWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Holds the widget id extra and is sent back with both the cancelled and the OK result.
     */
    private Intent mResultValue;

    /**
     * Entries are maps with "category_id", "portfolio_id" and "menu_name". The list index matches
     * mStockMenuTitles, so the index of a tapped category title selects the map here.
     */
    private ArrayList<HashMap<String, Object>> mStockMenuArrayList;
    private String[] mStockMenuTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.setActivityTheme(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing extra yields INVALID_APPWIDGET_ID, the same value the field already holds.
            mWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // If they gave us an intent without the widget id, just bail.
        if (mWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        mResultValue = new Intent();
        mResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);
        // The result is set to cancelled before any UI exists, so leaving by back, up or Cancel
        // reports a cancel to the widget host, which does not keep the widget then; only
        // onClickCreate replaces it with RESULT_OK.
        setResult(RESULT_CANCELED, mResultValue);

        setContentView(R.layout.activity_stocks_widget_config);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must be looked up before initStockArrayAdapter, which attaches the adapter to this view.
        mStockListView = (ListView) findViewById(R.id.stocksListView);

        // The selection always starts empty; nothing saved earlier is loaded into it.
        mStockArrayList = new ArrayList<Stock>();

        // All init steps look up views, so they have to run after setContentView.
        initStockArrayAdapter();
        initDisplayFlagsOption();
        initCompactHeaderOption();
        initThemeOption();
        initTextSizeOption();
        initOpacityOption();

        // The category menu is built once here; onClickAddStock reuses the titles for every later
        // open.
        initStockMenuList();
    }

    /**
     * The adapter wraps the same list object as mStockArrayList, so an add to that list followed
     * by notifyDataSetChanged is enough to refresh the list view.
     */
    protected void initStockArrayAdapter() {
        mAdapter = new WidgetConfigStockArrayAdapter(this, R.layout.widget_config_entry, mStockArrayList);
        mStockListView.setAdapter(mAdapter);
    }

    private void initDisplayFlagsOption() {
        mWhiteIcon0ImageView = (ImageView) findViewById(R.id.whiteWidgetIcon0ImageView);
        mWhiteIcon1ImageView = (ImageView) findViewById(R.id.whiteWidgetIcon1ImageView);
        mWhiteIcon2ImageView = (ImageView) findViewById(R.id.whiteWidgetIcon2ImageView);

        mBlackIcon0ImageView = (ImageView) findViewById(R.id.blackWidgetIcon0ImageView);
        mBlackIcon1ImageView = (ImageView) findViewById(R.id.blackWidgetIcon1ImageView);
        mBlackIcon2ImageView = (ImageView) findViewById(R.id.blackWidgetIcon2ImageView);

        mDisplayIconsCheckBox = (CheckBox) findViewById(R.id.showIconsCheckBox);
        // Both previews are toggled together whatever theme is selected, so switching theme later
        // shows the same icon state. GONE, not INVISIBLE, lets the text take the freed space.
        mDisplayIconsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    mWhiteIcon0ImageView.setVisibility(View.VISIBLE);
                    mWhiteIcon1ImageView.setVisibility(View.VISIBLE);
                    mWhiteIcon2ImageView.setVisibility(View.VISIBLE);

                    mBlackIcon0ImageView.setVisibility(View.VISIBLE);
                    mBlackIcon1ImageView.setVisibility(View.VISIBLE);
                    mBlackIcon2ImageView.setVisibility(View.VISIBLE);
                } else {
                    mWhiteIcon0ImageView.setVisibility(View.GONE);
                    mWhiteIcon1ImageView.setVisibility(View.GONE);
                    mWhiteIcon2ImageView.setVisibility(View.GONE);

                    mBlackIcon0ImageView.setVisibility(View.GONE);
                    mBlackIcon1ImageView.setVisibility(View.GONE);
                    mBlackIcon2ImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initCompactHeaderOption() {
        final View whiteLogoLinearLayout = findViewById(R.id.widgetWhiteLogoLinearLayout);
        final View whiteRefreshImageButton = findViewById(R.id.widgetWhiteRefreshImageButton);
        final View whitePopUpMenuImageButton = findViewById(R.id.widgetWhitePopupMenuImageButton);

        final View blackLogoLinearLayout = findViewById(R.id.widgetBlackLogoLinearLayout);
        final View blackRefreshImageButton = findViewById(R.id.widgetBlackRefreshImageButton);
        final View blackPopUpMenuImageButton = findViewById(R.id.widgetBlackPopupMenuImageButton);

        mCompactHeaderCheckBox = (CheckBox) findViewById(R.id.compactHeaderCheckBox);
        // Compact mode hides the logo and refresh button and shows only the popup menu button, in
        // both previews; unchecking restores the full header.
        mCompactHeaderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    whiteLogoLinearLayout.setVisibility(View.GONE);
                    whiteRefreshImageButton.setVisibility(View.GONE);
                    whitePopUpMenuImageButton.setVisibility(View.VISIBLE);

                    blackLogoLinearLayout.setVisibility(View.GONE);
                    blackRefreshImageButton.setVisibility(View.GONE);
                    blackPopUpMenuImageButton.setVisibility(View.VISIBLE);
                } else {
                    whiteLogoLinearLayout.setVisibility(View.VISIBLE);
                    whiteRefreshImageButton.setVisibility(View.VISIBLE);
                    whitePopUpMenuImageButton.setVisibility(View.GONE);

                    blackLogoLinearLayout.setVisibility(View.VISIBLE);
                    blackRefreshImageButton.setVisibility(View.VISIBLE);
                    blackPopUpMenuImageButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initThemeOption() {
        final View whiteExampleRelativeLayout = findViewById(R.id.whiteWidgetRelativeLayout);
        final View blackExampleRelativeLayout = findViewById(R.id.blackWidgetRelativeLayout);

        mThemeRadioGroup = (RadioGroup) findViewById(R.id.themeRadioGroup);
        // Only one preview is visible at a time. A checked id matching neither button leaves the
        // theme and previews unchanged.
        mThemeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.whiteThemeRadioButton) {
                    whiteExampleRelativeLayout.setVisibility(View.VISIBLE);
                    blackExampleRelativeLayout.setVisibility(View.GONE);
                    mWidgetThemeId = 0;
                } else if (checkedId == R.id.blackThemeRadioButton) {
                    whiteExampleRelativeLayout.setVisibility(View.GONE);
                    blackExampleRelativeLayout.setVisibility(View.VISIBLE);
                    mWidgetThemeId = 1;
                }
            }
        });
    }

    private void initTextSizeOption() {
        mTextSizeTitleTextView = (TextView) findViewById(R.id.textSizeTitleTextView);
        mTextSizeValueTextView = (TextView) findViewById(R.id.textSizeValueTextView);
        // Tapping the title opens a single-choice dialog of the sizes in R.array.font_size_values.
        mTextSizeTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int[] fontSizeValues = getResources().getIntArray(R.array.font_size_values);
                final CharSequence items[] = new CharSequence[fontSizeValues.length];
                // Preselected row if the current label matches none of the sizes; this index
                // assumes the array has at least six entries.
                int checkedItemId = 5;
                for (int i = 0; i < fontSizeValues.length; i++) {
                    items[i] = String.valueOf(fontSizeValues[i]);
                }
                // The preselected row is found by comparing the label text with each size as a
                // string, so a label of "22" checks the row whose value is 22.
                for (int i = 0; i < fontSizeValues.length; i++) {
                    if (mTextSizeValueTextView.getText().toString().equals(String.valueOf(fontSizeValues[i]))) {
                        checkedItemId = i;
                        break;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(StocksWidgetConfigActivity.this);
                builder.setTitle(getString(R.string.pref_title_text_size).toUpperCase());
                builder.setSingleChoiceItems(items, checkedItemId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label must be set before setWidgetExampleText, because that method
                        // reads the size back from the label rather than from mTextSize.
                        mTextSize = fontSizeValues[which];
                        mTextSizeValueTextView.setText(items[which]);
                        setWidgetExampleText();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                // The title view can be looked up only after show(), since the dialog builds its
                // views when it is shown.
                TextView txtView = (TextView) alertDialog.findViewById(R.id.alertTitle);
                txtView.setTypeface(App.font.getRobotoBoldTypeface());
            }
        });
    }

    private void initOpacityOption() {
        SeekBar opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to opacity and then to an ARGB alpha byte: progress 50 gives 0.5,
                // (int)(255 * 0.5) = 127 = 0x7F, so the white background becomes 0x7FFFFFFF and
                // the black one 0x7F000000.
                mOpacity = (float) progress / 100f;

                // The shift puts alpha in the top byte; at progress 100 this gives 0xFF000000 for
                // the alpha part, which is negative as an int but still a valid opaque color.
                int backgroundOpacityWhite = ((int)(((float) 255) * mOpacity)) << 24 | 0xffffff;
                int backgroundOpacityBlack = ((int)(((float) 255) * mOpacity)) << 24 | 0x000000;

                TextView textView = (TextView) findViewById(R.id.opacityValueTextView);
                // The label shows the raw progress, for example "50%".
                textView.setText(progress + "%");

                findViewById(R.id.whiteWidgetMainRelativeLayout).setBackgroundColor(backgroundOpacityWhite);
                findViewById(R.id.blackWidgetMainRelativeLayout).setBackgroundColor(backgroundOpacityBlack);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initStockMenuList() {
        mStockMenuArrayList = new ArrayList<HashMap<String, Object>>();

        // Prefixes for the menu titles, for example the portfolio word followed by ": " and the
        // portfolio name.
        final String PORTFOLIO_TITLE = getResources().getString(R.string.portfolio) + ": ";
        final String MARKETS_TITLE = getResources().getString(R.string.markets) + ": ";

        // Portfolios
        ArrayList<Portfolio> portfolioArrayList = Portfolio.getPortfolioArrayList(App.db);

        // A null or empty result skips this loop, leaving only the six market entries in the menu.
        if (portfolioArrayList != null && portfolioArrayList.size() > 0) {
            // Portfolio entries get category 0 and their own id; showAddStockDialog treats
            // category 0 as "look up by portfolio".
            for (Portfolio portfolio : portfolioArrayList) {
                String menuTitle = PORTFOLIO_TITLE + portfolio.getName();
                mStockMenuArrayList.add(createStockMenuItem(0, portfolio.getId(), menuTitle));
            }
        }

        // Markets (Indices, Commodities, Stocks, Currencies, Bonds, ETFs)
        String menuTitle = MARKETS_TITLE + getResources().getString(R.string.frag_title_indices);
        mStockMenuArrayList.add(createStockMenuItem(1, 0, menuTitle));
        menuTitle = MARKETS_TITLE + getResources().getString(R.string.frag_title_commodities);
        mStockMenuArrayList.add(createStockMenuItem(2, 0, menuTitle));
        menuTitle = MARKETS_TITLE + getResources().getString(R.string.frag_title_stocks);
        mStockMenuArrayList.add(createStockMenuItem(3, 0, menuTitle));
        menuTitle = MARKETS_TITLE + getResources().getString(R.string.frag_title_currencies);
        mStockMenuArrayList.add(createStockMenuItem(4, 0, menuTitle));
        menuTitle = MARKETS_TITLE + getResources().getString(R.string.frag_title_bonds);
        mStockMenuArrayList.add(createStockMenuItem(5, 0, menuTitle));
        menuTitle = MARKETS_TITLE + getResources().getString(R.string.frag_title_etfs);
        mStockMenuArrayList.add(createStockMenuItem(6, 0, menuTitle));

        // Saving the menu titles into array;
        mStockMenuTitles = new String[mStockMenuArrayList.size()];
        for (int i = 0; i < mStockMenuArrayList.size(); i++) {
            mStockMenuTitles[i] = (String) mStockMenuArrayList.get(i).get("menu_name");
        }
    }

    /**
     * The long parameters are autoboxed to Long when stored; showAddStockDialog casts the values
     * back to Long, so storing them as int would make that cast throw ClassCastException.
     */
    private HashMap<String, Object> createStockMenuItem(long categoryId, long portfolioId, String menuTitle) {
        HashMap<String, Object> stcokMenuItem = new HashMap<String, Object>();
        stcokMenuItem.put("category_id", categoryId);
        stcokMenuItem.put("portfolio_id", portfolioId);
        stcokMenuItem.put("menu_name", menuTitle);

        return stcokMenuItem;
    }

    /**
     * Resizes the preview text from the size label: the first two text views of each row use the
     * size, and the third uses 5 less.
     */
    private void setWidgetExampleText() {
        int firstExampleTextSize = 20;
        int secondExampleTextSize = 15;

        // A label of "22" gives 22 and 17; if the label is not a number the defaults of 20 and 15
        // stay.
        try {
            firstExampleTextSize = Integer.valueOf(mTextSizeValueTextView.getText().toString());
            secondExampleTextSize = firstExampleTextSize - 5;
        } catch (NumberFormatException ex) {

        }

        // Sets white text size.
        TextView whiteEntry0Text0TextView = (TextView) findViewById(R.id.whiteWidgetEntry0Text0TextView);
        TextView whiteEntry0Text1TextView = (TextView) findViewById(R.id.whiteWidgetEntry0Text1TextView);
        TextView whiteEntry0Text2TextView = (TextView) findViewById(R.id.whiteWidgetEntry0Text2TextView);

        TextView whiteEntry1Text0TextView = (TextView) findViewById(R.id.whiteWidgetEntry1Text0TextView);
        TextView whiteEntry1Text1TextView = (TextView) findViewById(R.id.whiteWidgetEntry1Text1TextView);
        TextView whiteEntry1Text2TextView = (TextView) findViewById(R.id.whiteWidgetEntry1Text2TextView);

        TextView whiteEntry2Text0TextView = (TextView) findViewById(R.id.whiteWidgetEntry2Text0TextView);
        TextView whiteEntry2Text1TextView = (TextView) findViewById(R.id.whiteWidgetEntry2Text1TextView);
        TextView whiteEntry2Text2TextView = (TextView) findViewById(R.id.whiteWidgetEntry2Text2TextView);

        // Sizes are applied in sp, the same unit the font size values are offered in.
        whiteEntry0Text0TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        whiteEntry0Text1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        whiteEntry0Text2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondExampleTextSize);
        whiteEntry1Text0TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        whiteEntry1Text1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        whiteEntry1Text2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondExampleTextSize);
        whiteEntry2Text0TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        whiteEntry2Text1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        whiteEntry2Text2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondExampleTextSize);

        // Sets black text size.
        TextView blackEntry0Text0TextView = (TextView) findViewById(R.id.blackWidgetEntry0Text0TextView);
        TextView blackEntry0Text1TextView = (TextView) findViewById(R.id.blackWidgetEntry0Text1TextView);
        TextView blackEntry0Text2TextView = (TextView) findViewById(R.id.blackWidgetEntry0Text2TextView);

        TextView blackEntry1Text0TextView = (TextView) findViewById(R.id.blackWidgetEntry1Text0TextView);
        TextView blackEntry1Text1TextView = (TextView) findViewById(R.id.blackWidgetEntry1Text1TextView);
        TextView blackEntry1Text2TextView = (TextView) findViewById(R.id.blackWidgetEntry1Text2TextView);

        TextView blackEntry2Text0TextView = (TextView) findViewById(R.id.blackWidgetEntry2Text0TextView);
        TextView blackEntry2Text1TextView = (TextView) findViewById(R.id.blackWidgetEntry2Text1TextView);
        TextView blackEntry2Text2TextView = (TextView) findViewById(R.id.blackWidgetEntry2Text2TextView);

        blackEntry0Text0TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        blackEntry0Text1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        blackEntry0Text2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondExampleTextSize);
        blackEntry1Text0TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        blackEntry1Text1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        blackEntry1Text2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondExampleTextSize);
        blackEntry2Text0TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        blackEntry2Text1TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, firstExampleTextSize);
        blackEntry2Text2TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, secondExampleTextSize);

        // Sets flag image sizes based on text size.
        int widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_20);

        switch (firstExampleTextSize) {
            case 15:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_15);
                break;
            case 16:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_16);
                break;
            case 17:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_17);
                break;
            case 18:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_18);
                break;
            case 19:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_19);
                break;
            case 20:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_20);
                break;
            case 21:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_21);
                break;
            case 22:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_22);
                break;
            case 23:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_23);
                break;
            case 24:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_24);
                break;
            case 25:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_25);
                break;
            default:
                widgetSimpleFlagSize = (int) getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_20);
                break;
        }

        // Only the width of the existing layout params is changed, in the same way for both
        // previews.
        mWhiteIcon0ImageView.getLayoutParams().width = widgetSimpleFlagSize;
        mWhiteIcon1ImageView.getLayoutParams().width = widgetSimpleFlagSize;
        mWhiteIcon2ImageView.getLayoutParams().width = widgetSimpleFlagSize;

        mBlackIcon0ImageView.getLayoutParams().width = widgetSimpleFlagSize;
        mBlackIcon1ImageView.getLayoutParams().width = widgetSimpleFlagSize;
        mBlackIcon2ImageView.getLayoutParams().width = widgetSimpleFlagSize;
    }

    /**
     * Builds and shows the stock picker for one category menu entry, given its index in
     * mStockMenuArrayList.
     */
    private void showAddStockDialog(int stockMenuArrayListIndex) {
        HashMap<String, Object> stockMenuItem = mStockMenuArrayList.get(stockMenuArrayListIndex);

        long categoryId = (Long) stockMenuItem.get("category_id");
        long portfolioId = (Long) stockMenuItem.get("portfolio_id");
        final String TITLE = (String) stockMenuItem.get(MENU_NAME);

        // Getting array list of stocks.
        final ArrayList<Stock> tempStockArrayList;

        // Market entries (category 1 to 6) read "market_stocks" by category; portfolio entries
        // (category 0) read "user_stocks" by portfolio id. The other id arguments are passed as
        // -1.
        if (categoryId > 0) {
            tempStockArrayList = Stock.getStockArrayList(App.db, "market_stocks", categoryId, -1, -1);
        } else {
            tempStockArrayList = Stock.getStockArrayList(App.db, "user_stocks", -1, portfolioId, -1);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(StocksWidgetConfigActivity.this);

        // Building the list view dialog.
        ListView dialogStocksList = (ListView) getLayoutInflater().inflate(R.layout.dialog_stocks_list_view, null);
        final DialogStockArrayAdapter dialogStockArrayAdapter = new DialogStockArrayAdapter(this, R.layout.dialog_stocks_list_entry, tempStockArrayList);
        dialogStocksList.setAdapter(dialogStockArrayAdapter);
        builder.setView(dialogStocksList);
        builder.setTitle(TITLE);
        // OK only closes the dialog; stocks are added by tapping rows or by "add all".
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNeutralButton(getResources().getString(R.string.add_all), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Adds every stock still in the dialog list. Rows tapped earlier were already
                // removed from that list, so they are not added a second time from this dialog.
                mStockArrayList.addAll(tempStockArrayList);
                mAdapter.notifyDataSetChanged();
                Toast.makeText(StocksWidgetConfigActivity.this, getString(R.string.added), Toast.LENGTH_SHORT).show();
            }
        });

        // The dialog is created before the item listener is set, but the listener does not use it,
        // so the dialog stays open after each tap.
        final AlertDialog alertDialog = builder.create();
        dialogStocksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Stock is read from the tag on the row's symbol view, not from the list,
                // before the row at that position is removed.
                Stock stock = (Stock) view.findViewById(R.id.symbolTextView).getTag();
                // Removing the row and notifying the dialog adapter hides a stock once it has been
                // added, so tapping again cannot add it twice from this dialog.
                tempStockArrayList.remove(position);
                dialogStockArrayAdapter.notifyDataSetChanged();
                mStockArrayList.add(stock);
                mAdapter.notifyDataSetChanged();
                Toast.makeText(StocksWidgetConfigActivity.this, getString(R.string.added), Toast.LENGTH_SHORT).show();
            }
        });
        alertDialog.show();

        TextView txtView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        txtView.setTypeface(App.font.getRobotoBoldTypeface());
    }

    /**
     * Public with a View parameter so it can serve as a click handler. Opens the category menu,
     * and the tapped position is passed on as the index into mStockMenuArrayList.
     */
    public void onClickAddStock(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                showAddStockDialog(item);
            }
        };

        builder.setTitle(getResources().getString(R.string.select_category).toUpperCase());
        builder.setItems(mStockMenuTitles, listener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView txtView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        txtView.setTypeface(App.font.getRobotoBoldTypeface());
    }

    /**
     * Switches from page one to page two of the settings with slide animations; onBackPressed
     * checks page one's visibility to know which page is showing.
     */
    public void onClickNext(View v) {
        findViewById(R.id.config1RelativeLayout).setVisibility(View.GONE);
        findViewById(R.id.config1RelativeLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        findViewById(R.id.config2RelativeLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.config2RelativeLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    }

    /**
     * Reverses onClickNext. It is also called from onBackPressed with a null view, so it must not
     * use its argument.
     */
    public void onClickBack(View v) {
        findViewById(R.id.config1RelativeLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.config1RelativeLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
        findViewById(R.id.config2RelativeLayout).setVisibility(View.GONE);
        findViewById(R.id.config2RelativeLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    }

    /**
     * Goes through onBackPressed, so Cancel on page two returns to page one instead of closing.
     */
    public void onClickCancel(View v) {
        onBackPressed();
    }

    public void onClickCreate(View v) {
        // An empty selection only shows a warning, and the activity stays open with the cancelled
        // result still set.
        if (mStockArrayList.size() == 0) {
            Toast.makeText(this, getString(R.string.warning_widget_stocks_list_empty),
                    Toast.LENGTH_LONG).show();
        } else {
            // Saving widget options;
            SharedPreferences sp = getSharedPreferences("com.solderex.stocks_widget_prefs",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(WIDGET_DISPLAY_ICONS + mWidgetId, mDisplayIconsCheckBox.isChecked());
            editor.putInt(WIDGET_THEME + mWidgetId, mWidgetThemeId);
            editor.putBoolean(WIDGET_COMPACT_HEADER + mWidgetId, mCompactHeaderCheckBox.isChecked());
            editor.putInt(WIDGET_TEXT_SIZE + mWidgetId, mTextSize);
            editor.putFloat(WIDGET_OPACITY + mWidgetId, mOpacity);
            // commit writes the preferences synchronously, so the values are in place before
            // updateWidget reads the same preferences a few lines later.
            editor.commit();

            // Saving the widget stocks to the database with descending ids.
            long dateInMillis = System.currentTimeMillis();
            for (Stock widgetStock : mStockArrayList) {
                widgetStock.setId(dateInMillis);
                widgetStock.setOrder(dateInMillis);
                // Each row stores the widget id, which ties the stock to this widget instance in
                // the table.
                widgetStock.setWidgetId(mWidgetId);
                widgetStock.insert(App.db, "widget_stocks");
                dateInMillis = dateInMillis - 1;
            }

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            // Refreshes the widget right away with the new settings and stocks.
            StocksWidgetProvider.updateWidget(this, appWidgetManager, sp, mWidgetId);

            // Replaces the cancelled result from onCreate, so the host keeps the widget.
            setResult(RESULT_OK, mResultValue);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOptionSelected = false;

        switch (item.getItemId()) {
            // The toolbar up arrow uses the same logic as the back button.
            case android.R.id.home:
                onBackPressed();
                isOptionSelected = true;
                break;

            default:
                isOptionSelected = super.onOptionsItemSelected(item);
                break;
        }

        return isOptionSelected;
    }

    @Override
    public void onBackPressed() {
        // Page two goes back to page one; on page one the default back handling finishes the
        // activity with the cancelled result set in onCreate.
        if (findViewById(R.id.config1RelativeLayout).getVisibility() != View.VISIBLE) {
            onClickBack(null);
        } else {
            super.onBackPressed();
        }
    }
}
