/*
 * Drives MainActivity launches under Robolectric and checks when the rate dialog appears and what
 * its buttons do. launch builds a fresh MainActivity, drains the main looper, and returns the
 * fragment tagged AppRateDialog or null. store writes the open count and last-reset time straight
 * into the RatePreference file, so a test can start from any state. click presses a dialog view
 * and requires the dialog to be gone afterwards, and rateSent looks for a rating event among the
 * FirebaseAnalytics log lines.
 */
package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.util.rate.AppRateDialog;

/** The rate prompt as MainActivity runs it on each launch: 5 opens or 3 days make it due. */
public class RatePromptTest extends AppTestCase {
    /**
     * Milliseconds in one day: 24 * 3600 * 1000 = 86,400,000; the L makes every product with it a
     * long.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    private static AppRateDialog launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work posted during setup, so a dialog shown at launch is in the fragment
        // manager before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return (AppRateDialog) activity.getSupportFragmentManager().findFragmentByTag("AppRateDialog");
    }

    private void store(int opens, long lastReset) {
        // commit writes synchronously, so the next launch reads these values.
        app.getSharedPreferences("RatePreference", Context.MODE_PRIVATE).edit()
                .putInt("TOTAL_OPEN", opens).putLong("LAST_OPEN_TIME", lastReset).commit();
    }

    private static void click(AppRateDialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the rate and the close button must dismiss the dialog, or the test fails here.
        assertFalse(dialog.isAdded());
    }

    private static boolean rateSent() {
        // ShadowLog keeps the log lines for the analytics tag; a message starting with event_rate
        // and a space counts as a rating.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("event_rate "));
    }

    @Test
    public void fifthOpenPromptsAndRatingOpensStoreAndStopsPrompts() {
        // Opens 1 to 4 stay under the count of five, so no dialog is shown.
        for (int open = 1; open < 5; open++) {
            assertNull("open " + open, launch());
        }
        AppRateDialog dialog = launch();
        assertNotNull(dialog);
        click(dialog, R.id.tvRateButtonText);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + pkg, market.getDataString());
        assertTrue(rateSent());

        // A null result despite these values shows that the rated state is kept apart from the
        // open count and the timer.
        store(10, System.currentTimeMillis() - 10 * DAY); // due both ways, but rated
        assertNull(launch());
    }

    @Test
    public void dueThreeDaysAfterLastResetEvenWithFewOpens() {
        // Zero opens, but the last reset was 3 * 86,400,000 + 60,000 ms ago, one minute past the
        // three-day mark.
        store(0, System.currentTimeMillis() - 3 * DAY - 60_000);
        assertNotNull(launch());
    }

    @Test
    public void closingCountsAgainFromZeroAndPromptsWhenDueAgain() {
        store(4, System.currentTimeMillis());
        // Four stored opens plus this launch make five, so the dialog shows, and close is pressed.
        click(launch(), R.id.ivClose);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(rateSent());
        assertNull(launch()); // the prompt restarted the count: 1 open
        // Four again plus the next launch reach five once more, which proves that close does not
        // stop later prompts.
        store(4, System.currentTimeMillis());
        assertNotNull(launch());
    }

    @Test
    public void ratingWithoutStoreAppOpensWebPage() {
        String web = "http://play.google.com/store/apps/details?id=" + pkg;
        // Only the http store page can be opened here, so the rate button must fall back to it.
        onlyBrowserOpens(web);
        store(4, System.currentTimeMillis());
        click(launch(), R.id.tvRateButtonText);
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(rateSent());
    }
}
