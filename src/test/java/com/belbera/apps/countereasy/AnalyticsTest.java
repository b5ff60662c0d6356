package com.belbera.apps.countereasy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/**
 * Screen events reach the Firebase Analytics stand-in, and crash reporting is set up at start.
 * Laps, theme choice and rating are checked where those jobs are tested.
 */
public class AnalyticsTest extends AppTestCase {

    private static long screenEvents() {
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(log -> log.msg.startsWith("event_screen")).count();
    }

    private static void openScreen(Class<? extends Activity> screen) {
        long before = screenEvents();
        Robolectric.buildActivity(screen).setup();
        assertEquals(before + 1, screenEvents());
    }

    @Test
    public void screensAreSentAndCrashReportingIsSetUp() {
        assertTrue(ShadowLog.getLogsForTag("Fabric").stream().anyMatch(log -> log.msg.equals("set up Crashlytics")));
        openScreen(MainActivity.class);
        openScreen(HistoryActivity.class);
        openScreen(ThemeActivity.class);
    }
}
