// Stand-in for Fabric, which is not served here: it only logs the kits that the app sets up.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "set up " + kit.getClass().getSimpleName());
        }
    }
}
