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

import kotlin.jvm.internal.Intrinsics;

/**
 * Initializes the app-wide singletons once per process, before any activity is created.
 */
public final class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts first, so failures in the manager setup below are reported.
        Fabric.with((Context)this, new com.crashlytics.android.Crashlytics());
        
        FirebaseAnalyticsManager firebaseAnalyticsManager = FirebaseAnalyticsManager.Companion.getInstance();
        // Each manager gets the application context rather than an activity context, so no
        // activity is held beyond its lifetime.
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        firebaseAnalyticsManager.init(applicationContext);

        SpManager spManager = SpManager.Companion.getInstance();
        Context applicationContext1 = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext1, "applicationContext");
        spManager.init(applicationContext1);

        FeedbackManager feedbackManager = FeedbackManager.Companion.getInstance();
        Context applicationContext2 = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext2, "applicationContext");
        feedbackManager.init(applicationContext2);

        CounterManager counterManager = CounterManager.Companion.getInstance();
        Context applicationContext3 = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext3, "applicationContext");
        counterManager.init(applicationContext3);

        FilterManager filterManager = FilterManager.Companion.getInstance();
        Context applicationContext4 = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext4, "applicationContext");
        filterManager.init(applicationContext4);

        // This runs after FeedbackManager.init and on every process start, not only after an
        // install or update.
        FeedbackManager.Companion.getInstance().saveAppVersionCode();

        FirebaseAnalyticsManager.Companion.getInstance().trackScreen(getClass().getSimpleName());
        // Unlike the managers above, TutorialManager.init takes no context.
        TutorialManager.Companion.getInstance().init();
    }
}
