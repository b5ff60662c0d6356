package com.belbera.apps.countereasy;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbera.apps.countereasy.alerts.CounterManager;
import com.belbera.apps.countereasy.models.ThemeData;
import com.belbera.apps.countereasy.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Events reach the Firebase Analytics stand-in, and crash reporting is set up at start. */
public class AnalyticsTest extends AppTestCase {

    private static void assertLogged(String tag, String message) {
        assertTrue(tag + ": " + message, ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message)));
    }

    private static <T extends Activity> T openScreen(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        assertLogged("FirebaseAnalytics", "event_screen Bundle[{screen=" + screen.getSimpleName() + "}]");
        return activity;
    }

    @Test
    public void screensThemeChoiceAndLapsAreSentAndCrashReportingIsSetUp() throws Exception {
        assertLogged("Fabric", "set up Crashlytics");

        MainActivity main = openScreen(MainActivity.class);
        waitFor(() -> CounterManager.Companion.getInstance().getMCurrentCounter() != null);
        for (int i = 0; i < 32; i++) {
            main.findViewById(R.id.btnPlus).performClick();
        }
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().noneMatch(log -> log.msg.startsWith("event_lap")));
        main.findViewById(R.id.btnPlus).performClick();
        assertLogged("FirebaseAnalytics", "event_lap_complete Bundle[{lap=1}]");
        openScreen(HistoryActivity.class);

        // Last: the theme choice makes the open screens recreate themselves.
        ThemeActivity themes = openScreen(ThemeActivity.class);
        RecyclerView list = themes.findViewById(R.id.rvTheme);
        waitFor(() -> list.getChildCount() > 1);
        View row = list.getChildAt(1);
        row.performClick();
        assertLogged("FirebaseAnalytics", "event_click Bundle[{theme=" + ((ThemeData) row.getTag()).getName() + "}]");
    }
}
