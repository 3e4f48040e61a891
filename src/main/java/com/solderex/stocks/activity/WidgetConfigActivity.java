/*
 * Runs the configuration screen for a newly placed home-screen widget, whose app-widget id arrives
 * in the launching intent. The screen has two pages: the first gathers an ordered list of stocks
 * picked from portfolio or market category dialogs, and the second sets icons, header style,
 * theme, text size and background opacity, each change redrawing a white and a black preview. The
 * activity's fields hold the chosen values until onClickCreate writes them to a preferences file
 * under keys that end in the widget id, stores the stocks in the widget_stocks table, asks Widget
 * to redraw, and returns RESULT_OK. Any other exit keeps the RESULT_CANCELED set at start-up.
 */
package com.solderex.stocks.activity;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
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
import com.solderex.stocks.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Option values live in the m-prefixed fields while the user edits and are persisted only by
 * onClickCreate; the view listeners update those fields and the preview layouts.
 */
public class WidgetConfigActivity extends ActionBarActivity {
    public static final String TAG = WidgetConfigActivity.class.getSimpleName();

    // Constants
    public static final String WIDGET_PREF = "com.solderex.stocks_widget_pref";

    public static final String WIDGET_STOCKS_LIST = "widget_stocks_list";
    /**
     * These key names serve as prefixes: onClickCreate appends the widget id, so widget 42 stores
     * its theme under "widget_theme42" and several widgets can keep separate settings in the one
     * file.
     */
    public static final String WIDGET_DISPLAY_ICONS = "widget_display_icons";
    public static final String WIDGET_THEME = "widget_theme";
    public static final String WIDGET_COMPACT_HEADER = "widget_compact_header";
    public static final String WIDGET_TEXT_SIZE = "widget_text_size";
    public static final String WIDGET_OPACITY = "widget_opacity";

    /**
     * Map key for the title shown in the category menu; the other two keys each menu item carries
     * are "category_id" and "portfolio_id".
     */
    public static final String MENU_NAME = "menu_name";


    // Private
    private Intent mResultValue;
    /**
     * Chosen text size in sp; 20 is also the fallback setWidgetExampleText uses when the shown
     * value can't be parsed.
     */
    private int mTextSize = 20;
    /**
     * Background opacity from 0 to 1, taken as seek-bar progress / 100; 1 stays in effect until
     * the seek bar reports a change.
     */
    private float mOpacity = 1;
    /**
     * 0 means the white theme and 1 the black one, as set by the theme radio group.
     */
    private int mWidgetThemeId = 0;
    /**
     * Stays 0 when the intent has no extras, and 0 is the value of
     * AppWidgetManager.INVALID_APPWIDGET_ID, so that case ends the activity.
     */
    private int mWidgetId = 0;
    /**
     * Stocks picked so far, in the order they were added; the list view adapter shows this same
     * list, and onClickCreate saves it in this order.
     */
    private ArrayList<Stock> mStockArrayList;
    private WidgetConfigStockArrayAdapter mAdapter;
    /**
     * One map per category menu entry, in the same order as mStockMenuTitles, so a menu click
     * index picks the map at that index.
     */
    private ArrayList<HashMap<String, Object>> mStockMenuArrayList;
    private String[] mStockMenuTitles;

    // GUI
    // General page
    private ListView mStockListView;

    // Icon options page
    private ImageView mWhiteIcon0ImageView;
    private ImageView mWhiteIcon1ImageView;
    private ImageView mWhiteIcon2ImageView;
    private ImageView mBlackIcon0ImageView;
    private ImageView mBlackIcon1ImageView;
    private ImageView mBlackIcon2ImageView;
    private CheckBox mDisplayIconsCheckBox;

    // Theme page
    private RadioGroup mThemeRadioGroup;

    // Compact header page
    private CheckBox mCompactHeaderCheckBox;

    // Text size page
    private TextView mTextSizeTitleTextView;
    private TextView mTextSizeValueTextView;

