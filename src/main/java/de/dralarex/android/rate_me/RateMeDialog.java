/*
 * Sets up a RateMeMaybe rating prompt for the given activity, then shows it through run(). Before
 * that call it sets the launch and day minimums, the German title and message, and labels for the
 * three buttons.
 */
package de.dralarex.android.rate_me;

import androidx.fragment.app.FragmentActivity;

public class RateMeDialog {
    public static void init(FragmentActivity activity) {
        RateMeMaybe rmm = new RateMeMaybe(activity);
        // Minimum launches and days before the first prompt, then before a repeated prompt
        rmm.setPromptMinimums(10, 14, 10, 30);
        // Lets the prompt run even without the Play Store.
        rmm.setRunWithoutPlayStore(true);

        rmm.setDialogMessage("Wenn dir diese App gefällt, würde es dir etwas ausmachen uns zu bewerten? " +
                "Es dauert nicht länger als eine Minute.\n\nVielen Dank für deine Unterstützung!");
        rmm.setDialogTitle("Unterstütze uns");
        rmm.setPositiveBtn("Campus Service bewerten");
        rmm.setNegativeBtn("Nein, Danke");
        rmm.setNeutralBtn("Später erinnern");
        rmm.run();
    }
}
