/*
 * Hosts the main screen, which has three category sections (portfolio, markets, news), each a
 * ViewPager with its own tabs, plus a navigation drawer, ads and a rate-us prompt. The section
 * shown is saved through App and restored on creation. Refreshing uses a static timer thread and a
 * static update task that outlive recreation of the activity: onCreate relinks them to the new
 * instance, onStart restarts the timer after a delay, and onPause interrupts it. update() starts
 * the task. downloadSuccess, downloadFiled and connectionFiled are the public result handlers, and
 * they walk the fragment manager to refresh or stop fragments. A static manual-update flag decides
 * which connection check applies and whether a failure is shown to the user.
 */
package com.solderex.stocks.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.solderex.stocks.App;
import com.solderex.stocks.Mode;
import com.solderex.stocks.R;
import com.solderex.stocks.adapter.MarketStocksFragmentPagerAdapter;
import com.solderex.stocks.adapter.NewsFragmentPagerAdapter;
import com.solderex.stocks.adapter.UserStocksFragmentPagerAdapter;
import com.solderex.stocks.common.Ads;
import com.solderex.stocks.common.Dialogs;
import com.solderex.stocks.common.GoogleAnalyticsHelper;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.data.BasicTimerThread;
import com.solderex.stocks.data.BasicUpdateAsyncTask;
import com.solderex.stocks.fragment.NewsFragment;
import com.solderex.stocks.fragment.StocksFragment;
import com.solderex.stocks.fragment.UserStocksFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends ActionBarActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Indexes of the three category sections, saved with App.setMainActivityActiveTab and read
     * back in initCategoryTab.
     */
    public static final int PORTFOLIO_TAB = 0;
    public static final int MARKETS_TAB = 1;
    public static final int NEWS_TAB = 2;

    public static final String TAG = MainActivity.class.getSimpleName();

    private ProgressBar mProgressBar;
    private TextView mLastUpdateTimeTextView;

    /**
     * Static so the running timer thread and update task survive recreation of the activity, for
     * example on rotation; each new instance relinks them in onCreate.
     */
    public static BasicTimerThread basicTimerThread;
    public static BasicUpdateAsyncTask basicUpdateAsyncTask;

    /**
     * True while a refresh asked for by the user is in progress. It selects the stricter
     * connection message in update() and enables the failure toast, and every result handler
     * resets it to false.
     */
    private static boolean isManualUpdate = false;

    private Toolbar mToolbar;
    private NavigationView mNavigationView;
    private DrawerLayout mDrawerLayout;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the views are inflated
        // with it.
        Util.setActivityTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setFonts();
        // initToolbar must run before initDrawer, because the drawer toggle is built around
        // mToolbar.
        initToolbar();
        initDrawer();

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);

        mLastUpdateTimeTextView = (TextView) findViewById(R.id.lastUpdateTimeTextView);
        mLastUpdateTimeTextView.setTypeface(App.font.getRobotoBoldTypeface());
        mLastUpdateTimeTextView.setText(Util.formatDate(App.getLastUpdate()));

        setViewPagerAndTabLayout(R.id.marketsViewpager, R.id.marketsSlidingTabs);
        setViewPagerAndTabLayout(R.id.portfolioViewPager, R.id.portfolioSlidingTabs);
        setViewPagerAndTabLayout(R.id.newsViewpager, R.id.newsSlidingTabs);

        // A task left over from an earlier instance is moved from the old activity to this one, so
        // its results reach live views.
        if(basicUpdateAsyncTask != null) {
            basicUpdateAsyncTask.unlink();
            basicUpdateAsyncTask.link(this);
        }

        // The first instance creates the timer thread without starting it; onStart starts it
        // later.
        if(basicTimerThread == null) {
            basicTimerThread = new BasicTimerThread(this);
        } else {
            basicTimerThread.unlink();
            basicTimerThread.link(this);
        }

        // This runs after the three pagers are set up, so the restored section already has content
        // when it is made visible.
        initCategoryTab();

        mAdView = (AdView) findViewById(R.id.adView);
        Ads.initSmartBanner(this, mAdView);
    }

    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setLogo(R.drawable.logo_text);
        mToolbar.setContentInsetStartWithNavigation(0);
    }

    private void initDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationView = (NavigationView) findViewById(R.id.nav_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        mNavigationView.setNavigationItemSelectedListener(this);

        if(Mode.PRO_VERSION) mNavigationView.getMenu().findItem(R.id.nav_remove_ads).setVisible(false);
    }

    /**
     * Restores the saved section without an interstitial ad. Any stored value other than the three
     * constants falls back to markets.
     */
    private void initCategoryTab(){
        switch (App.getMainActivityActiveTab()){
            case PORTFOLIO_TAB:
                openCategoryTab(findViewById(R.id.portfolioTabTextView), false);
                break;
            case MARKETS_TAB:
                openCategoryTab(findViewById(R.id.marketsTabTextView), false);
                break;
            case NEWS_TAB:
                openCategoryTab(findViewById(R.id.newsTabTextView), false);
                break;
            default:
                openCategoryTab(findViewById(R.id.marketsTabTextView), false);
                break;
        }
    }

    private void setFonts() {
        ((TextView) findViewById(R.id.portfolioTabTextView)).setTypeface(App.font.getRobotoBoldTypeface());
        ((TextView) findViewById(R.id.marketsTabTextView)).setTypeface(App.font.getRobotoBoldTypeface());
        ((TextView) findViewById(R.id.newsTabTextView)).setTypeface(App.font.getRobotoBoldTypeface());
    }

    /**
     * Chooses the adapter by pager id. For an unknown id it returns before the TabLayout is
     * touched, so that tab strip stays unbound.
     */
    private void setViewPagerAndTabLayout(int viewPagerId, int tabLayoutId) {
        ViewPager viewPager = (ViewPager) findViewById(viewPagerId);
        switch (viewPagerId) {
            case R.id.portfolioViewPager:
                viewPager.setAdapter(new UserStocksFragmentPagerAdapter(
                        getSupportFragmentManager(), MainActivity.this));
                break;
            case R.id.marketsViewpager:
                viewPager.setAdapter(new MarketStocksFragmentPagerAdapter(
                        getSupportFragmentManager(), MainActivity.this));
                break;
            case R.id.newsViewpager:
                viewPager.setAdapter(new NewsFragmentPagerAdapter(
                        getSupportFragmentManager(), MainActivity.this));
                break;
            default:
                return;
        }

        TabLayout tabLayout = (TabLayout) findViewById(tabLayoutId);
        // The tabs take their titles and count from the adapter set just above, so the adapter has
        // to be in place first.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(getResources().getColor(R.color.tab_text_color_normal),
                getResources().getColor(R.color.tab_text_color_selected));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is prepared again each time it is shown, so it is cleared before inflating to
        // avoid duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                onClickSettings();
                break;
            case R.id.action_update:
                onClickUpdate();
                break;
            case R.id.action_search:
                onClickSearch();
                break;
        }

        // Every item, including the three handled here, is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The timer is started from a separate thread after a 2-second sleep. An interrupted sleep
        // is ignored and the start simply happens sooner.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TimeUnit.SECONDS.sleep(2);
                } catch (InterruptedException ignore) {
                }

                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // A Java thread can be started only once. A NEW thread is started, and a
                        // TERMINATED one, for example after onPause interrupted it, is replaced by
                        // a fresh instance. A thread that is still running falls through both
                        // branches and is left alone.
                        if (basicTimerThread.getState() == Thread.State.NEW) {
                            basicTimerThread.start();
                        } else if (basicTimerThread.getState() == Thread.State.TERMINATED) {
                            basicTimerThread = new BasicTimerThread(MainActivity.this);
                            basicTimerThread.start();
                        }
                    }
                });
            }
        }).start();

        // An update task that survived recreation may still be running, so the progress bar is
        // shown again to match it.
        if (basicUpdateAsyncTask != null &&
                (basicUpdateAsyncTask.getStatus() == AsyncTask.Status.RUNNING ||
                        basicUpdateAsyncTask.getStatus() == AsyncTask.Status.PENDING)) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        mDrawerLayout.closeDrawers();

        // false means the prompt appears only if the interval and connection checks in
        // showRateUsDialog pass.
        showRateUsDialog(false);
    }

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

        // This hides the progress bar and interrupts the timer thread, so no periodic refresh runs
        // while the activity is not in the foreground; onStart starts a new one.
        stopUpdate();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; only a second press leaves the activity.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * getFragments may return null, so it is checked. Each fragment has its own try block, so a
     * fragment that throws does not stop the others from animating.
     */
    public void startFragmentsRefreshAnimation() {
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        if (allFragments != null) {
            for (Fragment fragment : allFragments) {
                try {
                    if (fragment instanceof StocksFragment) {
                        StocksFragment stocksFragment = (StocksFragment) fragment;
                        stocksFragment.startRefreshAnimation();
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * This mirrors startFragmentsRefreshAnimation. connectionFiled calls it to end the spinners
     * when an update cannot run.
     */
    public void stopFragmentsRefreshAnimation() {
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        if (allFragments != null) {
            for (Fragment fragment : allFragments) {
                try {
                    if (fragment instanceof StocksFragment) {
                        StocksFragment stocksFragment = (StocksFragment) fragment;
                        stocksFragment.stopRefreshAnimation();
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Only UserStocksFragment instances are told their data changed; market and news fragments are
     * skipped.
     */
    public void portfolioNotifyDataSetChanged() {
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        if (allFragments != null) {
            for (Fragment fragment : allFragments) {
                try {
                    if (fragment instanceof UserStocksFragment) {
                        StocksFragment stocksFragment = (StocksFragment) fragment;
                        stocksFragment.callNotifyDataSetChanged();
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * The manual refresh path used while the news section is visible; it bypasses the update task
     * entirely.
     */
    public void updateNewsFragments() {
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        if (allFragments != null) {
            for (Fragment fragment : allFragments) {
                try {
                    if (fragment instanceof NewsFragment) {
                        NewsFragment newsFragment = (NewsFragment) fragment;
                        newsFragment.update();
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }



    /**
     * The progress bar is shown first and hidden again by connectionFiled if a check fails.
     */
    public void update() {
        mProgressBar.setVisibility(View.VISIBLE);

        // A manual update only needs some connection and tells the user when there is none. An
        // automatic one needs the user's preferred connection and fails without a message.
        if (isManualUpdate && !Util.hasConnection(this)) {
            Toast.makeText(this, getString(R.string.no_connectivity), Toast.LENGTH_SHORT).show();
            connectionFiled();
            return;
        }
        if (!isManualUpdate && !Util.hasUserPreferredConnection(this)) {
            connectionFiled();
            return;
        }

        // A new task is created on every call. It runs on the shared thread pool, not the serial
        // default executor, so it is not queued behind other AsyncTasks.
        basicUpdateAsyncTask = new BasicUpdateAsyncTask(this);
        basicUpdateAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void stopUpdate() {
        mProgressBar.setVisibility(View.INVISIBLE);
        if (basicTimerThread != null) basicTimerThread.interrupt();
    }

    /**
     * This ends an update that never started. It hides the progress bar, stops refresh animations,
     * and clears the manual flag so the next update is treated as automatic.
     */
    public void connectionFiled() {
        mProgressBar.setVisibility(View.INVISIBLE);
        stopFragmentsRefreshAnimation();
        isManualUpdate = false;
    }

    /**
     * Only manual updates show the failure toast; automatic refresh failures stay silent.
     */
    public void downloadFiled() {
        if (isManualUpdate) {
            Toast.makeText(this, getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
            isManualUpdate = false;
        }
    }

    public void downloadSuccess() {
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        if (allFragments != null) {
            // This try surrounds the whole loop. A NullPointerException skips the remaining
            // fragments, but the update time below is still recorded.
            try {
                for (Fragment fragment : allFragments) {
                    if (fragment instanceof StocksFragment) {
                        StocksFragment stocksFragment = (StocksFragment) fragment;

                        stocksFragment.callNotifyDataSetChanged();
                    }
                }
            } catch (NullPointerException ignore) {
            }

            // The time is saved through App before the label is set, so the label and a later
            // onCreate show the same value.
            App.setLastUpdate(System.currentTimeMillis());
            mLastUpdateTimeTextView.setText(Util.formatDate(App.getLastUpdate()));

            isManualUpdate = false;
        }
    }

    public void onClickUpdate() {

        // When the news section is visible, the toolbar refresh updates news fragments only.
        // Otherwise it refreshes stock data.
        LinearLayout newsLinearLayout = (LinearLayout) findViewById(R.id.newsLinearLayout);
        if(newsLinearLayout.getVisibility() == View.VISIBLE){
            updateNewsFragments();
        } else {
            // The flag and animation are set only once. Repeated taps during a manual update do
            // not restart the spinners.
            if (!isManualUpdate) {
                isManualUpdate = true;
                startFragmentsRefreshAnimation();
            }

            // A new task starts only when none exists or the last one has FINISHED. A tap during a
            // running task only marks it as manual, so its failure will be toasted.
            if (basicUpdateAsyncTask == null ||
                    basicUpdateAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
                update();
            }
        }
    }

    /**
     * Opens search with the shared transition. An interstitial may follow, and its display is
     * reported to analytics.
     */
    private void onClickSearch() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
        Util.setActivityInAnimation(this);

        if (App.ads.showInterAd()) {
            GoogleAnalyticsHelper
                    .sendEventShowInterstitial("Interstitial Ad: MainActivity-SearchActivity");
        }
    }

    private void onClickSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
        Util.setActivityInAnimation(this);

        if (App.ads.showInterAd()) {
            GoogleAnalyticsHelper
                    .sendEventShowInterstitial("Interstitial Ad: MainActivity-SettingsActivity");
        }
    }

    private void onClickManagePortfolio() {
        Intent intent = new Intent(this, ManagePortfolioActivity.class);
        startActivity(intent);
        Util.setActivityInAnimation(this);

        if (App.ads.showInterAd()) {
            GoogleAnalyticsHelper
                    .sendEventShowInterstitial("Interstitial Ad: MainActivity-ManagePortfolioActivity");
        }
    }

    private void onClickCalendar() {
        Intent intent = new Intent(this, CalendarActivity.class);
        startActivity(intent);
        Util.setActivityInAnimation(this);

        if (App.ads.showInterAd()) {
            GoogleAnalyticsHelper
                    .sendEventShowInterstitial("Interstitial Ad: MainActivity-CalendarActivity");
        }
    }

    public void onClickCurrencyConverter() {
        String appPackageName = "com.example.currencyconverter";
        // Launch the installed app; if it is missing, open its store page instead.
        try {
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(appPackageName);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            startActivity(i);
        } catch (Exception e) {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // If no app handles the market: scheme, ActivityNotFoundException is thrown and the
            // same page is opened over http in a browser.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e1) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch, including an unknown item, closes the drawer and returns true, so the item
        // is treated as handled.
        switch (item.getItemId()) {
            case R.id.nav_theme:
                Dialogs.showThemeDialog(this);
                break;
            case R.id.nav_theme_density:
                Dialogs.showThemeDensityDialog(this);
                break;
            case R.id.nav_manage_portfolio:
                onClickManagePortfolio();
                break;
            case R.id.nav_calendar:
                onClickCalendar();
                break;
            case R.id.nav_currency_converter:
                onClickCurrencyConverter();
                break;
            case R.id.nav_rate_us:
                Util.goToGooglePlay(this, getPackageName());
                // Sending the user to the store page also turns off future automatic rate-us
                // prompts.
                App.setShowRateUsDialog(false);
                break;
            case R.id.nav_remove_ads:
                Util.goToGooglePlay(this, "com.example.stockspro");
                break;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    public void onClickCategoryTab(View view) {
        openCategoryTab(view, true);
    }

    /**
     * User taps show an interstitial; restoring at startup passes false to avoid one.
     */
    private void openCategoryTab(View view, boolean showAds){
        if(showAds){
            if (App.ads.showInterAd()) {
                GoogleAnalyticsHelper
                        .sendEventShowInterstitial("Interstitial Ad: MainActivity-MainActivity(CategoryTab)");
            }
        }

        LinearLayout portfolioLinearLayout = (LinearLayout) findViewById(R.id.portfolioLinearLayout);
        LinearLayout marketsLinearLayout = (LinearLayout) findViewById(R.id.marketsLinearLayout);
        LinearLayout newsLinearLayout = (LinearLayout) findViewById(R.id.newsLinearLayout);
        TextView portfolioTabTextView = (TextView) findViewById(R.id.portfolioTabTextView);
        TextView marketsTabTextView = (TextView) findViewById(R.id.marketsTabTextView);
        TextView newsTabTextView = (TextView) findViewById(R.id.newsTabTextView);

        // All three tab backgrounds are reset and every visible section is hidden first. The
        // switch below then marks and shows just one, so at most one section is visible. A view id
        // matching none of the cases leaves all three hidden.
        portfolioTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_selector));
        marketsTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_selector));
        newsTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_selector));

        if (portfolioLinearLayout.getVisibility() == View.VISIBLE) {
            portfolioLinearLayout.setVisibility(View.GONE);
            portfolioLinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
        }

        if (marketsLinearLayout.getVisibility() == View.VISIBLE) {
            marketsLinearLayout.setVisibility(View.GONE);
            marketsLinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
        }

        if(newsLinearLayout.getVisibility() == View.VISIBLE){
            newsLinearLayout.setVisibility(View.GONE);
            newsLinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
        }

        // The chosen tab is saved before it is shown, so the next onCreate reopens the same
        // section through initCategoryTab.
        switch (view.getId()){
            case R.id.portfolioTabTextView:
                App.setMainActivityActiveTab(PORTFOLIO_TAB);
                portfolioTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_pressed));
                portfolioLinearLayout.setVisibility(View.VISIBLE);
                portfolioLinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                break;
            case R.id.marketsTabTextView:
                App.setMainActivityActiveTab(MARKETS_TAB);
                marketsTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_pressed));
                marketsLinearLayout.setVisibility(View.VISIBLE);
                marketsLinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                break;
            case R.id.newsTabTextView:
                App.setMainActivityActiveTab(NEWS_TAB);
                newsTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_pressed));
                newsLinearLayout.setVisibility(View.VISIBLE);
                newsLinearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                break;
        }
    }

    /**
     * forceShow skips all checks. Otherwise the prompt waits 2 days (172,800,000 ms) after both
     * install and the last display. For example, an app installed 10 days ago with the prompt last
     * shown 1 day ago returns at the second check. If it was last shown 3 days ago and a
     * connection exists, it shows.
     */
    public void showRateUsDialog(boolean forceShow) {
        if(!forceShow){
            if(!App.showRateUsDialog()) return;
            long showInterval = TimeUnit.DAYS.toMillis(2);
            long currentTime = System.currentTimeMillis();
            long lastShowTime = App.getLastShowTimeRateUsDialog();
            long installedTime;
            try {
                installedTime = getPackageManager().getPackageInfo(getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package info cannot be read, no prompt is shown.
                return;
            }
            if(currentTime - installedTime < showInterval) return;
            if(currentTime - lastShowTime < showInterval) return;
            if(!Util.hasConnection(this)) return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.rate_us_title_dialog));
        builder.setMessage(getString(R.string.rate_us_body_dialog));
        //if the user clicks ok, he will be taken to the app's page on Google Play.
        builder.setPositiveButton(R.string.rate_us_rate_dialog, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Util.goToGooglePlay(MainActivity.this, getPackageName());

                App.setShowRateUsDialog(false);
                dialog.dismiss();
            }
        });
        // Later only dismisses, so the 2-day interval from the time recorded below applies again.
        builder.setNeutralButton(R.string.rate_us_later_dialog, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The title view is looked up after show(), once the dialog's content has been built.
        TextView alertTitle = (TextView) alertDialog.findViewById(R.id.alertTitle);
        alertTitle.setTypeface(App.font.getRobotoBoldTypeface());

        // The time is recorded for every display, forced or not, and whichever button is chosen.
        App.setLastShowTimeRateUsDialog(System.currentTimeMillis());
    }


    /**
     * Exposes the activity's progress bar and manual-update flag to callers outside the activity.
     */
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public boolean isManualUpdate() {
        return isManualUpdate;
    }
}
