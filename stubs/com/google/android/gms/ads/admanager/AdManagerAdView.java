package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the Google Mobile Ads banner view. There is no ad service here: it keeps the
 * listener and whether it was asked to load, and no ad is ever served, so it never calls
 * onAdLoaded itself.
 */
public class AdManagerAdView extends FrameLayout {
    private AdListener mAdListener;
    private boolean mLoading;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        mLoading = true;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        mLoading = false;
    }
}
