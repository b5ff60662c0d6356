package com.belbera.apps.countereasy.alerts;

import com.belbera.apps.countereasy.models.TutorialBuilder;
import com.belbera.apps.countereasy.sp.SpManager;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\r\u0018\0 \u00172\u00020\u0001:\u0002\u0017\u0018B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\t\u001a\u00020\nJ\u0006\u0010\u000b\u001a\u00020\fJ\u0006\u0010\r\u001a\u00020\nJ\u000e\u0010\u000e\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\fJ\u000e\u0010\u0010\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\fJ\u000e\u0010\u0011\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\fJ\u000e\u0010\u0012\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\fJ\u000e\u0010\u0013\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\fJ\u000e\u0010\u0014\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\fJ\u000e\u0010\u0015\u001a\u00020\n2\u0006\u0010\u000f\u001a\u00020\fJ\b\u0010\u0016\u001a\u00020\nH\u0002R\u001c\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\u0019"}, d2 = {"Lcom/belbera/apps/countereasy/managers/TutorialManager;", "", "()V", "tutorial", "Lcom/belbera/apps/countereasy/models/TutorialBuilder;", "getTutorial", "()Lcom/belbera/apps/countereasy/models/TutorialBuilder;", "setTutorial", "(Lcom/belbera/apps/countereasy/models/TutorialBuilder;)V", "init", "", "isTutorialShown", "", "resetTutorial", "updateEditButtonState", "shown", "updateLapCountState", "updateLapLimitState", "updateMinusButtonState", "updateNewButtonState", "updateOptionsButtonState", "updateResetButtonState", "updateTutorailSettingValue", "Companion", "TutorialListener", "app_proRelease"}, mv = {1, 1, 15}
)
public final class TutorialManager {
   private TutorialBuilder tutorial;
   public static final TutorialManager.Companion Companion = new TutorialManager.Companion((DefaultConstructorMarker)null);
   private static volatile TutorialManager instance;

   public static TutorialManager getInstance() {
      return Companion.getInstance();
   }

   public final TutorialBuilder getTutorial() {
      return this.tutorial;
   }

   public final void init() {
      this.tutorial = new TutorialBuilder(SpManager.Companion.getInstance().getTutorialData());
   }

   public final boolean isTutorialShown() {
      TutorialBuilder builder;
      if ((builder = this.tutorial) != null && !builder.getEditButton() && (builder = this.tutorial) != null && !builder.getEditLimit() && (builder = this.tutorial) != null && !builder.getLapCount() && (builder = this.tutorial) != null && !builder.getMinusButton() && (builder = this.tutorial) != null && !builder.getOptionButton() && (builder = this.tutorial) != null && !builder.getResetButton() && (builder = this.tutorial) != null && !builder.getNewButton()) {
         return true;
      } else {
         return false;
      }
   }

   public final void resetTutorial() {
      TutorialBuilder builder = this.tutorial = new TutorialBuilder();
      if(builder != null) {
         SpManager.Companion.getInstance().saveTutorialData(builder.build());
      }

   }

   public final void updateEditButtonState(boolean shown) {
      TutorialBuilder builder = this.tutorial;
      if(builder != null) {
         builder.setEditButton(shown);
      }

      builder = this.tutorial;
      if(builder != null) {
         SpManager.Companion.getInstance().saveTutorialData(builder.build());
      }

      this.updateTutorailSettingValue();
   }

   public final void updateLapCountState(boolean shown) {
      TutorialBuilder builder = this.tutorial;
      if(builder != null) {
         builder.setLapCount(shown);
      }

      builder = this.tutorial;
      if(builder != null) {
         SpManager.Companion.getInstance().saveTutorialData(builder.build());
      }

      this.updateTutorailSettingValue();
   }

   public final void updateLapLimitState(boolean shown) {
      TutorialBuilder builder = this.tutorial;
      if(builder != null) {
         builder.setEditLimit(shown);
      }

      builder = this.tutorial;
      if(builder != null) {
         SpManager.Companion.getInstance().saveTutorialData(builder.build());
      }

      this.updateTutorailSettingValue();
   }

   public final void updateMinusButtonState(boolean shown) {
      TutorialBuilder builder = this.tutorial;
      if(builder != null) {
         builder.setMinusButton(shown);
      }

      builder = this.tutorial;
      if(builder != null) {
         SpManager.Companion.getInstance().saveTutorialData(builder.build());
      }

      this.updateTutorailSettingValue();
   }

   public final void updateNewButtonState(boolean shown) {
      TutorialBuilder builder = this.tutorial;
      if(builder != null) {
         builder.setNewButton(shown);
      }

      builder = this.tutorial;
      if(builder != null) {
         SpManager.Companion.getInstance().saveTutorialData(builder.build());
      }

      this.updateTutorailSettingValue();
   }

   public final void updateOptionsButtonState(boolean shown) {
      TutorialBuilder builder = this.tutorial;
      if(builder != null) {
         builder.setOptionButton(shown);
      }

      builder = this.tutorial;
      if(builder != null) {
         SpManager.Companion.getInstance().saveTutorialData(builder.build());
      }

      this.updateTutorailSettingValue();
   }

   public final void updateResetButtonState(boolean shown) {
      TutorialBuilder builder = this.tutorial;
      if(builder != null) {
         builder.setResetButton(shown);
      }

      builder = this.tutorial;
      if(builder != null) {
         SpManager.Companion.getInstance().saveTutorialData(builder.build());
      }

      this.updateTutorailSettingValue();
   }

   // Once no tutorial step is pending any more, the tutorial state is switched off.
   private final void updateTutorailSettingValue() {
      TutorialBuilder builder;
      if ((builder = this.tutorial) != null && !builder.getEditButton() && (builder = this.tutorial) != null && !builder.getEditLimit() && (builder = this.tutorial) != null && !builder.getLapCount() && (builder = this.tutorial) != null && !builder.getMinusButton() && (builder = this.tutorial) != null && !builder.getOptionButton() && (builder = this.tutorial) != null && !builder.getResetButton() && (builder = this.tutorial) != null && !builder.getNewButton()) {
         FeedbackManager.Companion.getInstance().updateTutorialState(false);
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public /* synthetic */ Companion(DefaultConstructorMarker marker) {
         this();
      }

      private final TutorialManager createInstance() {
         return new TutorialManager();
      }

      public final TutorialManager getInstance() {
         TutorialManager lastInstance = TutorialManager.instance;
         if(lastInstance == null) {
            synchronized(this) {
               lastInstance = TutorialManager.instance;
               if(lastInstance == null) {
                  lastInstance = TutorialManager.Companion.createInstance();
                  TutorialManager.instance = lastInstance;
               }
            }
         }

         return lastInstance;
      }
   }
}
