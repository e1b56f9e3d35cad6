package org.matomo.sdk;

/**
 * Stand-in for the Matomo tracker builder. The tracking address is kept but never called, as
 * there is no tracking server here.
 */
public final class TrackerBuilder {
    private final String mApiUrl;
    private final int mSiteId;

    private TrackerBuilder(String apiUrl, int siteId) {
        mApiUrl = apiUrl;
        mSiteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(apiUrl, siteId);
    }

    public Tracker build(Matomo matomo) {
        return new Tracker(matomo, mSiteId);
    }
}
