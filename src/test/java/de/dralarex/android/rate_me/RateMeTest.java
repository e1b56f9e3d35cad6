/*
 * Checks when the rate-me dialog shows on app start, by starting MainActivity repeatedly while
 * advancing Robolectric's clock. By the numbers used, the prompt needs at least 14 days since the
 * first start and at least 10 starts: the 10th start at 14 days shows it, ten starts at 13 days do
 * not. Later postpones it by 30 days, while rating or No thanks stop it for good. Each test starts
 * from German, since the dialog texts are checked in German.
 */
package de.dralarex.android.rate_me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.dralarex.android.MainActivity;
import de.dralarex.android.language.LanguageUtil;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

// Instrumented, so that the prompt's clock is the one the test advances.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "de.dralarex.android.rate_me")
public class RateMeTest {

    @Before
    public void chooseLanguage() {
        LanguageUtil.saveLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.Language.DE);
    }

    /** Starts the app the given number of times; returns the rate-me prompt of the last start. */
    static AlertDialog launch(int times) {
        for (int i = 0; i < times; i++) {
            // Cleared before every start so getLatestDialog only sees a dialog from the final
            // start.
            ShadowDialog.reset();
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the last start showed no AlertDialog, which the tests read as no prompt.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    static void days(int days) {
        ShadowSystemClock.advanceBy(Duration.ofDays(days));
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper lets work the button's handler posted, such as starting the
        // store, run before the test checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ten starts over 13 days show nothing and the 11th, a day later, shows the prompt; after
     * Later, 29 days and ten starts show nothing and day 30 shows it again; after rating, 60 days
     * and 11 starts show nothing.
     */
    @Test
    public void promptsAfterTheMinimumsAndAgainAfterLater() {
        assertEquals(null, launch(1));
        days(13);
        assertEquals(null, launch(9));
        days(1);
        AlertDialog dialog = launch(1);
        assertEquals("Unterstütze uns", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Wenn dir diese App gefällt"));
        assertEquals("Campus Service bewerten", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Nein, Danke", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Später erinnern", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        days(29);
        assertEquals(null, launch(10));
        days(1);
        dialog = launch(1);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // launch keeps no activity, so the store Intent is read through the application.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=de.dralarex.android", store.getDataString());

        days(60);
        assertEquals(null, launch(11));
    }

    /**
     * The 10th start at day 14 already prompts; No thanks then keeps it away even 60 days and 11
     * starts later.
     */
    @Test
    public void noThanksEndsThePrompts() {
        assertEquals(null, launch(1));
        days(14);
        assertEquals(null, launch(8));
        click(launch(1), DialogInterface.BUTTON_NEGATIVE);
        days(60);
        assertFalse(launch(11) != null);
    }
}
