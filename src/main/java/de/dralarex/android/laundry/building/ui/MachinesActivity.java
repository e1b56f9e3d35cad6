/*
 * Lists the machines of one laundry department, which arrives through the launching intent
 * together with the time the data was downloaded. onCreate rejects a missing department or time,
 * titles the screen with the department address (translated for English) and fills a RecyclerView
 * through MachinesAdapter. It also records a screen view. onResume rebuilds the banner ad each
 * time the activity comes to the front, and onDestroy releases the last ad view.
 */
package de.dralarex.android.laundry.building.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import de.dralarex.BaseActivity;
import de.dralarex.android.MainActivity;
import de.dralarex.android.R;
import de.dralarex.android.language.LanguageUtil;
import de.dralarex.android.laundry.LaundryLang;
import de.dralarex.android.laundry.model.entity.Department;

import org.joda.time.DateTime;
import org.matomo.sdk.TrackMe;
import org.matomo.sdk.extra.TrackHelper;

public class MachinesActivity extends BaseActivity {

    // Banner ad unit ID
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    Department mDepartment;
    /**
     * The adapter adds each machine's expected minutes to this time to show when the machine is
     * free.
     */
    DateTime mDownloadedAt;

    private AdManagerAdView mAdView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDepartment = getIntent().getParcelableExtra("department");
        mDownloadedAt = (DateTime) getIntent().getSerializableExtra("downloadedAt");

        // Fails before any layout is set, so the screen is never shown without both extras.
        if(mDepartment == null || mDownloadedAt == null) throw new IllegalStateException("Department must not be null, and time must set.");


        setContentView(R.layout.activity_machines);

        boolean contentEnglish = LanguageUtil.isEnglish(getBaseContext());

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        String address = mDepartment.getAdress();
        // In English mode, terms in the address such as "Waschraum" become "Laundry room".
        ab.setTitle(contentEnglish ? LaundryLang.replace(address) : address);

        // Create recycler view for machine list.
        RecyclerView recyclerView = findViewById(R.id.laundryListView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Setting the adapter
        MachinesAdapter adapter = new MachinesAdapter(contentEnglish, mDepartment.getWashmachines(), mDownloadedAt, this);
        recyclerView.setAdapter(adapter);

        // The title is read back from the action bar, so the tracked name matches the address as
        // shown, translated or not.
        TrackHelper.track(new TrackMe()).screen("Laundry-Detail").title(ab.getTitle().toString())
                .dimension(1, "Android").with(MainActivity.tracker);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so reloadAd has to replace any ad view created earlier.
        reloadAd();
    }

    @Override
    protected void onDestroy() {
        // No ad view exists until reloadAd has run, hence the null check.
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:

                // The up arrow closes this screen and returns to the previous one instead of
                // starting a parent activity.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void reloadAd() {

        // The previous banner is destroyed and detached before a new one is built, so repeated
        // resumes leave only one ad view in the wrapper.
        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
            ((RelativeLayout) findViewById(R.id.ad_view_wrapper)).removeView(mAdView);
        }

        // Create the adView.
        RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        mAdView = new AdManagerAdView(MachinesActivity.this);
        // With several allowed sizes, the ad request may be filled by any of the three banner
        // formats.
        mAdView.setAdSizes(AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.FULL_BANNER);
        mAdView.setAdUnitId(AD_UNIT_ID);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The wrapper becomes visible only when an ad has loaded; a failed load leaves it
                // as the layout set it.
                RelativeLayout wrapper = findViewById(R.id.ad_view_wrapper);
                wrapper.setVisibility(View.VISIBLE);
            }
        });

        // Add the adView.
        RelativeLayout wrapper = findViewById(R.id.ad_view_wrapper);
        wrapper.addView(mAdView, adViewParams);
        mAdView.loadAd(new AdManagerAdRequest.Builder().build());
    }
}
