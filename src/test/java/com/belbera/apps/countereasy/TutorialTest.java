/*
 * Tests the first-run tutorial. Seven messages from tutorial_steps are shown one AlertDialog at a
 * time, each confirmed with its positive button, after which the TUTORIAL preference and the menu
 * check turn off. showing idles the looper and returns the message of the single dialog shown, and
 * ok clicks the positive button of each AlertDialog present. Progress survives a restart and a
 * recreated screen, and turning the tutorial back on starts again at the first step.
 */
package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.dialogs.AlertDialog;

public class TutorialTest extends SettingsTestCase {

    /** The message of the one tutorial dialog showing, or null. */
    private static String showing(MainActivity activity) {
        // Idling first lets a dialog posted by the last action be added before the search.
        shadowOf(Looper.getMainLooper()).idle();
        String message = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialog) {
                // A second AlertDialog fails the test, because steps must not stack.
                assertNull("one dialog at a time", message);
                message = ((TextView) fragment.requireView().findViewById(R.id.tvMessage)).getText().toString();
            }
        }
        return message;
    }

    private static void ok(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AlertDialog) {
                View button = fragment.requireView().findViewById(R.id.tvPositive);
                // The OK button must be visible, otherwise the step could not be closed.
                assertEquals(View.VISIBLE, button.getVisibility());
                button.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void explainsEachPartOnceThenTurnsOffAndStartsOverWhenTurnedOn() throws Exception {
        MainActivity activity = start();
        String[] steps = activity.getResources().getStringArray(R.array.tutorial_steps);
        // Exactly seven steps are expected, and the loop checks each one in order.
        assertEquals(7, steps.length);
        for (String step : steps) {
            assertEquals(step, showing(activity));
            ok(activity);
        }
        assertNull(showing(activity));
        // The read defaults to true, so false proves the key was written after the last step.
        assertFalse(prefs().getBoolean("TUTORIAL", true));
        assertFalse(menuItem(activity, R.id.action_tutorial).isChecked());

        restartApp();
        activity = start();
        assertNull(showing(activity));
        // Turning the tutorial back on starts over at the first step.
        choose(activity, R.id.action_tutorial);
        assertEquals(steps[0], showing(activity));
        assertTrue(prefs().getBoolean("TUTORIAL", false));
    }

    @Test
    public void partsAlreadyExplainedStayDoneAfterRestart() throws Exception {
        MainActivity activity = start();
        String[] steps = activity.getResources().getStringArray(R.array.tutorial_steps);
        // Two steps are confirmed, so after the restart the third one, index 2, must show.
        ok(activity);
        ok(activity);
        restartApp();
        assertEquals(steps[2], showing(start()));
    }

    /** Restored with the screen (e.g. on rotation), a step's dialog came back blank with no OK button and could not be closed. */
    @Test
    public void stepShowingWhenScreenIsRecreatedCanStillBeConfirmed() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        String[] steps = screen.get().getResources().getStringArray(R.array.tutorial_steps);
        ok(screen.get());
        // recreate destroys and rebuilds the activity, and the dialog fragment comes back from
        // saved state.
        screen.recreate();
        assertEquals(steps[1], showing(screen.get()));
        // Confirming the restored step must move on to the next one.
        ok(screen.get());
        assertEquals(steps[2], showing(screen.get()));
    }
}
