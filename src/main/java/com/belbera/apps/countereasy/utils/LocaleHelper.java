/*
 * Stores the user's chosen language code in the default SharedPreferences and applies it to a
 * Context and to the JVM default Locale. The stored value "default" means following the system
 * language, which is resolved each time the choice is applied. setLocale saves and applies a new
 * choice. onAttach reads the saved choice and applies it without saving. On API 24 and later, a
 * new configuration context is returned, and the caller must use it. On older versions, the given
 * context's resources are updated in place and that same context is returned.
 */
package com.belbera.apps.countereasy.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();
    private static String selectedLanguageKey = "Locale.Helper.Selected.Language";

    private LocaleHelper() {}

    @TargetApi(Build.VERSION_CODES.N)
    private Context createLocalizedContextApi24(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * On API 24+ the first entry of the system locale list is used. Any exception falls back to
     * the JVM default locale's language.
     */
    private String getSystemLanguage() {
        try {
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
                locale = Resources.getSystem().getConfiguration().locale;
            }
            return locale.getLanguage();
        } catch (Exception e) {
            return Locale.getDefault().getLanguage();
        }
    }

    /**
     * Older path: the change is written into the context's own Resources, so every user of those
     * resources sees the new locale.
     */
    private Context updateResourcesLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    /**
     * Returns the stored code, or "default" when nothing has been saved yet.
     */
    private String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(selectedLanguageKey, "default");
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences update at once, so a
     * following getLanguage already sees the new value.
     */
    private void persistLanguage(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(selectedLanguageKey, language);
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context setLocaleApi24(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }

    private Context setLocaleLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        return context;
    }

    /**
     * Example: the user picks "default" on a device set to French. The value "default" is stored,
     * and the locale "fr" is applied.
     */
    public final Context setLocale(Context context, String language) {
        String resolvedLanguage = language;
        if ("default".equals(language)) {
            resolvedLanguage = getSystemLanguage();
        }
        // the unresolved choice is stored, so "default" keeps following the system language
        persistLanguage(context, language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = setLocaleApi24(context, resolvedLanguage);
        } else {
            // The legacy path returns the same context it was given, so its result is not needed
            // here.
            setLocaleLegacy(context, resolvedLanguage);
        }
        return context;
    }

    /**
     * Returns the raw stored value, which may be "default" rather than a real language code.
     */
    public final String getLanguage(Context context) {
        return getPersistedLanguage(context, getSystemLanguage());
    }

    /**
     * Resolves "default" the same way setLocale does, but writes nothing back to preferences.
     */
    public final Context onAttach(Context context) {
        String lang = getLanguage(context);
        String language;
        if ("default".equals(lang)) {
            language = getSystemLanguage();
        } else {
            language = lang;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = createLocalizedContextApi24(context, locale);
        } else {
            updateResourcesLocale(context, locale);
        }
        return context;
    }
}
