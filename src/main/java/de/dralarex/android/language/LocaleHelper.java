package de.dralarex.android.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Makes resources load in a chosen locale.
 */
public class LocaleHelper {
    /**
     * Returns a context on the given context whose resources use the locale, which also becomes
     * the default locale.
     */
    public static Context setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
