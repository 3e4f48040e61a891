/*
 * Lets the user type a query, fetches matching stocks from YahooAPI on a background task and lists
 * them. Tapping a row opens a dialog to add that stock to the portfolio. A search starts from the
 * toolbar search action or an Enter key in the text field; both go through update, which skips
 * empty text, shows the progress bar and then either reports no connection or starts
 * SearchAsyncTask. onPostExecute hides the bar and passes a non-empty result to downloadSuccess,
 * which installs a fresh adapter. The banner ad follows the activity's resume, pause and destroy.
 */
package com.solderex.stocks.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.adapter.SearchArrayAdapter;
import com.solderex.stocks.api.yahoo.YahooAPI;
import com.solderex.stocks.common.Ads;
import com.solderex.stocks.common.Dialogs;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.model.Stock;
import com.solderex.stocks.network.Result;

import java.util.List;

/**
 * Search Activity class for AppCompatActivity
 * Search activity to find any stock symbols to add
 * it to the portfolio
 */
public class SearchActivity extends ActionBarActivity implements View.OnKeyListener {

    /** Tag for logging */
    public static final String TAG = SearchActivity.class.getSimpleName();

    /*******************
     * UI
     ******************/
    /** Views UI references */
    private EditText mSearchEditText;
    private ProgressBar mProgressBar;
    private TextView mSearchMessageTextView;
    private ListView mSearchListView;
    private AdView mAdView;

    /*******************
     * SYSTEM
     ******************/
    /** List array adapter */
    private ArrayAdapter<Stock> mSearchArrayAdapter;

    /** List to store search results */
    private List<Stock> mSearchResultsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView because an Activity theme has to be in
        // place before its views are inflated.
        Util.setActivityTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);

        // Remove space between the nav icon and title text views.
        tb.setContentInsetStartWithNavigation(0);

        // Add back action
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mSearchEditText = (EditText) findViewById(R.id.searchEditText);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mSearchMessageTextView = (TextView) findViewById(R.id.searchMessageTextView);

        mSearchEditText.setTypeface(App.font.getRobotoRegularTypeface());
        mSearchMessageTextView.setTypeface(App.font.getRobotoRegularTypeface());
        // The activity is the field's key listener, so every key event of the search box reaches
        // onKey below.
        mSearchEditText.setOnKeyListener(this);

        // Set search results list view, adapter and events
        mSearchListView = (ListView) findViewById(R.id.searchListView);
        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the Stock from the tag of the row's symbolTextView rather than from the
                // adapter by position, so the list adapter must set that tag whenever it binds a
                // row.
                Stock stock = (Stock) view.findViewById(R.id.symbolTextView).getTag();
                Dialogs.showAddSearchResultToPortfolioDialog(SearchActivity.this, stock);
            }
        });

        mAdView = (AdView) findViewById(R.id.adView);
        // Runs after mAdView is assigned; the lifecycle methods below only touch the ad when this
        // field is non-null.
        Ads.initSmartBanner(this, mAdView);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case android.R.id.home:
                SearchActivity.this.finish();
                Util.setActivityOutAnimation(SearchActivity.this);
                onBackPressed();
                return true;
            // A search-action click runs the same update as the keyboard, then falls into the
            // default branch, whose return value is the result.
            case R.id.action_search:
                update();
                // falls through to the default handling
            default:
                return super.onOptionsItemSelected(item);
        }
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
        super.onBackPressed();
        Util.setActivityOutAnimation(SearchActivity.this);
    }

    /**
     * Checks internet connectivity and
     * search symbol if exists
     */
    private void update() {
        // Empty text does nothing. The progress bar is shown before the connection check, so
        // connectionFiled has to hide it again.
        if (mSearchEditText.getText().toString().length() != 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            if (!Util.hasConnection(SearchActivity.this)) {
                connectionFiled();
            } else {
                SearchAsyncTask searchAsyncTask = new SearchAsyncTask();
                // The current text becomes the task's single parameter, read back as uri[0]; every
                // call creates and starts a new task.
                searchAsyncTask.execute(mSearchEditText.getText().toString());
            }
        }
    }

    /**
     * Show message if there is
     * no connection
     */
    public void connectionFiled() {
        mProgressBar.setVisibility(View.GONE);
        // App.isUseWifi selects the no_wifi message instead of the general no_connectivity one.
        if (App.isUseWifi()) {
            Toast.makeText(SearchActivity.this,
                getString(R.string.no_wifi),
                Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(SearchActivity.this,
                getString(R.string.no_connectivity),
                Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * AsyncTask to find searching symbol
     * has latest data if exists
     */
    private class SearchAsyncTask extends AsyncTask<String, Void, Result<List<Stock>>> {
        @Override
        protected Result<List<Stock>> doInBackground(String... uri) {
            // The second argument is the task class's simple name, "SearchAsyncTask".
            return YahooAPI.getSearch(uri[0], SearchAsyncTask.class.getSimpleName());
        }

        @Override
        protected void onPostExecute(Result<List<Stock>> result) {
            // Hidden before branching, so all three outcomes clear the progress bar.
            mProgressBar.setVisibility(View.GONE);

            // A successful result with, say, 3 stocks goes to downloadSuccess; a successful empty
            // list and a failed result each get their own toast.
            if (result.isSuccessful() && !result.getData().isEmpty()) {
                downloadSuccess(result.getData());
            } else if (result.isSuccessful() && result.getData().isEmpty()) {
                // Only a toast is shown here; the adapter is not replaced, so results from an
                // earlier search stay listed.
                Toast.makeText(SearchActivity.this,
                    getString(R.string.search_unable_to_recognize),
                    Toast.LENGTH_SHORT).show();
            } else {
                downloadFiled();
            }
        }
    }

    /**
     * Shows a toast only; the progress bar was already hidden by onPostExecute.
     */
    public void downloadFiled() {
        Toast.makeText(SearchActivity.this,
            getString(R.string.update_failed),
            Toast.LENGTH_SHORT).show();
    }

    public void downloadSuccess(List<Stock> searchResultList) {
        Util.hideKeyboard(this, getCurrentFocus());
        // With 3 results the label becomes "3 " followed by the search_result string in upper
        // case, using the default locale.
        mSearchMessageTextView.setText(
            searchResultList.size()
                + " "
                + getResources().getString(R.string.search_result).toUpperCase());

        mSearchResultsList = searchResultList;
        // A new adapter is built for each search. It receives the field's text as read now, which
        // can differ from the searched query if the user edited it while the task ran.
        mSearchArrayAdapter = new SearchArrayAdapter(
            SearchActivity.this,
            R.layout.search_entry,
            mSearchResultsList,
            mSearchEditText.getText().toString());
        mSearchListView.setAdapter(mSearchArrayAdapter);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // When the test matches, update runs and true consumes the event; any other key returns
        // false so the EditText still handles typing. For Enter, requiring ACTION_DOWN keeps one
        // press from searching on both down and up.
        if (keyCode == EditorInfo.IME_ACTION_SEARCH ||
            keyCode == EditorInfo.IME_ACTION_DONE ||
            event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            update();
            return true;
        }
        return false;
    }
}
