package de.dralarex.android.common;

import android.app.Application;

/**
 * Holds anything, which needs to be accessed from anywhere within the application.
 */
public class MyApplication extends Application {

    // The width of the main content view.
    public int mContentWidth = 0;
    // The height of the main content view.
    public int mContentHeight = 0;

    /**
     * Only defers to Application. The content size fields stay 0 until other code assigns them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
