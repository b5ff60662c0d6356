/*
 * Runs once when the application process starts, before any activity. It turns on Crashlytics
 * through Fabric, then gives the application context to the analytics, preferences, feedback,
 * counter and filter singletons. After those init calls it stores the app version code and logs a
 * screen event under this class's simple name. The tutorial manager is initialised last and takes
 * no context.
 */
package com.belbera.apps.countereasy;

import android.app.Application;
import android.content.Context;

import io.fabric.sdk.android.Fabric;

import com.belbera.apps.countereasy.alerts.CounterManager;
import com.belbera.apps.countereasy.alerts.FeedbackManager;
import com.belbera.apps.countereasy.alerts.FilterManager;
import com.belbera.apps.countereasy.alerts.FirebaseAnalyticsManager;
import com.belbera.apps.countereasy.alerts.TutorialManager;
import com.belbera.apps.countereasy.sp.SpManager;

public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new com.crashlytics.android.Crashlytics());
        
        // Every manager receives the application context rather than this object, so none of them
        // holds a narrower context.
        Context applicationContext = getApplicationContext();
        FirebaseAnalyticsManager.Companion.getInstance().init(applicationContext);
        SpManager.Companion.getInstance().init(applicationContext);
        FeedbackManager.Companion.getInstance().init(applicationContext);
        CounterManager.Companion.getInstance().init(applicationContext);
        FilterManager.Companion.getInstance().init(applicationContext);

        // Runs after FeedbackManager.init, so it acts on a manager that already has its context.
        FeedbackManager.Companion.getInstance().saveAppVersionCode();

        FirebaseAnalyticsManager.Companion.getInstance().trackScreen(getClass().getSimpleName());
        TutorialManager.Companion.getInstance().init();
    }
}
