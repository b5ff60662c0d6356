package com.belbera.apps.countereasy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belbera.apps.countereasy.alerts.CounterManager;
import com.belbera.apps.countereasy.alerts.FeedbackManager;
import com.belbera.apps.countereasy.alerts.FilterManager;
import com.belbera.apps.countereasy.alerts.ThemeManager;
import com.belbera.apps.countereasy.alerts.TutorialManager;
import com.belbera.apps.countereasy.db.AppDatabase;
import com.belbera.apps.countereasy.sp.SpManager;
import com.test.room.db.DBHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.rate.AppRate;

/** Runs each test on a fresh app: the process-wide singletons are dropped after every test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Waits until the database thread is idle: twice, as an insert's callback queues one more task. */
    protected static void flushDb() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            DBHelper.Companion.getInstance(RuntimeEnvironment.getApplication()).getCounter(-1, counter -> done.countDown());
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    /** Runs the main looper until the condition holds (LiveData and database work arrive late). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** No store app is installed: only a browser opens the given web page, every other launch fails. */
    protected static void onlyBrowserOpens(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** A new process on the same files: singletons dropped, then MyApplication starts again. */
    protected static void restartApp() throws Exception {
        flushDb();
        shadowOf(Looper.getMainLooper()).idle();
        dropSingletons();
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    @After
    public void dropSingletonsAfterTest() throws Exception {
        flushDb();
        dropSingletons();
        Locale.setDefault(Locale.US);
    }

    protected static void dropSingletons() throws Exception {
        AppDatabase database = (AppDatabase) clear(AppDatabase.class);
        if (database != null) {
            database.close();
        }
        for (Class<?> type : new Class<?>[]{DBHelper.class, CounterManager.class, FeedbackManager.class, FilterManager.class,
                ThemeManager.class, TutorialManager.class, SpManager.class, AppRate.class}) {
            clear(type);
        }
    }

    private static Object clear(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }
}
