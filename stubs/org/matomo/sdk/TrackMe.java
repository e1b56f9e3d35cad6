package org.matomo.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a Matomo event: the query parameters it would be sent with.
 */
public class TrackMe {
    private final Map<String, String> mValues = new HashMap<>();

    public TrackMe set(String key, String value) {
        mValues.put(key, value);
        return this;
    }

    public String get(String key) {
        return mValues.get(key);
    }
}
