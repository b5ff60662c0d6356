/*
 * Drives MainActivity with clicks and reads the results from its text views. The tests cover
 * counting, limits and rounds, the timer, reset, the New and Edit dialogs, persistence across
 * restartApp, and opening a version 1 database. Dialogs are found by their class's simple name as
 * the fragment tag, and dialog clicks idle the main looper so dismissal and callbacks run before
 * the asserts. Timer checks use idleFor, so time moves only by the durations the test passes.
 */
package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.dialogs.AlertDialog;
import app.dialogs.MultipleEditTextDialog;

import com.belbera.apps.countereasy.alerts.CounterManager;
import com.belbera.apps.countereasy.alerts.FeedbackManager;
import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class MainActivityTest extends AppTestCase {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <T extends DialogFragment> T dialog(MainActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsAndCountsOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0", text(activity, R.id.tvCount));
        activity.findViewById(R.id.btnPlus).performClick();
        assertEquals("1", text(activity, R.id.tvCount));
        assertEquals("Counter Easy", text(activity, R.id.tvCounterName));
    }

    @Test
    public void minusTakesOneOffButNeverBelowZero() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pressing minus first tests the floor at 0; then 0 + 1 + 1 - 1 gives 1.
        activity.findViewById(R.id.btnMinus).performClick();
        assertEquals("0", text(activity, R.id.tvCount));
        activity.findViewById(R.id.btnPlus).performClick();
        activity.findViewById(R.id.btnPlus).performClick();
        activity.findViewById(R.id.btnMinus).performClick();
        assertEquals("1", text(activity, R.id.tvCount));
    }

    @Test
    public void eachCountTicksAndReachingTheLimitCompletesARound() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Limit 2 makes two clicks a full round: 1 of 2 shows 50%, and 2 of 2 rolls over to 0% and
        // Rounds: 1.
        CounterManager.Companion.getInstance().updateCurrentCounterNameCountAndLimit("Laps", 0, 2);
        // The sound pool is private, so reflection fetches it; notifyResourceLoaded then marks the
        // tick sound as loaded.
        Field field = FeedbackManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool soundPool = (SoundPool) field.get(FeedbackManager.Companion.getInstance());
        shadowOf(soundPool).notifyResourceLoaded(R.raw.tick, true);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        activity.findViewById(R.id.btnPlus).performClick();
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.tick));
        // Vibration comes only when a round completes, so nothing vibrates after the first click.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals("Rounds: 0", text(activity, R.id.tvLapCount));
        assertEquals("50%", text(activity, R.id.tvPercent));

        activity.findViewById(R.id.btnPlus).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals("Rounds: 1", text(activity, R.id.tvLapCount));
        assertEquals("0%", text(activity, R.id.tvPercent));
        // Completing a round also logs an analytics event, which the test reads back from the log
        // tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("event_lap_complete")));
    }

    @Test
    public void countNameLimitAndTimerSurviveARestart() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        CounterManager.Companion.getInstance().updateCurrentCounterNameCountAndLimit("Walk", 0, 50);
        // Three clicks under limit 50 complete no round, so the count to restore is 3.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btnPlus).performClick();
        }
        View timer = activity.findViewById(R.id.tvTimer);
        timer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The first click started the timer and this one stops it; the five idle seconds after
        // must not change the display.
        timer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This is the value shown after 2.5 running seconds; the restart check expects the same
        // string.
        assertEquals("00:03", ((TextView) timer).getText().toString());
        // Pause and stop come before restartApp, so whatever the activity writes on leaving
        // reaches the database first.
        controller.pause().stop();

        restartApp();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The count arrives from the database after setup, so it is polled; name, limit and timer
        // are read once it has come.
        waitFor(() -> "3".equals(text(restarted, R.id.tvCount)));
        assertEquals("Walk", text(restarted, R.id.tvCounterName));
        assertEquals("Limit: 50", text(restarted, R.id.tvLimit));
        assertEquals("00:03", text(restarted, R.id.tvTimer));
    }

    @Test
    public void resetAfterConfirmingClearsCountAndTimer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnPlus).performClick();
        activity.findViewById(R.id.tvTimer).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        activity.findViewById(R.id.btnReset).performClick();
        // Reset acts only through the confirmation's positive button, which clears count and timer
        // together.
        click(dialog(activity, AlertDialog.class), R.id.tvPositive);
        assertEquals("0", text(activity, R.id.tvCount));
        assertEquals("00:00", text(activity, R.id.tvTimer));
    }

    @Test
    public void aRunningTimerStopsWhenItsScreenCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView timer = controller.get().findViewById(R.id.tvTimer);
        timer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Destroying the screen must stop the timer: 1.5 running seconds show 00:02, and three
        // more idle seconds leave it there.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:02", timer.getText().toString());
    }

    @Test
    public void newCounterBecomesCurrentAndThePreviousOneIsKept() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnPlus).performClick();
        activity.findViewById(R.id.tvNew).performClick();
        MultipleEditTextDialog dialog = dialog(activity, MultipleEditTextDialog.class);
        // The New dialog offers the default limit 33 and hides the count row, because a new
        // counter starts at 0.
        assertEquals("33", ((TextView) dialog.getView().findViewById(R.id.etLimit)).getText().toString());
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.rlCountContainer).getVisibility());

        // OK with an empty name is refused with a toast, and the dialog stays open.
        click(dialog, R.id.tvOk);
        assertEquals("Field cannot be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());

        ((TextView) dialog.getView().findViewById(R.id.etAppName)).setText("Steps");
        click(dialog, R.id.tvOk);
        assertFalse(dialog.isAdded());
        assertEquals("Steps", text(activity, R.id.tvCounterName));
        assertEquals("0", text(activity, R.id.tvCount));

        flushDb();
        AtomicReference<List<?>> stored = new AtomicReference<>();
        // observeForever needs no lifecycle owner; two stored counters prove the old one was kept
        // beside Steps.
        CounterManager.Companion.getInstance().getCounterListOrdered(activity).observeForever(stored::set);
        waitFor(() -> stored.get() != null && stored.get().size() == 2);
    }

    @Test
    public void editChangesNameCountAndLimit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tvEdit).performClick();
        MultipleEditTextDialog dialog = dialog(activity, MultipleEditTextDialog.class);
        assertEquals("Counter Easy", ((TextView) dialog.getView().findViewById(R.id.etAppName)).getText().toString());
        ((TextView) dialog.getView().findViewById(R.id.etAppName)).setText("Beads");
        ((TextView) dialog.getView().findViewById(R.id.etCount)).setText("10");
        ((TextView) dialog.getView().findViewById(R.id.etLimit)).setText("4");
        // Count 10 with limit 4 gives 10 / 4 = 2 completed rounds, which the rounds label must
        // show.
        click(dialog, R.id.tvOk);
        assertEquals("Beads", text(activity, R.id.tvCounterName));
        assertEquals("10", text(activity, R.id.tvCount));
        assertEquals("Limit: 4", text(activity, R.id.tvLimit));
        assertEquals("Rounds: 2", text(activity, R.id.tvLapCount));

        activity.findViewById(R.id.tvEdit).performClick();
        dialog = dialog(activity, MultipleEditTextDialog.class);
        ((TextView) dialog.getView().findViewById(R.id.etLimit)).setText("0");
        // A limit of 0 must not divide by zero: rounds and percent both show 0.
        click(dialog, R.id.tvOk);
        assertEquals("Rounds: 0 0%", text(activity, R.id.tvLapCount) + " " + text(activity, R.id.tvPercent));
    }

    @Test
    public void versionOneDatabaseKeepsItsCountersAfterTheUpgrade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        flushDb();
        dropSingletons();
        // The singletons are dropped and the file deleted, so the test can build the database by
        // hand as an older app left it.
        context.deleteDatabase("database-name");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("database-name"), null);
        // The version 1 counters table, holding one counter with id 5 marked current.
        old.execSQL("CREATE TABLE counters (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL,"
                + " `count` INTEGER NOT NULL, `limit` INTEGER NOT NULL, `isCurrent` INTEGER NOT NULL)");
        old.execSQL("INSERT INTO counters VALUES (5, 'Rosary', 7, 10, 1)");
        // Version 1 marks the file as older than the app's database, so opening it goes through
        // the upgrade path.
        old.setVersion(1);
        old.close();
        // commit, not apply, so the current counter id 5 is on disk before MyApplication reads it.
        context.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE).edit().putInt("CURRENT_COUNTER_ID", 5).commit();

        ((MyApplication) context).onCreate();
        // Running MyApplication.onCreate by hand acts as a new process start; Rosary with count 7
        // must then show.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "7".equals(text(activity, R.id.tvCount)));
        assertEquals("Rosary", text(activity, R.id.tvCounterName));
    }
}
