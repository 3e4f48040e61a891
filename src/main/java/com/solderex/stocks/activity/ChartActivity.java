/*
 * Shows one instrument's chart, its quote details and, in portrait, a news list, filling each part
 * from background tasks whose results come back through the public download callbacks. onCreate
 * reads symbol, name and type from the Intent, wires the views that exist in the current
 * orientation, picks the starting range and calls refreshAll. refreshAll starts the quote task,
 * the chart task and, in portrait only, the news task. These lead to downloadStockSuccess,
 * downloadChartDataSuccess and downloadNewsSuccess, while the failure callbacks show a toast.
 * Landscape adds range buttons and a line/candle toggle; the selected range lives in a static
 * field shared by every instance of the activity.
 */
package com.solderex.stocks.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdView;
import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.adapter.NewsArrayAdapter;
import com.solderex.stocks.common.ChartMarkerView;
import com.solderex.stocks.common.GoogleAnalyticsHelper;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.data.UpdateChartDataAsyncTask;
import com.solderex.stocks.data.UpdateChartNewsAsyncTask;
import com.solderex.stocks.data.UpdateChartStockAsyncTask;
import com.solderex.stocks.model.ChartData;
import com.solderex.stocks.model.ChartRange;
import com.solderex.stocks.model.News;
import com.solderex.stocks.model.Stock;
import com.solderex.stocks.monetary.PriceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Many view fields are bound in only one orientation and stay null in the other, so any new code
 * touching them must check isPortraitOrientation first, as the existing methods do.
 */
public class ChartActivity extends ActionBarActivity {

    // Intent extras
    public static final String EXTRA_STOCK_SYMBOL = "extra_stock_symbol";
    /**
     * Display name: shown under the symbol and also passed to the news task as its query input.
     */
    public static final String EXTRA_STOCK_NAME = "extra_stock_name";
    /**
     * Type label, compared with "Futures" to choose the futures one-day range and to decide
     * whether the contract row appears; onCreate calls equalsIgnoreCase on it directly, so callers
     * must always supply this extra.
     */
    public static final String EXTRA_STOCK_TYPE_DISP = "extra_stock_type_disp";

    // Selected chart range
    private static ChartRange chartRange;

    /**
     * Set only in portrait; in landscape the window has no title and no toolbar.
     */
    private Toolbar mToolbar;
    private ProgressBar mChartProgressBar;
    private ProgressBar mChartInfoProgressBar;
    /**
     * Looked up only in initPortraitOrientation, so null in landscape; getChartNewsProgressBar
     * returns null there.
     */
    private ProgressBar mChartNewsProgressBar;
    private TextView mNoChartDataTextView;
    private AdView mAdView;

    // Layout elements
    private LineChart mLineChart;
    private TextView mSymbolTextView;
    private TextView mNameTextView;
    private TextView mPriceTextView;
    private TextView mChangeTextView;
    /**
     * Portrait-only, like every detail field below down to mContractTextView.
     */
    private ListView mNewsListView;
    private TextView mNoNewsFoundTextView;
    private NewsArrayAdapter mNewsArrayAdapter;
    private ImageView mChangeIndicatorImageView;
    /**
     * The quote detail values below are filled by fillRateField, which also hides the whole row
     * for empty or zero values.
     */
    private TextView mPreviousCloseTextView;
    private TextView mOpenTextView;
    private TextView mBidTextView;
    private TextView mAskTextView;
    private TextView mLowTextView;
    private TextView mHighTextView;
    private TextView mYearLowTextView;
    private TextView mYearHighTextView;
    private TextView mVolumeTextView;
    private TextView mAvgVolumeTextView;
    private TextView mMarketCapTextView;
    private TextView mPERatioTextView;
    private TextView mContractTextView;

    // Landscape orientation layout elements
    private RadioGroup mRadioGroup;
    /**
     * Landscape-only controls; all of these stay null in portrait.
     */
    private ImageView mChartTypeImageView;
    private RadioButton m1daysButton;
    private RadioButton m5daysButton;
    private RadioButton m6monthButton;
    private RadioButton m1yearButton;
    private RadioButton m5yearButton;
    private RadioButton m10yearButton;
    private RadioButton mAllButton;
    private CandleStickChart mCandleStickChart;

    // Chart data
    private List<Entry> mLineEntries;
    /**
     * The data objects are rebuilt on every chart download rather than updated in place.
     */
    private LineData mLineData;
    private LineDataSet mLineDataSet;
    private CandleData mCandleData;
    private CandleDataSet mCandleDataSet;
    private List<CandleEntry> mCandleEntries;
    /**
     * X-axis labels shared by the line and candle data; each entry's x index points into this
     * list, so trimming one list means trimming and reindexing the other.
     */
    private List<String> mXVals;

