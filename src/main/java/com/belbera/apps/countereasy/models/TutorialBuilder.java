package com.belbera.apps.countereasy.models;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001a\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u001a\u0018\u0000  2\u00020\u0001:\u0001 B\u000f\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\u0006\u0010\u001e\u001a\u00020\u0003J\u000e\u0010\n\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\u0007J\u000e\u0010\u000e\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\u0007J\u000e\u0010\u0011\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\u0007J\u000e\u0010\u0014\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\u0007J\u000e\u0010\u0017\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\u0007J\u000e\u0010\u001a\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\u0007J\u000e\u0010\u001d\u001a\u00020\u00002\u0006\u0010\u001f\u001a\u00020\u0007R\u001a\u0010\u0006\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001a\u0010\f\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\t\"\u0004\b\u000e\u0010\u000bR\u001a\u0010\u000f\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0010\u0010\t\"\u0004\b\u0011\u0010\u000bR\u001a\u0010\u0012\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0013\u0010\t\"\u0004\b\u0014\u0010\u000bR\u001a\u0010\u0015\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0016\u0010\t\"\u0004\b\u0017\u0010\u000bR\u001a\u0010\u0018\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0019\u0010\t\"\u0004\b\u001a\u0010\u000bR\u001a\u0010\u001b\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u001c\u0010\t\"\u0004\b\u001d\u0010\u000b\u00a8\u0006!"}, d2 = {"Lcom/belbera/apps/countereasy/models/TutorialBuilder;", "", "tutorialString", "", "(Ljava/lang/String;)V", "()V", "editButton", "", "getEditButton", "()Z", "setEditButton", "(Z)V", "editLimit", "getEditLimit", "setEditLimit", "lapCount", "getLapCount", "setLapCount", "minusButton", "getMinusButton", "setMinusButton", "newButton", "getNewButton", "setNewButton", "optionButton", "getOptionButton", "setOptionButton", "resetButton", "getResetButton", "setResetButton", "build", "shown", "Companion", "app_proRelease"}, k = 1, mv = {1, 1, 15})
public final class TutorialBuilder {
    private boolean editButton = true;
    private boolean editLimit = true;
    private boolean lapCount = true;
    private boolean minusButton = true;
    private boolean newButton = true;
    private boolean optionButton = true;
    private boolean resetButton = true;

    static {
        new TutorialBuilder.Companion((DefaultConstructorMarker)null);
    }

    public TutorialBuilder() {
    }

    public TutorialBuilder(String tutorialString) {
        Intrinsics.checkParameterIsNotNull(tutorialString, "tutorialString");

        try {
            JSONObject json = new JSONObject(tutorialString);
            this.editButton = json.getBoolean("EDIT_BUTTON");
            this.minusButton = json.getBoolean("MINUS_BUTTON");
            this.newButton = json.getBoolean("NEW_BUTTON");
            this.optionButton = json.getBoolean("OPTION_BUTTON");
            this.lapCount = json.getBoolean("LAP_COUNT");
            this.editLimit = json.getBoolean("EDIT_LIMIT");
            this.resetButton = json.getBoolean("RESET_BUTTON");
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final String build() {
        JSONObject jObject = new JSONObject();

        try {
            jObject.put("MINUS_BUTTON", this.minusButton);
            jObject.put("NEW_BUTTON", this.newButton);
            jObject.put("EDIT_BUTTON", this.editButton);
            jObject.put("OPTION_BUTTON", this.optionButton);
            jObject.put("LAP_COUNT", this.lapCount);
            jObject.put("RESET_BUTTON", this.resetButton);
            jObject.put("EDIT_LIMIT", this.editLimit);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String result = jObject.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "jObject.toString()");
        return result;
    }

    public final boolean getEditButton() {
        return this.editButton;
    }

    public final boolean getEditLimit() {
        return this.editLimit;
    }

    public final boolean getLapCount() {
        return this.lapCount;
    }

    public final boolean getMinusButton() {
        return this.minusButton;
    }

    public final boolean getNewButton() {
        return this.newButton;
    }

    public final boolean getOptionButton() {
        return this.optionButton;
    }

    public final boolean getResetButton() {
        return this.resetButton;
    }

    public final TutorialBuilder setEditButton(boolean shown) {
        this.editButton = shown;
        return this;
    }

    public final TutorialBuilder setEditLimit(boolean shown) {
        this.editLimit = shown;
        return this;
    }

    public final TutorialBuilder setLapCount(boolean shown) {
        this.lapCount = shown;
        return this;
    }

    public final TutorialBuilder setMinusButton(boolean shown) {
        this.minusButton = shown;
        return this;
    }

    public final TutorialBuilder setNewButton(boolean shown) {
        this.newButton = shown;
        return this;
    }

    public final TutorialBuilder setOptionButton(boolean shown) {
        this.optionButton = shown;
        return this;
    }

    public final TutorialBuilder setResetButton(boolean shown) {
        this.resetButton = shown;
        return this;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