    /**
     * Reads the widget id, sets the cancelled result first, then inflates the layout and wires
     * every option; initStockMenuList runs here so mStockMenuTitles is ready before
     * onClickAddStock can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set theme
        Util.setActivityTheme(this);
        super.onCreate(savedInstanceState);

        // Get intent that started this activity and extract extras
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Get widget id and finish activity if failed
        if (extras != null) {
            // A missing id falls back to INVALID_APPWIDGET_ID rather than throwing.
            mWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (mWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) finish();

        // Create return intent
        mResultValue = new Intent();
        // The result intent must echo the widget id back to the host; setting RESULT_CANCELED
        // straight away means leaving by back or cancel tells the host not to add the widget.
        mResultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mWidgetId);

        // Set default as cancelled
        setResult(RESULT_CANCELED, mResultValue);

        // Set content view
        setContentView(R.layout.activity_widget_config);

        // Initialize toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Util.setActionBarTitle(this, getString(R.string.title_activity_widget_config));
        // No up arrow is shown; leaving goes through onBackPressed or the cancel button.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Set view references
        // General page
        mStockListView = (ListView) findViewById(R.id.stocksListView);
        // Must exist before initStockArrayAdapter, which hands this list to the adapter.
        mStockArrayList = new ArrayList<Stock>();
        initStockArrayAdapter();

        // Icon options page
        initDisplayFlagsOption();

        // Compact header page
        initCompactHeaderOption();

        // Theme page
        initThemeOption();

        // Text size page
        initTextSizeOption();

        // Opacity page
        initOpacityOption();

        // Initialize stock menu items
        initStockMenuList();
    }

    /**
     * Binds the list view to mStockArrayList itself, so later additions to that list only need
     * notifyDataSetChanged to appear.
     */
    protected void initStockArrayAdapter() {
        mAdapter = new WidgetConfigStockArrayAdapter(this, R.layout.widget_config_entry, mStockArrayList);
        mStockListView.setAdapter(mAdapter);
    }

