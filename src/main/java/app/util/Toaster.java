/*
 * Shows a short toast through the shared companion object and always hands back the given message,
 * whether the toast is shown, skipped or fails.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public final class Toaster {

    public static final Companion companion = new Companion();
    public static final Companion INSTANCE = companion;

    public static final class Companion {

        private Companion() {
        }

        public final String showToast(Context context, String message) {
            try {
                // A null context or message skips the toast but still returns the message as
                // given.
                if (message == null || context == null) {
                    return message;
                }
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return message;
            } catch (Throwable t) {
                t.printStackTrace();
                return message;
            }
        }
    }
}
