/*
 * Runs the counter screen. The plus and minus buttons and the volume keys change the current
 * counter held by the CounterManager singleton, and showCounter redraws it using FeedbackManager's
 * display settings. onResume loads the counter from the database when the manager has none yet;
 * onPause stores the timer's time into the manager and then writes the counter out. The reset,
 * new, edit, default limit and tutorial dialogs all take the theme's colours, and their callbacks
 * change state through the managers before redrawing. The options popup shows each setting's
 * current state and flips it when tapped.
 */
package com.belbera.apps.countereasy;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Collections;

import app.dialogs.AlertDialog;
import app.dialogs.EditTextDialog;
import app.dialogs.MultipleEditTextDialog;
import app.util.rate.AppRate;
import app.util.rate.AppRateDialog;

import com.belbera.apps.countereasy.alerts.CounterManager;
import com.belbera.apps.countereasy.alerts.FeedbackManager;
import com.belbera.apps.countereasy.alerts.FirebaseAnalyticsManager;
import com.belbera.apps.countereasy.alerts.ReminderNotifier;
import com.belbera.apps.countereasy.alerts.ThemeManager;
import com.belbera.apps.countereasy.alerts.TutorialManager;
import com.belbera.apps.countereasy.db.entity.Counter;
import com.belbera.apps.countereasy.db.entity.CounterSettings;
import com.belbera.apps.countereasy.locale.SafeTimePickerDialog;
import com.belbera.apps.countereasy.models.TutorialBuilder;
import com.belbera.apps.countereasy.pro.R;
import com.belbera.apps.countereasy.utils.AppUtils;
import com.belbera.apps.countereasy.utils.DisplayUtils;
import com.belbera.apps.countereasy.utils.LocaleHelper;
import com.belbera.apps.countereasy.views.TimerView;
import com.test.room.db.DBHelper;

