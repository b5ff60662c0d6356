/*
 * Snapshots the app's counter preferences from SpManager into one object when constructed, then
 * exposes them through getters and setters. The setters change only this object, and nothing in
 * the class writes them back. A fresh instance is needed to see preferences changed elsewhere.
 */
package com.belbera.apps.countereasy.db.entity;

import com.belbera.apps.countereasy.sp.SpManager;

public final class CounterSettings {
    /**
     * Initializers run before the constructor body, which replaces every one of these eleven
     * values with the stored preference.
     */
    private boolean vibrationEnabled = true;
    private boolean showMinusButton = true;
    private boolean soundEnabled = true;
    private boolean volumeControlEnabled = true;
    private boolean showPercent = true;
    private boolean showLapCount = true;
    /**
     * Same default as Counter's limit.
     */
    private int defaultLimit = 33;
    private boolean tutorialEnabled = true;
    private boolean showTimer = true;
    private boolean notifyEnabled = true;
    /**
     * 21600000 equals 6 × 60 × 60 × 1000, which is six hours if read as milliseconds.
     */
    private long intervalMillis = 21600000L;

    /**
     * Each field reads the SpManager preference it is named after. Each call fetches the SpManager
     * instance anew.
     */
    public CounterSettings() {
        // SpManager must be able to supply its instance before any CounterSettings is built, since
        // the constructor reads from it immediately.
        soundEnabled = SpManager.Companion.getInstance().getSound();
        vibrationEnabled = SpManager.Companion.getInstance().getVibration();
        showMinusButton = SpManager.Companion.getInstance().getMinusButton();
        volumeControlEnabled = SpManager.Companion.getInstance().getVolumeControl();
        defaultLimit = SpManager.Companion.getInstance().getDefaultLimit();
        showPercent = SpManager.Companion.getInstance().getShowPercent();
        showLapCount = SpManager.Companion.getInstance().getIsShowLapCount();
        tutorialEnabled = SpManager.Companion.getInstance().getTutorial();
        // Several fields map to differently named preferences: showTimer comes from
        // getTimerEnabled, notifyEnabled from getNotificationEnabled, and intervalMillis from
        // getNotificationTime.
        showTimer = SpManager.Companion.getInstance().getTimerEnabled();
        notifyEnabled = SpManager.Companion.getInstance().getNotificationEnabled();
        intervalMillis = SpManager.Companion.getInstance().getNotificationTime();
    }

    public final int getDefaultLimit() {
        return this.defaultLimit;
    }

    /**
     * Changes only this object, and no range is checked here.
     */
    public final void setDefaultLimit(int defaultLimit) {
        this.defaultLimit = defaultLimit;
    }

    /**
     * Accepts any value, including zero or negative; nothing here validates it.
     */
    public final void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final void setShowMinusButton(boolean showMinusButton) {
        this.showMinusButton = showMinusButton;
    }

    public final boolean isShowMinusButton() {
        return this.showMinusButton;
    }

    public final void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public final boolean isNotifyEnabled() {
        return this.notifyEnabled;
    }

    public final void setShowLapCount(boolean showLapCount) {
        this.showLapCount = showLapCount;
    }

    public final long getIntervalMillis() {
        return this.intervalMillis;
    }

    public final void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
    }

    public final boolean isShowPercent() {
        return this.showPercent;
    }

    public final void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public final boolean isShowTimer() {
        return this.showTimer;
    }

    public final void setShowTimer(boolean showTimer) {
        this.showTimer = showTimer;
    }

    public final boolean isTutorialEnabled() {
        return this.tutorialEnabled;
    }

    public final void setTutorialEnabled(boolean tutorialEnabled) {
        this.tutorialEnabled = tutorialEnabled;
    }

    public final boolean isShowLapCount() {
        return this.showLapCount;
    }

    public final void setVibrationEnabled(boolean vibrationEnabled) {
        this.vibrationEnabled = vibrationEnabled;
    }

    public final boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    public final void setVolumeControlEnabled(boolean volumeControlEnabled) {
        this.volumeControlEnabled = volumeControlEnabled;
    }

    public final boolean isVibrationEnabled() {
        return this.vibrationEnabled;
    }

    public final boolean isVolumeControlEnabled() {
        return this.volumeControlEnabled;
    }
}
