/*
 * Persists the counter app's settings and state in one private SharedPreferences file, reached
 * through a lazily created process-wide singleton. Callers get the object from getInstance(), call
 * init(Context) so the preferences handle exists, and then use paired get and save methods, each
 * tied to a fixed string key. Most values are booleans, ints and longs written with apply. The
 * theme and filter JSON strings go through a shared helper that writes with commit. Each getter
 * that checks readiness returns the same fallback in its not-ready branch as it passes to
 * SharedPreferences as the default, so a missing singleton and an absent key look the same to
 * callers.
 */
package com.belbera.apps.countereasy.sp;

import android.content.Context;
import android.util.Log;

import com.belbera.apps.countereasy.models.TutorialBuilder;

public final class SpManager {
    /**
     * Declared volatile so a thread reading it outside the lock in Companion.getInstance sees a
     * fully constructed object.
     */
    private static volatile com.belbera.apps.countereasy.sp.SpManager instance;
    @org.jetbrains.annotations.NotNull()
    public static final com.belbera.apps.countereasy.sp.SpManager.Companion Companion = new com.belbera.apps.countereasy.sp.SpManager.Companion();
    /**
     * Assigned only by init, and every get and save method uses it, so init must have run before
     * any of them is called.
     */
    private android.content.SharedPreferences sp;
    /**
     * Static shortcut that delegates to the Companion, so both access paths return the same single
     * object.
     */
    public static SpManager getInstance() {
        return Companion.getInstance();
    }

    
    /**
     * Private, so instances come only from Companion.createInstance.
     */
    private SpManager() {
        super();
    }
    
    // Only checks that the singleton exists, not that init() has been called.
    private final boolean isInitialized() {
        if (instance == null) {
            Log.e("", "SpManager not initialized");
            return false;
        }
        return true;
    }
    
    public final boolean getMinusButton() {
        if (!isInitialized()) {
            return true;
        }
        return sp.getBoolean("MINUS_BUTTON", true);
    }
    
