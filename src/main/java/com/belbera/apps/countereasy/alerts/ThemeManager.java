package com.belbera.apps.countereasy.alerts;

import androidx.lifecycle.MutableLiveData;

import com.belbera.apps.countereasy.models.ThemeData;
import com.belbera.apps.countereasy.sp.SpManager;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

@Metadata(d1 = {"\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\t\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0 \u00182\u00020\u0001:\u0001\u0018B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\n\u001a\u00020\u000bJ\u0006\u0010\f\u001a\u00020\u000bJ\u0006\u0010\r\u001a\u00020\u000bJ\u0006\u0010\u000e\u001a\u00020\u000bJ\u0006\u0010\u000f\u001a\u00020\u000bJ\u0006\u0010\u0010\u001a\u00020\u000bJ\u0006\u0010\u0011\u001a\u00020\u000bJ\u0006\u0010\u0012\u001a\u00020\u000bJ\n\u0010\u0013\u001a\u0004\u0018\u00010\u0005H\u0002J\u0010\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0005H\u0002J\u000e\u0010\u0017\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0005R \u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\t\u00a8\u0006\u0019"}, d2 = {"Lcom/belbera/apps/countereasy/managers/ThemeManager;", "", "()V", "themeData", "Landroidx/lifecycle/MutableLiveData;", "Lcom/belbera/apps/countereasy/models/ThemeData;", "getThemeData", "()Landroidx/lifecycle/MutableLiveData;", "setThemeData", "(Landroidx/lifecycle/MutableLiveData;)V", "getBgColor", "", "getCounterBgColor", "getForegroundColor", "getListColor", "getSecondaryForegroundColor", "getTextColor", "getTextColorDim", "getThemeId", "getValidThemeData", "saveTheme", "", "theme", "setTheme", "Companion", "app_proRelease"}, mv = {1, 1, 15})
public final class ThemeManager {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static volatile ThemeManager instance;

    public static ThemeManager getInstance() {
        return Companion.getInstance();
    }
    private MutableLiveData<ThemeData> themeData = new MutableLiveData<>();

    private ThemeManager() {
    }

    public /* synthetic */ ThemeManager(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final ThemeManager createInstance() {
            return new ThemeManager((DefaultConstructorMarker) null);
        }

        public final ThemeManager getInstance() {
            ThemeManager instance = ThemeManager.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = ThemeManager.instance;
                    if (instance == null) {
                        instance = ThemeManager.Companion.createInstance();
                        ThemeManager.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

    // Loads the stored theme on first use, falling back to the default when it is missing or unreadable.
    private final ThemeData getValidThemeData() {
        if (this.themeData.getValue() == null) {
            String json = SpManager.Companion.getInstance().getThemeJson();
            ThemeData theme = null;
            if (json != null) {
                try {
                    theme = new ThemeData(new JSONObject(json));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (theme == null) {
                theme = ThemeData.Companion.getDefault();
            }
            this.themeData.postValue(theme);
        }
        return this.themeData.getValue();
    }

    private final void saveTheme(ThemeData theme) {
        try {
            SpManager.Companion.getInstance().saveTheme(theme.buildJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getBgColor() {
        ThemeData theme = getValidThemeData();
        return (theme == null ? ThemeData.Companion.getDefault() : theme).getBgColor();
    }

    public final int getCounterBgColor() {
        ThemeData theme = getValidThemeData();
        return (theme == null ? ThemeData.Companion.getDefault() : theme).getCounterBgColor();
    }

    public final int getForegroundColor() {
        ThemeData theme = getValidThemeData();
        return (theme == null ? ThemeData.Companion.getDefault() : theme).getForegroundColor();
    }

    public final MutableLiveData<ThemeData> getThemeData() {
        return this.themeData;
    }

    public final int getListColor() {
        ThemeData theme = getValidThemeData();
        return (theme == null ? ThemeData.Companion.getDefault() : theme).getListColor();
    }

    public final int getSecondaryForegroundColor() {
        ThemeData theme = getValidThemeData();
        return (theme == null ? ThemeData.Companion.getDefault() : theme).getSecondaryForeGroundColor();
    }

    public final int getTextColor() {
        ThemeData theme = getValidThemeData();
        return (theme == null ? ThemeData.Companion.getDefault() : theme).getTextColor();
    }

    public final int getTextColorDim() {
        ThemeData theme = getValidThemeData();
        return (theme == null ? ThemeData.Companion.getDefault() : theme).getTextColorDim();
    }

    public final int getThemeId() {
        ThemeData theme = getValidThemeData();
        return (theme == null ? ThemeData.Companion.getDefault() : theme).getThemeId();
    }

    public final void setTheme(ThemeData theme) {
        Intrinsics.checkParameterIsNotNull(theme, "theme");
        this.themeData.postValue(theme);
        saveTheme(theme);
    }
}