    /**
     * Keeps references to the six preview icon views because setWidgetExampleText resizes them and
     * the checkbox listener toggles them.
     */
    private void initDisplayFlagsOption() {
        // Example widgets
        mWhiteIcon0ImageView = (ImageView) findViewById(R.id.whiteWidgetIcon0ImageView);
        mWhiteIcon1ImageView = (ImageView) findViewById(R.id.whiteWidgetIcon1ImageView);
        mWhiteIcon2ImageView = (ImageView) findViewById(R.id.whiteWidgetIcon2ImageView);
        mBlackIcon0ImageView = (ImageView) findViewById(R.id.blackWidgetIcon0ImageView);
        mBlackIcon1ImageView = (ImageView) findViewById(R.id.blackWidgetIcon1ImageView);
        mBlackIcon2ImageView = (ImageView) findViewById(R.id.blackWidgetIcon2ImageView);

        // Display icons checkbox
        mDisplayIconsCheckBox = (CheckBox) findViewById(R.id.showIconsCheckBox);
        mDisplayIconsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // GONE rather than INVISIBLE, so hidden icons take no space and the preview text
                // moves left as it would on the widget.
                if (isChecked) {
                    // White example
                    mWhiteIcon0ImageView.setVisibility(View.VISIBLE);
                    mWhiteIcon1ImageView.setVisibility(View.VISIBLE);
                    mWhiteIcon2ImageView.setVisibility(View.VISIBLE);

                    // Black example
                    mBlackIcon0ImageView.setVisibility(View.VISIBLE);
                    mBlackIcon1ImageView.setVisibility(View.VISIBLE);
                    mBlackIcon2ImageView.setVisibility(View.VISIBLE);
                } else {
                    // White example
                    mWhiteIcon0ImageView.setVisibility(View.GONE);
                    mWhiteIcon1ImageView.setVisibility(View.GONE);
                    mWhiteIcon2ImageView.setVisibility(View.GONE);

                    // Black example
                    mBlackIcon0ImageView.setVisibility(View.GONE);
                    mBlackIcon1ImageView.setVisibility(View.GONE);
                    mBlackIcon2ImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The header views are captured as final locals because only the listener below uses them.
     */
    private void initCompactHeaderOption() {
        // Example widgets headers
        // White header example
        final View whiteLogoLinearLayout = findViewById(R.id.widgetWhiteLogoLinearLayout);
        final View whiteRefreshImageButton = findViewById(R.id.widgetWhiteRefreshImageButton);
        final View whitePopUpMenuImageButton = findViewById(R.id.widgetWhitePopupMenuImageButton);

        // Black header example
        final View blackLogoLinearLayout = findViewById(R.id.widgetBlackLogoLinearLayout);
        final View blackRefreshImageButton = findViewById(R.id.widgetBlackRefreshImageButton);
        final View blackPopUpMenuImageButton = findViewById(R.id.widgetBlackPopupMenuImageButton);

        // Compact header checkbox
        mCompactHeaderCheckBox = (CheckBox) findViewById(R.id.compactHeaderCheckBox);
        mCompactHeaderCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Compact mode hides the logo and refresh button in both previews and shows only
                // the popup menu button; unchecking reverses all three.
                if (isChecked) {
                    // White header example
                    whiteLogoLinearLayout.setVisibility(View.GONE);
                    whiteRefreshImageButton.setVisibility(View.GONE);
                    whitePopUpMenuImageButton.setVisibility(View.VISIBLE);

                    // Black header example
                    blackLogoLinearLayout.setVisibility(View.GONE);
                    blackRefreshImageButton.setVisibility(View.GONE);
                    blackPopUpMenuImageButton.setVisibility(View.VISIBLE);
                } else {
                    // White header example
                    whiteLogoLinearLayout.setVisibility(View.VISIBLE);
                    whiteRefreshImageButton.setVisibility(View.VISIBLE);
                    whitePopUpMenuImageButton.setVisibility(View.GONE);

                    // Black header example
                    blackLogoLinearLayout.setVisibility(View.VISIBLE);
                    blackRefreshImageButton.setVisibility(View.VISIBLE);
                    blackPopUpMenuImageButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initThemeOption() {
        // View references
        final View whiteExampleRelativeLayout = findViewById(R.id.whiteWidgetRelativeLayout);
        final View blackExampleRelativeLayout = findViewById(R.id.blackWidgetRelativeLayout);

        mThemeRadioGroup = (RadioGroup) findViewById(R.id.themeRadioGroup);
        mThemeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than these two leave both previews and mWidgetThemeId as they were.
                if (checkedId == R.id.whiteThemeRadioButton) {
                    // Change layout visibility
                    whiteExampleRelativeLayout.setVisibility(View.VISIBLE);
                    blackExampleRelativeLayout.setVisibility(View.GONE);

                    // Set theme id to white
                    mWidgetThemeId = 0;
                } else if (checkedId == R.id.blackThemeRadioButton) {
                    // Change layout visibility
                    whiteExampleRelativeLayout.setVisibility(View.GONE);
                    blackExampleRelativeLayout.setVisibility(View.VISIBLE);

                    // Set theme id to black
                    mWidgetThemeId = 1;
                }
            }
        });
    }

    /**
     * Tapping the text-size title opens a single-choice dialog of sizes from the font_size_values
     * resource.
     */
    private void initTextSizeOption() {
        // Text size option views
        mTextSizeTitleTextView = (TextView) findViewById(R.id.textSizeTitleTextView);
        mTextSizeValueTextView = (TextView) findViewById(R.id.textSizeValueTextView);

        mTextSizeTitleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Array of common font sizes
                final int[] fontSizeValues = getResources().getIntArray(R.array.font_size_values);

                // Convert font sizes to char sequence
                final CharSequence[] items = new CharSequence[fontSizeValues.length];
                for (int i = 0; i < fontSizeValues.length; i++) {
                    items[i] = String.valueOf(fontSizeValues[i]);
                }

                // Find the currently selected item, index 5 by default
                int checkedItemId = 5;
                // Finds the current size by matching the shown text against each value; if nothing
                // matches, index 5 stays preselected.
                for (int i = 0; i < fontSizeValues.length; i++) {
                    if (mTextSizeValueTextView.getText().toString().equals(String.valueOf(fontSizeValues[i]))) {
                        checkedItemId = i;
                        break;
                    }
                }

                // Create builder
                AlertDialog.Builder builder = new AlertDialog.Builder(WidgetConfigActivity.this);

                // Set title of dialog
                builder.setTitle(getResources().getString(R.string.pref_title_text_size).toUpperCase());

                // Set items
                builder.setSingleChoiceItems(items, checkedItemId, new DialogInterface.OnClickListener() {
                    // The text view is updated before setWidgetExampleText because that method
                    // parses the shown text, not mTextSize.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set text size
                        mTextSize = fontSizeValues[which];

                        // Update list
                        mTextSizeValueTextView.setText(items[which]);

                        // Update widget example text sizes
                        setWidgetExampleText();

                        // Dismiss the dialog
                        dialog.dismiss();
                    }
                });

                // Set canceled button
                builder.setNegativeButton(android.R.string.cancel, null);

                // Finalize dialog building
                AlertDialog alertDialog = builder.create();

                // Show dialog
                alertDialog.show();

                // Modify dialog appearance
                TextView dialogTitleTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
                // The title view is looked up only after show(), since the dialog builds its views
                // then.
                dialogTitleTextView.setTypeface(App.font.getRobotoBoldTypeface());
            }
        });
    }

    private void initOpacityOption() {
        final SeekBar opacitySeekBar = (SeekBar) findViewById(R.id.opacitySeekBar);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 to 100 maps to 0.0 to 1.0; for example 50 gives 0.5.
                mOpacity = (float) progress / 100;

                // White color with the selected alpha
                int opacityMaxWhite = (int) (mOpacity * 255.0f) << 24 | 0x00FFFFFF;

                // Black color with the selected alpha
                int opacityMaxBlack = (int) (mOpacity * 255.0f) << 24 | 0x00000000;

                // Set opacity percentage text value
                TextView opacityValueTextView = (TextView) findViewById(R.id.opacityValueTextView);
                // The preview backgrounds get the same alpha: at 50%, (int)(0.5 * 255) = 127 =
                // 0x7F, so white becomes 0x7FFFFFFF and black 0x7F000000; at 100%, 255 << 24 gives
                // 0xFF in the top byte and fully opaque colours.
                opacityValueTextView.setText(progress + "%");

                findViewById(R.id.whiteWidgetMainRelativeLayout).setBackgroundColor(opacityMaxWhite);
                findViewById(R.id.blackWidgetMainRelativeLayout).setBackgroundColor(opacityMaxBlack);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Builds the category menu: one entry per portfolio first, then six fixed market categories,
     * and copies their names into mStockMenuTitles for the picker dialog.
     */
    private void initStockMenuList() {
        // Initialize menu entries
        mStockMenuArrayList = new ArrayList<HashMap<String, Object>>();

        String portfolioTitle = getResources().getString(R.string.portfolio) + ": ";
        String marketsTitle = getResources().getString(R.string.markets) + ": ";

        ArrayList<Portfolio> portfolioList = Portfolio.getPortfolioArrayList(App.db);
        // With no portfolios the menu holds just the six market entries.
        if (portfolioList != null && portfolioList.size() > 0) {
            for (Portfolio portfolio : portfolioList) {
                String portfolioName = portfolioTitle + portfolio.getName();
                mStockMenuArrayList.add(createStockMenuItem(
                        0L,
                        portfolio.getId(),
                        portfolioName));
            }
        }

        // Indices
        String indicesName = marketsTitle + getResources().getString(R.string.frag_title_indices);
        // Market entries use category ids 1 to 6 with portfolio id 0; portfolio entries use
        // category id 0 with their own portfolio id, and showAddStockDialog branches on that.
        mStockMenuArrayList.add(createStockMenuItem(1L, 0, indicesName));

        // Commodities
        String commoditiesName = marketsTitle + getResources().getString(R.string.frag_title_commodities);
        mStockMenuArrayList.add(createStockMenuItem(2L, 0, commoditiesName));

        // Stocks
        String stocksName = marketsTitle + getResources().getString(R.string.frag_title_stocks);
        mStockMenuArrayList.add(createStockMenuItem(3L, 0, stocksName));

        // Currencies
        String currenciesName = marketsTitle + getResources().getString(R.string.frag_title_currencies);
        mStockMenuArrayList.add(createStockMenuItem(4L, 0, currenciesName));

        // Bonds
        String bondsName = marketsTitle + getResources().getString(R.string.frag_title_bonds);
        mStockMenuArrayList.add(createStockMenuItem(5L, 0, bondsName));

        // ETFs
        String etfsName = marketsTitle + getResources().getString(R.string.frag_title_etfs);
        mStockMenuArrayList.add(createStockMenuItem(6L, 0, etfsName));

        // Titles are copied in list order, so index i in the dialog maps to
        // mStockMenuArrayList.get(i).
        mStockMenuTitles = new String[mStockMenuArrayList.size()];
        for (int i = 0; i < mStockMenuArrayList.size(); i++) {
            mStockMenuTitles[i] = (String) mStockMenuArrayList.get(i).get(MENU_NAME);
        }
    }

    /**
     * The ids go in as long and are autoboxed to Long, which is the type showAddStockDialog casts
     * them back to; storing another type would make those casts throw ClassCastException.
     */
    private HashMap<String, Object> createStockMenuItem(long categoryId, long portfolioId, String name) {
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("category_id", categoryId);
        hashMap.put("portfolio_id", portfolioId);
        hashMap.put(MENU_NAME, name);

        return hashMap;
    }

    /**
     * Applies the shown text size to the three text views of each of the three preview rows in
     * both themes, with the third view 5 sp smaller (18 gives 13), then sizes the flag icons to
     * match.
     */
    private void setWidgetExampleText() {
        int textSize = 20;
        int symbolSize = 15;

        try {
            // An empty or non-numeric value throws NumberFormatException and leaves the 20 and 15
            // defaults.
            textSize = Integer.valueOf(mTextSizeValueTextView.getText().toString());
            symbolSize = textSize - 5;
        } catch (NumberFormatException e) {
            // Keep the default sizes
        }

        // White background
        // Entry 0
        TextView whiteWidgetEntry0Text0 = (TextView) findViewById(R.id.whiteWidgetEntry0Text0TextView);
        TextView whiteWidgetEntry0Text1 = (TextView) findViewById(R.id.whiteWidgetEntry0Text1TextView);
        TextView whiteWidgetEntry0Text2 = (TextView) findViewById(R.id.whiteWidgetEntry0Text2TextView);

        // Entry 1
        TextView whiteWidgetEntry1Text0 = (TextView) findViewById(R.id.whiteWidgetEntry1Text0TextView);
        TextView whiteWidgetEntry1Text1 = (TextView) findViewById(R.id.whiteWidgetEntry1Text1TextView);
        TextView whiteWidgetEntry1Text2 = (TextView) findViewById(R.id.whiteWidgetEntry1Text2TextView);

        // Entry 2
        TextView whiteWidgetEntry2Text0 = (TextView) findViewById(R.id.whiteWidgetEntry2Text0TextView);
        TextView whiteWidgetEntry2Text1 = (TextView) findViewById(R.id.whiteWidgetEntry2Text1TextView);
        TextView whiteWidgetEntry2Text2 = (TextView) findViewById(R.id.whiteWidgetEntry2Text2TextView);

        // Set white widget entry text sizes
        whiteWidgetEntry0Text0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        whiteWidgetEntry0Text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        whiteWidgetEntry0Text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, symbolSize);
        whiteWidgetEntry1Text0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        whiteWidgetEntry1Text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        whiteWidgetEntry1Text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, symbolSize);
        whiteWidgetEntry2Text0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        whiteWidgetEntry2Text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        whiteWidgetEntry2Text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, symbolSize);

        // Black background
        // Entry 0
        TextView blackWidgetEntry0Text0 = (TextView) findViewById(R.id.blackWidgetEntry0Text0TextView);
        TextView blackWidgetEntry0Text1 = (TextView) findViewById(R.id.blackWidgetEntry0Text1TextView);
        TextView blackWidgetEntry0Text2 = (TextView) findViewById(R.id.blackWidgetEntry0Text2TextView);

        // Entry 1
        TextView blackWidgetEntry1Text0 = (TextView) findViewById(R.id.blackWidgetEntry1Text0TextView);
        TextView blackWidgetEntry1Text1 = (TextView) findViewById(R.id.blackWidgetEntry1Text1TextView);
        TextView blackWidgetEntry1Text2 = (TextView) findViewById(R.id.blackWidgetEntry1Text2TextView);

        // Entry 2
        TextView blackWidgetEntry2Text0 = (TextView) findViewById(R.id.blackWidgetEntry2Text0TextView);
        TextView blackWidgetEntry2Text1 = (TextView) findViewById(R.id.blackWidgetEntry2Text1TextView);
        TextView blackWidgetEntry2Text2 = (TextView) findViewById(R.id.blackWidgetEntry2Text2TextView);

        // Set black widget entry text sizes
        blackWidgetEntry0Text0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        blackWidgetEntry0Text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        blackWidgetEntry0Text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, symbolSize);
        blackWidgetEntry1Text0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        blackWidgetEntry1Text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        blackWidgetEntry1Text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, symbolSize);
        blackWidgetEntry2Text0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        blackWidgetEntry2Text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        blackWidgetEntry2Text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, symbolSize);

        // The 20-size dimension is the fallback for any size outside 15 to 25.
        int flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_20);

        switch (textSize) {
            case 15:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_15);
                break;
            case 16:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_16);
                break;
            case 17:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_17);
                break;
            case 18:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_18);
                break;
            case 19:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_19);
                break;
            case 20:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_20);
                break;
            case 21:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_21);
                break;
            case 22:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_22);
                break;
            case 23:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_23);
                break;
            case 24:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_24);
                break;
            case 25:
                flagSize = getResources().getDimensionPixelSize(R.dimen.widget_simple_flag_size_25);
                break;
        }
        // Only the width is changed; a layout pass picks it up when the views are next measured.
        mWhiteIcon0ImageView.getLayoutParams().width = flagSize;
        mWhiteIcon1ImageView.getLayoutParams().width = flagSize;
        mWhiteIcon2ImageView.getLayoutParams().width = flagSize;
        mBlackIcon0ImageView.getLayoutParams().width = flagSize;
        mBlackIcon1ImageView.getLayoutParams().width = flagSize;
        mBlackIcon2ImageView.getLayoutParams().width = flagSize;
    }

    /**
     * dialogItemId is the index picked in the category menu and points at the map for that entry.
     */
    private void showAddStockDialog(final int dialogItemId) {
        // Get menu category
        HashMap<String, Object> menuItemHashMap = mStockMenuArrayList.get(dialogItemId);
        long categoryId = (Long) menuItemHashMap.get("category_id");
        long portfolioId = (Long) menuItemHashMap.get("portfolio_id");
        String categoryName = (String) menuItemHashMap.get(MENU_NAME);

        // Get stock list from database based on category
        ArrayList<Stock> stockArrayList;
        // Category ids above 0 load that market category from market_stocks; 0 marks a portfolio
        // entry, loaded from user_stocks by portfolio id.
        if (categoryId > 0) {
            stockArrayList = Stock.getStockArrayList(
                    App.db,
                    "market_stocks",
                    categoryId,
                    -1,
                    -1);
        } else {
            stockArrayList = Stock.getStockArrayList(
                    App.db,
                    "user_stocks",
                    -1,
                    portfolioId,
                    -1);
        }

        // Create builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Create dialog list view and set adapter for it
        ListView listView = (ListView) getLayoutInflater().inflate(R.layout.dialog_stocks_list_view, null);
        // The dialog adapter gets stockArrayList, the same list later captured as list, so
        // removals made through list show up in the dialog.
        final DialogStockArrayAdapter dialogStockArrayAdapter = new DialogStockArrayAdapter(this,
                R.layout.dialog_stocks_list_entry,
                stockArrayList);
        listView.setAdapter(dialogStockArrayAdapter);

        // Set the created layout that needs to be displayed on that dialog
        builder.setView(listView);

        // Set title of that dialog
        builder.setTitle(categoryName);

        // Set ok button
        builder.setPositiveButton(android.R.string.ok, null);

        // A final copy of the reference lets the anonymous listeners below use the loaded list.
        final ArrayList<Stock> list = stockArrayList;

        // Set add all button
        builder.setNeutralButton(getResources().getString(R.string.add_all), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Adds whatever is left in the dialog's list at that moment to the widget list;
                // stocks already in mStockArrayList are not checked for, so the same stock can be
                // added twice.
                mStockArrayList.addAll(list);
                mAdapter.notifyDataSetChanged();

                Toast.makeText(WidgetConfigActivity.this,
                        getResources().getString(R.string.added),
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Finalize dialog building
        AlertDialog alertDialog = builder.create();

        // The listener is set on the list view after the dialog is created; the list view is the
        // dialog's content, so this works before show().
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get stock
                Stock stock = (Stock) view.findViewById(R.id.symbolTextView).getTag();

                // Remove from list and update adapter
                list.remove(position);
                // The Stock comes from the tag on the row's symbol view, then leaves the dialog
                // list so it can't be picked twice from this dialog.
                dialogStockArrayAdapter.notifyDataSetChanged();

                // Add to stock array list
                mStockArrayList.add(stock);
                // The stock is appended, so the widget list keeps the order in which stocks were
                // picked.
                mAdapter.notifyDataSetChanged();

                // Show toast that user added stock to list
                Toast.makeText(WidgetConfigActivity.this,
                        getResources().getString(R.string.added),
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Show dialog
        alertDialog.show();

        // Modify dialog appearance
        TextView dialogTitleTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        // As in the text-size dialog, the title is restyled only after show() has built its views.
        dialogTitleTextView.setTypeface(App.font.getRobotoBoldTypeface());
    }

    // On click listeners
    public void onClickAddStock(View view) {
        // Create builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Set items and listener to that items
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            // The menu index passes straight to showAddStockDialog, relying on mStockMenuTitles
            // and mStockMenuArrayList sharing one order.
            @Override
            public void onClick(DialogInterface dialog, int item) {
                showAddStockDialog(item);
            }
        };

        builder.setTitle(getResources().getString(R.string.select_category).toUpperCase());
        builder.setItems(mStockMenuTitles, onClickListener);

        // Finalize dialog building
        AlertDialog alertDialog = builder.create();

        // Show dialog
        alertDialog.show();

        // Modify dialog appearance
        TextView dialogTitleTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        dialogTitleTextView.setTypeface(App.font.getRobotoBoldTypeface());
    }

    /**
     * Switches from the stock list page to the options page; visibility changes first and the
     * slide animations run on the views in their new state.
     */
    public void onClickNext(View view) {
        findViewById(R.id.config1RelativeLayout).setVisibility(View.GONE);
        findViewById(R.id.config1RelativeLayout).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.slide_out_left));

        findViewById(R.id.config2RelativeLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.config2RelativeLayout).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    }

    /**
     * Reverse of onClickNext; onBackPressed also calls it with a null view.
     */
    public void onClickBack(View view) {
        findViewById(R.id.config1RelativeLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.config1RelativeLayout).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.slide_in_left));

        findViewById(R.id.config2RelativeLayout).setVisibility(View.GONE);
        findViewById(R.id.config2RelativeLayout).startAnimation(
                AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    }

    /**
     * Goes through onBackPressed, so on the options page cancel returns to the stock page instead
     * of leaving.
     */
    public void onClickCancel(View view) {
        onBackPressed();
    }

    /**
     * Does nothing but warn when no stocks are picked, so a widget can't be created empty and the
     * cancelled result stays in place.
     */
    public void onClickCreate(View view) {
        // If we dont have stocks added notify about that
        if (mStockArrayList.size() == 0) {
            Toast.makeText(this,
                    getString(R.string.warning_widget_stocks_list_empty),
                    Toast.LENGTH_LONG).show();
        } else {
            // Open shared preferences file
            SharedPreferences sp = getSharedPreferences(WIDGET_PREF, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            // Save widget preferences data
            editor.putBoolean(WIDGET_DISPLAY_ICONS + mWidgetId, mDisplayIconsCheckBox.isChecked());
            // Every key is the constant plus the widget id, as described at the key constants.
            editor.putInt(WIDGET_THEME + mWidgetId, mWidgetThemeId);
            editor.putBoolean(WIDGET_COMPACT_HEADER + mWidgetId, mCompactHeaderCheckBox.isChecked());
            editor.putInt(WIDGET_TEXT_SIZE + mWidgetId, mTextSize);
            editor.putFloat(WIDGET_OPACITY + mWidgetId, mOpacity);

            // commit writes synchronously, so the values are stored before the widget update below
            // is requested with the same preferences object.
            editor.commit();

            // Save widget stocks in the ordered list
            long id = System.currentTimeMillis();
            // Each stock gets one value as both id and order, starting from the current time and
            // counting down: three stocks at time t get t, t-1 and t-2, so the first one picked
            // has the highest order value.
            for (Stock stock : mStockArrayList) {
                stock.setId(id);
                stock.setOrder(id);
                stock.setWidgetId(mWidgetId);
                stock.insert(App.db, "widget_stocks"); // Insert stock into database
                id--; // Decrement id to ensure unique value
            }

            // Update the widget and finish
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            // The widget is asked to draw with the stored settings before the result goes back to
            // the host.
            Widget.updateWidget(this, appWidgetManager, sp, mWidgetId);

            // RESULT_OK with the same widget id tells the host to keep the widget.
            setResult(RESULT_OK, mResultValue);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the options page is showing, back returns to the stock page; on the stock page the
        // normal back finishes with the cancelled result.
        if (findViewById(R.id.config1RelativeLayout).getVisibility() != View.VISIBLE) {
            onClickBack(null);
        } else {
            super.onBackPressed();
        }
    }
}
