/*
 * Keeps the user's German or English choice as a single boolean in private shared preferences and
 * derives everything else from it. hasDecidedOnLanguage tells whether a choice was stored at all.
 * openLanguageDialog lets the user pick and stores the choice through saveLanguage. getLanguage,
 * isEnglish and refreshLocale read the value back, with German as the fallback. As the dialog text
 * says, a new choice takes effect on the next app start.
 */
package de.dralarex.android.language;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

public class LanguageUtil {
    private static final String PREFERENCES_NAME = "config_shared_preferences";
    /**
     * The stored value is true for English and false for German; if the key is absent, no choice
     * has been made yet.
     */
    private static final String LANGUAGE_KEY = "isEnglish";
    public enum Language {DE, EN};

    /**
     * Check if language has been set
     */
    public static boolean hasDecidedOnLanguage(Context context) {
        SharedPreferences preferences = context
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Only the key's presence is checked, so a stored German choice, which is false, still
        // counts as decided.
        return preferences.contains(LANGUAGE_KEY);
    }

    /**
     * Dialog that asks user to choose language
     */
    public static void openLanguageDialog(final Activity activity, final OnLanguageSelectedListener listener) {
        // The texts are fixed in both languages and do not depend on the app's resources. The
        // positive button saves English and the negative one saves German. The listener, which may
        // be null, is notified only after the choice has been stored.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Sprache wählen / Select Language")
                .setMessage("Bitte wählen Sie Ihre Sprache. Diese Einstellung wird beim nächsten Start der App aktiv. / Please select your language. This setting will be applied the next time you start the app.")
                .setPositiveButton("English", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LanguageUtil.saveLanguage(activity, Language.EN);
                        if(listener != null) listener.onLanguageSelected();
                    }
                })
                .setNegativeButton("Deutsch", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LanguageUtil.saveLanguage(activity, Language.DE);
                        if(listener != null) listener.onLanguageSelected();
                    }
                })
                .create();
        dialog.show();
    }


    /**
     * Callback when language was selected
     */
    public interface OnLanguageSelectedListener {
        public void onLanguageSelected();
    }

    /**
     * Save language setting to shared preferences
     * - will be applied on next app start
     */
    public static void saveLanguage(Context context, Language lang) {
        SharedPreferences preferences = context
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(LANGUAGE_KEY, lang == Language.EN);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // an immediate getLanguage already sees the new value.
        editor.apply();
    }

    public static Language getLanguage(Context context) {
        SharedPreferences preferences = context
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // A missing key reads as false, so an undecided user is treated as German.
        boolean isEnglish = preferences.getBoolean(LANGUAGE_KEY, false); // default: German
        return isEnglish ? Language.EN : Language.DE;
    }

    public static boolean isEnglish(Context context) {
        return getLanguage(context) == Language.EN;
    }

    /**
     * Returns a context whose locale matches the saved language setting.
     */
    public static Context refreshLocale(Context context) {
        // Only Locale.ENGLISH or Locale.GERMAN is ever passed, depending on the stored flag.
        return LocaleHelper.setLocale(context, isEnglish(context) ? Locale.ENGLISH : Locale.GERMAN);
    }
}
