/*
 * Tests the first start of MainActivity in a fresh app. The activity opens News in German with the
 * drawer open and a language dialog showing. Confirming the dialog recreates the activity in
 * English. A later start then reopens the drawer section chosen last, with the drawer closed and
 * no new dialog. Two helpers read a drawer row's title text and whether the drawer is open.
 */
package de.dralarex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Asks the adapter for the row view instead of the list's children, so it works whether or not
     * the row has been laid out.
     */
    static String row(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.left_drawer);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.title))
                .getText().toString();
    }

    static boolean drawerOpen(MainActivity activity) {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout))
                .isDrawerOpen(activity.findViewById(R.id.left_drawer_wrapper));
    }

    @Test
    public void firstStartAsksForLanguageAndRecreatesInEnglish() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals("News", activity.getSupportActionBar().getTitle());
        assertEquals("Waschmaschinen", row(activity, 3));
        assertTrue(drawerOpen(activity));

        // The language prompt is the newest dialog, and its positive button picks English, as the
        // English row text after recreation shows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sprache wählen / Select Language", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the recreation the click posted. After that the controller
        // returns the new activity instance.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity recreated = controller.get();
        assertEquals("Laundry", row(recreated, 3));
        assertEquals("News", recreated.getSupportActionBar().getTitle());

        ListView list = recreated.findViewById(R.id.left_drawer);
        // Position 7 is Imprint. The next activity reads this choice back and opens that section.
        list.performItemClick(null, 7, 7);
        // Comparing the dialog count from before and after the new start shows that a decided
        // language brings no second language dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Imprint", later.getSupportActionBar().getTitle());
        assertFalse(drawerOpen(later));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
