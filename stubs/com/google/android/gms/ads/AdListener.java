package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (the ad service can't be had here): the ad view
 * calls onAdLoaded once an ad has loaded, which in this stand-in never happens by itself.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
