package com.belbera.apps.countereasy.models;

import android.graphics.Color;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0010\u0018\u0000 \u001f2\u00020\u0001:\u0001\u001fBO\b\u0016\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0005\u0012\u0006\u0010\u0007\u001a\u00020\u0005\u0012\u0006\u0010\b\u001a\u00020\u0005\u0012\u0006\u0010\t\u001a\u00020\u0005\u0012\u0006\u0010\n\u001a\u00020\u0005\u0012\u0006\u0010\u000b\u001a\u00020\u0005\u0012\u0006\u0010\f\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\rB\u0007\b\u0016\u00a2\u0006\u0002\u0010\u000eB\u000f\b\u0016\u0012\u0006\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\u0002\u0010\u0011J\u0006\u0010\u001e\u001a\u00020\u0005R\u0011\u0010\u0007\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0012\u0010\u0013R\u0011\u0010\f\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0014\u0010\u0013R\u0011\u0010\u0015\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0016\u0010\u0013R\u0011\u0010\u0006\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0017\u0010\u0013R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\u0000\u001a\u0004\b\u0018\u0010\u0019R\u0011\u0010\u000b\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u001a\u0010\u0013R\u0011\u0010\b\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u001b\u0010\u0013R\u0011\u0010\t\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u001c\u0010\u0013R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\u0000\u001a\u0004\b\u001d\u0010\u0013\u00a8\u0006 "}, d2 = {"Lcom/belbera/apps/countereasy/models/ThemeData;", "", "themeId", "", "name", "", "listColor", "bgColor", "textColor", "textColorDim", "foreGroundColor", "secondaryForeGroundColor", "counterBgColor", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "()V", "json", "Lorg/json/JSONObject;", "(Lorg/json/JSONObject;)V", "getBgColor", "()I", "getCounterBgColor", "foregroundColor", "getForegroundColor", "getListColor", "getName", "()Ljava/lang/String;", "getSecondaryForeGroundColor", "getTextColor", "getTextColorDim", "getThemeId", "buildJson", "Companion", "app_proRelease"}, k = 1, mv = {1, 1, 15})
public final class ThemeData {
    public static final ThemeData.Companion Companion = new ThemeData.Companion((DefaultConstructorMarker)null);
    private static final ThemeData defaultTheme = new ThemeData();
    // Built-in themes, the default one first.
    private static final ArrayList<ThemeData> themes = CollectionsKt.arrayListOf(new ThemeData[]{defaultTheme, new ThemeData(10, "Denim Blue", "#12759c", "#002a4b", "#ffffff", "#dddddd", "#1da4d9", "#d6edff", "#00213b"), new ThemeData(1, "Chocolate", "#843b32", "#4d1e19", "#ffffff", "#dddddd", "#c65e51", "#ffd7d2", "#2e0800"), new ThemeData(2, "Dark", "#434343", "#202020", "#ffffff", "#dddddd", "#999999", "#5f5f5f", "#1b1b1b"), new ThemeData(3, "Aqua Green", "#00a6cf", "#009397", "#ffffff", "#dddddd", "#00ccff", "#d1eaff", "#00585b"), new ThemeData(4, "Strawberry", "#ed6c82", "#afb9dc", "#ffffff", "#dddddd", "#bb1924", "#ef92a5", "#787ca9"), new ThemeData(5, "Blood Moon", "#f08b33", "#421300", "#ffffff", "#dddddd", "#d65303", "#eecc8d", "#6f2300"), new ThemeData(6, "Riverside", "#8e6249", "#8b7462", "#ffffff", "#dddddd", "#583a28", "#f3ebe9", "#24150e"), new ThemeData(7, "Red Winter", "#54c0ef", "#b9e4f4", "#ffffff", "#dddddd", "#51a2d9", "#8a130d", "#8a130d"), new ThemeData(8, "Rose", "#f3746d", "#118c8a", "#ffffff", "#dddddd", "#f04f3d", "#ffa196", "#010c28"), new ThemeData(9, "Pleasant", "#0185ca", "#11415b", "#ffffff", "#dddddd", "#ff998c", "#2fb4fa", "#2fb4fa"), new ThemeData(11, "Android 2", "#999999", "#515151", "#ffffff", "#dddddd", "#353535", "#d6d6d6", "#5c9443")});
    private final int bgColor;
    private final int counterBgColor;
    private final int foregroundColor;
    private final int listColor;
    private final String name;
    private final int secondaryForeGroundColor;
    private final int textColor;
    private final int textColorDim;
    private final int themeId;

