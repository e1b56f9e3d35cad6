package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner sizes the app asks for.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();
    public static final AdSize FULL_BANNER = new AdSize();

    private AdSize() {
    }
}
