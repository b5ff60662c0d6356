/*
 * Holds app-wide helpers behind the INSTANCE singleton: launching a plain-text share chooser for
 * the app's store page, turning a seconds count into a Calendar time of day, and showing the
 * language picker dialog tinted with the current theme colors.
 */
package com.belbera.apps.countereasy.utils;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belbera.apps.countereasy.alerts.ThemeManager;
import app.util.BaseDialogFragment;
import com.belbera.apps.countereasy.locale.LanguageListDialog;
import com.belbera.apps.countereasy.pro.R;

import java.util.Calendar;

public final class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {}

    private String buildShareText(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("Check out this awesome app:\n");
        sb.append("It helps you in dikhr and tally counting.\n\n");
        // The store link is built from the running package name, so it points at whichever package
        // is installed.
        sb.append("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n");
        return sb.toString();
    }

    /**
     * Example: 3725 seconds gives secs 5, mins 2, hours 1, so 01:02:05 on the current date. Date
     * and milliseconds keep the values from getInstance, and hours wrap at 24, so 90000 seconds
     * (25 h) gives 01:00:00.
     */
    public final Calendar secondsToCalendar(long seconds) {
        Calendar time = Calendar.getInstance();
        long secs = seconds % 60;
        long mins = (seconds / 60) % 60;
        long hours = (seconds / 60 / 60) % 24;

        time.set(Calendar.HOUR_OF_DAY, (int) hours);
        time.set(Calendar.MINUTE, (int) mins);
        time.set(Calendar.SECOND, (int) secs);

        return time;
    }

    /**
     * A null context returns without doing anything. Any exception from starting the chooser, such
     * as no activity to handle it, is caught and printed, so the caller never sees a failure.
     */
    public final void shareApp(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText(context));
            context.startActivity(Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null activity shows nothing. The colors come from the ThemeManager instance at the moment
     * of the call, and the dialog is tagged with the class's simple name.
     */
    public final void showLanguageDialog(FragmentActivity activity,
            LanguageListDialog.LanguageSelectionListener languageSelectionListener, int selectedLanguage) {
        if (activity == null) {
            return;
        }
        BaseDialogFragment languageListDialog = LanguageListDialog.Companion.create(selectedLanguage, languageSelectionListener);
        languageListDialog.setBgColor(Integer.valueOf(ThemeManager.Companion.getInstance().getCounterBgColor()));
        languageListDialog.setTextColor(Integer.valueOf(ThemeManager.Companion.getInstance().getTextColor()));
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        languageListDialog.show(fragmentManager, LanguageListDialog.class.getSimpleName());
    }

}
