package org.matomo.sdk;

/**
 * Stand-in for the Matomo tracker builder. The tracking address is not kept, as there is no
 * tracking server here to send to.
 */
public final class TrackerBuilder {
    private final int mSiteId;

    private TrackerBuilder(int siteId) {
        mSiteId = siteId;
    }

    public static TrackerBuilder createDefault(String apiUrl, int siteId) {
        return new TrackerBuilder(siteId);
    }

    public Tracker build(Matomo matomo) {
        return new Tracker(matomo, mSiteId);
    }
}
