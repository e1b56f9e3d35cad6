/*
 * Checks that DownloadFileTask returns the response text on success and, on failure, returns an
 * empty string with mError set. The failures covered are an HTTP 404, a refused connection and no
 * active network. MockWebServer answers queued responses in order, so two calls on one task see
 * the success and then the 404.
 */
package de.dralarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileTaskTest {

    @Test
    public void fetchesTextAndFlagsFailuresAndOffline() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("Speiseplan"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("Not Found"));
        server.start();
        DownloadFileTask task = new DownloadFileTask(server.url("/plan.txt").toString());
        assertEquals("Speiseplan", task.doInBackground());
        assertFalse(task.mError);
        assertEquals("", task.doInBackground());
        assertTrue(task.mError);
        server.shutdown();

        // Port 1 on loopback has no listener, so the request fails with an IOException, which the
        // task keeps in mThrowable.
        task = new DownloadFileTask("http://127.0.0.1:1/plan.txt");
        assertEquals("", task.doInBackground());
        assertTrue(task.mError);
        assertTrue(task.mThrowable instanceof java.io.IOException);

        // With no active network reported, the task still returns an empty string and flags an
        // error, but unlike the refused connection above it records no throwable.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        task = new DownloadFileTask("http://127.0.0.1:1/plan.txt");
        assertEquals("", task.doInBackground());
        assertTrue(task.mError);
        assertNull(task.mThrowable);
    }
}
