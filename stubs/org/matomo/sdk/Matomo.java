package org.matomo.sdk;

import android.content.Context;

/**
 * Stand-in for the Matomo SDK entry point (the SDK is not served here): one per application.
 */
public final class Matomo {
    private static Matomo sInstance;

    private final Context mContext;

    private Matomo(Context context) {
        mContext = context;
    }

    public static synchronized Matomo getInstance(Context context) {
        if (sInstance == null) sInstance = new Matomo(context.getApplicationContext());
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
