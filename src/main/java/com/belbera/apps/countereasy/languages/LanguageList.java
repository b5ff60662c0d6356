/*
 * Holds the fixed list of languages offered for the app's display language, as a singleton whose
 * list is built once in the static initializer. Each entry pairs an English name and a native name
 * with a locale code, and the first entry uses "default" instead of a real code. `getLanguages`
 * hands out the one shared `ArrayList`, so a change made through it is seen by every caller.
 */
package com.belbera.apps.countereasy.languages;

import com.belbera.apps.countereasy.locale.LanguageListDialog;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * Final class with a private constructor, so `INSTANCE` is the only object of this type.
 */
public final class LanguageList {
    /**
     * Assigned in the static block before the list, so the singleton exists as soon as the class
     * is loaded.
     */
    public static final LanguageList INSTANCE;

    /**
     * Static and built once, so every caller shares the same list.
     */
    private static final ArrayList<LanguageListDialog.LanguageData> languages;

    /**
     * Returns the field itself rather than a copy, so callers share one mutable list in its listed
     * order.
     */
    public final ArrayList<LanguageListDialog.LanguageData> getLanguages() { return languages; }

    /**
     * Private so that only the static initializer can create the single instance.
     */
    private LanguageList() {
        super();
    }

    static {
        // The list is filled in the array's order: "default" first, then "en", then the rest. The
        // codes "in" and "iw" are the older ISO 639 codes that `java.util.Locale` has long used
        // for Indonesian and Hebrew. A few entries repeat the English name as the native name.
        INSTANCE = new LanguageList();
        // entries: English name, native name, locale code
        languages = CollectionsKt.arrayListOf(new LanguageListDialog.LanguageData[]{
                new LanguageListDialog.LanguageData("Default", "Default", "default"),
                new LanguageListDialog.LanguageData("English", "English", "en"),
                new LanguageListDialog.LanguageData("Arabic", "\u0639\u0631\u0628\u0649", "ar"),
                new LanguageListDialog.LanguageData("Afrikaans", "Afrikaans", "af"),
                new LanguageListDialog.LanguageData("Albanian", "shqiptar", "sq"),
                new LanguageListDialog.LanguageData("Azerbaijani", "Az\u0259rbaycan", "az"),
                new LanguageListDialog.LanguageData("Basque", "Euskal", "eu"),
                new LanguageListDialog.LanguageData("Belarusian", "\u0431\u0435\u043b\u0430\u0440\u0443\u0441\u043a\u0456", "be"),
                new LanguageListDialog.LanguageData("Bengali", "\u09ac\u09be\u0999\u09be\u09b2\u09bf", "bn"),
                new LanguageListDialog.LanguageData("Bulgarian", "\u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438", "bg"),
                new LanguageListDialog.LanguageData("Spanish", "Espa\u00f1ol", "es"),
                new LanguageListDialog.LanguageData("German", "Deutsche", "de"),
                new LanguageListDialog.LanguageData("Portuguese", "Portugu\u00eas", "pt"),
                new LanguageListDialog.LanguageData("Indonesian", "bahasa Indonesia", "in"),
                new LanguageListDialog.LanguageData("Kurdish", "Kurd\u00ee", "ku"),
                new LanguageListDialog.LanguageData("Malay", "Melayu", "ms"),
                new LanguageListDialog.LanguageData("Italian", "Italiano", "it"),
                new LanguageListDialog.LanguageData("French", "fran\u00e7ais", "fr"),
                new LanguageListDialog.LanguageData("Chinese Simplified", "\u7b80\u4f53\u4e2d\u6587", "zh"),
                new LanguageListDialog.LanguageData("Japanese", "\u65e5\u672c\u4eba", "ja"),
                new LanguageListDialog.LanguageData("Hindi", "\u0939\u093f\u0902\u0926\u0940", "hi"),
                new LanguageListDialog.LanguageData("Russian", "\u0440\u0443\u0441\u0441\u043a\u0438\u0439", "ru"),
                new LanguageListDialog.LanguageData("Czech", "\u010de\u0161tina", "cs"),
                new LanguageListDialog.LanguageData("Danish", "dansk", "da"),
                new LanguageListDialog.LanguageData("Greek", "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac", "el"),
                new LanguageListDialog.LanguageData("Catalan", "Catal\u00e0", "ca"),
                new LanguageListDialog.LanguageData("Thai", "\u0e44\u0e17\u0e22", "th"),
                new LanguageListDialog.LanguageData("Croatian", "Hrvatski", "hr"),
                new LanguageListDialog.LanguageData("Polish", "Polskie", "pl"),
                new LanguageListDialog.LanguageData("Dutch", "Nederlands", "nl"),
                new LanguageListDialog.LanguageData("Filipino", "Filipino", "tl"),
                new LanguageListDialog.LanguageData("Korean", "\ud55c\uad6d\uc5b4", "ko"),
                new LanguageListDialog.LanguageData("Latin", "Latine", "la"),
                new LanguageListDialog.LanguageData("Esperanto", "Esperanto", "eo"),
                new LanguageListDialog.LanguageData("Estonian", "Eesti keel", "et"),
                new LanguageListDialog.LanguageData("Finnish", "Suomalainen", "fi"),
                new LanguageListDialog.LanguageData("Turkish", "T\u00fcrk", "tr"),
                new LanguageListDialog.LanguageData("Ukrainian", "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430", "uk"),
                new LanguageListDialog.LanguageData("Galician", "Galego", "gl"),
                new LanguageListDialog.LanguageData("Georgian", "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8", "ka"),
                new LanguageListDialog.LanguageData("Gujarati", "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0", "gu"),
                new LanguageListDialog.LanguageData("HaitianCreole", "HaitianCreole", "ht"),
                new LanguageListDialog.LanguageData("Hebrew", "\u05e2\u05d1\u05e8\u05d9\u05ea", "iw"),
                new LanguageListDialog.LanguageData("Swedish", "svenska", "sv"),
                new LanguageListDialog.LanguageData("Hungarian", "Magyar", "hu"),
                new LanguageListDialog.LanguageData("Icelandic", "\u00cdslensku", "is"),
                new LanguageListDialog.LanguageData("Irish", "Gaeilge", "ga"),
                new LanguageListDialog.LanguageData("Kannada", "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1", "kn"),
                new LanguageListDialog.LanguageData("Malayalam", "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02", "ml"),
                new LanguageListDialog.LanguageData("Latvian", "Latvie\u0161u valoda", "lv"),
                new LanguageListDialog.LanguageData("Lithuanian", "Lietuvi\u0173", "lt"),
                new LanguageListDialog.LanguageData("Macedonian", "\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438", "mk"),
                new LanguageListDialog.LanguageData("Maltese", "Malti", "mt"),
                new LanguageListDialog.LanguageData("Norwegian", "norsk", "no"),
                new LanguageListDialog.LanguageData("Persian", "\u0641\u0627\u0631\u0633\u06cc", "fa"),
                new LanguageListDialog.LanguageData("Romanian", "Rom\u00e2n\u0103", "ro"),
                new LanguageListDialog.LanguageData("Serbian", "\u0421\u0440\u043f\u0441\u043a\u0438", "sr"),
                new LanguageListDialog.LanguageData("Slovak", "slovensk\u00fd", "sk"),
                new LanguageListDialog.LanguageData("Slovenian", "Sloven\u0161\u010dina", "sl"),
                new LanguageListDialog.LanguageData("Swahili", "Kiswahili", "sw"),
                new LanguageListDialog.LanguageData("Tamil", "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd", "ta"),
                new LanguageListDialog.LanguageData("Telugu", "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41", "te"),
                new LanguageListDialog.LanguageData("Urdu", "\u0627\u0631\u062f\u0648", "ur"),
                new LanguageListDialog.LanguageData("Vietnamese", "Ti\u1ebfng Vi\u1ec7t", "vi"),
                new LanguageListDialog.LanguageData("Welsh", "Cymraeg", "cy"),
                new LanguageListDialog.LanguageData("Yiddish", "Yiddish", "yi")});
    }
}
