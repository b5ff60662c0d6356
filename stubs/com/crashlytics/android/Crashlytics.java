// Stand-in for the Crashlytics crash-reporting kit, which is not served here: Fabric.with only logs it.
package com.crashlytics.android;

public final class Crashlytics {
}