    /**
     * Starts as a Stock holding only the symbol so the chart can be labelled before the quote
     * arrives, then is replaced by the downloaded Stock.
     */
    private Stock mStock;
    private String mSymbol;
    private String mName;
    private String mTypeDisp;
    /**
     * Landscape toggle state; false, the default, means the line chart is shown.
     */
    private boolean mIsShowCandleChart;
    /**
     * Tracks whether the news panel was moved up over the chart panel by onClickExpandNews.
     */
    private boolean mIsNewsExpanded;

    /**
     * Order matters: the theme is applied before super.onCreate and setContentView so inflated
     * views pick it up, and the window feature request must precede setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Util.setActivityTheme(this);
        super.onCreate(savedInstanceState);

        // Landscape hides the title bar to leave the full height for the chart and range buttons.
        if (!isPortraitOrientation()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // The views found after this differ by orientation, so every lookup of an
        // orientation-specific view is guarded.
        setContentView(R.layout.activity_chart);

        if (isPortraitOrientation()) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            // Removes the extra gap between the up arrow and the title.
            mToolbar.setContentInsetStartWithNavigation(0);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both progress bars are shown by the refresh methods when a request starts.
        mChartProgressBar = (ProgressBar) findViewById(R.id.chartProgressBar);
        mChartInfoProgressBar = (ProgressBar) findViewById(R.id.chartInfoProgressBar);

        mNoChartDataTextView = (TextView) findViewById(R.id.noChartDataTextView);
        mSymbolTextView = (TextView) findViewById(R.id.symbolTextView);
        mNameTextView = (TextView) findViewById(R.id.nameTextView);
        mPriceTextView = (TextView) findViewById(R.id.priceTextView);
        mChangeTextView = (TextView) findViewById(R.id.changeTextView);
        mChangeIndicatorImageView = (ImageView) findViewById(R.id.changeIndicatorImageView);

        // App.font supplies shared Roboto typefaces; bold is used for the headline values.
        mSymbolTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mPriceTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mChangeTextView.setTypeface(App.font.getRobotoBoldTypeface());

        // Chart
        mLineChart = (LineChart) findViewById(R.id.chart);

        // Highlighting is kept on so tapping a point shows the ChartMarkerView set below.
        mLineChart.setHighlightEnabled(true);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);

        // Empty description until populateLineChart writes the symbol and time of the last point.
        mLineChart.setDescription("");
        mLineChart.setDescriptionTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));
        mLineChart.setDescriptionTypeface(App.font.getRobotoBoldTypeface());
        mLineChart.setDescriptionColor(getResources().getColor(R.color.ash));

        // Marker popup inflated from marker_view, drawn above a highlighted point.
        ChartMarkerView mv = new ChartMarkerView(ChartActivity.this, R.layout.marker_view);
        mLineChart.setMarkerView(mv);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));

        // An empty LineData gives the chart a data object before the first download finishes.
        mLineChart.setData(new LineData());

        // Portrait shows a compact chart with lighter axis labels; tapping it asks for landscape,
        // where the range buttons and candle chart exist.
        if (isPortraitOrientation()) {
            mLineChart.getAxisLeft().setEnabled(true);
            mLineChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            });

            YAxis leftAxis = mLineChart.getAxisLeft();
            leftAxis.setTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));
            // Not starting at zero lets the axis fit the price band instead of squashing the line
            // near the top.
            leftAxis.setStartAtZero(false);
            leftAxis.setTextColor(getResources().getColor(R.color.chart_xy_labels_white_transparent));
            leftAxis.setTypeface(App.font.getRobotoRegularTypeface());

            xAxis.setTextColor(getResources().getColor(R.color.chart_xy_labels_white_transparent));
            xAxis.setTypeface(App.font.getRobotoRegularTypeface());

            mNameTextView.setTypeface(App.font.getRobotoRegularTypeface());

            initPortraitOrientation();
        } else {
            // Landscape keeps the default axis text colour but uses bold labels.
            YAxis leftAxis = mLineChart.getAxisLeft();
            leftAxis.setTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));
            leftAxis.setStartAtZero(false);
            leftAxis.setTypeface(App.font.getRobotoBoldTypeface());

            xAxis.setTypeface(App.font.getRobotoBoldTypeface());

            mNameTextView.setTypeface(App.font.getRobotoBoldTypeface());

            initLandscapeOrientation();
        }

        // Get extras from intent
        mSymbol = getIntent().getStringExtra(EXTRA_STOCK_SYMBOL);
        mName = getIntent().getStringExtra(EXTRA_STOCK_NAME);
        mTypeDisp = getIntent().getStringExtra(EXTRA_STOCK_TYPE_DISP);

        // Overwritten by downloadStockSuccess once the quote arrives.
        mStock = new Stock(mSymbol);

        mNameTextView.setText(mName);

        // A futures instrument needs its own one-day range; the same choice is repeated in
        // onClickChartRadioButton for the 1D button.
        if (mTypeDisp.equalsIgnoreCase("Futures")) {
            chartRange = ChartRange.DAY_1_FUTURE;
        } else {
            chartRange = ChartRange.DAY_1;
        }

        // Starts all downloads; without a connection it only shows a toast.
        refreshAll();
    }

    /**
     * Binds the news list and the quote detail table, which only the portrait layout contains.
     */
    private void initPortraitOrientation() {
        mNewsListView = (ListView) findViewById(R.id.newsListView);
        mNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each news row stores its News object as the tag of its title view, so the
                // adapter must keep setting that tag for this lookup to work.
                News news = (News) view.findViewById(R.id.titleTextView).getTag();

                Intent intent = new Intent(ChartActivity.this, NewsBrowserActivity.class);
                intent.putExtra("extra_url", news.getLink());
                intent.putExtra("extra_site_name", news.getAuthor());
                startActivity(intent);

                Util.setActivityInAnimation(ChartActivity.this);

                // showInterAd reports whether an interstitial was shown, and the analytics event
                // is sent only in that case.
                if (App.ads.showInterAd()) {
                    GoogleAnalyticsHelper.sendEventShowInterstitial("Interstitial Ad: ChartActivity-NewsBrowserActivity");
                }
            }
        });
        mChartNewsProgressBar = (ProgressBar) findViewById(R.id.chartNewsProgressBar);
        mNoNewsFoundTextView = (TextView) findViewById(R.id.noNewsFoundTextView);

        mPreviousCloseTextView = (TextView) findViewById(R.id.previousCloseTextView);
        mOpenTextView = (TextView) findViewById(R.id.openTextView);
        mBidTextView = (TextView) findViewById(R.id.bidTextView);
        mAskTextView = (TextView) findViewById(R.id.askTextView);
        mLowTextView = (TextView) findViewById(R.id.lowTextView);
        mHighTextView = (TextView) findViewById(R.id.highTextView);
        mYearLowTextView = (TextView) findViewById(R.id.yearLowTextView);
        mYearHighTextView = (TextView) findViewById(R.id.yearHighTextView);
        mVolumeTextView = (TextView) findViewById(R.id.volumeTextView);
        mAvgVolumeTextView = (TextView) findViewById(R.id.avgVolumeTextView);
        mMarketCapTextView = (TextView) findViewById(R.id.marketCapTextView);
        mPERatioTextView = (TextView) findViewById(R.id.peRatioTextView);
        mContractTextView = (TextView) findViewById(R.id.contractTextView);

        mPreviousCloseTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mOpenTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mBidTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mAskTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mLowTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mHighTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mYearLowTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mYearHighTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mVolumeTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mAvgVolumeTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mMarketCapTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mPERatioTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mContractTextView.setTypeface(App.font.getRobotoBoldTypeface());

        ((TextView) findViewById(R.id.previousCloseTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.openTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.bidTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.askTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.lowTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.highTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.yearLowTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.yearHighTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.volumeTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.avgVolumeTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.marketCapTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());
        ((TextView) findViewById(R.id.peRatioTitleTextView)).setTypeface(App.font.getRobotoRegularTypeface());

        ((TextView) findViewById(R.id.newsLabelTextView)).setTypeface(App.font.getRobotoBoldTypeface());
    }

    /**
     * Binds the range buttons, the chart type icon and the candlestick chart, which only the
     * landscape layout contains.
     */
    private void initLandscapeOrientation() {
        // These RadioButtons carry ids named like text views; onClickChartRadioButton switches on
        // the same ids.
        m1daysButton = (RadioButton) findViewById(R.id.d1TextView);
        m5daysButton = (RadioButton) findViewById(R.id.d5TextView);
        m6monthButton = (RadioButton) findViewById(R.id.m6TextView);
        m1yearButton = (RadioButton) findViewById(R.id.y1TextView);
        m5yearButton = (RadioButton) findViewById(R.id.y5TextView);
        m10yearButton = (RadioButton) findViewById(R.id.y10TextView);
        mAllButton = (RadioButton) findViewById(R.id.maxTextView);

        m1daysButton.setTypeface(App.font.getRobotoBoldTypeface());
        m5daysButton.setTypeface(App.font.getRobotoBoldTypeface());
        m6monthButton.setTypeface(App.font.getRobotoBoldTypeface());
        m1yearButton.setTypeface(App.font.getRobotoBoldTypeface());
        m5yearButton.setTypeface(App.font.getRobotoBoldTypeface());
        m10yearButton.setTypeface(App.font.getRobotoBoldTypeface());
        mAllButton.setTypeface(App.font.getRobotoBoldTypeface());

        mChartTypeImageView = (ImageView) findViewById(R.id.chartTypeImageView);

        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        // CandleStickChart
        mCandleStickChart = (CandleStickChart) findViewById(R.id.candleStickChart);

        // Configured like the line chart so toggling between them keeps the same look.
        mCandleStickChart.setHighlightEnabled(true);
        mCandleStickChart.setDrawGridBackground(false);
        mCandleStickChart.getAxisRight().setEnabled(false);
        mCandleStickChart.getLegend().setEnabled(false);

        mCandleStickChart.setDescription("");
        mCandleStickChart.setDescriptionTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));
        mCandleStickChart.setDescriptionTypeface(App.font.getRobotoBoldTypeface());
        mCandleStickChart.setDescriptionColor(getResources().getColor(R.color.ash));

        ChartMarkerView candleMV = new ChartMarkerView(ChartActivity.this, R.layout.marker_view);
        mCandleStickChart.setMarkerView(candleMV);

        YAxis candleLeftAxis = mCandleStickChart.getAxisLeft();
        candleLeftAxis.setTypeface(App.font.getRobotoBoldTypeface());
        candleLeftAxis.setTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));
        // As with the line chart, the axis fits the price range rather than starting from zero.
        candleLeftAxis.setStartAtZero(false);
        // No limit lines until setChartLimitLines adds them for a one-day range.
        candleLeftAxis.removeAllLimitLines();

        XAxis candleXAxis = mCandleStickChart.getXAxis();
        candleXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        candleXAxis.setTypeface(App.font.getRobotoBoldTypeface());
        candleXAxis.setTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));

        // Empty CandleData so the chart has data before the first download.
        mCandleStickChart.setData(new CandleData());
    }

    /**
     * Called each time the menu is about to show, so clearing first keeps the items from being
     * added again on every call.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.clear();

        getMenuInflater().inflate(R.menu.menu_chart, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Finishes, then also runs onBackPressed, which applies the exit animation a second
            // time.
            case android.R.id.home:
                finish();
                Util.setActivityOutAnimation(this);
                onBackPressed();
                return true;
            // There is no return here, so control also reaches the super call below.
            case R.id.action_update:
                refreshAll();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The exit animation must follow super.onBackPressed so it applies to the closing
        // transition.
        super.onBackPressed();
        Util.setActivityOutAnimation(this);
    }

    /**
     * The ad view callbacks run only when mAdView is non-null.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Only ORIENTATION_PORTRAIT counts as portrait; square or undefined configurations take the
     * landscape path.
     */
    public boolean isPortraitOrientation() {
        int orientation = this.getResources().getConfiguration().orientation;

        return (orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Quote and chart are always requested together, so each range change in landscape also
     * reloads the quote; news is skipped in landscape because its views do not exist there.
     */
    private void refreshAll() {
        if (Util.hasConnection(this)) {
            refreshRates();
            refreshChart();

            if (isPortraitOrientation()) {
                refreshNews();
            }
        } else {
            connectionFiled();
        }
    }

    /**
     * Hides any earlier no-data message and shows the spinner before the request.
     */
    private void refreshChart() {
        mNoChartDataTextView.setVisibility(View.GONE);
        mChartProgressBar.setVisibility(View.VISIBLE);

        if (isPortraitOrientation()) {
            // Portrait uses the thread pool so chart, quote and news run in parallel; landscape
            // uses execute, which runs tasks one after another on AsyncTask's serial executor.
            new UpdateChartDataAsyncTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mSymbol, chartRange);
        } else {
            new UpdateChartDataAsyncTask(this).execute(mSymbol, chartRange);
        }
    }

    /**
     * Same executor choice as refreshChart, so in landscape the quote task queues behind or ahead
     * of the chart task.
     */
    private void refreshRates() {
        mChartInfoProgressBar.setVisibility(View.VISIBLE);

        if (isPortraitOrientation()) {
            new UpdateChartStockAsyncTask(this, mSymbol).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new UpdateChartStockAsyncTask(this, mSymbol).execute();
        }
    }

    /**
     * Clears a previous no-news message so only an empty result from this request shows it again.
     */
    private void refreshNews() {
        mNoNewsFoundTextView.setVisibility(View.GONE);
        mChartNewsProgressBar.setVisibility(View.VISIBLE);

        new UpdateChartNewsAsyncTask(this, mName, mTypeDisp).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shown by refreshAll when Util.hasConnection reports no network.
     */
    public void connectionFiled() {
        Toast.makeText(this, getString(R.string.no_connectivity), Toast.LENGTH_SHORT).show();
    }

    /**
     * Public failure callback that shows the update-failed toast.
     */
    public void downloadFiled() {
        Toast.makeText(this, getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the downloaded lists in fields so onClickChartType can check them later and
     * populateLineChart can trim them.
     */
    public void downloadChartDataSuccess(ChartData chartData) {
        mLineEntries = chartData.getEntryList();
        mCandleEntries = chartData.getCandleEntryList();
        mXVals = chartData.getXValList();

        // The summary values become text here; setChartLimitLines parses them back and draws
        // nothing when parsing fails.
        String previousClose = String.valueOf(chartData.getPreviousClose());
        String max = String.valueOf(chartData.getMax());
        String min = String.valueOf(chartData.getMin());

        long lastTimeInMillis = chartData.getLastTimeInMillis();

        // With no points, both charts are hidden and the no-data message shown; the candle chart
        // exists only in landscape.
        if (mLineEntries.size() < 1) {
            mLineChart.setVisibility(View.INVISIBLE);
            mNoChartDataTextView.setVisibility(View.VISIBLE);
            if (!isPortraitOrientation()) {
                mCandleStickChart.setVisibility(View.INVISIBLE);
            }
        } else {
            // Portrait always shows the line chart; landscape shows whichever chart the toggle
            // selected.
            if (isPortraitOrientation()) {
                mLineChart.setVisibility(View.VISIBLE);
                mLineChart.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
            } else if (mIsShowCandleChart) {
                mLineChart.setVisibility(View.INVISIBLE);
                mCandleStickChart.setVisibility(View.VISIBLE);
            } else {
                mLineChart.setVisibility(View.VISIBLE);
                mCandleStickChart.setVisibility(View.INVISIBLE);
            }

            // The line chart is filled even while the candle chart is visible, so the toggle can
            // switch views without a new download.
            populateLineChart(previousClose, max, min, lastTimeInMillis);

            if (!isPortraitOrientation()) {
                populateCandleStickChart(previousClose, max, min, lastTimeInMillis);
            }
        }
    }

    /**
     * Builds a candle data set from mCandleEntries over the shared mXVals labels, red for falling
     * and green for rising candles.
     */
    private void populateCandleStickChart(String previousClose, String max, String min, long lastTimeInMillis) {
        mCandleDataSet = new CandleDataSet(mCandleEntries, mStock.getSymbol());
        mCandleDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mCandleDataSet.setShadowColor(Color.DKGRAY);
        mCandleDataSet.setShadowWidth(1f);
        mCandleDataSet.setDecreasingColor(getResources().getColor(R.color.thm_wht_red));
        mCandleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        mCandleDataSet.setIncreasingColor(getResources().getColor(R.color.thm_wht_green));
        mCandleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        mCandleDataSet.setHighLightColor(getResources().getColor(R.color.chart_blue_light));
        mCandleDataSet.setDrawValues(false);

        // Uses the same mXVals as the line chart; they stay aligned because trimming in
        // populateLineChart happens only in portrait, where this method is never called.
        mCandleData = new CandleData(mXVals, mCandleDataSet);

        mCandleStickChart.setData(mCandleData);

        // The description reads symbol, slash, then month, day, hour and minute with a zone name,
        // in English and the device's default time zone.
        SimpleDateFormat isoFormat = new SimpleDateFormat("MMM dd, HH:mm z", Locale.ENGLISH);
        mCandleStickChart.setDescription(mStock.getSymbol() + " / " + isoFormat.format(new Date(lastTimeInMillis)));

        YAxis leftAxis = mCandleStickChart.getAxisLeft();
        // Old lines are removed first so repeated refreshes do not stack duplicate lines.
        leftAxis.removeAllLimitLines();

        setChartLimitLines(leftAxis, previousClose, max, min, lastTimeInMillis);

        // notifyDataSetChanged recomputes axis ranges from the new data before invalidate redraws.
        mCandleStickChart.notifyDataSetChanged();
        mCandleStickChart.invalidate();
    }

    /**
     * Builds the line data set from mLineEntries and mXVals; in portrait it first trims the lists,
     * and only landscape gets limit lines.
     */
    private void populateLineChart(String previousClose, String max, String min, long lastTimeInMillis) {
        // Keep only the latest data points on the portrait chart
        final int CHART_DATA_POINTS_LIMIT = 60;
        // Both lists must exceed the limit; for example 100 entries and 100 labels lose their
        // first 40 each, leaving the newest 60.
        if (isPortraitOrientation() && mLineEntries.size() > CHART_DATA_POINTS_LIMIT && mXVals.size() > CHART_DATA_POINTS_LIMIT) {
            while (mLineEntries.size() > CHART_DATA_POINTS_LIMIT) {
                // Removing from the front of both lists together keeps each label paired with its
                // entry.
                mLineEntries.remove(0);
                mXVals.remove(0);
            }

            // Entries store their x position; after trimming 40, the entry that was at index 40
            // must become 0, or points would be drawn past the labels.
            for (int i = 0; i < mLineEntries.size(); i++) {
                mLineEntries.get(i).setXIndex(i);
            }
        }

        mLineDataSet = new LineDataSet(mLineEntries, mStock.getSymbol());
        mLineDataSet.setFillColor(getResources().getColor(R.color.chart_blue_light));
        mLineDataSet.setDrawFilled(true);
        mLineDataSet.setColor(getResources().getColor(R.color.thm_wht_blue_dark));
        mLineDataSet.setHighLightColor(getResources().getColor(R.color.chart_blue_light));
        mLineDataSet.setDrawCircleHole(false);
        mLineDataSet.setDrawCircles(false);
        mLineDataSet.setDrawValues(false);
        // Cubic lines with low intensity slightly smooth the curve without moving it far from the
        // real points.
        mLineDataSet.setDrawCubic(true);
        mLineDataSet.setCubicIntensity(0.05f);
        mLineDataSet.setLineWidth(2f);

        mLineData = new LineData(mXVals, mLineDataSet);

        mLineChart.setData(mLineData);

        SimpleDateFormat isoFormat = new SimpleDateFormat("MMM dd, HH:mm z", Locale.ENGLISH);
        mLineChart.setDescription(mStock.getSymbol() + " / " + isoFormat.format(new Date(lastTimeInMillis)));

        YAxis leftAxis = mLineChart.getAxisLeft();
        // Cleared on every call, so portrait never shows limit lines and landscape gets fresh
        // ones.
        leftAxis.removeAllLimitLines();

        if (!isPortraitOrientation()) {
            setChartLimitLines(leftAxis, previousClose, max, min, lastTimeInMillis);
        }

        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
    }

    /**
     * Draws previous close as a solid line and the high and low as dashed lines, but only for the
     * one-day ranges and only when all three strings parse as floats.
     */
    private void setChartLimitLines(YAxis leftAxis, String previousClose, String max, String min, long lastTimeInMillis) {
        if ((chartRange == ChartRange.DAY_1 || chartRange == ChartRange.DAY_1_FUTURE) && previousClose != null && max != null && min != null && isFloat(previousClose) && isFloat(max) && isFloat(min)) {
            LimitLine averageLimitLine = new LimitLine(Float.parseFloat(previousClose), getResources().getString(R.string.chart_previous_close));

            averageLimitLine.setLineColor(getResources().getColor(R.color.thm_wht_red));
            averageLimitLine.setLineWidth(2f);
            averageLimitLine.setTextColor(getResources().getColor(R.color.thm_wht_red));
            averageLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.POS_LEFT);
            averageLimitLine.setTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));

            LimitLine upperLimitLine = new LimitLine(Float.parseFloat(max), getResources().getString(R.string.chart_days_high));
            upperLimitLine.setLineColor(getResources().getColor(R.color.thm_wht_red));
            upperLimitLine.setLineWidth(2f);
            // Dash pattern of 10 drawn, 10 gap, no phase offset; used by both high and low lines.
            upperLimitLine.enableDashedLine(10f, 10f, 0f);
            upperLimitLine.setTextColor(getResources().getColor(R.color.thm_wht_red));
            upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
            upperLimitLine.setTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));

            LimitLine bottomLimitLine = new LimitLine(Float.parseFloat(min), getResources().getString(R.string.chart_days_low));
            bottomLimitLine.setLineColor(getResources().getColor(R.color.thm_wht_red));
            bottomLimitLine.setLineWidth(2f);
            bottomLimitLine.enableDashedLine(10f, 10f, 0f);
            bottomLimitLine.setTextColor(getResources().getColor(R.color.thm_wht_red));
            bottomLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.POS_RIGHT);
            bottomLimitLine.setTextSize(Util.getDimenInDp(this, getResources().getDimension(R.dimen.chart_labels_text_size)));

            leftAxis.addLimitLine(averageLimitLine);

            // When high equals low, as on a flat day with both "12.5", only the previous close
            // line is added; the comparison is textual, so "12.5" and "12.50" count as different.
            if (!min.equals(max)) {
                leftAxis.addLimitLine(upperLimitLine);
                leftAxis.addLimitLine(bottomLimitLine);
            }
        }
    }

    /**
     * Float.parseFloat throws NullPointerException on null, so callers check null first; it also
     * accepts text such as "NaN" or "Infinity".
     */
    public static boolean isFloat(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Hides the info spinner, stores the quote and fills the header, then, in portrait, the detail
     * table and contract row.
     */
    public void downloadStockSuccess(Stock stock) {
        mChartInfoProgressBar.setVisibility(View.GONE);
        mStock = stock;

        mSymbolTextView.setText(mStock.getSymbol());

        // The slide-in runs only when symbol or name is still hidden, so later refreshes update
        // the text without animating again.
        if (mSymbolTextView.getVisibility() != View.VISIBLE || mNameTextView.getVisibility() != View.VISIBLE) {
            mSymbolTextView.setVisibility(View.VISIBLE);
            mSymbolTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
            mNameTextView.setVisibility(View.VISIBLE);
            mNameTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
        }

        // Any field PriceHelper does not accept as a price becomes 0.0; a zero price then hides
        // price and change.
        double price = PriceHelper.isPrice(stock.getLastTradePriceOnly()) ? Double.parseDouble(stock.getLastTradePriceOnly()) : 0.0d;
        double change = PriceHelper.isPrice(stock.getChange()) ? Double.parseDouble(stock.getChange()) : 0.0d;
        double changeInPercent = PriceHelper.isPrice(stock.getChangeInPercent()) ? Double.parseDouble(stock.getChangeInPercent()) : 0.0d;

        // Setting view text
        mPriceTextView.setText(PriceHelper.formatPrice(price, 6, 2, true));
        // The change text is set before stylePriceChange is called below.
        mChangeTextView.setText(PriceHelper.formatChanges(change, changeInPercent));

        // Zero covers both a real zero and an unparsable price; in that case the whole price block
        // is hidden.
        if (price == 0.0d) {
            mPriceTextView.setVisibility(View.GONE);
            mChangeTextView.setVisibility(View.GONE);
            mChangeIndicatorImageView.setVisibility(View.GONE);
        } else {
            mPriceTextView.setVisibility(View.VISIBLE);
            mPriceTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
            mChangeTextView.setVisibility(View.VISIBLE);
            mChangeTextView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
            mChangeIndicatorImageView.setVisibility(View.VISIBLE);
            mChangeIndicatorImageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
        }

        Util.stylePriceChange(this, mChangeTextView, mChangeIndicatorImageView);

        // The detail table exists only in portrait.
        if (isPortraitOrientation()) {
            fillRateField(mPreviousCloseTextView, R.id.previousCloseRelativeLayout, mStock.getPreviousClose());
            fillRateField(mOpenTextView, R.id.openRelativeLayout, mStock.getOpen());
            fillRateField(mBidTextView, R.id.bidRelativeLayout, mStock.getBid());
            fillRateField(mAskTextView, R.id.askRelativeLayout, mStock.getAsk());
            fillRateField(mLowTextView, R.id.lowRelativeLayout, mStock.getDaysLow());
            fillRateField(mHighTextView, R.id.highRelativeLayout, mStock.getDaysHigh());
            fillRateField(mYearLowTextView, R.id.yearLowRelativeLayout, mStock.getYearLow());
            fillRateField(mYearHighTextView, R.id.yearHighRelativeLayout, mStock.getYearHigh());
            fillRateField(mVolumeTextView, R.id.volumeRelativeLayout, mStock.getVolume());
            fillRateField(mAvgVolumeTextView, R.id.avgVolumeRelativeLayout, mStock.getAverageDailyVolume());
            fillRateField(mMarketCapTextView, R.id.marketCapRelativeLayout, mStock.getMarketCapitalization());
            fillRateField(mPERatioTextView, R.id.peRatioRelativeLayout, mStock.getPERatio());

            // The contract row needs a futures type (exact case here, unlike the case-insensitive
            // checks elsewhere), a symbol longer than 5 characters and a date Util.getContractDate
            // could derive; otherwise it is hidden.
            if (mStock.getSymbol() != null && mStock.getSymbol().length() > 5 && mTypeDisp != null && mTypeDisp.equals("Futures")) {
                String contractDate = Util.getContractDate(mStock.getSymbol());
                if (contractDate != null) {
                    mContractTextView.setText(contractDate);
                    findViewById(R.id.contractRelativeLayout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.contractRelativeLayout).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.contractRelativeLayout).setVisibility(View.GONE);
            }

            // The table slides in on every quote refresh.
            findViewById(R.id.chartInfoTableLayout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_up));
        }
    }

    /**
     * Hides the row for null, "0" or "0.0"; other zero spellings such as "0.00" still show. The
     * value must be numeric, since Double.valueOf throws NumberFormatException otherwise.
     */
    private void fillRateField(TextView fieldTextView, int fieldLayoutId, String value) {
        if (value == null || value.equals("0") || value.equals("0.0")) {
            findViewById(fieldLayoutId).setVisibility(View.GONE);
            return;
        }

        int minDecimals;
        // Volume, average volume and market cap are passed 0 as the minimum decimals, every other
        // field 2; the other formatting arguments stay the same for all fields.
        switch (fieldLayoutId) {
            case R.id.volumeRelativeLayout:
            case R.id.marketCapRelativeLayout:
            case R.id.avgVolumeRelativeLayout:
                minDecimals = 0;
                break;
            default:
                minDecimals = 2;
                break;
        }

        fieldTextView.setText(PriceHelper.formatPrice(Double.valueOf(value), 6, minDecimals, true));
        findViewById(fieldLayoutId).setVisibility(View.VISIBLE);
    }

    /**
     * The no-news message was already hidden by refreshNews, so it is only shown here for an empty
     * list; the adapter is replaced on every refresh.
     */
    public void downloadNewsSuccess(List<News> newsList) {
        if (newsList.size() == 0) {
            mNoNewsFoundTextView.setVisibility(View.VISIBLE);
        }
        mNewsArrayAdapter = new NewsArrayAdapter(this, R.layout.news_entry, newsList);
        mNewsListView.setAdapter(mNewsArrayAdapter);
    }

    /**
     * Public accessors for the progress bars; the news bar is null in landscape.
     */
    public ProgressBar getChartProgressBar() {
        return mChartProgressBar;
    }

    public ProgressBar getChartInfoProgressBar() {
        return mChartInfoProgressBar;
    }

    public ProgressBar getChartNewsProgressBar() {
        return mChartNewsProgressBar;
    }

    /**
     * Toggles only when both line and candle lists hold at least one entry, so before the first
     * download or with empty data the click does nothing.
     */
    public void onClickChartType(View view) {
        if (mLineEntries != null && mCandleEntries != null && mLineEntries.size() >= 1 && mCandleEntries.size() >= 1) {
            mIsShowCandleChart = !mIsShowCandleChart;

            if (mIsShowCandleChart) {
                // The icon shows the type the next click switches to: the line icon while candles
                // are visible.
                mChartTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_line_chart));
                // While the no-data message is visible the charts stay hidden, but the flag and
                // icon still change.
                if (mNoChartDataTextView.getVisibility() != View.VISIBLE) {
                    mCandleStickChart.setVisibility(View.VISIBLE);
                    mLineChart.setVisibility(View.INVISIBLE);
                }
            } else {
                mChartTypeImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_candle_chart));
                if (mNoChartDataTextView.getVisibility() != View.VISIBLE) {
                    mCandleStickChart.setVisibility(View.INVISIBLE);
                    mLineChart.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Expanding drops the below-chart anchor so the clicked view moves to the top; collapsing
     * anchors it below chart panel again. New LayoutParams replace the old ones, so any other
     * layout rules or margins the view had are dropped.
     */
    public void onClickExpandNews(View view) {
        ImageView expandNewsImageView = (ImageView) findViewById(R.id.expandNewsImageView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (mIsNewsExpanded) {
            mIsNewsExpanded = false;
            params.addRule(RelativeLayout.BELOW, R.id.chartPanelRelativeLayout);
            expandNewsImageView.setImageResource(R.drawable.ic_action_up);
        } else {
            mIsNewsExpanded = true;
            // A BELOW rule with anchor 0 places no view above it.
            params.addRule(RelativeLayout.BELOW, 0);
            expandNewsImageView.setImageResource(R.drawable.ic_action_down);
        }

        view.setLayoutParams(params);
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
    }

    /**
     * Each button sets the static range and calls refreshAll, which also reloads the quote;
     * unknown ids are ignored.
     */
    public void onClickChartRadioButton(View view) {
        switch (view.getId()) {
            case R.id.d1TextView:
                if (mTypeDisp.equalsIgnoreCase("Futures")) {
                    chartRange = ChartRange.DAY_1_FUTURE;
                } else {
                    chartRange = ChartRange.DAY_1;
                }
                refreshAll();
                break;
            case R.id.d5TextView:
                chartRange = ChartRange.DAY_5;
                refreshAll();
                break;
            case R.id.m6TextView:
                chartRange = ChartRange.MONTH_6;
                refreshAll();
                break;
            case R.id.y1TextView:
                chartRange = ChartRange.YEAR_1;
                refreshAll();
                break;
            case R.id.y5TextView:
                chartRange = ChartRange.YEAR_5;
                refreshAll();
                break;
            case R.id.y10TextView:
                chartRange = ChartRange.YEAR_10;
                refreshAll();
                break;
            case R.id.maxTextView:
                chartRange = ChartRange.MAX;
                refreshAll();
                break;
        }
    }

}
