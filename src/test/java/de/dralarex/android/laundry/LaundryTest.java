/*
 * Tests the laundry section against a local MockWebServer, which the app reaches through the
 * laundry.url system property. The tests cover the building list's sorting, search and stars, the
 * favourites filter, refresh, the error dialog and retry, the loading dialog across recreation,
 * and the machine screen's states, alarm and English texts. Fetches answer from background
 * threads, so every step waits through await, which runs the main looper until a condition holds.
 * A fresh server starts before each test and its address goes into the property.
 */
package de.dralarex.android.laundry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import de.dralarex.android.MainActivity;
import de.dralarex.android.R;
import de.dralarex.android.language.LanguageUtil;
import de.dralarex.android.laundry.building.ui.MachinesActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.matomo.sdk.TrackMe;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaundryTest {
    /**
     * Three buildings, two of them described as Allmandring, so their order depends on the
     * address. Only building 1 has machines: one running with an expected free time of 25 and one
     * idle.
     */
    static final String DEPARTMENTS = "{\"state\":\"NoError\",\"departments\":["
            + "{\"id\":2,\"adress\":\"Filderbahnplatz 31, Waschraum 1\",\"description\":\"Filderbahnplatz\",\"washmachines\":[]},"
            + "{\"id\":1,\"adress\":\"Allmandring 24, Waschraum Haus A\",\"description\":\"Allmandring\",\"washmachines\":["
            + "{\"id\":11,\"automatennr\":1,\"description\":\"Waschmaschine\",\"machineInfo\":{\"stateRunning\":true,\"expectedFreeTime\":25}},"
            + "{\"id\":12,\"automatennr\":3,\"description\":\"Trockner\",\"machineInfo\":{\"stateRunning\":false,\"expectedFreeTime\":0}}]},"
            + "{\"id\":3,\"adress\":\"Allmandring 15, Waschraum Keller\",\"description\":\"Allmandring\",\"washmachines\":[]}]}";

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and request
     * count.
     */
    MockWebServer mServer = new MockWebServer();
    ActivityController<MainActivity> mController;
    MainActivity mActivity;

    @Before
    public void startServer() throws Exception {
        mServer.start();
        System.setProperty("laundry.url", mServer.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        mServer.shutdown();
    }

    /**
     * Up to 200 rounds, each advancing the main looper 20 ms and sleeping 10 ms so background
     * threads can finish. That gives a condition 4 s of looper time before the test fails.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /**
     * A null response queues nothing. Either the caller has set up the reply another way, or the
     * request stays unanswered, as the rotation test needs. Position 3 is the laundry entry.
     */
    void openLaundry(MockResponse response) throws InterruptedException {
        if (response != null) mServer.enqueue(response);
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        mActivity = mController.get();
        ((ListView) mActivity.findViewById(R.id.left_drawer)).performItemClick(null, 3, 3);
    }

    RecyclerView list() throws InterruptedException {
        // Waits until the toolbar has the refresh item and the list has a child for every adapter
        // item, so child counts reflect the whole list.
        await(() -> menu().findItem(R.id.laundry_refresh) != null && list0().getChildCount() == list0().getAdapter().getItemCount());
        return list0();
    }

    /**
     * Reads the list without waiting, for use inside await conditions.
     */
    RecyclerView list0() {
        return mActivity.findViewById(R.id.laundryListView);
    }

    Menu menu() {
        return ((Toolbar) mActivity.findViewById(R.id.toolbar)).getMenu();
    }

    /** The newest ad view in the screen's banner place. */
    static View banner(Activity activity) {
        ViewGroup wrapper = activity.findViewById(R.id.ad_view_wrapper);
        return wrapper.getChildAt(wrapper.getChildCount() - 1);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int drawable(View row, int id) {
        // Returns the resource id that the ImageView's drawable was created from.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    View row(int position) throws InterruptedException {
        // Looks the row up by adapter position, which still works after search or filtering
        // changes the children.
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    void tapStar(int position) throws InterruptedException {
        row(position).findViewById(R.id.star).performClick();
        // await with a condition that is always true runs the looper once, so the updates the tap
        // posted are applied.
        await(() -> true);
    }

    static AlertDialog dialog(String title) throws InterruptedException {
        // Waits for a showing AlertDialog with this exact title, since dialogs raised by fetch
        // results appear only after the looper runs.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() && title.equals(((TextView)
                ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog dialog, int button) throws InterruptedException {
        dialog.getButton(button).performClick();
        await(() -> true);
    }

    int menuIcon() throws InterruptedException {
        // Waits for the favourites toggle to exist, then returns the resource its icon was created
        // from.
        await(() -> menu().findItem(R.id.laundry_toggle_favorites) != null);
        return shadowOf(menu().findItem(R.id.laundry_toggle_favorites).getIcon()).getCreatedFromResId();
    }

    @Test
    public void buildingsAreSortedSearchableAndStarred() throws Exception {
        openLaundry(new MockResponse().setBody(DEPARTMENTS));
        // The progress dialog shows while the fetch runs and is closed once the list is laid out.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list().getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Sorted by description and then address, the two Allmandring rooms come before
        // Filderbahnplatz, with the Keller room (15) first.
        assertEquals("Allmandring 15, Waschraum Keller", text(row(0), R.id.name));
        assertEquals("Allmandring 24, Waschraum Haus A", text(row(1), R.id.name));
        assertEquals("Filderbahnplatz", text(row(2), R.id.title));

        SearchView search = (SearchView) menu().findItem(R.id.action_bar_search_item_laundry).getActionView();
        // Search ignores case and matches addresses, so "KELLER" leaves one room and "filder"
        // finds Filderbahnplatz.
        search.setQuery("KELLER", false);
        assertEquals(1, list().getChildCount());
        search.setQuery("filder", false);
        assertEquals("Filderbahnplatz", text(row(0), R.id.title));
        search.setQuery("", false);

        tapStar(1);
        assertEquals(R.drawable.star, drawable(row(1), R.id.star));
        assertEquals(R.drawable.star_empty, drawable(row(0), R.id.star));
        RecyclerView.Adapter<?> before = list().getAdapter();
        // A refresh fetches again and replaces the adapter. The star on row 1 survives it, and the
        // server has then seen two requests.
        mServer.enqueue(new MockResponse().setBody(DEPARTMENTS));
        menu().performIdentifierAction(R.id.laundry_refresh, 0);
        await(() -> list0().getAdapter() != before);
        assertEquals(2, mServer.getRequestCount());
        assertEquals(R.drawable.star, drawable(row(1), R.id.star));

        assertEquals(R.drawable.star_empty, menuIcon());
        View banner = banner(mActivity);
        // Favourites-only mode leaves the one starred room, switches the icon to the full star,
        // and puts a new, loading ad view in the banner place. Toggling again restores all three
        // rooms.
        menu().performIdentifierAction(R.id.laundry_toggle_favorites, 0);
        assertEquals(1, list().getChildCount());
        assertEquals("Allmandring 24, Waschraum Haus A", text(row(0), R.id.name));
        assertEquals(R.drawable.star, menuIcon());
        assertNotSame(banner, banner(mActivity));
        assertTrue(((AdManagerAdView) banner(mActivity)).isLoading());
        menu().performIdentifierAction(R.id.laundry_toggle_favorites, 0);
        assertEquals(3, list().getChildCount());
        assertEquals(R.drawable.star_empty, menuIcon());
    }

    @Test
    public void unstarringInFavouritesOnlyModeChangesOnlyThatRow() throws Exception {
        openLaundry(new MockResponse().setBody(DEPARTMENTS));
        // All three rooms are starred before favourites-only mode. Each unstar at row 0 then
        // removes only that room, and the rooms left stay starred.
        tapStar(0);
        tapStar(1);
        tapStar(2);
        menu().performIdentifierAction(R.id.laundry_toggle_favorites, 0);
        assertEquals(3, list().getChildCount());

        tapStar(0);
        assertEquals(2, list().getChildCount());
        assertEquals("Allmandring 24, Waschraum Haus A", text(row(0), R.id.name));
        tapStar(0);
        assertEquals(1, list().getChildCount());
        assertEquals("Filderbahnplatz", text(row(0), R.id.title));
        assertEquals(R.drawable.star, drawable(row(0), R.id.star));
    }

    @Test
    public void rotatingWhileLoadingClosesTheLoadingDialog() throws Exception {
        // Nothing is queued, so the fetch stays unanswered and the loading dialog stays up until
        // recreate dismisses it.
        openLaundry(null);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        mController.recreate();
        assertFalse(loading.isShowing());
    }

    @Test
    public void failuresShowTheErrorDialogAndRetryFetchesAgain() throws Exception {
        // Three failures in turn: an HTTP 500, a body whose state is not NoError, and a connection
        // to an address where nothing listens.
        MockResponse[] failures = {
                new MockResponse().setResponseCode(500),
                new MockResponse().setBody("{\"state\":\"DatabaseError\",\"departments\":[]}"),
                null};
        String url = System.getProperty("laundry.url");
        for (MockResponse failure : failures) {
            // Without a response, the service's address is one where nothing listens.
            if (failure == null) System.setProperty("laundry.url", "http://127.0.0.1:1/");
            else mServer.enqueue(failure);
            // Only the first round opens the section; later rounds start the fetch through
            // refresh.
            if (mActivity == null) openLaundry(null);
            else menu().performIdentifierAction(R.id.laundry_refresh, 0);
            AlertDialog dialog = dialog("Woops");
            // The property is restored before retrying, so the retry reaches the server.
            System.setProperty("laundry.url", url);

            int requests = mServer.getRequestCount();
            mServer.enqueue(new MockResponse().setBody(DEPARTMENTS));
            // Each successful load replaces the adapter, so a new adapter marks the retry's
            // result. The retry must bring all three rooms with exactly one more request.
            RecyclerView.Adapter<?> shown = list0().getAdapter();
            click(dialog, DialogInterface.BUTTON_POSITIVE);
            await(() -> list0().getAdapter() != shown);
            assertEquals(3, list().getChildCount());
            assertEquals(requests + 1, mServer.getRequestCount());
        }
    }

    MachinesActivity openMachines(int row) throws InterruptedException {
        row(row).performClick();
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertTrue(intent.getSerializableExtra("downloadedAt") instanceof DateTime);
        // The intent carries a DateTime, which is overwritten with a fixed time so end times are
        // predictable.
        intent.putExtra("downloadedAt", new DateTime(2026, 5, 4, 14, 50));
        MachinesActivity machines = Robolectric.buildActivity(MachinesActivity.class, intent).setup().get();
        // Building 1 has two machines.
        await(() -> ((RecyclerView) machines.findViewById(R.id.laundryListView)).getChildCount() == 2);
        return machines;
    }

    static View machine(MachinesActivity machines, int position) {
        return ((RecyclerView) machines.findViewById(R.id.laundryListView)).getChildAt(position);
    }

    @Test
    public void machinesShowTheirStateFromTheDownloadTime() throws Exception {
        openLaundry(new MockResponse().setBody(DEPARTMENTS));
        MachinesActivity machines = openMachines(1);
        assertEquals("Allmandring 24, Waschraum Haus A", machines.getSupportActionBar().getTitle());
        // Opening the machine screen tracks an event whose action name is the room's address.
        TrackMe screen = MainActivity.tracker.getQueue().get(MainActivity.tracker.getQueue().size() - 1);
        assertEquals("Laundry-Detail", screen.get("url"));
        assertEquals("Allmandring 24, Waschraum Haus A", screen.get("action_name"));
        assertEquals("Android", screen.get("dimension1"));

        View busy = machine(machines, 0);
        assertEquals("Waschmaschine - Nr. 1", text(busy, R.id.name));
        // The expected free time of 25 minutes after the 14:50 download gives 15:15.
        assertEquals("BELEGT BIS 15:15 UHR", text(busy, R.id.time));
        assertEquals(Color.parseColor("#d80027"), ((TextView) busy.findViewById(R.id.time)).getCurrentTextColor());
        assertEquals(R.drawable.wash_red, drawable(busy, R.id.icon));
        busy.findViewById(R.id.alarm).performClick();
        // The alarm button asks first in a "Wecker" dialog. Confirming starts an alarm intent for
        // the machine's end time, 15:15.
        click(dialog("Wecker"), DialogInterface.BUTTON_POSITIVE);
        Intent alarm = shadowOf(machines).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, alarm.getAction());
        assertEquals(15, alarm.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(15, alarm.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));

        View free = machine(machines, 1);
        assertEquals("Trockner - Nr. 3", text(free, R.id.name));
        assertEquals("FREI", text(free, R.id.time));
        assertEquals(Color.parseColor("#3d8f03"), ((TextView) free.findViewById(R.id.time)).getCurrentTextColor());
        assertEquals(R.drawable.dryer_green, drawable(free, R.id.icon));
        // An idle machine has no end time to set an alarm for, so its button is INVISIBLE and
        // keeps its space in the row.
        assertEquals(View.INVISIBLE, free.findViewById(R.id.alarm).getVisibility());
    }

    @Test
    public void englishTranslatesRoomsMachinesAndStates() throws Exception {
        // English is saved before the start, so the list and the machine screen translate the
        // German words that come in the server's data.
        LanguageUtil.saveLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.Language.EN);
        openLaundry(new MockResponse().setBody(DEPARTMENTS));
        assertEquals("Allmandring 15, Laundry room Keller", text(row(0), R.id.name));
        MachinesActivity machines = openMachines(1);
        assertEquals("Allmandring 24, Laundry room Haus A", machines.getSupportActionBar().getTitle());
        assertEquals("Washing machine - No. 1", text(machine(machines, 0), R.id.name));
        assertEquals("OCCUPIED UNTIL 15:15", text(machine(machines, 0), R.id.time));
        assertEquals("Dryer - No. 3", text(machine(machines, 1), R.id.name));
        assertEquals("AVAILABLE", text(machine(machines, 1), R.id.time));
        // The machine screen loads its own banner.
        assertTrue(((AdManagerAdView) banner(machines)).isLoading());
    }
}