    public final void saveMinusButton(boolean minusButton) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("MINUS_BUTTON", minusButton).apply();
    }
    
    public final boolean getSound() {
        if (!isInitialized()) {
            return true;
        }
        return sp.getBoolean("SOUND", true);
    }
    
    public final void saveSound(boolean sound) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("SOUND", sound).apply();
    }
    
    public final boolean getVibration() {
        if (!isInitialized()) {
            return true;
        }
        return sp.getBoolean("VIBRATION", true);
    }
    
    public final void saveVibration(boolean vibration) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("VIBRATION", vibration).apply();
    }
    
    /**
     * Falls back to 33 when nothing has been saved under CURRENT_LIMIT.
     */
    public final int getDefaultLimit() {
        if (!isInitialized()) {
            return 33;
        }
        return sp.getInt("CURRENT_LIMIT", 33);
    }
    
    public final void saveDefaultLimit(int limit) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putInt("CURRENT_LIMIT", limit).apply();
    }
    
    public final boolean getIsShowLapCount() {
        if (!isInitialized()) {
            return true;
        }
        return sp.getBoolean("SHOW_LAP_COUNT", true);
    }
    
    public final void saveIsShowLapCount(boolean showLapCount) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("SHOW_LAP_COUNT", showLapCount).apply();
    }
    
    /**
     * Returns -1 both when not ready and when CURRENT_COUNTER_ID was never saved.
     */
    public final int getCurrentCounterId() {
        if (!isInitialized()) {
            return -1;
        }
        return sp.getInt("CURRENT_COUNTER_ID", -1);
    }
    
    public final void saveCurrentCounterId(int id) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putInt("CURRENT_COUNTER_ID", id).apply();
    }
    
    public final boolean getTutorial() {
        if (!isInitialized()) {
            return true;
        }
        return sp.getBoolean("TUTORIAL", true);
    }
    
    public final void saveTutorial(boolean tutorial) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("TUTORIAL", tutorial).apply();
    }
    
    public final boolean getVolumeControl() {
        if (!isInitialized()) {
            return true;
        }
        return sp.getBoolean("VOLUME_CONTROL", true);
    }
    
    public final void saveVolumeControl(boolean volumeControl) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("VOLUME_CONTROL", volumeControl).apply();
    }
    
    public final boolean getTimerEnabled() {
        if (!isInitialized()) {
            return true;
        }
        return sp.getBoolean("TIMER", true);
    }
    
    public final void saveTimerEnabled(boolean timer) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("TIMER", timer).apply();
    }
    
    public final boolean getShowPercent() {
        if (!isInitialized()) {
            return true;
        }
        return sp.getBoolean("PERCENT", true);
    }
    
    public final void saveShowPercent(boolean showPercent) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("PERCENT", showPercent).apply();
    }
    
    public final void saveNotificationTime(long notificationTime) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putLong("NOTIFICATION_TIME", notificationTime).apply();
    }
    
    public final long getNotificationTime() {
        if (!isInitialized()) {
            return 21600000L;
        }
        return sp.getLong("NOTIFICATION_TIME", 21600000L);
    }
    
    public final void saveNotificationEnabled(boolean notification) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putBoolean("NOTIFICATION", notification).apply();
    }
    
    /**
     * Unlike most flags here, this one defaults to off: false is returned until true is saved.
     */
    public final boolean getNotificationEnabled() {
        if (!isInitialized()) {
            return false;
        }
        return sp.getBoolean("NOTIFICATION", false);
    }
    
    public final void saveAppVersionCode(int versionCode) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putInt("APP_VERSION_CODE", versionCode).apply();
    }
    
    public final void saveTutorialData(@org.jetbrains.annotations.NotNull()
    java.lang.String tutorialData) {
        if (!isInitialized()) {
            return;
        }
        // Any Throwable from the editor is printed and swallowed, so the caller gets no signal
        // that the save failed.
        try {
            sp.edit().putString("TUTORIAL_DATA", tutorialData).apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public final void saveCounterTime(long time) {
        if (!isInitialized()) {
            return;
        }
        sp.edit().putLong("COUNTER_TIME", time).apply();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getTutorialData() {
        if (!isInitialized()) {
            return new TutorialBuilder().build();
        }
        // A fresh default tutorial string is built for the getString default and again if null
        // comes back, so this method never returns null, matching its NotNull annotation.
        java.lang.String string = sp.getString("TUTORIAL_DATA", new TutorialBuilder().build());
        return string == null ? new TutorialBuilder().build() : string;
    }
    
    public final long getCounterTime() {
        if (!isInitialized()) {
            return 0L;
        }
        return sp.getLong("COUNTER_TIME", 0L);
    }
    
    public final void saveTheme(@org.jetbrains.annotations.NotNull()
    java.lang.String themeJson) {
        saveStringPreference(themeJson, "THEME");
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getThemeJson() {
        return getStringPreference("THEME");
    }
    
    /**
     * Shared by saveTheme and saveFilter. The argument order is value first, then key.
     */
    private final void saveStringPreference(java.lang.String data, java.lang.String key) {
        if (!isInitialized()) {
            return;
        }
        try {
            // commit writes to disk synchronously on the calling thread and returns a result that
            // is ignored here. The other setters use apply, which queues the write and returns at
            // once.
            sp.edit().putString(key, data).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @org.jetbrains.annotations.Nullable()
    private final java.lang.String getStringPreference(java.lang.String key) {
        // Returns null when nothing is stored under the key, which is why both public callers are
        // marked Nullable.
        return sp.getString(key, null);
    }
    
    public final void saveFilter(@org.jetbrains.annotations.NotNull()
    java.lang.String filterJson) {
        saveStringPreference(filterJson, "FILTER");
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getFilter() {
        return getStringPreference("FILTER");
    }
    
    /**
     * It may be called more than once. Each successful call replaces sp with a handle to the same
     * file.
     */
    public final void init(@org.jetbrains.annotations.NotNull()
    android.content.Context context) {
        try {
            // The application context is used, so the handle does not keep a shorter-lived context
            // such as an Activity reachable. MODE_PRIVATE limits the file to this app.
            sp = context.getApplicationContext().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
        } catch (Throwable e) {
            // On failure only an error is logged, and sp keeps its previous value, which is null
            // if no earlier call succeeded.
            Log.e("", "Unable to create SharedPref");
        }
    }
    
    /**
     * Holds the singleton factory. It is exposed as the static Companion field and is also reached
     * through SpManager.getInstance.
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }
        
        // Lazily creates the singleton with double-checked locking.
        @org.jetbrains.annotations.NotNull()
        public final com.belbera.apps.countereasy.sp.SpManager getInstance() {
            // Copying the volatile field into a local once means the fast path, when the instance
            // already exists, needs only that single volatile read.
            com.belbera.apps.countereasy.sp.SpManager result = instance;
            if (result == null) {
                synchronized (this) {
                    // Re-read under the lock because another thread may have created the instance
                    // between the first check and entering the monitor. Without this, two
                    // instances could be made.
                    result = instance;
                    if (result == null) {
                        result = com.belbera.apps.countereasy.sp.SpManager.Companion.createInstance();
                        instance = result;
                    }
                }
            }
            return result;
        }
        
        private final com.belbera.apps.countereasy.sp.SpManager createInstance() {
            return new com.belbera.apps.countereasy.sp.SpManager();
        }
    }
}