/**
 * The counter screen: shows CounterManager's current counter and hands every action to the
 * managers. Settings live in the options menu.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Dialog ids passed to the dialogs and returned in their callbacks; onSave uses ALERT_NEW to
     * tell a new counter from an edit.
     */
    private static final int ALERT_RESET = 1;
    private static final int ALERT_NEW = 2;
    private static final int ALERT_EDIT = 3;
    private static final int ALERT_LIMIT = 4;
    private static final int ALERT_LANGUAGE = 5;
    private static final int ALERT_RATE = 6;
    private static final int ALERT_TUTORIAL = 7;

    /**
     * Both are shared singletons, so this screen reads and changes their state instead of keeping
     * its own copy of the counter or the settings.
     */
    private final CounterManager counterManager = CounterManager.Companion.getInstance();
    private final FeedbackManager feedbackManager = FeedbackManager.Companion.getInstance();
    private TimerView timerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FirebaseAnalyticsManager.Companion.getInstance().trackScreen(getClass().getSimpleName());
        timerView = findViewById(R.id.timerView);
        // Every tap on these views goes to onClick, which tells them apart by id.
        for (int id : new int[]{R.id.tvNew, R.id.tvEdit, R.id.tvOptions, R.id.btnPlus, R.id.btnMinus, R.id.btnReset}) {
            findViewById(id).setOnClickListener(this);
        }
        // Theme colours for the plus button and count are read only here, in onCreate.
        findViewById(R.id.btnPlus).setBackgroundColor(ThemeManager.Companion.getInstance().getForegroundColor());
        ((TextView) findViewById(R.id.tvCount)).setTextColor(ThemeManager.Companion.getInstance().getTextColor());
        // Only on a fresh start, so a configuration change such as rotation does not trigger the
        // rate prompt or restart the tutorial.
        if (savedInstanceState == null) {
            // Configures the shared rate helper before showDialogIfDue checks whether the prompt
            // is due.
            AppRate.companion.getInstance().with(this).setInstallDays(5).setRemindInterval(3);
            AppRate.companion.showDialogIfDue(this, ALERT_RATE, new AppRateDialog.AppRateListener() {
                @Override
                public void onCancel(int alertId) {
                }

                @Override
                public void onRate(int alertId) {
                    // Only a tap on rate is reported; cancel does nothing.
                    FirebaseAnalyticsManager.Companion.getInstance().sendRateAnalytics();
                }
            });
            showNextTutorialStep();
        } else {
            // A tutorial dialog restored with the screen has lost its text and OK button: show its step anew.
            for (int step = 0; step < 7; step++) {
                // The tag is the class name plus the step index, the same tag showNextTutorialStep
                // gives each step, so indices 0 to 6 cover all seven steps.
                AlertDialog restored = (AlertDialog) getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getSimpleName() + step);
                if (restored != null) {
                    // Dismissed first so the stripped dialog does not stay on screen next to the
                    // one shown again.
                    restored.dismiss();
                    showNextTutorialStep();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (counterManager.getMCurrentCounter() == null) {
            // The saved counter is still loading on the database thread; this load queues behind it.
            DBHelper.Companion.getInstance(this).getCounter(counterManager.getCurrentCounterId(), counter -> runOnUiThread(() -> {
                // Checked again on the UI thread, because the counter may have been set in the
                // meantime; a counter already set is not overwritten by this load.
                if (counterManager.getMCurrentCounter() == null) {
                    counterManager.setMCurrentCounter(counter);
                }
                // Redraws once the loaded counter has arrived.
                showCounterAndTimer();
            }));
        }
        // Draws at once with whatever is present; with no counter yet, showCounter applies only
        // the visibility settings and stops.
        showCounterAndTimer();
    }

    private void showCounterAndTimer() {
        showCounter();
        // The timer view starts from the time stored in the manager, which onPause writes back.
        timerView.setCurrentTime(counterManager.getCurrentCounterTimer());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer's time goes into the manager before the database write is issued.
        counterManager.updateCurrentCounterTimer(timerView.getTime());
        counterManager.updateCurrentCounterToDb(this);
    }

    private void showCounter() {
        // Visibility is applied before the null check, so the display settings take effect even
        // while no counter is loaded.
        CounterSettings settings = feedbackManager.getSettings();
        findViewById(R.id.btnMinus).setVisibility(settings.isShowMinusButton() ? View.VISIBLE : View.GONE);
        timerView.setVisibility(settings.isShowTimer() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvLapCount).setVisibility(settings.isShowLapCount() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvPercent).setVisibility(settings.isShowPercent() ? View.VISIBLE : View.GONE);
        Counter counter = counterManager.getMCurrentCounter();
        if (counter == null) {
            return;
        }
        DisplayUtils numbers = DisplayUtils.INSTANCE;
        // Example: with count 27 and limit 10, the percent is 27 % 10 = 7 and 7 * 100 / 10 = 70,
        // so it shows progress through the current round in integer maths. With a limit of 0, both
        // lap count and percent show 0.
        int limit = counter.getLimit();
        ((TextView) findViewById(R.id.tvCounterName)).setText(counter.getName());
        ((TextView) findViewById(R.id.tvCount)).setText(numbers.formatNumber(counter.getCount()));
        ((TextView) findViewById(R.id.tvLimit)).setText(getString(R.string.limit_value, numbers.formatNumber(limit)));
        // A limit of 0 has no rounds; getCompletedRounds would divide by it.
        ((TextView) findViewById(R.id.tvLapCount)).setText(getString(R.string.lap_count_value, numbers.formatNumber(limit > 0 ? counter.getCompletedRounds() : 0)));
        ((TextView) findViewById(R.id.tvPercent)).setText(getString(R.string.percent_value, numbers.formatNumber(limit > 0 ? counter.getCount() % limit * 100 / limit : 0)));
    }

    private void count(int step) {
        Counter counter = counterManager.getMCurrentCounter();
        // A step that would take the count below zero, such as count 0 with step -1, is dropped:
        // nothing changes and no sound plays.
        if (counter == null || counter.getCount() + step < 0) {
            return;
        }
        counterManager.updateCurrentCounterCount(counter.getCount() + step);
        // Sound plays on every accepted step.
        feedbackManager.playSound();
        // Only increments with a positive limit are checked, and the % test fires at each multiple
        // of the limit (10, 20, 30 for limit 10). A decrement that lands on a multiple does not
        // vibrate.
        if (step > 0 && counter.getLimit() > 0 && counter.getCount() % counter.getLimit() == 0) {
            // A round is complete.
            feedbackManager.doVibrate(this);
            FirebaseAnalyticsManager.Companion.getInstance().sentlapCompleteteAnalytics(counter.getCompletedRounds());
        }
        showCounter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys count only while the setting is on, and returning true consumes the key so
        // the system volume does not change. Any other key, and these two keys when the setting is
        // off, go to the default handling.
        if (feedbackManager.getSettings().isVolumeControlEnabled()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                count(1);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                count(-1);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPlus) {
            count(1);
        } else if (id == R.id.btnMinus) {
            count(-1);
        } else if (id == R.id.btnReset) {
            showResetDialog();
        } else if (id == R.id.tvNew) {
            // A new counter opens with an empty name, count -1 and the settings' default limit;
            // the edit branch below passes the counter's own values instead.
            showCounterDialog(ALERT_NEW, getString(R.string.new_counter_title), "", -1, feedbackManager.getSettings().getDefaultLimit());
        } else if (id == R.id.tvEdit && counterManager.getMCurrentCounter() != null) {
            Counter counter = counterManager.getMCurrentCounter();
            showCounterDialog(ALERT_EDIT, getString(R.string.edit_counter_title), counter.getName(), counter.getCount(), counter.getLimit());
        } else if (id == R.id.tvOptions) {
            showOptions(v);
        }
    }

    private void showResetDialog() {
        AlertDialog dialog = AlertDialog.create(ALERT_RESET, getString(R.string.alert), getString(R.string.reset_counter));
        // Reset clears both the stored counter and the on-screen timer, then redraws.
        dialog.setPositiveButton(getString(R.string.ok), (alertId, button) -> {
            counterManager.resetCurrentCounter();
            timerView.resetTimer();
            showCounter();
        });
        // A null listener means cancel only closes the dialog.
        dialog.setNegativeButton(getString(R.string.cancel), null);
        dialog.setPrimaryColor(ThemeManager.Companion.getInstance().getCounterBgColor());
        dialog.setSecondaryColor(ThemeManager.Companion.getInstance().getTextColor());
        dialog.show(getSupportFragmentManager(), AlertDialog.class.getSimpleName());
    }

    /**
     * Shared by new and edit; the alertId comes back in onSave and decides which manager call
     * runs.
     */
    private void showCounterDialog(int alertId, String title, String name, int count, int limit) {
        MultipleEditTextDialog dialog = MultipleEditTextDialog.companion.create(alertId, title, name, count,
                getString(R.string.counter_name), limit, getString(R.string.limit), false, new MultipleEditTextDialog.TextEditedListener() {
                    @Override
                    public void onCancel(int alertId) {
                    }

                    @Override
                    public void onSave(int alertId, String text, int count, int limit, Object editingObject) {
                        if (alertId == ALERT_NEW) {
                            // The running time is stored on the counter that is still current
                            // before createNewCounter replaces it; the timer then restarts from
                            // zero for the new counter.
                            counterManager.updateCurrentCounterTimer(timerView.getTime());
                            counterManager.createNewCounter(MainActivity.this, text, limit);
                            timerView.resetTimer();
                        } else {
                            // An edit keeps the timer running as it is.
                            counterManager.updateCurrentCounterNameCountAndLimit(text, count, limit);
                        }
                        showCounter();
                    }
                });
        dialog.setPrimaryColor(ThemeManager.Companion.getInstance().getCounterBgColor());
        dialog.setSecondaryColor(ThemeManager.Companion.getInstance().getTextColor());
        dialog.show(getSupportFragmentManager(), MultipleEditTextDialog.class.getSimpleName());
    }

    private void showOptions(View anchor) {
        // A new popup is built on every tap, so its check marks reflect the settings as they are
        // at that moment.
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.inflate(R.menu.menu_main);
        CounterSettings settings = feedbackManager.getSettings();
        Menu menu = popup.getMenu();
        menu.findItem(R.id.action_sound).setChecked(settings.isSoundEnabled());
        menu.findItem(R.id.action_vibration).setChecked(settings.isVibrationEnabled());
        menu.findItem(R.id.action_minus).setChecked(settings.isShowMinusButton());
        menu.findItem(R.id.action_volume_keys).setChecked(settings.isVolumeControlEnabled());
        menu.findItem(R.id.action_percent).setChecked(settings.isShowPercent());
        menu.findItem(R.id.action_lap_count).setChecked(settings.isShowLapCount());
        menu.findItem(R.id.action_timer).setChecked(settings.isShowTimer());
        menu.findItem(R.id.action_tutorial).setChecked(settings.isTutorialEnabled());
        menu.findItem(R.id.action_reminder).setChecked(settings.isNotifyEnabled());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // A checkable item arrives with its old state, so the new state is the inverse; for plain
        // actions such as history the value is unused.
        boolean on = !item.isChecked();
        if (id == R.id.action_history) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (id == R.id.action_theme) {
            startActivity(new Intent(this, ThemeActivity.class));
        } else if (id == R.id.action_language) {
            AppUtils.INSTANCE.showLanguageDialog(this, languageData -> {
                LocaleHelper.INSTANCE.setLocale(this, languageData.getCode());
                // The screen is recreated so it reloads its strings in the new locale.
                recreate();
            }, ALERT_LANGUAGE);
        } else if (id == R.id.action_share) {
            AppUtils.INSTANCE.shareApp(this);
        } else if (id == R.id.action_sound) {
            feedbackManager.updateSoundState(this, on);
        } else if (id == R.id.action_vibration) {
            feedbackManager.updateVibrationState(on);
        } else if (id == R.id.action_minus) {
            feedbackManager.updateMinusButtonState(on);
        } else if (id == R.id.action_volume_keys) {
            feedbackManager.updateVolumeControlState(on);
        } else if (id == R.id.action_percent) {
            feedbackManager.updateShowPercentState(on);
        } else if (id == R.id.action_lap_count) {
            feedbackManager.updateIsShowLapCountState(on);
        } else if (id == R.id.action_timer) {
            feedbackManager.updateShowTimer(on);
        } else if (id == R.id.action_tutorial) {
            feedbackManager.updateTutorialState(on);
            // Turning the tutorial on shows the next pending step right away; when it is turned
            // off, the call returns at once because the setting is checked there.
            showNextTutorialStep();
        } else if (id == R.id.action_reminder) {
            feedbackManager.updateShowNotification(on);
            // The reminder schedule follows the new on or off state.
            ReminderNotifier.Companion.getInstance().scheduleNotification(this, on);
        } else if (id == R.id.action_reminder_time) {
            showReminderTimeDialog();
        } else if (id == R.id.action_default_limit) {
            showDefaultLimitDialog();
        }
        // Redraws after every item so display toggles such as the minus button, timer, percent and
        // lap count take effect at once.
        showCounter();
        return true;
    }

    private void showReminderTimeDialog() {
        // The stored time is in milliseconds; it is divided down to seconds for the calendar that
        // sets the picker's starting hour and minute.
        Calendar time = AppUtils.INSTANCE.secondsToCalendar(feedbackManager.getSettings().getIntervalMillis() / 1000);
        new SafeTimePickerDialog(this, (view, hourOfDay, minute) -> {
            // Example: 08:30 gives (8 * 3600 + 30 * 60) * 1000 = 30,600,000 ms after midnight; the
            // long literals keep the arithmetic in long.
            feedbackManager.updateNotificationTime((hourOfDay * 3600L + minute * 60L) * 1000L);
            // Reschedules only when reminders are on, so picking a time never turns them on.
            if (feedbackManager.getSettings().isNotifyEnabled()) {
                ReminderNotifier.Companion.getInstance().scheduleNotification(this, true);
            }
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), true).show();
    }

    private void showDefaultLimitDialog() {
        EditTextDialog dialog = EditTextDialog.Companion.create(ALERT_LIMIT, getString(R.string.default_limit),
                String.valueOf(feedbackManager.getSettings().getDefaultLimit()), getString(R.string.limit), false, new EditTextDialog.TextEditedListener() {
                    @Override
                    public void onCancel(int dialogId) {
                    }

                    @Override
                    public void onTextEdited(int dialogId, String text, Object editingObject) {
                        feedbackManager.updateLimit(Integer.parseInt(text));
                    }
                });
        // Limits input to the numeric keyboard.
        dialog.setInputType(Collections.singletonList(InputType.TYPE_CLASS_NUMBER));
        dialog.setPrimaryColor(ThemeManager.Companion.getInstance().getCounterBgColor());
        dialog.setSecondaryColor(ThemeManager.Companion.getInstance().getTextColor());
        dialog.show(getSupportFragmentManager(), EditTextDialog.class.getSimpleName());
    }

    // Explains the first part not yet shown; OK records it and moves on to the next.
    private void showNextTutorialStep() {
        TutorialManager tutorialManager = TutorialManager.Companion.getInstance();
        TutorialBuilder tutorial = tutorialManager.getTutorial();
        // Stops when no tutorial is loaded, when the setting is off, or when the tutorial is
        // marked as shown.
        if (tutorial == null || !feedbackManager.getSettings().isTutorialEnabled() || tutorialManager.isTutorialShown()) {
            return;
        }
        // The order of this array fixes the step numbers: each index selects an entry of
        // R.array.tutorial_steps, a case in the switch below, and the tag suffix that onCreate
        // looks for.
        boolean[] pending = {tutorial.getNewButton(), tutorial.getEditButton(), tutorial.getEditLimit(), tutorial.getLapCount(),
                tutorial.getMinusButton(), tutorial.getResetButton(), tutorial.getOptionButton()};
        int step = 0;
        // Finds the first step whose flag is still true; for example, flags false, false, true
        // give step 2, the limit step.
        while (!pending[step]) {
            step++;
        }
        // Copied into a final variable so the OK lambda can capture it.
        final int shownStep = step;
        AlertDialog dialog = AlertDialog.create(ALERT_TUTORIAL, getString(R.string.tutorial), getResources().getStringArray(R.array.tutorial_steps)[step]);
        dialog.setPositiveButton(getString(R.string.ok), (alertId, button) -> {
            // Clears only the flag of the step just shown, then calls itself to show the next
            // pending step. Steps 0 to 5 map one to one; any other value clears the options step.
            switch (shownStep) {
                case 0: tutorialManager.updateNewButtonState(false); break;
                case 1: tutorialManager.updateEditButtonState(false); break;
                case 2: tutorialManager.updateLapLimitState(false); break;
                case 3: tutorialManager.updateLapCountState(false); break;
                case 4: tutorialManager.updateMinusButtonState(false); break;
                case 5: tutorialManager.updateResetButtonState(false); break;
                default: tutorialManager.updateOptionsButtonState(false); break;
            }
            showNextTutorialStep();
        });
        dialog.setPrimaryColor(ThemeManager.Companion.getInstance().getCounterBgColor());
        dialog.setSecondaryColor(ThemeManager.Companion.getInstance().getTextColor());
        // The step index in the tag lets onCreate find this dialog after the screen is recreated.
        dialog.show(getSupportFragmentManager(), AlertDialog.class.getSimpleName() + step);
    }
}
