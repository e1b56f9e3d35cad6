/*
 * Counts launches in its own preferences file and compares the count with a pair of minimums: one
 * pair until the user first picks "later", and another pair after that. The setters fill fields
 * that run and showDialog read, so they should be called before run. The dialog's buttons write
 * back to the same file. Positive and negative set the stop flag, which run checks first. Neutral
 * sets the postponed flag, which decides which pair of minimums applies.
 */
package de.dralarex.android.rate_me;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks the user to rate the app once it has been launched often enough over enough days. Launches
 * and the time counting starts from are kept in private shared preferences. Rating or declining
 * ends the prompts; "later" starts a new count towards the repeated-prompt minimums.
 */
public class RateMeMaybe {
    private static final String PREFERENCES_NAME = "rate_me_maybe";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_COUNT_SINCE = "count_since";
    private static final String KEY_POSTPONED = "postponed";
    private static final String KEY_DONT_SHOW_AGAIN = "dont_show_again";
    private static final String STORE_PACKAGE = "com.android.vending";
    /**
     * Milliseconds in one day, 86400000. As a long it makes minDays * DAY_MILLIS a long product,
     * so 3 days gives 259200000 with no int overflow.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final FragmentActivity mActivity;
    private final SharedPreferences mPreferences;
    /**
     * All four minimums default to 0. With those defaults the very first counted run already meets
     * both conditions (1 >= 0 and now - now >= 0) and shows the dialog.
     */
    private int mMinLaunchesUntilInitialPrompt = 0;
    private int mMinDaysUntilInitialPrompt = 0;
    private int mMinLaunchesUntilNextPrompt = 0;
    private int mMinDaysUntilNextPrompt = 0;
    /**
     * When false, run counts nothing and shows nothing unless the store package is installed.
     */
    private boolean mRunWithoutPlayStore = false;
    private String mDialogTitle = "";
    private String mDialogMessage = "";
    private String mPositiveBtn = "";
    private String mNeutralBtn = "";
    private String mNegativeBtn = "";

    /**
     * Every instance reads the same preferences file, so counts carry over between instances and
     * app launches.
     */
    public RateMeMaybe(FragmentActivity activity) {
        mActivity = activity;
        mPreferences = activity.getSharedPreferences(PREFERENCES_NAME, FragmentActivity.MODE_PRIVATE);
    }

    /**
     * The first pair applies while the postponed flag is unset, and the second pair applies once
     * the neutral button has set it.
     */
    public void setPromptMinimums(int minLaunchesUntilInitialPrompt, int minDaysUntilInitialPrompt,
                                  int minLaunchesUntilNextPrompt, int minDaysUntilNextPrompt) {
        mMinLaunchesUntilInitialPrompt = minLaunchesUntilInitialPrompt;
        mMinDaysUntilInitialPrompt = minDaysUntilInitialPrompt;
        mMinLaunchesUntilNextPrompt = minLaunchesUntilNextPrompt;
        mMinDaysUntilNextPrompt = minDaysUntilNextPrompt;
    }

    public void setRunWithoutPlayStore(boolean runWithoutPlayStore) {
        mRunWithoutPlayStore = runWithoutPlayStore;
    }

    public void setDialogTitle(String dialogTitle) {
        mDialogTitle = dialogTitle;
    }

    public void setDialogMessage(String dialogMessage) {
        mDialogMessage = dialogMessage;
    }

    public void setPositiveBtn(String positiveBtn) {
        mPositiveBtn = positiveBtn;
    }

    public void setNeutralBtn(String neutralBtn) {
        mNeutralBtn = neutralBtn;
    }

    public void setNegativeBtn(String negativeBtn) {
        mNegativeBtn = negativeBtn;
    }

    /**
     * Counts this launch and shows the prompt when both minimums are reached.
     */
    public void run() {
        // A rating or a refusal is final: no launch is counted after either.
        if (mPreferences.getBoolean(KEY_DONT_SHOW_AGAIN, false)) return;
        // This check runs before counting, so launches without the store are not counted unless
        // running without the store is allowed.
        if (!mRunWithoutPlayStore && !isStoreInstalled()) return;

        long now = System.currentTimeMillis();
        int launches = mPreferences.getInt(KEY_LAUNCHES, 0) + 1;
        // The stored start time defaults to now only when none is stored yet. It is written back
        // below, so later runs measure days from this first counted launch.
        long countSince = mPreferences.getLong(KEY_COUNT_SINCE, now);
        mPreferences.edit().putInt(KEY_LAUNCHES, launches).putLong(KEY_COUNT_SINCE, countSince).apply();

        boolean postponed = mPreferences.getBoolean(KEY_POSTPONED, false);
        int minLaunches = postponed ? mMinLaunchesUntilNextPrompt : mMinLaunchesUntilInitialPrompt;
        int minDays = postponed ? mMinDaysUntilNextPrompt : mMinDaysUntilInitialPrompt;
        // Both limits must hold. For example, with minimums of 5 launches and 3 days, the fifth
        // launch 2 days after the start waits. A sixth launch 3 days after the start shows the
        // dialog.
        if (launches >= minLaunches && now - countSince >= minDays * DAY_MILLIS) {
            showDialog();
        }
    }

    private boolean isStoreInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed; any
            // returned info counts as installed.
            mActivity.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mDialogTitle)
                .setMessage(mDialogMessage)
                .setPositiveButton(mPositiveBtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The stop flag is set before the store is opened, so prompts end even if
                        // opening the store fails.
                        dontShowAgain();
                        try {
                            // The market: scheme is handed to whatever app handles it. If none
                            // does, startActivity throws and the exception is only printed.
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + mActivity.getPackageName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNeutralButton(mNeutralBtn, new DialogInterface.OnClickListener() {
                    // The postponed flag is never cleared again, so every later prompt uses the
                    // next-prompt minimums.
                    public void onClick(DialogInterface dialog, int which) {
                        // Start a new count towards the repeated-prompt minimums.
                        mPreferences.edit().putBoolean(KEY_POSTPONED, true).putInt(KEY_LAUNCHES, 0)
                                .putLong(KEY_COUNT_SINCE, System.currentTimeMillis()).apply();
                    }
                })
                .setNegativeButton(mNegativeBtn, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dontShowAgain();
                    }
                })
                .show();
    }

    /**
     * Used by both the positive and the negative button. run returns at its first line once this
     * flag is set.
     */
    private void dontShowAgain() {
        mPreferences.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).apply();
    }
}
