/*
 * Applies the locale from LanguageUtil both to the context wrapped when the activity is attached
 * and to the base context before creation runs.
 */
package de.dralarex;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.dralarex.android.language.LanguageUtil;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Context context = getBaseContext();
        LanguageUtil.refreshLocale(context);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The context returned by refreshLocale replaces the incoming one, so resources resolved
        // through this activity use that locale.
        super.attachBaseContext(LanguageUtil.refreshLocale(context));
    }
}
