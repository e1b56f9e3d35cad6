/*
 * Shows one city's entries of a single category as a list with a pinned section header, with a
 * banner ad below it. onCreate takes the city, category and color resource from the launching
 * Intent, or after recreation from the Bundle that onSaveInstanceState fills under the same keys.
 * It then gets the filtered entries from HousePlanProvider, puts a header row in front, and hands
 * that same list to both the adapter and the click listener. Each onResume rebuilds the ad view
 * through reloadAd, onPause detaches its listener and onDestroy releases it.
 */
package de.dralarex.android.location.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.hb.views.PinnedSectionListView;

import de.dralarex.BaseActivity;
import de.dralarex.android.R;
import de.dralarex.android.location.details.HouseDetailActivity;

import java.util.List;

public class LocationListActivity extends BaseActivity {

    @BindView(R.id.list)
    PinnedSectionListView mList;

    /**
     * Backs both the adapter and the click handler, so a clicked position indexes straight into
     * it; index 0 is the header row added in onCreate.
     */
    List<HousePlanEntry> mHouseList;

    private String mCity;
    private String mCategory;
    /**
     * Zero means no color was passed: it is the default for both reads below and is checked as
     * missing.
     */
    private int mColorResId = 0;

    private AdManagerAdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            mCity = getIntent().getStringExtra("city");
            mCategory = getIntent().getStringExtra("category");
            mColorResId = getIntent().getIntExtra("colorResId", 0);
        } else {
            mCity = savedInstanceState.getString("city");
            mCategory = savedInstanceState.getString("category");
            mColorResId = savedInstanceState.getInt("colorResId");
        }
        // A missing city, category or color ends the activity, because the title, the header row
        // and the detail screen all use these values.
        if (mCity == null || mCategory == null || mColorResId == 0)
            finish();

        setContentView(R.layout.fragment_house_plan);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(mCity);

        HousePlanProvider provider = new HousePlanProvider(this);
        // The provider is filled here, before getFilteredList selects from it.
        provider.fillWithValues(getBaseContext());

        mHouseList = provider.getFilteredList(mCity, mCategory, getBaseContext());

        // Section header at the top of the list
        HousePlanEntry title = new HousePlanEntry();
        // A SECTION entry is a header row; only ITEM rows open the detail screen.
        title.mType = HousePlanEntry.SECTION;
        title.mHeadline = mCategory;
        title.colorResId = mColorResId;

        // Inserted at index 0 so the header is the first row, shifting every entry down by one;
        // click positions already count it because they index this same list.
        mHouseList.add(0, title);

        HouseListAdapter houseListAdapter = new HouseListAdapter(getLayoutInflater(), mHouseList);
        mList.setAdapter(houseListAdapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HousePlanEntry item = mHouseList.get(position);
                // Any row that is not ITEM, such as the header at position 0, is ignored.
                if (item.mType == HousePlanEntry.ITEM) {
                    Intent intent = new Intent(LocationListActivity.this, HouseDetailActivity.class);
                    intent.putExtra("house", item.mHouse);
                    // The detail screen gets the same color as this list, along with the clicked
                    // house.
                    intent.putExtra("colorResId", mColorResId);
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // With the listener cleared, a load that finishes while paused no longer shows the
        // wrapper; onResume builds a new ad view with its own listener.
        if (mAdView != null)
            mAdView.setAdListener(null);
    }

    @Override
    protected void onDestroy() {
        // The ad view is released before the activity itself is torn down.
        if (mAdView != null)
            mAdView.destroy();

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("city", mCity);
        outState.putString("category", mCategory);
        outState.putInt("colorResId", mColorResId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back closes this screen directly, as the Up button does below.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Replaces any earlier ad view with a new one and starts a load. Because it runs on every
     * onResume, each return to the screen requests a new banner.
     */
    public void reloadAd() {

        // The old view is destroyed and detached first, so the wrapper holds only one ad view at a
        // time.
        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
            ((RelativeLayout) findViewById(R.id.ad_view_wrapper)).removeView(mAdView);
        }

        RelativeLayout adViewWrapper = findViewById(R.id.ad_view_wrapper);
        // The wrapper stays hidden until onAdLoaded fires, so a slow or failed load leaves no
        // empty space.
        adViewWrapper.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);

        mAdView = new AdManagerAdView(this);
        // Any of these three banner sizes may be served; WRAP_CONTENT with horizontal centering
        // fits whichever one arrives.
        mAdView.setAdSizes(AdSize.BANNER,AdSize.LARGE_BANNER, AdSize.FULL_BANNER);
        mAdView.setAdUnitId("/00000000/ca-pub-0000000000000000/AD_UNIT_ID_PLACEHOLDER");
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout adViewWrapper = findViewById(R.id.ad_view_wrapper);
                adViewWrapper.setVisibility(View.VISIBLE);
            }
        });

        adViewWrapper.addView(mAdView, layoutParams);

        AdManagerAdRequest adManagerAdRequest = new AdManagerAdRequest.Builder()
                .build();
        mAdView.loadAd(adManagerAdRequest);
    }

}
