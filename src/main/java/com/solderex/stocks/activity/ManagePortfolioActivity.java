/*
 * Runs a two-tab screen for managing portfolios and the stocks saved in them, both read from and
 * written to App.db. The portfolio tab is built once in onCreate: it lists portfolios in a
 * drag-sortable list, adds new ones, and renames one on long press. Opening the stocks tab reloads
 * the portfolios, selects the first one, and lists its rows from the "user_stocks" table; a long
 * press there renames a stock, picks its icon, or moves or copies it to another portfolio.
 * Dragging in either list only raises a flag. The new order is written later by
 * saveSortedPortfolioList or saveSortedStocksList, which run on tab switches, list reloads and
 * onPause.
 */
package com.solderex.stocks.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.OnItemMovedListener;
import com.nhaarman.listviewanimations.itemmanipulation.dragdrop.TouchViewDraggableManager;
import com.solderex.stocks.App;
import com.solderex.stocks.R;
import com.solderex.stocks.adapter.DialogIconArrayAdapter;
import com.solderex.stocks.adapter.PortfolioDynamicArrayAdapter;
import com.solderex.stocks.adapter.StockDynamicArrayAdapter;
import com.solderex.stocks.common.Ads;
import com.solderex.stocks.common.Util;
import com.solderex.stocks.model.Portfolio;
import com.solderex.stocks.model.Stock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManagePortfolioActivity extends ActionBarActivity {
	public final static String TAG = ManagePortfolioActivity.class.getSimpleName();
	
	/**
	 * Snapshot of the portfolios taken each time the stocks tab opens. The select-portfolio dialog
	 * lists them in this order, so a dialog item index is also an index into this list.
	 */
	private ArrayList<Portfolio> mPortfolioList;
	private ArrayList<Stock> mStockArrayList;
	
	/**
	 * Id of the portfolio whose stocks are shown. initStocksCategoryTab sets it to the first
	 * portfolio and the select dialog changes it. initStocksListView filters by it, the move
	 * dialog leaves it out, and the copy dialog checks it to decide whether the copy appears on
	 * screen.
	 */
	private long mSelectedPortfolioId;
	
	/**
	 * The stock adapter and list view are assigned only when the stocks tab opens with at least
	 * one portfolio. They are replaced on every initStocksListView call.
	 */
	private StockDynamicArrayAdapter mStockDynamicArrayAdapter;
	private DynamicListView mStockDynamicListView;
	
	private PortfolioDynamicArrayAdapter mPortfolioDynamicArrayAdapter;
	private DynamicListView mPortfolioDynamicListView;
	
	/**
	 * Drag listeners set these flags and the matching save method clears them. The stock flag can
	 * only become true after a stock adapter exists, so saveSortedStocksList reads the adapter
	 * only once it has been created.
	 */
	private boolean mIsStockListOrderChanged;
	private boolean mIsPortfolioListOrderChanged;
	
	private AdView mAdView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView, so the inflated views
		// pick it up.
		Util.setActivityTheme(this);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_manage_portfolio);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        TextView portfolioTabTextView = (TextView) findViewById(R.id.portfolioTabTextView);
        portfolioTabTextView.setTypeface(App.font.getRobotoBoldTypeface());
        
        TextView stocksTabTextView = (TextView) findViewById(R.id.stocksTabTextView);
        stocksTabTextView.setTypeface(App.font.getRobotoBoldTypeface());
        
        TextView addBtnTextView = (TextView) findViewById(R.id.addBtnTextView);
        addBtnTextView.setTypeface(App.font.getRobotoBoldTypeface());
        
        TextView portfolioInfoTextView = (TextView) findViewById(R.id.portfolioInfoTextView);
        portfolioInfoTextView.setTypeface(App.font.getRobotoRegularTypeface());
        
        TextView portfolioNameTextView = (TextView) findViewById(R.id.portfolioNameTextView);
        portfolioNameTextView.setTypeface(App.font.getRobotoRegularTypeface());
        
        initPortfolioCategoryTab();
        
        // Passing the tab view itself makes onClickCategoryTab's switch take the portfolio branch,
        // so the screen opens on that tab.
        onClickCategoryTab(findViewById(R.id.portfolioTabTextView));
        
        mAdView = (AdView) findViewById(R.id.adView);
        Ads.initSmartBanner(this, mAdView);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		boolean returnValue;
		switch (id) {
		case android.R.id.home:
			// Up finishes this screen and then runs the onBackPressed override below, so Up and
			// Back both end by starting MainActivity.
			finish();
			
			Util.setActivityOutAnimation(this);
			
			onBackPressed();
			
			returnValue = true;
			break;
		default:
			returnValue = super.onOptionsItemSelected(item);
			break;
		}
		return returnValue;
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back only launches MainActivity. If MainActivity
		// is already in the task beneath this screen, FLAG_ACTIVITY_CLEAR_TOP closes the
		// activities above it, including this one, instead of creating a new instance.
		Intent mainActivity = new Intent(getApplicationContext(), MainActivity.class);
        mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainActivity);
        
        Util.setActivityOutAnimation(this);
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
		
		// Writes any pending drag order whenever the screen leaves the foreground. Each save
		// method does nothing when its flag is false.
		saveSortedPortfolioList();
		saveSortedStocksList();
		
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
	 * Resets both tab buttons to the normal background and hides both panels, then highlights and
	 * fades in only the chosen one. Choosing the stocks tab rebuilds its content every time, which
	 * also resets the selection to the first portfolio.
	 */
	public void onClickCategoryTab(View v) {
		RelativeLayout portfolioRelativeLayout = (RelativeLayout) findViewById(R.id.portfolioRelativeLayout);
		RelativeLayout stocksRelativeLayout = (RelativeLayout) findViewById(R.id.stocksRelativeLayout);
		
		TextView portfolioTabTextView = (TextView) findViewById(R.id.portfolioTabTextView);
		TextView stocksTabTextView = (TextView) findViewById(R.id.stocksTabTextView);
		
		portfolioTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_selector));
		stocksTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_selector));
		
		portfolioRelativeLayout.setVisibility(View.GONE);
		stocksRelativeLayout.setVisibility(View.GONE);
		
		if (portfolioRelativeLayout.getVisibility() == View.VISIBLE) {
			portfolioRelativeLayout.setVisibility(View.GONE);
			portfolioRelativeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
		}
		
		if (stocksRelativeLayout.getVisibility() == View.VISIBLE) {
			stocksRelativeLayout.setVisibility(View.GONE);
			stocksRelativeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out));
		}
		
		switch (v.getId()) {
		case R.id.portfolioTabTextView:
			portfolioTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_pressed));
			
			portfolioRelativeLayout.setVisibility(View.VISIBLE);
			portfolioRelativeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
			break;
		case R.id.stocksTabTextView:
			// The stocks tab reloads the portfolio list from the database, so the pending
			// portfolio order is saved first. The select dialog then shows portfolios in the order
			// just dragged.
			saveSortedPortfolioList();
			
			initStocksCategoryTab();
			
			stocksTabTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_simple_pressed));
			
			stocksRelativeLayout.setVisibility(View.VISIBLE);
			stocksRelativeLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Loads all portfolios into the drag-enabled list. TouchViewDraggableManager starts a drag
	 * only when the touch lands on the row view with id gripView.
	 */
	private void initPortfolioCategoryTab() {
		mPortfolioDynamicListView = (DynamicListView) findViewById(R.id.portfolioDynamicListView);
		
		ArrayList<Portfolio> portfolioArrayList = Portfolio.getPortfolioArrayList(App.db);
		
		mPortfolioDynamicArrayAdapter = new PortfolioDynamicArrayAdapter(this, portfolioArrayList);
		
		mPortfolioDynamicListView.setAdapter(mPortfolioDynamicArrayAdapter);
		mPortfolioDynamicListView.enableDragAndDrop();
		mPortfolioDynamicListView.setDraggableManager(new TouchViewDraggableManager(R.id.gripView));
		
		mPortfolioDynamicListView.setOnItemMovedListener(new OnItemMovedListener() {
			@Override
			public void onItemMoved(int originalPosition, int newPosition) {
				// Nothing is written here. Positions can change many times during one visit, and
				// saveSortedPortfolioList stores the final order in one pass.
				mIsPortfolioListOrderChanged = true;
			}
		});
		
		mPortfolioDynamicListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
				showPortfolioMenuDialog(view, position);
				
				// Returning true consumes the long press, so no ordinary item click follows it.
				return true;
			}
		});
	}
	
	/**
	 * Gives every portfolio in adapter order an order value that starts at the current time and
	 * drops by one per row. For example, with the clock at 5000 and rows A, B, C, they get 5000,
	 * 4999, 4998. Every row is updated, not only the ones that moved. The flag is cleared whether
	 * or not anything was written.
	 */
	private void saveSortedPortfolioList() {
		if (mIsPortfolioListOrderChanged) {
			ArrayList<Portfolio> portfolioList = new ArrayList<Portfolio>();
			portfolioList.addAll(mPortfolioDynamicArrayAdapter.getItems());
			
			// Descending order values keep the displayed sequence
			long count = System.currentTimeMillis();
			for (Portfolio portfolio : portfolioList) {
				portfolio.setOrder(count--);
				portfolio.update(App.db);
			}
		}
		
		mIsPortfolioListOrderChanged = false;
	}
	
	public void onClickAddPortfolio(View v) {
        showAddPortfolioDialog();
	}
	
	/**
	 * The name is limited to 20 characters and prefilled with the default new-portfolio text. An
	 * empty name only shows a toast, and the dialog still closes because AlertDialog buttons
	 * dismiss it.
	 */
	private void showAddPortfolioDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        editText.setTypeface(App.font.getRobotoBoldTypeface());
        editText.setText(getResources().getString(R.string.new_portfolio));
        builder.setView(editText);
        builder.setTitle(getResources().getString(R.string.new_portfolio).toUpperCase());
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	if (editText.getText().toString().length() > 0) {
	                Portfolio newPortfolio = new Portfolio();
	                // The id and order both come from the clock, through two separate calls. Order
	                // values saved by an earlier drag are at most the time of that save, so the
	                // new portfolio's value is higher and ranks first. That matches the insert at
	                // position 0 below.
	                newPortfolio.setId(System.currentTimeMillis());
	                
	                newPortfolio.setOrder(System.currentTimeMillis());
	                newPortfolio.setName(editText.getText().toString());
	                
	                newPortfolio.insert(App.db);
	                
	                dialog.dismiss();
	                // Inserting at position 0 shows the new portfolio at the top without reloading
	                // the list from the database.
	                mPortfolioDynamicListView.insert(0, newPortfolio);
	                Toast.makeText(ManagePortfolioActivity.this, getResources().getString(R.string.added),
	                		Toast.LENGTH_SHORT).show();
            	}
            	else {
            		Toast.makeText(ManagePortfolioActivity.this, getResources().getString(R.string.please_enter_the_portfolio_name),
	                		Toast.LENGTH_SHORT).show();
            	}
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The title view is looked up only after show(), because the dialog builds its views when
        // it is shown. This sets the title's font to match the rest of the screen.
        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
	}
	
	/**
	 * Offers a single action, at item index 0, which opens the rename dialog for the long-pressed
	 * row.
	 */
	private void showPortfolioMenuDialog(final View view, final int position) {
        final String[] items = new String[] { getResources().getString(R.string.dialog_stock_change_name).toUpperCase() };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                case 0:
                	showChangePortfolioNameDialog(view, position);
                	break;
                }
            }
        };

        builder.setTitle(getResources().getString(R.string.dialog_stock_title).toUpperCase());
        builder.setItems(items, listener);
        
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
        
	}
	
	/**
	 * position is the adapter index captured at long-press time. The edited name is written to the
	 * same Portfolio object the adapter holds, so notifyDataSetChanged redraws it without a
	 * reload. Empty input shows a toast and changes nothing.
	 */
	private void showChangePortfolioNameDialog(View view, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        editText.setTypeface(App.font.getRobotoBoldTypeface());
        editText.setText(mPortfolioDynamicArrayAdapter.getItem(position).getName());
        builder.setView(editText);
        builder.setTitle(getResources().getString(R.string.dialog_stock_change_name).toUpperCase());
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	if (editText.getText().toString().length() > 0) {
	                Portfolio portfolio = mPortfolioDynamicArrayAdapter.getItem(position);
	                portfolio.setName(editText.getText().toString());
	                portfolio.update(App.db);
	                mPortfolioDynamicArrayAdapter.notifyDataSetChanged();
            	}
            	else {
            		Toast.makeText(ManagePortfolioActivity.this, getResources().getString(R.string.please_enter_the_portfolio_name),
	                		Toast.LENGTH_SHORT).show();
            	}
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
	}

	/**
	 * If there are no portfolios, the stock list view and the portfolio label are left untouched
	 * and mSelectedPortfolioId keeps its previous value.
	 */
	private void initStocksCategoryTab() {
		mPortfolioList = Portfolio.getPortfolioArrayList(App.db);
		
		if (mPortfolioList != null && mPortfolioList.size() != 0) {
			TextView portfolioNameTextView = (TextView) findViewById(R.id.portfolioNameTextView);
			portfolioNameTextView.setText(getResources().getString(R.string.portfolio) + ": " + mPortfolioList.get(0).getName());
			mSelectedPortfolioId = mPortfolioList.get(0).getId();
			
			initStocksListView();
		}
	}

	/**
	 * Builds a new adapter each call, from a fresh query of "user_stocks" filtered by
	 * mSelectedPortfolioId, and re-registers the drag and long-press listeners. The dialogs also
	 * call it after a failed update, so the list shows what the database holds.
	 */
	private void initStocksListView() {
		// The current adapter is about to be replaced and its ordering lost, so any pending drag
		// order is written first. Updates go by stock id, so this still saves the previous
		// portfolio's stocks even when mSelectedPortfolioId has already been changed.
		saveSortedStocksList();
		
		mStockDynamicListView = (DynamicListView) findViewById(R.id.stocksDynamicListView);
		
		mStockArrayList = Stock.getStockArrayList(App.db, "user_stocks", -1, mSelectedPortfolioId, -1);
		
		mStockDynamicArrayAdapter = new StockDynamicArrayAdapter(this, mStockArrayList);
		
		mStockDynamicListView.setAdapter(mStockDynamicArrayAdapter);
		mStockDynamicListView.enableDragAndDrop();
		mStockDynamicListView.setDraggableManager(new TouchViewDraggableManager(R.id.gripView));
		
		mStockDynamicListView.setOnItemMovedListener(new OnItemMovedListener() {
			@Override
			public void onItemMoved(int originalPosition, int newPosition) {
				mIsStockListOrderChanged = true;
			}
		});
		
		mStockDynamicListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
				showStocksMenuDialog(view, position);
				
				return true;
			}
		});
	}
	
	/**
	 * Uses the same descending scheme as portfolios, reading the adapter's list directly. If
	 * updateById returns 0 for a row, the loop stops, and that row and the ones after it keep
	 * their stored values. For example, with the clock at 9000 and the third of five rows failing,
	 * only rows one and two are stored (9000 and 8999). The flag is still cleared.
	 */
	private void saveSortedStocksList() {
		if (mIsStockListOrderChanged) {
            List<Stock> stockList = mStockDynamicArrayAdapter.getItems();
            
            // Descending order values keep the displayed sequence; stop at the first failed update
            long count = System.currentTimeMillis();
            for (int i = 0; i < stockList.size(); i++, count--) {
            	Stock stock = (Stock) stockList.get(i);
            	
            	stock.setOrder(count);
            	long queryResult = stock.updateById(App.db, "user_stocks");
                if (queryResult == 0) {
                	break;
                }
            }
		}
		
		mIsStockListOrderChanged = false;
	}
	
	/**
	 * Lists the mPortfolioList snapshot, so portfolios added after the stocks tab was opened don't
	 * appear until the tab is opened again. Nothing is shown when the snapshot is null or empty.
	 */
	public void onClickSelectPortfolio(View v) {
		if (mPortfolioList != null && mPortfolioList.size() != 0) {
			final String[] items = new String[mPortfolioList.size()];
			
			for (int i = 0; i < items.length; i++) {
				items[i] = mPortfolioList.get(i).getName();
			}

	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int item) {
	            	mSelectedPortfolioId = mPortfolioList.get(item).getId();
	            	// The id is changed before the reload, so the query picks up the chosen
	            	// portfolio's stocks. The label is then updated from the same list index.
	            	initStocksListView();
	            	
	            	TextView portfolioNameTextView = (TextView) findViewById(R.id.portfolioNameTextView);
					portfolioNameTextView.setText(getResources().getString(R.string.portfolio) + ": " + mPortfolioList.get(item).getName());
	            }
	        };
	        
	        builder.setTitle(getResources().getString(R.string.select_portfolio).toUpperCase());
	        builder.setItems(items, listener);
	        
	        AlertDialog alertDialog = builder.create();
	        alertDialog.show();
	        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
	        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
		}
	}
	
	/**
	 * The four entries map by index to rename (0), icon (1), move (2) and copy (3). The listener
	 * switch must keep the same order as this array.
	 */
	private void showStocksMenuDialog(final View view, final int position) {
        String[] items = new String[] {	getResources().getString(R.string.dialog_stock_change_name).toUpperCase(),
        										getResources().getString(R.string.dialog_stock_select_icon).toUpperCase(),
        										getResources().getString(R.string.move_to).toUpperCase(),
        										getResources().getString(R.string.copy_to).toUpperCase() };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                case 0:
                	showChangeNameStockDialog(position);
                	break;
                case 1:
                	showSelectIconStockDialog(position);
            	break;
                case 2:
                	showMoveToStockDialog(position);
                	break;
                case 3:
                	showCopyToStockDialog(position);
                	break;
                }
            }
        };

        builder.setTitle(getResources().getString(R.string.dialog_stock_title).toUpperCase());
        builder.setItems(items, listener);
        
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
	}
	
	/**
	 * Empty input is ignored without a toast, and the dialog still closes. A name equal to the
	 * stock's own name clears the custom name instead of storing a duplicate. The neutral button
	 * clears the custom name directly. On a failed update, a toast appears and the list is
	 * reloaded, which drops the unsaved change from memory.
	 */
	public void showChangeNameStockDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final EditText editText = new EditText(this);
        editText.setTypeface(App.font.getRobotoBoldTypeface());
        editText.setText(mStockDynamicArrayAdapter.getItem(position).getCurrentName());
        builder.setView(editText);
        builder.setTitle(getResources().getString(R.string.dialog_stock_change_name).toUpperCase());
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            	String customName = editText.getText().toString();
            	Stock stock = mStockDynamicArrayAdapter.getItem(position);
            	if (customName.length() > 0) {
            		if (customName.equals(stock.getName())) {
            			stock.setCustomName(null);
            			mStockDynamicArrayAdapter.notifyDataSetChanged();
            		}
            		else {
            			stock.setCustomName(customName);
            		}
            		
            		long result = stock.updateById(App.db, "user_stocks");
                    if (result > 0) {
                        mStockDynamicArrayAdapter.notifyDataSetChanged();
                    }
                    else {
                        Toast.makeText(ManagePortfolioActivity.this,
                        		getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();

                        // Rebuilding from the database replaces the adapter object that holds the
                        // rejected edit, so the screen matches the stored data.
                        initStocksListView();
                    }
            	}
            }
        });
        builder.setNeutralButton(R.string.dialog_stock_original_name, new DialogInterface.OnClickListener() {
        	public void onClick(DialogInterface dialog, int whichButton) {
        		Stock stock = mStockDynamicArrayAdapter.getItem(position);
    			stock.setCustomName(null);
    			
    			long result = stock.updateById(App.db, "user_stocks");
                if (result > 0) {
                    mStockDynamicArrayAdapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(ManagePortfolioActivity.this,
                    		getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();

                    initStocksListView();
                }
        	}
        });
        builder.setNegativeButton(android.R.string.cancel, null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
	}
	
	/**
	 * Reads a fresh portfolio list and removes the first entry whose id matches the shown
	 * portfolio, since moving a stock to its own portfolio would do nothing. With only one
	 * portfolio, the dialog has no entries.
	 */
	public void showMoveToStockDialog(final int position) {
		final ArrayList<Portfolio> portfolioList = Portfolio.getPortfolioArrayList(App.db);
		
		if (portfolioList != null) {
			// The current portfolio is not a move target
			loop: for (int i = 0; i < portfolioList.size(); i++) {
				if (mSelectedPortfolioId == portfolioList.get(i).getId()) {
					portfolioList.remove(i);
					break loop;
				}
			}
			
			final String[] items = new String[portfolioList.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = portfolioList.get(i).getName();
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
					Stock stock = mStockDynamicArrayAdapter.getItem(position);
					stock.setPortfolioId(portfolioList.get(item).getId());
					
					// Setting the order to the current time places the moved stock above the
					// stocks already ordered in the target portfolio.
					stock.setOrder(System.currentTimeMillis());
					
					long result = stock.updateById(App.db, "user_stocks");
					if (result > 0) {
						// The stock no longer belongs to the shown portfolio, so it is dropped
						// from the adapter only. No reload is needed.
						mStockDynamicArrayAdapter.remove(position);
						
						Toast.makeText(ManagePortfolioActivity.this,
								getResources().getString(R.string.moved_to, portfolioList.get(item).getName()), Toast.LENGTH_SHORT).show();
					}
					else {
						Toast.makeText(ManagePortfolioActivity.this,
								getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();
						
						initStocksListView();
					}
				}
			};

			builder.setTitle(getResources().getString(R.string.move_to).toUpperCase());
			builder.setItems(items, listener);
			
	        AlertDialog alertDialog = builder.create();
	        alertDialog.show();
	        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
	        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
		}
	}
	
	/**
	 * Unlike move, the target list includes the current portfolio. The copy is a clone of the
	 * adapter's stock with a new clock-based id and order and the chosen portfolio id, inserted as
	 * a new row. It is added to the top of the visible list only when the target is the portfolio
	 * on screen. If clone throws, nothing is inserted and no toast is shown.
	 */
	public void showCopyToStockDialog(final int position) {
		final ArrayList<Portfolio> portfolioList = Portfolio.getPortfolioArrayList(App.db);
		
		if (portfolioList != null) {
			final String[] items = new String[portfolioList.size()];
			for (int i = 0; i < items.length; i++) {
				items[i] = portfolioList.get(i).getName();
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int item) {
					try {
						Stock stock = (Stock) mStockDynamicArrayAdapter.getItem(position).clone();
						
						stock.setId(System.currentTimeMillis());
						
						stock.setOrder(System.currentTimeMillis());
						
						stock.setPortfolioId(portfolioList.get(item).getId());
						
						stock.insert(App.db, "user_stocks");
						
						if (portfolioList.get(item).getId() == mSelectedPortfolioId) {
							mStockDynamicListView.insert(0, stock);
						}
						
						Toast.makeText(ManagePortfolioActivity.this,
								getResources().getString(R.string.copied_to, portfolioList.get(item).getName()), Toast.LENGTH_SHORT).show();
					}
					catch (CloneNotSupportedException e) { }
				}
			};

			builder.setTitle(getResources().getString(R.string.copy_to).toUpperCase());
			builder.setItems(items, listener);
			
	        AlertDialog alertDialog = builder.create();
	        alertDialog.show();
	        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
	        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
		}
	}
	
	/**
	 * Shows the names from R.array.icons in a grid. Tapping one stores that name string as the
	 * stock's icon. On a failed update, a toast appears and the list is reloaded from the
	 * database.
	 */
	public void showSelectIconStockDialog(final int stockPosition) {
		final String[] iconsNames = getResources().getStringArray(R.array.icons);
		ArrayList<String> iconIdArrayList = new ArrayList<String>(Arrays.asList(iconsNames));
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        GridView gridView = (GridView) getLayoutInflater().inflate(R.layout.dialog_icons_grid_view, null);
        gridView.setAdapter(new DialogIconArrayAdapter(this, R.layout.dialog_icons_grid_entry, iconIdArrayList));
        
        builder.setView(gridView);
        builder.setTitle(getResources().getString(R.string.dialog_stock_select_icon).toUpperCase());
        builder.setNegativeButton(android.R.string.cancel, null);
        
        // The dialog is created before the grid listener is set, so the listener can reference it.
        // Grid taps, unlike dialog buttons, do not close the dialog by themselves.
        final AlertDialog alertDialog = builder.create();
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	Stock stock = mStockDynamicArrayAdapter.getItem(stockPosition);
            	stock.setIcon(iconsNames[position]);
            	
            	long result = stock.updateById(App.db, "user_stocks");
                if (result > 0) {
                    mStockDynamicArrayAdapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(ManagePortfolioActivity.this,
                    		getResources().getString(R.string.oops), Toast.LENGTH_LONG).show();

                    initStocksListView();
                }
                
                // Dismissal happens on both the success and failure paths, so the dialog always
                // closes after a pick.
                alertDialog.dismiss();
            }
        });
        
        alertDialog.show();
        TextView alertTextView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        alertTextView.setTypeface(App.font.getRobotoBoldTypeface());
	}
}