    public ThemeData() {
        this(0, "Android (Default)", "#212121", "#3c3f41", "#ffffff", "#dddddd", "#78c257", "#c6c6c5", "#252728");
    }

    public ThemeData(int themeId, String name, String listColor, String bgColor, String textColor, String textColorDim, String foreGroundColor, String secondaryForeGroundColor, String counterBgColor) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(listColor, "listColor");
        Intrinsics.checkParameterIsNotNull(bgColor, "bgColor");
        Intrinsics.checkParameterIsNotNull(textColor, "textColor");
        Intrinsics.checkParameterIsNotNull(textColorDim, "textColorDim");
        Intrinsics.checkParameterIsNotNull(foreGroundColor, "foreGroundColor");
        Intrinsics.checkParameterIsNotNull(secondaryForeGroundColor, "secondaryForeGroundColor");
        Intrinsics.checkParameterIsNotNull(counterBgColor, "counterBgColor");
        this.themeId = themeId;
        this.name = name;
        this.listColor = Color.parseColor(listColor);
        this.bgColor = Color.parseColor(bgColor);
        this.textColor = Color.parseColor(textColor);
        this.textColorDim = Color.parseColor(textColorDim);
        this.foregroundColor = Color.parseColor(foreGroundColor);
        this.secondaryForeGroundColor = Color.parseColor(secondaryForeGroundColor);
        this.counterBgColor = Color.parseColor(counterBgColor);
    }

    public ThemeData(JSONObject json) throws JSONException {
        Intrinsics.checkParameterIsNotNull(json, "json");
        this.themeId = json.getInt("themeId");
        String themeName = json.getString("name");
        Intrinsics.checkExpressionValueIsNotNull(themeName, "json.getString(\"name\")");
        this.name = themeName;
        this.listColor = json.getInt("listColor");
        this.bgColor = json.getInt("bgColor");
        this.textColor = json.getInt("textColor");
        this.textColorDim = json.getInt("textColorDim");
        this.foregroundColor = json.getInt("foregroundColor");
        this.secondaryForeGroundColor = json.getInt("secondaryForeGroundColor");
        this.counterBgColor = json.getInt("counterBgColor");
    }

    public static final ThemeData getDefault() {
        return defaultTheme;
    }

    public static final ArrayList<ThemeData> getThemes() {
        return themes;
    }

    public final String buildJson() throws JSONException {
        JSONObject js = new JSONObject();
        js.put("themeId", this.themeId);
        js.put("name", this.name);
        js.put("listColor", this.listColor);
        js.put("bgColor", this.bgColor);
        js.put("textColor", this.textColor);
        js.put("textColorDim", this.textColorDim);
        js.put("foregroundColor", this.foregroundColor);
        js.put("secondaryForeGroundColor", this.secondaryForeGroundColor);
        js.put("counterBgColor", this.counterBgColor);
        String result = js.toString();
        Intrinsics.checkExpressionValueIsNotNull(result, "js.toString()");
        return result;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final int getCounterBgColor() {
        return this.counterBgColor;
    }

    public final int getForegroundColor() {
        return this.foregroundColor;
    }

    public final int getListColor() {
        return this.listColor;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSecondaryForeGroundColor() {
        return this.secondaryForeGroundColor;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getTextColorDim() {
        return this.textColorDim;
    }

    public final int getThemeId() {
        return this.themeId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ThemeData getDefault() {
            return ThemeData.getDefault();
        }

        public final ArrayList<ThemeData> getThemes() {
            return ThemeData.getThemes();
        }
    }
}
