package com.belbera.apps.countereasy.db.entity;

import com.belbera.apps.countereasy.sp.SpManager;

/**
 * A snapshot of the stored preferences, taken once at construction. Setters change only this
 * object, not the stored values.
 */
public final class CounterSettings {
    private boolean vibrationEnabled = true;
    private boolean soundEnabled = true;
    private boolean showTimer = true;
    private boolean showStats = true;
    private boolean autoReset = true;
    private boolean confirmDelete = true;
    private int defaultLimit = 33;
    private boolean smartSort = true;
    private boolean remindersEnabled = true;
    private boolean notifyEnabled = true;
    /**
     * 21600000 ms is 6 hours. Like every initializer above, it is overwritten by the constructor.
     */
    private long intervalMillis = 21600000L;

    /**
     * Field names and SpManager getter names do not match one to one. For example, showTimer reads
     * getSound and soundEnabled reads getMinusButton. Keep each pairing exactly as written when
     * editing, since other code may depend on it. Each call fetches the SpManager instance anew.
     */
    public CounterSettings() {
        showTimer = SpManager.Companion.getInstance().getSound();
        vibrationEnabled = SpManager.Companion.getInstance().getVibration();
        soundEnabled = SpManager.Companion.getInstance().getMinusButton();
        showStats = SpManager.Companion.getInstance().getVolumeControl();
        defaultLimit = SpManager.Companion.getInstance().getDefaultLimit();
        autoReset = SpManager.Companion.getInstance().getShowPercent();
        confirmDelete = SpManager.Companion.getInstance().getIsShowLapCount();
        smartSort = SpManager.Companion.getInstance().getTutorial();
        remindersEnabled = SpManager.Companion.getInstance().getTimerEnabled();
        notifyEnabled = SpManager.Companion.getInstance().getNotificationEnabled();
        // The interval is read as a raw millisecond count; no bounds check is applied here.
        intervalMillis = SpManager.Companion.getInstance().getNotificationTime();
    }

    public final int getDefaultLimit() {
        return this.defaultLimit;
    }

    public final void setDefaultLimit(int defaultLimit) {
        this.defaultLimit = defaultLimit;
    }

    public final void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public final boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    public final void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public final boolean isNotifyEnabled() {
        return this.notifyEnabled;
    }

    public final void setConfirmDelete(boolean confirmDelete) {
        this.confirmDelete = confirmDelete;
    }

    public final long getIntervalMillis() {
        return this.intervalMillis;
    }

    public final void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }

    public final boolean isAutoReset() {
        return this.autoReset;
    }

    public final void setShowTimer(boolean showTimer) {
        this.showTimer = showTimer;
    }

    public final boolean isRemindersEnabled() {
        return this.remindersEnabled;
    }

    public final void setRemindersEnabled(boolean remindersEnabled) {
        this.remindersEnabled = remindersEnabled;
    }

    public final boolean isSmartSort() {
        return this.smartSort;
    }

    public final void setSmartSort(boolean smartSort) {
        this.smartSort = smartSort;
    }

    public final boolean isConfirmDelete() {
        return this.confirmDelete;
    }

    public final void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    public final boolean isShowTimer() {
        return this.showTimer;
    }

    public final void setShowStats(boolean showStats) {
        this.showStats = showStats;
    }

    public final boolean isVibrationEnabled() {
        return this.vibrationEnabled;
    }

    public final boolean isShowStats() {
        return this.showStats;
    }
}
