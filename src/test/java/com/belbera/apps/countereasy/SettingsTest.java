/*
 * Checks the options-menu settings through the same menu path a user takes. SWITCHES pairs each
 * toggle's menu id with the boolean key it writes and a Probe that tells whether the feature is
 * active on the live screen. The main test walks the table turning each switch off, then restarts
 * the app and turns each one back on. Other tests cover the default-limit dialog, which refuses
 * empty input and prefills new counters, and the reminder time picker, which opens at the saved
 * time.
 */
package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.belbera.apps.countereasy.alerts.FeedbackManager;
import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;

import androidx.fragment.app.DialogFragment;

public class SettingsTest extends SettingsTestCase {

    /**
     * Probe.on reports whether a feature is active; it declares Exception so the sound probe can
     * use reflection.
     */
    private interface Probe {
        boolean on(MainActivity activity) throws Exception;
    }

    private static Probe shows(int viewId) {
        // A display switch counts as on only when its view is VISIBLE; GONE and INVISIBLE both
        // count as off.
        return activity -> activity.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    /** Counts up to the end of a round. */
    private static void completeRound(MainActivity activity) {
        // Sets the count one short of the limit, so the single plus click ends the round; with a
        // limit of 33 the count goes from 32 to 33.
        counter().setCount(counter().getLimit() - 1);
        activity.findViewById(R.id.btnPlus).performClick();
    }

    /**
     * Each row holds a menu item id, the preferences key it toggles and a Probe; the lambdas need
     * a (Probe) cast because an Object array gives them no target type.
     */
    private static final Object[][] SWITCHES = {
            {R.id.action_minus, "MINUS_BUTTON", shows(R.id.btnMinus)},
            {R.id.action_timer, "TIMER", shows(R.id.timerView)},
            {R.id.action_percent, "PERCENT", shows(R.id.tvPercent)},
            {R.id.action_lap_count, "SHOW_LAP_COUNT", shows(R.id.tvLapCount)},
            {R.id.action_volume_keys, "VOLUME_CONTROL", (Probe) activity -> {
                int before = counter().getCount();
                // Volume up counts as a plus press only while the switch is on, and then the count
                // rises by exactly one.
                activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
                return counter().getCount() == before + 1;
            }},
            {R.id.action_vibration, "VIBRATION", (Probe) activity -> {
                // Clears vibrator state left by earlier rounds, so isVibrating reflects only this
                // round.
                ShadowVibrator.reset();
                completeRound(activity);
                return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
            }},
            {R.id.action_sound, "SOUND", (Probe) activity -> {
                // Reads FeedbackManager's private soundPool by reflection; the probe treats a null
                // pool as sound off.
                Field field = FeedbackManager.class.getDeclaredField("soundPool");
                field.setAccessible(true);
                SoundPool pool = (SoundPool) field.get(FeedbackManager.Companion.getInstance());
                if (pool == null) {
                    return false;
                }
                // Reports the tick resource as loaded, then clears earlier plays, so only the play
                // from this click is counted.
                shadowOf(pool).notifyResourceLoaded(R.raw.tick, true);
                shadowOf(pool).clearPlayed();
                activity.findViewById(R.id.btnPlus).performClick();
                return shadowOf(pool).wasResourcePlayed(R.raw.tick);
            }},
    };

    @Test
    public void eachSwitchSavesItsKeyActsAtOnceAndSurvivesRestart() throws Exception {
        MainActivity activity = start();
        for (Object[] row : SWITCHES) {
            Probe probe = (Probe) row[2];
            // Every switch is expected to start on in a fresh install.
            assertTrue(row[1] + " on by default", probe.on(activity));
            choose(activity, (int) row[0]);
            assertFalse(row[1] + " off at once", probe.on(activity));
            // The read defaults to true, so false proves that the key was written as false.
            assertFalse(row[1] + " saved", prefs().getBoolean((String) row[1], true));
        }
        // After the restart, the second pass checks the state restored from preferences, then that
        // each switch turns back on.
        restartApp();
        activity = start();
        for (Object[] row : SWITCHES) {
            Probe probe = (Probe) row[2];
            assertFalse(row[1] + " off after restart", probe.on(activity));
            // menuItem opens a new popup, so the checked state shown comes from the restored
            // settings.
            assertFalse(row[1] + " unchecked", menuItem(activity, (int) row[0]).isChecked());
            choose(activity, (int) row[0]);
            assertTrue(row[1] + " on again", probe.on(activity));
        }
    }

    /**
     * Opens the new-counter dialog and parses the limit it prefills; the dialog is left open.
     */
    private static int newCounterLimit(MainActivity activity) {
        activity.findViewById(R.id.tvNew).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MultipleEditTextDialog");
        return Integer.parseInt(((EditText) dialog.requireView().findViewById(R.id.etLimit)).getText().toString());
    }

    @Test
    public void defaultLimitRefusesEmptyEntryThenFeedsNewCountersAcrossRestart() throws Exception {
        MainActivity activity = start();
        choose(activity, R.id.action_default_limit);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("EditTextDialog");
        EditText field = dialog.requireView().findViewById(R.id.etAppName);
        // 33 is the limit before any change.
        assertEquals("33", field.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType());

        // Empty input must be refused: a toast, the dialog still added, and the limit for new
        // counters still 33.
        field.setText("");
        dialog.requireView().findViewById(R.id.tvOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Field cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(33, newCounterLimit(activity));

        // The same dialog is still shown, so its field can be edited again.
        field.setText("50");
        dialog.requireView().findViewById(R.id.tvOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        // The read defaults to 0, so 50 shows that the value was written under CURRENT_LIMIT.
        assertEquals(50, prefs().getInt("CURRENT_LIMIT", 0));
        restartApp();
        assertEquals(50, newCounterLimit(start()));
    }

    @Test
    public void reminderTimePickerStartsAtSavedTimeAndKeepsTheChoice() throws Exception {
        MainActivity activity = start();
        TimePickerDialog picker = openReminderTime(activity);
        // The picker starts at the default reminder time, 06:00.
        assertEquals(6, shadowOf(picker).getHourOfDay());
        assertEquals(0, shadowOf(picker).getMinute());
        picker.dismiss();

        confirm(openReminderTime(activity), 8, 30);
        // Stored as milliseconds after midnight: (8 * 60 + 30) * 60,000 = 30,600,000.
        assertEquals((8 * 60 + 30) * 60_000L, prefs().getLong("NOTIFICATION_TIME", 0));
        // The reminder is off, so a new time schedules nothing.
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        restartApp();
        picker = openReminderTime(start());
        // After a restart the picker opens at the saved 08:30.
        assertEquals(8, shadowOf(picker).getHourOfDay());
        assertEquals(30, shadowOf(picker).getMinute());
    }
}
