/*
 * Decides when to show the rating dialog by counting app opens and keeping a first-open time in
 * the private "RatePreference" store. Companion.getInstance lazily creates the one shared AppRate,
 * and with(context) must be called on it before anything else: until then the store is null, saves
 * are skipped and reads return defaults. Companion.showDialogIfDue compares the open count and the
 * time since lastOpenTime with RateData's thresholds, shows AppRateDialog and resets the counters.
 * Pressing the dialog's rate button calls Companion.setCanShowDialog(false), which stops later
 * checks from showing it until reset() runs.
 */
package app.util.rate;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class AppRate {

    // Shared Preference
    private SharedPreferences preference;

    // Properties value
    private final RateData rateData = new RateData();

    // App open time data
    private long lastOpenTime;
    private int totalAppOpen;
    /**
     * Starts true, like the stored default, so a fresh install can show the dialog once it is due.
     */
    private boolean canShowDialog = true;

    public static final Companion companion = new Companion();

    /******* Singleton Pattern *********/
    private static volatile AppRate instance;

    /**
     * Stays null until Companion.getInstance() has run, and the other Companion methods then do
     * nothing.
     */
    private static AppRate getInstance() {
        return instance;
    }

    private static void setInstance(AppRate value) {
        instance = value;
    }

    private static AppRate createInstance() {
        return new AppRate();
    }

    private static void showDialogOn(AppRate instance, FragmentActivity activity, int alertId, AppRateDialog.AppRateListener appRateListener) {
        instance.showDialog(activity, alertId, appRateListener);
    }

    /**
     * A dialog that cannot be cancelled ignores back presses and outside taps, so it closes only
     * through its close or rate button.
     */
    private void showDialog(FragmentActivity activity, int alertId, AppRateDialog.AppRateListener appRateListener) {
        AppRateDialog appRateDialog = AppRateDialog.companion.newInstance(alertId, rateData.getRateText(), rateData.getRateButtonText(), appRateListener);
        appRateDialog.setCancelable(false);

        FragmentManager fm = activity.getSupportFragmentManager();
        appRateDialog.show(fm, AppRateDialog.class.getSimpleName());
    }

    private static void setCanShowDialog(AppRate instance, boolean value) {
        instance.canShowDialog = value;
        instance.setCanShowDialogPreference(value);
    }

    private static boolean getCanShowDialog(AppRate instance) {
        return instance.canShowDialog;
    }

    private static long getLastOpenTime(AppRate instance) {
        return instance.lastOpenTime;
    }

    private static RateData getRateData(AppRate instance) {
        return instance.rateData;
    }

    private static int getTotalAppOpen(AppRate instance) {
        return instance.totalAppOpen;
    }

    private static void resetInstance(AppRate instance) {
        instance.reset();
    }

    /**
     * Restarts both triggers: the count drops to 0 and the remind clock starts from now. For
     * example, with setInstallDays(5), five more with() calls are needed before the count alone
     * makes the dialog due again.
     */
    private void reset() {
        lastOpenTime = System.currentTimeMillis();
        totalAppOpen = 0;
        canShowDialog = true;
        setLastOpenTimePreference(lastOpenTime);
        setTotalOpenPreference(totalAppOpen);
        setCanShowDialogPreference(canShowDialog);
    }

    /**
     * Each call counts as one app open, so calling it twice in a launch counts two. The first-open
     * time is stamped only when nothing is stored yet.
     */
    public AppRate with(Context context) {
        preference = context.getSharedPreferences("RatePreference", Context.MODE_PRIVATE);
        lastOpenTime = getLastOpenTimePreference();
        totalAppOpen = getTotalOpenPreference();
        canShowDialog = getCanShowDialogPreference();

        // The count is raised before it is saved, so the stored value includes the current open.
        totalAppOpen++;
        // 0 is what getLongPreference returns when the key is missing, so it marks a first run.
        if (lastOpenTime == 0L) {
            lastOpenTime = System.currentTimeMillis();
            setLastOpenTimePreference(lastOpenTime);
        }
        setTotalOpenPreference(totalAppOpen);

        return this;
    }

    /**
     * showDialogIfDue compares this value with the open count, not with days that have passed.
     */
    public AppRate setInstallDays(int days) {
        rateData.setInstallDays(days);
        return this;
    }

    public AppRate setRemindInterval(int remind) {
        // The cast turns the multiply into long arithmetic. For example, 30 days is 2,592,000,000
        // ms, which is above the int maximum of 2,147,483,647.
        rateData.setRemindInterval((long) remind * 24 * 3600 * 1000);
        return this;
    }

    /************** Preference *********************/
    // Save values
    private void setLastOpenTimePreference(long value) {
        saveLongPreference(value, "LAST_OPEN_TIME");
    }

    private void setTotalOpenPreference(int value) {
        saveIntPreference(value, "TOTAL_OPEN");
    }

    private void setCanShowDialogPreference(boolean value) {
        saveBooleanPreference(value, "CAN_SHOW_DIALOG");
    }

    // Read values
    private long getLastOpenTimePreference() {
        return getLongPreference("LAST_OPEN_TIME");
    }

    private int getTotalOpenPreference() {
        return getIntPreference("TOTAL_OPEN");
    }

    private boolean getCanShowDialogPreference() {
        return getBooleanPreference("CAN_SHOW_DIALOG", true);
    }

    /**************** Common preference methods **********************************************************/

    // Put a long value with given key
    private void saveLongPreference(long value, String key) {
        try {
            // A null store means with() has not run yet, and the write is dropped without any
            // error.
            if (preference == null) return;

            SharedPreferences.Editor editor = preference.edit();
            if (editor == null) return;

            SharedPreferences.Editor updated = editor.putLong(key, value);
            if (updated != null) updated.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return a long type value with the given key
    private long getLongPreference(String key) {
        if (preference != null) {
            // A missing key reads as 0, which both the open count and the first-open check rely
            // on.
            return preference.getLong(key, 0);
        } else {
            return 0;
        }
    }

    // Put an int value with given key
    private void saveIntPreference(int value, String key) {
        try {
            if (preference == null) return;

            SharedPreferences.Editor editor = preference.edit();
            if (editor == null) return;

            SharedPreferences.Editor updated = editor.putInt(key, value);
            if (updated != null) updated.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return an int type value with the given key
    private int getIntPreference(String key) {
        if (preference != null) {
            return preference.getInt(key, 0);
        } else {
            return 0;
        }
    }

    // Put a boolean value with given key
    private void saveBooleanPreference(boolean value, String key) {
        try {
            if (preference == null) return;

            SharedPreferences.Editor editor = preference.edit();
            if (editor == null) return;

            SharedPreferences.Editor updated = editor.putBoolean(key, value);
            if (updated != null) updated.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return a boolean type value with the given key
    private boolean getBooleanPreference(String key, boolean defaultValue) {
        if (preference != null) {
            return preference.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Double-checked locking on the companion object, with the volatile field, creates only
         * one instance even if several threads race to get it.
         */
        public final AppRate getInstance() {
            AppRate result = AppRate.getInstance();
            if (result == null) {
                synchronized (this) {
                    result = AppRate.getInstance();
                    if (result == null) {
                        result = AppRate.createInstance();
                        AppRate.setInstance(result);
                    }
                }
            }
            return result;
        }

        // Show dialog if due, with the default alert Id
        public final void showDialog(FragmentActivity activity) {
            // Uses alert id 0 and no listener, and goes through the due check, unlike the
            // three-argument overload.
            showDialogIfDue(activity, 0, null);
        }

        // Show dialog with given alert Id
        public final void showDialog(FragmentActivity activity, int alertId, AppRateDialog.AppRateListener appRateListener) {
            // Shows the dialog straight away: it checks neither canShowDialog nor the thresholds,
            // and does not reset the counters.
            AppRate instance = AppRate.getInstance();
            if (instance != null) {
                showDialogOn(instance, activity, alertId, appRateListener);
            }
        }

        /**
         * The value is saved to the store, so false stays in effect across launches until reset()
         * sets it back to true.
         */
        public final void setCanShowDialog(boolean value) {
            AppRate instance = AppRate.getInstance();
            if (instance != null) {
                AppRate.setCanShowDialog(instance, value);
            }
        }

        public final void reset() {
            AppRate rate = AppRate.getInstance();
            if (rate != null) {
                AppRate.resetInstance(rate);
            }
        }

        public final void showDialogIfDue(FragmentActivity activity, int alertId, AppRateDialog.AppRateListener appRateListener) {
            AppRate rate = AppRate.getInstance();
            if (rate != null && getCanShowDialog(rate)) {
                // Either condition is enough. For example, with installDays 5 and a 3-day
                // interval, the fifth open shows the dialog, and so does a check made 3 days after
                // lastOpenTime, even with fewer opens.
                if (getTotalAppOpen(rate) >= getRateData(rate).getInstallDays()
                        || getLastOpenTime(rate) + getRateData(rate).getRemindInterval() <= System.currentTimeMillis()) {
                    showDialogOn(rate, activity, alertId, appRateListener);
                    // Calls Companion.reset(), which fetches the singleton again and restarts the
                    // count and clock after each showing.
                    reset();
                }
            }
        }
    }
}
