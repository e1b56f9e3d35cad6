package org.matomo.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Matomo tracker: each event is stamped with the site id and kept in the queue.
 * Nothing is sent, as there is no tracking server here.
 */
public class Tracker {
    private final Matomo mMatomo;
    private final int mSiteId;
    private final List<TrackMe> mQueue = new ArrayList<>();

    Tracker(Matomo matomo, int siteId) {
        mMatomo = matomo;
        mSiteId = siteId;
    }

    public Matomo getMatomo() {
        return mMatomo;
    }

    public synchronized void track(TrackMe trackMe) {
        trackMe.set("idsite", String.valueOf(mSiteId));
        mQueue.add(trackMe);
    }

    /** The events kept so far, oldest first. */
    public synchronized List<TrackMe> getQueue() {
        return new ArrayList<>(mQueue);
    }
}
