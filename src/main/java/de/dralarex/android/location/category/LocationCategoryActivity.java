/*
 * Screen with buttons for the location categories of one city, which arrives as the "city" extra.
 * ButterKnife wires each button to a click handler that calls showLocations with a localized
 * category name and a color resource, and that starts LocationListActivity with these extras. The
 * city survives recreation through onSaveInstanceState. A banner ad is rebuilt on every onResume,
 * its listener cleared in onPause and the view destroyed in onDestroy; its container stays hidden
 * until an ad loads.
 */
package de.dralarex.android.location.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import de.dralarex.BaseActivity;
import de.dralarex.android.R;
import de.dralarex.android.location.list.LocationListActivity;

/**
 * Displays a list of location categories and provides access to all
 * location categories for a specified city.
 */
public class LocationCategoryActivity extends BaseActivity {

    /**
     * Read from the launching Intent on first creation and from saved state after recreation, then
     * forwarded to every list screen.
     */
    private String mCity;
    /**
     * Null until the first resume; reloadAd replaces it on each resume.
     */
    private AdManagerAdView mAdView = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Get the current city
      if (savedInstanceState == null) {
          Intent intent = getIntent();
          mCity = intent.getStringExtra("city");
      } else {
          mCity = savedInstanceState.getString("city");
      }

      // Without a city there is nothing to show, so the activity closes; the return also skips
      // layout inflation, ActionBar setup and binding.
      if (mCity == null) {
          finish();
          return;
      }

      setContentView(R.layout.location_categories);

      // Assumes the theme provides a support action bar; the up arrow it enables is handled in
      // onOptionsItemSelected.
      ActionBar actionBar = getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(mCity);

    // Must follow setContentView, because the binding looks up the category buttons in the
    // window's decor view.
    ButterKnife.bind(this);
  }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds a new banner and request on each resume, including the return from
        // LocationListActivity.
        reloadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.mAdView != null) {
            // Detaching the listener keeps a load that completes while paused from making the
            // wrapper visible.
            this.mAdView.setAdListener(null);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.mAdView != null) {
            // Releases the current banner; earlier ones were already destroyed in reloadAd.
            this.mAdView.destroy();
        }
        super.onDestroy();
    }

    private void showLocations(String category, int colorId) {
        final Intent intent = new Intent(this, LocationListActivity.class);
        intent.putExtra("city", mCity);
        intent.putExtra("category", category);
        intent.putExtra("colorResId", colorId);

        // Started for a result with request code 1.
        startActivityForResult(intent, 1);
    }

  @OnClick(R.id.mensa)
  public void clickMensa() {
      // Each handler passes the category name as a localized string and the color as a resource
      // id, not a resolved color value.
      showLocations(getString(R.string.location_category_mensen), R.color.location_mensa);
  }

  @OnClick(R.id.wohnanlagen)
  public void clickWohnanlagen() {
      showLocations(getString(R.string.location_category_wohnanlagen), R.color.location_wohnen);
  }

  @OnClick(R.id.kitas)
  public void clickKitas() {
      showLocations(getString(R.string.location_category_kitas), R.color.location_kitas);
  }

  @OnClick(R.id.bagoef)
  public void clickBafoeg() {
      showLocations(getString(R.string.location_category_bafoeg), R.color.location_bafoeg);
  }

  @OnClick(R.id.beratung)
  public void clickBeratung() {
      showLocations(getString(R.string.location_category_beratung), R.color.location_beratung);
  }

  @OnClick(R.id.verwaltung)
  public void clickVerwaltung() {
      showLocations(getString(R.string.location_category_verwaltung), R.color.location_verwaltung);
  }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same "city" key that onCreate reads when it gets a saved bundle.
        outState.putString("city", mCity);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes, the same as the up arrow.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void reloadAd() {
        if (this.mAdView != null) {
            // The old banner is torn down and detached before a new one is added, so the wrapper
            // holds one banner at a time.
            this.mAdView.removeAllViews();
            this.mAdView.destroy();
            ((RelativeLayout) this.findViewById(R.id.ad_view_wrapper)).removeView(this.mAdView);
        }

        // Hidden until onAdLoaded of the new banner shows it, so a failed load leaves no empty
        // space.
        this.findViewById(R.id.ad_view_wrapper).setVisibility(View.GONE);

        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        this.mAdView = new AdManagerAdView(this);
        // Any of the three listed sizes may be served into this view.
        this.mAdView.setAdSizes(AdSize.BANNER,
        		AdSize.LARGE_BANNER,
        		AdSize.FULL_BANNER);
        this.mAdView.setAdUnitId("/00000000/ca-pub-0000000000000000/AD_UNIT_ID");

        this.mAdView.setAdListener(new AdListener() {
        	@Override
        	public void onAdLoaded() {
        		// Runs later, when the request completes, so it looks up the wrapper itself.
        		final RelativeLayout wrapper = findViewById(R.id.ad_view_wrapper);
        		wrapper.setVisibility(View.VISIBLE);
        	}
		});

        // Center the banner horizontally
        this.mAdView.getRootView().setForegroundGravity(Gravity.CENTER_HORIZONTAL);

        final RelativeLayout wrapper = this.findViewById(R.id.ad_view_wrapper);
        // WRAP_CONTENT together with the CENTER_HORIZONTAL rule centers the banner inside the
        // RelativeLayout wrapper.
        wrapper.addView(this.mAdView, layoutParams);

        final AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
          .build();

        this.mAdView.loadAd(adRequest);
    }

}
