package com.belbera.apps.countereasy.alerts;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbera.apps.countereasy.utils.DebugLog;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
   d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\u0018\0 \u00142\u00020\u0001:\u0001\u0014B\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bJ\u0006\u0010\t\u001a\u00020\u0006J\u000e\u0010\n\u001a\u00020\u00062\u0006\u0010\u000b\u001a\u00020\fJ\u000e\u0010\r\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\u000fJ\u000e\u0010\u0010\u001a\u00020\u00062\u0006\u0010\u0011\u001a\u00020\u000fJ\u000e\u0010\u0012\u001a\u00020\u00062\u0006\u0010\u0013\u001a\u00020\u000fR\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0015"},
   d2 = {"Lcom/belbera/apps/countereasy/managers/FireBaseAnalyticsManager;", "", "()V", "mFirebaseAnalytics", "Lcom/google/firebase/analytics/FirebaseAnalytics;", "init", "", "context", "Landroid/content/Context;", "sendRateAnalytics", "sentlapCompleteteAnalytics", "lapCount", "", "trackScreen", "screenName", "", "trackeEvent", "eventName", "trackeThemeSelection", "themeName", "Companion", "app_proRelease"},
   mv = {1, 1, 15}
)
public final class FirebaseAnalyticsManager {
   private FirebaseAnalytics mFirebaseAnalytics;
   private static String rateEventName = "event_rate";
   private static String clickEventName = "event_click";
   private static String lapCompleteEventName = "event_lap_complete";
   private static String screenEventName = "event_screen";
   private static String screenParamName = "screen";
   private static String themeParamName = "theme";
   private static String eventParamName = "event";
   private static String lapParamName = "lap";
   public static final FirebaseAnalyticsManager.Companion Companion = new FirebaseAnalyticsManager.Companion((DefaultConstructorMarker)null);
   private static volatile FirebaseAnalyticsManager instance;
   public static FirebaseAnalyticsManager getInstance() {
      return Companion.getInstance();
   }


   public final void init(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
   }

   public final void sendRateAnalytics() {
      try {
         Bundle bundle = new Bundle();
         FirebaseAnalytics firebaseAnalytics = this.mFirebaseAnalytics;
         if(firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(rateEventName, bundle);
         }

         DebugLog.log("FireBaseAnalyticsManager: sendRateAnalytics() called");
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public final void sentlapCompleteteAnalytics(int lapCount) {
      try {
         Bundle bundle = new Bundle();
         bundle.putInt(lapParamName, lapCount);
         FirebaseAnalytics firebaseAnalytics = this.mFirebaseAnalytics;
         if(firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(lapCompleteEventName, bundle);
         }

         StringBuilder message = new StringBuilder();
         message.append("FireBaseAnalyticsManager: sentlapCompleteteAnalytics() called with: lap = [");
         message.append(lapCount);
         message.append(']');
         DebugLog.log(message.toString());
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public final void trackeEvent(String eventName) {
      Intrinsics.checkParameterIsNotNull(eventName, "eventName");
      try {
         Bundle bundle = new Bundle();
         bundle.putString(eventParamName, eventName);
         FirebaseAnalytics firebaseAnalytics = this.mFirebaseAnalytics;
         if(firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(clickEventName, bundle);
         }

         StringBuilder message = new StringBuilder();
         message.append("FireBaseAnalyticsManager: trackeEvent() called with: event name = [");
         message.append(eventName);
         message.append(']');
         DebugLog.log(message.toString());
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public final void trackeThemeSelection(String themeName) {
      Intrinsics.checkParameterIsNotNull(themeName, "themeName");
      try {
         Bundle bundle = new Bundle();
         bundle.putString(themeParamName, themeName);
         FirebaseAnalytics firebaseAnalytics = this.mFirebaseAnalytics;
         if(firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(clickEventName, bundle);
         }

         StringBuilder message = new StringBuilder();
         message.append("FireBaseAnalyticsManager: trackeThemeSelection() called with: event name = [");
         message.append(themeName);
         message.append(']');
         DebugLog.log(message.toString());
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public final void trackScreen(String screenName) {
      Intrinsics.checkParameterIsNotNull(screenName, "screenName");
      try {
         Bundle bundle = new Bundle();
         bundle.putString(screenParamName, screenName);
         FirebaseAnalytics firebaseAnalytics = this.mFirebaseAnalytics;
         if(firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(screenEventName, bundle);
         }

         StringBuilder message = new StringBuilder();
         message.append("FireBaseAnalyticsManager: trackScreen() called with: screen = [");
         message.append(screenName);
         message.append(']');
         DebugLog.log(message.toString());
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public /* synthetic */ Companion(DefaultConstructorMarker marker) {
         this();
      }

      private final FirebaseAnalyticsManager createInstance() {
         return new FirebaseAnalyticsManager();
      }

      public final FirebaseAnalyticsManager getInstance() {
         FirebaseAnalyticsManager lastInstance = FirebaseAnalyticsManager.instance;
         if(lastInstance == null) {
            synchronized(this) {
               lastInstance = FirebaseAnalyticsManager.instance;
               if(lastInstance == null) {
                  lastInstance = FirebaseAnalyticsManager.Companion.createInstance();
                  FirebaseAnalyticsManager.instance = lastInstance;
               }
            }
         }

         return lastInstance;
      }
   }
}
