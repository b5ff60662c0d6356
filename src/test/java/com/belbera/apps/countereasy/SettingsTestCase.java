/*
 * Base for tests that work the main screen's options menu as a user does. start builds
 * MainActivity and waits until CounterManager has a current counter. menuItem clicks the options
 * button and takes an item from the latest popup, and choose passes that item to the activity's
 * handler and drains the main looper. counter and prefs give tests direct access to the current
 * counter and the SharedPrefs file, so they can check the effects.
 */
package com.belbera.apps.countereasy;

import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;

import com.belbera.apps.countereasy.alerts.CounterManager;
import com.belbera.apps.countereasy.db.entity.Counter;
import com.belbera.apps.countereasy.pro.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Drives the main screen's options menu as a user does. */
public abstract class SettingsTestCase extends AppTestCase {

    protected static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup can return before the current counter is set; waiting keeps counter() from
        // returning null in tests.
        waitFor(() -> counter() != null);
        return activity;
    }

    protected static Counter counter() {
        return CounterManager.Companion.getInstance().getMCurrentCounter();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
    }

    /** Opens the options popup and returns one of its items. */
    protected static MenuItem menuItem(MainActivity activity, int id) {
        activity.findViewById(R.id.tvOptions).performClick();
        // Each call opens a new popup, so the item reflects the current checked state.
        return ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(id);
    }

    protected static void choose(MainActivity activity, int id) {
        activity.onMenuItemClick(menuItem(activity, id));
        // Idling runs the work the handler posted, such as dialogs, before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static TimePickerDialog openReminderTime(MainActivity activity) {
        choose(activity, R.id.action_reminder_time);
        // Relies on this menu choice showing the time picker as the latest dialog.
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    protected static void confirm(TimePickerDialog picker, int hour, int minute) {
        picker.updateTime(hour, minute);
        // The positive button sends the updated hour and minute to the picker's time-set callback.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
