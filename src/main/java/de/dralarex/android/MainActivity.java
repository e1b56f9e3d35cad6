/*
 * Hosts the app's single screen: a toolbar, a left navigation drawer whose row indexes map to
 * content screens, a content frame that holds one fragment at a time, an error view that can
 * replace that frame, and an optional banner ad. A drawer tap goes to fragmentController, which
 * checks the index and calls openFragment. openFragment logs a Matomo screen view, swaps in the
 * fragment, rebuilds or hides the banner and closes the drawer. The selected index is kept in a
 * field, in KeyValueStorage and in the saved Bundle, so a recreated or restarted activity reopens
 * the same screen. Static fields let other classes reach the progress dialog, error view and
 * connectivity check, but only after onCreate has assigned them.
 */
package de.dralarex.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import de.dralarex.BaseActivity;
import de.dralarex.android.cafeteria.FragmentCafeteria;
import de.dralarex.android.common.MyApplication;
import de.dralarex.android.feedback.FeedbackActivity;
import de.dralarex.android.language.LanguageUtil;
import de.dralarex.android.laundry.buildings.ui.FragmentLaundryBuildings;
import de.dralarex.android.location.city.FragmentLocationCity;
import de.dralarex.android.rate_me.RateMeDialog;
import de.dralarex.android.website.FragmentWebsite;

import org.matomo.sdk.Matomo;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;
import org.matomo.sdk.TrackerBuilder;
import org.matomo.sdk.extra.DownloadTracker;
import org.matomo.sdk.extra.TrackHelper;

public class MainActivity extends BaseActivity {
	/**
	 * Ad unit used by reloadAd for every banner view it creates.
	 */
	public static final String AD_UNIT_ID = "/00000000/ca-pub-0000000000000000/AD_UNIT_ID_PLACEHOLDER";
	private static final boolean GA_IS_DRY_RUN = false;

	private static final String URL_STORY = "http://www.campus-services.example/geschichte-der-woche.xml";
	/**
	 * These static fields are set in onCreate so the static helpers below can reach views without
	 * an instance; each holds whatever the most recently created MainActivity assigned.
	 */
	private static ConnectivityManager mConnectivityManager;
	protected static Activity mStaticActivity;
	protected static LinearLayout mErrorScreen;
	protected static FrameLayout mContentFrame;
	protected static RelativeLayout mContentWrapper;
	protected static ProgressDialog mProgressDialog;
	/**
	 * -1 means not yet known, in which case getCurrentFragmentPosition falls back to the value
	 * persisted in KeyValueStorage.
	 */
	protected int mCurrentFragmentPosition = -1;
	protected DrawerLayout mDrawerLayout;
	protected RelativeLayout mDrawerWrapperLayout;
	protected ListView mDrawerList;
	protected ActionBarDrawerToggle mDrawerToggle;
	protected CharSequence mTitle;
	protected String[] mDrawerTitles;
	protected NavigationDrawerListAdapter mMenuAdapter;
	protected Activity mActivity;
	protected Context mContext;
	/**
	 * Raw display size and action bar height in pixels, filled by determineDisplayDimensions
	 * during onCreate.
	 */
	public static int mDisplayHeight;
	public static int mDisplayWidth;
	public static int mActionBarHeight;
	private Fragment mCurrentFragment;

	/**
	 * The banner currently inside ad_view_wrapper, or null before the first reloadAd(true); each
	 * reload replaces it with a new view.
	 */
	private AdManagerAdView mAdView = null;
	/**
	 * Set after the initial fragmentController call in onCreate, so it only affects the next
	 * openFragment call.
	 */
	private boolean mFirstStart = false;
	private boolean mIsRunning = false;
	/**
	 * Last value passed to reloadAd; it is saved in the Bundle, and onResume uses it to decide
	 * whether to rebuild the banner.
	 */
	private boolean mShowAds = true;

	private Toolbar mToolbar;

