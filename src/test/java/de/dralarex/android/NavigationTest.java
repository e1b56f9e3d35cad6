/*
 * Drives MainActivity through its drawer and checks each section's effects: the action-bar title,
 * the page loaded in both languages, row colours, and tracked screen events. It also covers the
 * cafeteria's PDF handling and feedback screen, the back key with page history, the error screen
 * when a section's fragment cannot be committed, and the banner place. Every test saves a language
 * before building the activity, so no language dialog gets in the way. Static helpers tap drawer
 * rows, run the looper and draw frames, find the current web view, and read the tracker's newest
 * event.
 */
package de.dralarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import de.dralarex.android.feedback.FeedbackActivity;
import de.dralarex.android.language.LanguageUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.matomo.sdk.TrackMe;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Screen names expected in the tracker's url field, indexed by drawer position; they are the
     * same in both languages.
     */
    static final String[] SCREENS = {"News", "Cafeteria", "Location", "Laundry", "Feedback", "Website",
            "Privacy", "Imprint", "Accessibility"};
    /**
     * The German page expected for each drawer position. The entries for Location and Laundry are
     * null, and the test skips the URL check for them.
     */
    static final String[] PAGES_DE = {"https://embed.campus-services.example/ueber-uns/aktuelles",
            "https://embed.canteen-portal.example/essen/app-mensa", null, null,
            "https://embed.campus-services.example/feedback/", "https://www.campus-services.example",
            "https://embed.campus-services.example/app/datenschutzerklaerung-app",
            "https://embed.campus-services.example/impressum/",
            "https://embed.campus-services.example/erklaerung-zur-barrierefreiheit"};
    /**
     * English counterpart of PAGES_DE, indexed the same way.
     */
    static final String[] PAGES_EN = {"https://embed.campus-services.example/en/about-us/news",
            "https://embed.canteen-portal.example/en/food/app-mensa", null, null,
            "https://embed.campus-services.example/en/feedback/", "https://www.campus-services.example/en/",
            "https://embed.campus-services.example/en/app/data-protection-app",
            "https://embed.campus-services.example/en/impressum/",
            "https://embed.campus-services.example/en/declaration-on-accessibility"};

    /**
     * Saving first makes the language decided, so the activity starts in it without asking.
     */
    static MainActivity start(LanguageUtil.Language language) {
        LanguageUtil.saveLanguage(RuntimeEnvironment.getApplication(), language);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the main looper run and draws frames, as a display would, so animations end. */
    static void settle(MainActivity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 20 rounds of 50 ms advance the main looper by one second in total, drawing a frame after
        // each round.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(new Canvas(bitmap));
        }
    }

    /**
     * Passes a null view, so only the list's item-click listener sees the position.
     */
    static void tap(MainActivity activity, int position) {
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, position, position);
    }

    /**
     * Looks up the fragment currently in the content frame, so callers fetch it again after every
     * tap instead of keeping an old reference.
     */
    static WebView webView(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getView().findViewById(R.id.webView1);
    }

    static TrackMe lastEvent() {
        // Events queue in the order they were sent, so the last one belongs to the newest screen.
        return MainActivity.tracker.getQueue().get(MainActivity.tracker.getQueue().size() - 1);
    }

    static ViewGroup adPlace(MainActivity activity) {
        return activity.findViewById(R.id.ad_view_wrapper);
    }

    @Test
    public void drawerOpensEachSectionInBothLanguages() {
        // The laundry section, reached at position 3, fetches from this address, where nothing
        // listens.
        System.setProperty("laundry.url", "http://127.0.0.1:1/");
        for (String[] pages : new String[][]{PAGES_DE, PAGES_EN}) {
            // Runs German first, then English, picking the language by comparing which array is
            // being used.
            MainActivity activity = start(pages == PAGES_DE ? LanguageUtil.Language.DE : LanguageUtil.Language.EN);
            ListView drawer = activity.findViewById(R.id.left_drawer);
            String[] titles = activity.getResources().getStringArray(R.array.drawer_titles_array);
            for (int position = 0; position < titles.length; position++) {
                tap(activity, position);
                settle(activity);
                assertEquals(titles[position], activity.getSupportActionBar().getTitle());
                assertFalse(MainActivityTest.drawerOpen(activity));
                if (pages[position] != null) assertEquals(pages[position], shadowOf(webView(activity)).getLastLoadedUrl());
                for (int row = 0; row < titles.length; row++) {
                    TextView title = drawer.getAdapter().getView(row, null, drawer).findViewById(R.id.title);
                    // Only the selected row's title is white; every other row is gray.
                    assertEquals(activity.getColor(row == position ? R.color.white : R.color.gray), title.getCurrentTextColor());
                }
                assertEquals(SCREENS[position], lastEvent().get("url"));
                assertEquals(titles[position], lastEvent().get("action_name"));
                assertEquals("Android", lastEvent().get("dimension1"));
            }
        }
        // The first queued event is a download event whose value contains the app's package name.
        assertTrue(MainActivity.tracker.getQueue().get(0).get("download").contains("de.dralarex.android"));
    }

    /**
     * start runs first, so storage is initialised and the language is decided before the stored
     * position is overwritten. 9 lies past the nine entries (0 to 8), so the next start falls back
     * to News.
     */
    @Test
    public void storedPositionPastTheEntriesOpensNews() {
        start(LanguageUtil.Language.DE);
        KeyValueStorage.setInt("mCurrentFragmentPosition", 9);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("News", activity.getSupportActionBar().getTitle());
        assertEquals(PAGES_DE[0], shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void cafeteriaShowsPdfsInTheDocsViewerAndOffersFeedback() {
        MainActivity activity = start(LanguageUtil.Language.DE);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Outside the cafeteria section the toolbar has no feedback item.
        assertNull(toolbar.getMenu().findItem(R.id.feedback));
        tap(activity, 1);
        settle(activity);
        WebView webView = webView(activity);
        String page = shadowOf(webView).getLastLoadedUrl();
        // A link to a PDF, even one with a query, is taken over and reloaded in the embedded docs
        // viewer with the whole link URL-encoded. In the encoding ? becomes %3F, = becomes %3D and
        // & becomes %26.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://canteen.example/plan.pdf?week=2&lang=de"));
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fcanteen.example%2Fplan.pdf%3Fweek%3D2%26lang%3Dde",
                shadowOf(webView).getLastLoadedUrl());
        // A link already pointing at the docs viewer is rewritten to the embedded form, and its
        // url parameter is kept as given, not encoded again.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://docs.google.com/viewerng/viewer?url=https://canteen.example/a.pdf"));
        assertEquals("https://docs.google.com/gview?embedded=true&url=https://canteen.example/a.pdf",
                shadowOf(webView).getLastLoadedUrl());
        // Any other link, here the page itself with a query added, returns false, so the web view
        // loads it normally.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page + "?day=2"));

        // The feedback item starts FeedbackActivity. The test then builds that activity from the
        // captured intent, so it receives the same extras.
        toolbar.getMenu().performIdentifierAction(R.id.feedback, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals("Mensa Feedback", feedback.getSupportActionBar().getTitle());
        assertEquals("https://easy-feedback.de/canteen-survey/SURVEY_ID/SURVEY_KEY",
                shadowOf((WebView) feedback.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertEquals("Feedback", lastEvent().get("url"));
        assertEquals("Android", lastEvent().get("dimension1"));
        // Up goes to the manifest's parent through the task, which Robolectric does not model.
        assertTrue(shadowOf(feedback).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(feedback).getComponent().getClassName());

        // Leaving the cafeteria removes the feedback item again.
        tap(activity, 0);
        settle(activity);
        assertNull(toolbar.getMenu().findItem(R.id.feedback));
    }

    @Test
    public void backGoesBackInThePageHistoryThenCloses() {
        MainActivity activity = start(LanguageUtil.Language.DE);
        WebView webView = webView(activity);
        // Two history entries make exactly one step back possible.
        shadowOf(webView).pushEntryToHistory("https://embed.campus-services.example/ueber-uns/aktuelles");
        shadowOf(webView).pushEntryToHistory("https://embed.campus-services.example/ueber-uns/aktuelles/1");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press goes back in the page history and keeps the activity. The second
        // has no page left to go back to, so it finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sectionThatCannotBeCommittedShowsTheErrorScreenUntilReload() {
        LanguageUtil.saveLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.Language.DE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // After the state is saved, the fragment transaction for the tapped section (position 5)
        // cannot be committed. The error screen shows instead of the content frame.
        controller.pause().stop().saveInstanceState(new Bundle());
        tap(activity, 5);
        View error = activity.findViewById(R.id.error_screen);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.content_frame).getVisibility());

        // Once the activity is resumed, the error screen's second child reloads the section. The
        // error screen hides and the section's German page loads.
        controller.start().resume();
        ((ViewGroup) error).getChildAt(1).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(PAGES_DE[5], shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void bannerPlaceShowsOnlyOnceAnAdLoadsAndNeverOnFeedback() {
        MainActivity activity = start(LanguageUtil.Language.DE);
        // The banner place stays hidden while the ad only loads. The test calls onAdLoaded itself,
        // as the ads SDK does on success.
        assertEquals(View.GONE, adPlace(activity).getVisibility());
        // The ad view is the place's last child.
        AdManagerAdView ad = (AdManagerAdView) adPlace(activity).getChildAt(adPlace(activity).getChildCount() - 1);
        assertTrue(ad.isLoading());
        ad.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, adPlace(activity).getVisibility());

        // The feedback section hides the place and removes its ad view. Going on to Website and
        // then Cafeteria leaves exactly one ad view, so coming back adds one view and does not
        // stack them.
        tap(activity, 4);
        assertEquals(View.GONE, adPlace(activity).getVisibility());
        assertEquals(0, adPlace(activity).getChildCount());
        tap(activity, 5);
        tap(activity, 1);
        assertEquals(1, adPlace(activity).getChildCount());
    }
}
