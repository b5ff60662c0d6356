package com.belbera.apps.countereasy.utils;

/**
 * Usage: replace System.out.println with DebugLog.log statements.
 */
public class DebugLog {
    /**
     * A non-empty message gets the "Debug" prefix and an empty one prints "*". A null argument
     * throws NullPointerException.
     */
    public static void log(String string) {
        System.out.println((string.length() > 0 ? "Debug       " : "*") + string);
    }
}
