package com.google.android.gms.ads.admanager;

/**
 * Stand-in for the Google Mobile Ads request: it carries nothing, as no ad server is asked.
 */
public final class AdManagerAdRequest {

    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