	public static Tracker tracker;

	/**
	 * Builds the Matomo tracker lazily on first use and caches it in the static field. The method
	 * is synchronized so that two concurrent first calls can't each build one.
	 */
	private synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker = TrackerBuilder.createDefault("https://www.campus-services.example/tracking/matomo.php", 13)
					.build(Matomo.getInstance(this));
		}
		return tracker;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports an app download event to Matomo, identified by the APK's checksum.
		TrackHelper.track().download()
				.identifier(new DownloadTracker.Extra.ApkChecksum(this))
				.with(this.getTracker());
		// This must come before setContentView, because window features can't be requested once
		// content has been added.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); // Progressbar in the ActionBar
		mContext = this.getBaseContext();
		// Translation
		LanguageUtil.refreshLocale(mContext);

		setContentView(R.layout.activity_main);
		// KeyValueStorage has to be initialized before fragmentController and the first-start
		// check below read and write it.
		KeyValueStorage.init(this.getApplicationContext());
		// Resets the position to -1, then restores it and mShowAds from the Bundle if there is
		// one.
		restoreInstance(savedInstanceState);
		mActivity = MainActivity.this;

		determineDisplayDimensions();

		// The toolbar must be set up before initNavigationDrawer, because the drawer toggle is
		// built around mToolbar.
		initActionBar();
		initNavigationDrawer();

		// These views must be assigned before fragmentController runs, because openFragment calls
		// dismissErrorScreen, which uses them.
		mProgressDialog = new ProgressDialog(this);
		mErrorScreen = this.findViewById(R.id.error_screen);
		mContentFrame = this.findViewById(R.id.content_frame);
		mContentWrapper = this.findViewById(R.id.content_wrapper);

		mConnectivityManager = (ConnectivityManager) MainActivity.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		initializeGa();

		// Set current fragment, in order to restore the current fragment if the app was resumed
		fragmentController(getCurrentFragmentPosition());

		// Rate-me dialog
		RateMeDialog.init(this);

		// ##############################
		// # Open navigation drawer on first start
		if (KeyValueStorage.getBoolean("firstStart", true)) {
			KeyValueStorage.setBoolean("firstStart", false);
			// The first screen was already opened above with this flag false. If the user's next
			// choice is index 0, openFragment keeps the fragment already showing instead of
			// loading the news page again.
			mFirstStart = true;
			mDrawerLayout.openDrawer(mDrawerWrapperLayout);
		}

		// Open Language selection dialog on first start
		if (!LanguageUtil.hasDecidedOnLanguage(mContext)) {
			// The callback recreates the activity so the layout and the drawer titles are reloaded
			// in the chosen language.
			LanguageUtil.openLanguageDialog(this, new LanguageUtil.OnLanguageSelectedListener() {
				@Override
				public void onLanguageSelected() {
					// Refresh locale and recreate activity
					LanguageUtil.refreshLocale(mContext);
					recreate();
				}
			});
		}
	}

	@Override
	protected void attachBaseContext(Context c) {
		// Uses the context returned by LanguageUtil.refreshLocale as the base, so resources
		// resolve in the stored language from the start.
		super.attachBaseContext(LanguageUtil.refreshLocale(c));
	}

	@Override
	public void onStart() {
		super.onStart();
		mIsRunning = true;
	}

	/**
	 * Records the index, highlights the drawer row and opens the screen for indexes 0 to 8. Any
	 * other index falls to default and retries with 0; for example, -1 is first stored as 0 by
	 * setCurrentFragmentPosition, and then fragmentController(0) opens the news screen.
	 */
	private void fragmentController(int position) {
		setCurrentFragmentPosition(position);
		mMenuAdapter.setSelectedPosition(position);
		switch (position) {
			case 0:
				openFragment(position);
				break;
			case 1:
				openFragment(1);
				break;
			case 2:
				openFragment(2);
				break;
			case 3:
				openFragment(3);
				break;
			case 4:
				openFragment(4);
				break;
			case 5:
				openFragment(5);
				break;
			case 6:
				openFragment(6);
				break;
			case 7:
				openFragment(7);
				break;
			case 8:
				openFragment(8);
				break;
			default:
				fragmentController(0);
				break;
		}
	}

	/**
	 * The index is used in mDrawerTitles before the switch, so callers pass only the 0 to 8 range
	 * that fragmentController lets through. Each case logs a screen view with custom dimension 1
	 * set to Android. The website cases choose the English URL or the other one according to
	 * LanguageUtil.isEnglish.
	 */
	private void openFragment(int position) {
		mDrawerList.setItemChecked(position, true);
		mTitle = mDrawerTitles[position];
		setCurrentFragmentPosition(position);

		// Make sure to dismiss the error screen, when opening another fragment
		dismissErrorScreen();

		setActionBarTitle(mTitle);

		Boolean english = LanguageUtil.isEnglish(this.getBaseContext());
		// Ads stay on for every screen except Feedback; this value goes to reloadAd, which stores
		// it in mShowAds.
		Boolean show_ads = true;

		switch (position) {
			case 0:
				TrackHelper.track(new TrackMe()).screen("News")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				// Skipped only for the first selection after a first start; see mFirstStart.
				if (!mFirstStart) {
					replaceFragment(FragmentWebsite
							.newInstance(english ? "https://embed.campus-services.example/en/about-us/news"
									: "https://embed.campus-services.example/ueber-uns/aktuelles"));
				}
				break;
			case 1:
				TrackHelper.track(new TrackMe()).screen("Cafeteria")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				replaceFragment(FragmentCafeteria.newInstance());
				break;
			case 2:
				TrackHelper.track(new TrackMe()).screen("Location")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				replaceFragment(FragmentLocationCity.newInstance());
				break;
			case 3:
				TrackHelper.track(new TrackMe()).screen("Laundry")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				replaceFragment(FragmentLaundryBuildings.newInstance());
				break;
			case 4:
				TrackHelper.track(new TrackMe()).screen("Feedback")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				replaceFragment(FragmentWebsite
						.newInstance(english ? "https://embed.campus-services.example/en/feedback/"
								: "https://embed.campus-services.example/feedback/"));
				show_ads = false;// Do not dislay ads on the feedback page
				break;
			case 5:
				TrackHelper.track(new TrackMe()).screen("Website")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				replaceFragment(FragmentWebsite
						.newInstance(english ? "https://www.campus-services.example/en/"
								: "https://www.campus-services.example"));
				break;
			case 6:
				TrackHelper.track(new TrackMe()).screen("Privacy")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				replaceFragment(FragmentWebsite
						.newInstance(english ? "https://embed.campus-services.example/en/app/data-protection-app"
								: "https://embed.campus-services.example/app/datenschutzerklaerung-app"));
				break;
			case 7:
				TrackHelper.track(new TrackMe()).screen("Imprint")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				replaceFragment(FragmentWebsite
						.newInstance(english ? "https://embed.campus-services.example/en/impressum/"
								: "https://embed.campus-services.example/impressum/"));
				break;
			case 8:
				TrackHelper.track(new TrackMe()).screen("Accessibility")
						.title(mDrawerTitles[position])
						.dimension(1, "Android")
						.with(this.getTracker());
				replaceFragment(FragmentWebsite
						.newInstance(english ? "https://embed.campus-services.example/en/declaration-on-accessibility"
								: "https://embed.campus-services.example/erklaerung-zur-barrierefreiheit"));
				break;
			default:
				fragmentController(0);
		}

		// Cleared after any screen change, so the news skip applies at most once.
		mFirstStart = false;
		reloadAd(show_ads);
		// Rebuilds the options menu, because onCreateOptionsMenu adds the cafeteria items only at
		// index 1.
		invalidateOptionsMenu();
		// On a first start the drawer stays open, because onCreate opens it after this method has
		// already run.
		if (mDrawerLayout.isDrawerOpen(mDrawerWrapperLayout)) {
			mDrawerLayout.closeDrawer(mDrawerWrapperLayout);
		}
	}

	/**
	 * Runs the transaction at once, so the new fragment exists when this method returns. commit
	 * throws IllegalStateException once the activity's state has been saved, and that case shows
	 * the error view instead. mCurrentFragment is updated either way, and onKeyDown uses it to
	 * decide how Back behaves.
	 */
	private void replaceFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.content_frame, fragment);
		try {
			transaction.commit();
			fragmentManager.executePendingTransactions();
		} catch (IllegalStateException e) {
			showErrorScreen(e);
		}
		mCurrentFragment = fragment;
	}

	/**
	 * A negative index is stored as 0. The value is also persisted, so a cold start reopens the
	 * last screen.
	 */
	private void setCurrentFragmentPosition(int position) {
		if (position < 0) {
			position = 0;
		}
		mCurrentFragmentPosition = position;
		KeyValueStorage.setInt("mCurrentFragmentPosition", position);
	}

	/**
	 * Uses the in-memory index if it was restored, otherwise the persisted one (default 0). Any
	 * value not below the adapter's row count becomes 0; for example, with 9 titles a stored 12
	 * gives 0.
	 */
	private int getCurrentFragmentPosition() {
		if (mCurrentFragmentPosition < 0) {
			// If mCurrentFragmentPosition was not restored correctly, set it to
			// the default value
			mCurrentFragmentPosition = KeyValueStorage.getInt("mCurrentFragmentPosition", 0);
		}
		if (mCurrentFragmentPosition >= mMenuAdapter.getCount()) {
			mCurrentFragmentPosition = 0;
		}

		return mCurrentFragmentPosition;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On a website screen, Back steps back through the page history and closes the activity
		// only when there is no history left. On any other screen, Back gets the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (mCurrentFragment != null && mCurrentFragment instanceof FragmentWebsite) {
						if (((FragmentWebsite) mCurrentFragment).canGoBack()) {
							// If the website has a history, go back in history
							((FragmentWebsite) mCurrentFragment).goBack();
						} else {
							// Otherwise go back like usual
							this.finish();
						}
						return true;
					}
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Releases the banner before the activity is torn down.
		if (mAdView != null) {
			mAdView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}

		// Copies the content wrapper's current pixel size into MyApplication on each pause; both
		// values are 0 if the view has not been laid out.
		RelativeLayout c = this.findViewById(R.id.content_wrapper);
		((MyApplication) this.getApplication()).mContentWidth = c.getWidth();
		((MyApplication) this.getApplication()).mContentHeight = c.getHeight();

		super.onPause();
		mIsRunning = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}

		// Hides the toolbar progress indicator and rebuilds the banner according to mShowAds; any
		// exception from either call is ignored.
		try {
			setProgressBarIndeterminateVisibility(Boolean.FALSE);
			reloadAd(mShowAds);
		} catch (Exception ex) {
		}
	}

	/*
	 * Sync the drawer toggle state after the instance state has been restored
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// restoreInstance reads these back under the same keys.
		savedInstanceState.putInt("mCurrentFragmentPosition", mCurrentFragmentPosition);
		savedInstanceState.putBoolean("showAds", mShowAds);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * With no Bundle, the position stays at -1 so getCurrentFragmentPosition uses storage. If
	 * reading the Bundle throws, the position returns to -1 and ads are turned off.
	 */
	private void restoreInstance(Bundle savedInstanceState) {
		// Initialize values
		mCurrentFragmentPosition = -1;
		if (savedInstanceState != null) {
			// Restore value of members from saved state
			try {
				mCurrentFragmentPosition = savedInstanceState
						.getInt("mCurrentFragmentPosition");
				mShowAds = savedInstanceState
						.getBoolean("showAds");
			} catch (Exception ex) {
				mCurrentFragmentPosition = -1;
				mShowAds = false;
			}
		}
	}

	/**
	 * The click listener for ListView in the navigation drawer
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		/**
		 * The row index is used directly as the screen index, so the order of drawer_titles_array
		 * must match the switch in openFragment and the icon order in NavigationDrawerListAdapter.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Store the current position in the KeyValueStorage
			fragmentController(position);
		}
	}

	/**
	 * Builds the drawer list from drawer_titles_array, wires row clicks, and sets up the toggle
	 * that links the drawer to the toolbar's home button. Needs mToolbar from initActionBar.
	 */
	private void initNavigationDrawer() {
		mDrawerLayout = findViewById(R.id.drawer_layout);
		mDrawerWrapperLayout = findViewById(R.id.left_drawer_wrapper);
		mDrawerList = findViewById(R.id.left_drawer);
		// Set the drawer shadow
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		// Fill map
		mDrawerTitles = getResources()
				.getStringArray(R.array.drawer_titles_array);

		mMenuAdapter = new NavigationDrawerListAdapter(this, mDrawerTitles);

		// Set the adapter for the list view
		mDrawerList.setAdapter(mMenuAdapter);

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// Setup the navigation drawer
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
				R.string.drawer_open, R.string.drawer_close) {

			/**
			 * Called after a drawer has become closed
			 */
			@Override
			public void onDrawerClosed(View view) {
				setActionBarTitle(mTitle);
				MainActivity.this.supportInvalidateOptionsMenu();
			}

			/**
			 * Called after a drawer has become opened
			 */
			@Override
			public void onDrawerOpened(View drawerView) {
				// While the drawer is open the toolbar shows a fixed title; onDrawerClosed puts
				// mTitle back.
				setActionBarTitle(getString(R.string.drawer_open_title));
				MainActivity.this.supportInvalidateOptionsMenu();
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	private void initActionBar() {
		// Static reference used by dismissProgressDialog to hide the toolbar progress indicator.
		mStaticActivity = this;
		mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
	}

	public void setActionBarTitle(CharSequence title) {
		// Relies on initActionBar having already installed the toolbar as the action bar.
		getSupportActionBar().setTitle(title);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Load different menu depending on the current fragment
		if (getCurrentFragmentPosition() == 1) {
			// Only the cafeteria screen, index 1, adds its own menu; all other screens get the
			// base menu.
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.cafeteria, menu);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer, and any other item closes it. Then the feedback item
		// opens FeedbackActivity, and the rest go to the default handling.
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mDrawerWrapperLayout)) {
				mDrawerLayout.closeDrawer(mDrawerWrapperLayout);
			} else {
				mDrawerLayout.openDrawer(mDrawerWrapperLayout);
			}
		} else {
			mDrawerLayout.closeDrawer(mDrawerWrapperLayout);
		}

		if (item.getItemId() == R.id.feedback) {
			startActivity(new Intent(this.getBaseContext(), FeedbackActivity.class));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// This is called when invalidateOptionsMenu is invoked
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Shows a modal, non-cancelable spinner dialog on the most recently created MainActivity. Any
	 * exception is ignored, including a null dialog before onCreate.
	 */
	public static void showProgressDialog(final String title,
										   final String message) {
		try {
			mProgressDialog.setTitle(title);
			mProgressDialog.setMessage(message);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.show();
		} catch (Exception ex) {
		}
	}

	/**
	 * Closes the dialog and hides the toolbar progress indicator, returning early for whichever of
	 * the two static references is still null.
	 */
	public static void dismissProgressDialog() {
		try {
			if (mProgressDialog == null)
				return;

			mProgressDialog.dismiss();

			if (mStaticActivity == null)
				return;

			mStaticActivity.setProgressBarIndeterminateVisibility(Boolean.FALSE);
		} catch (Exception ex) {
		}
	}

	/**
	 * Hides the content frame and shows the error view; both static views must have been assigned
	 * in onCreate.
	 */
	public static void showErrorScreen() {
		MainActivity.mContentFrame.setVisibility(View.GONE);
		MainActivity.mErrorScreen.setVisibility(View.VISIBLE);
	}

	/**
	 * The Throwable is not used; this form only lets callers such as replaceFragment pass their
	 * exception in one call.
	 */
	public static void showErrorScreen(Throwable reason) {
		showErrorScreen();
	}

	public static void dismissErrorScreen() {
		MainActivity.mContentFrame.setVisibility(View.VISIBLE);
		MainActivity.mErrorScreen.setVisibility(View.GONE);
	}

	/**
	 * Reopens the current screen, and openFragment then hides the error view.
	 */
	public void onErrorReloadClicked(final View v) {
		fragmentController(getCurrentFragmentPosition());
	}

	/**
	 * Reloads the ad with a newly generated ad views.
	 */
	public void reloadAd() {
		reloadAd(true);
	}

	/**
	 * Removes and destroys the previous banner, then hides the wrapper. If showAds is true, it
	 * builds a new AdManagerAdView that accepts three banner sizes, adds it centred in the wrapper
	 * and requests an ad. The wrapper becomes visible again only in onAdLoaded, so a load that
	 * never succeeds leaves the space hidden.
	 */
	public void reloadAd(final boolean showAds) {
		mShowAds = showAds;
		// Destroy the previous ad view, if there is one
		if (mAdView != null) {
			mAdView.removeAllViews();
			mAdView.destroy();
			((RelativeLayout) findViewById(R.id.ad_view_wrapper)).removeView(mAdView);
		}

		RelativeLayout adViewWrapper = findViewById(R.id.ad_view_wrapper);
		adViewWrapper.setVisibility(View.GONE);

		if (!showAds) {
			return;
		}

		RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);

		mAdView = new AdManagerAdView(this);
		mAdView.setAdSizes(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.FULL_BANNER);

		// Set ad unit ID
		mAdView.setAdUnitId(AD_UNIT_ID);

		// Add listener to notify when the ad loaded
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				RelativeLayout adViewWrapper = findViewById(R.id.ad_view_wrapper);
				adViewWrapper.setVisibility(View.VISIBLE);
			}
		});

		mAdView.getRootView().setForegroundGravity(Gravity.CENTER_HORIZONTAL);

		adViewWrapper.addView(mAdView, adViewParams);
		AdManagerAdRequest.Builder adRequest
				= new AdManagerAdRequest.Builder();

		mAdView.loadAd(adRequest.build());
	}

	private void initializeGa() {
		MyApplication application = (MyApplication) getApplication();
	}

	/**
	 * Check if the app is running on a tablet
	 */
	private boolean isTablet() {
		// Counts large and xlarge screen layouts as tablets by masking the size bits of
		// screenLayout.
		boolean xlarge = ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

		return (xlarge || large);
	}

	/**
	 * Fills the static size fields from the default display. mActionBarHeight is written only when
	 * the theme resolves actionBarSize; otherwise it keeps its previous value, which is 0 on a
	 * first run.
	 */
	private void determineDisplayDimensions() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		mDisplayWidth = outMetrics.widthPixels;
		mDisplayHeight = outMetrics.heightPixels;

		// Action bar
		TypedValue tv = new TypedValue();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv,
					true))
				mActionBarHeight = TypedValue.complexToDimensionPixelSize(
						tv.data, getResources().getDisplayMetrics());
		}
	}

	/**
	 * Checks if the app has network access by checking, if a network is enabled
	 * and if the connectivity manager is accessible
	 *
	 * @return True if the app has network access
	 */
	public static boolean isOnline() {
		// Uses the ConnectivityManager stored in onCreate, so this needs a MainActivity to have
		// been created first. A network that is still connecting also counts as online.
		NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		} else {
			return false;
		}
	}
}
