package org.matomo.sdk.extra;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

/**
 * Stand-in for the Matomo tracking helper: builds a screen view or a download event on a TrackMe
 * and hands it to the tracker.
 */
public class TrackHelper {
    private final TrackMe mBaseTrackMe;

    private TrackHelper(TrackMe baseTrackMe) {
        mBaseTrackMe = baseTrackMe;
    }

    public static TrackHelper track() {
        return new TrackHelper(new TrackMe());
    }

    public static TrackHelper track(TrackMe baseTrackMe) {
        return new TrackHelper(baseTrackMe);
    }

    public Screen screen(String path) {
        return new Screen(mBaseTrackMe, path);
    }

    public Download download() {
        return new Download(mBaseTrackMe);
    }

    public static class Screen {
        private final TrackMe mTrackMe;

        Screen(TrackMe trackMe, String path) {
            mTrackMe = trackMe.set("url", path);
        }

        public Screen title(String title) {
            mTrackMe.set("action_name", title);
            return this;
        }

        public Screen dimension(int index, String value) {
            mTrackMe.set("dimension" + index, value);
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(mTrackMe);
        }
    }

    public static class Download {
        private final TrackMe mTrackMe;
        private DownloadTracker.Extra mExtra;

        Download(TrackMe trackMe) {
            mTrackMe = trackMe;
        }

        public Download identifier(DownloadTracker.Extra extra) {
            mExtra = extra;
            return this;
        }

        /**
         * Each call tracks the download event in this stub, unlike the Matomo SDK, which by
         * default tracks an app download only once per app version.
         */
        public void with(Tracker tracker) {
            String packageName = tracker.getMatomo().getContext().getPackageName();
            String identifier = mExtra == null ? null : mExtra.buildExtraIdentifier();
            String url = "http://" + packageName + (identifier == null ? "" : "/" + identifier);
            tracker.track(mTrackMe.set("url", url).set("download", url));
        }
    }
}
