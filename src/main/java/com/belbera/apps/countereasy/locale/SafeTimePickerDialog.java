/*
 * Time picker dialog that gives one group of devices a Holo-themed context and catches failures in
 * show and dismiss, printing their stack traces instead of passing them on.
 */
package com.belbera.apps.countereasy.locale;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;

public class SafeTimePickerDialog extends TimePickerDialog {

    public SafeTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay,
                                int minute, boolean is24HourView) {
        super(createThemedContext(context), callBack, hourOfDay, minute, is24HourView);
    }

    // Samsung devices on Android 5.0/5.1 get the picker with a Holo light dialog theme.
    private static Context createThemedContext(Context context) {
        // Static because it runs inside the super constructor call, before the dialog exists. If
        // building the wrapper throws, the caller's own context is used.
        try {
            if (isSamsungAndroid5()) {
                return new androidx.appcompat.view.ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    private static boolean isSamsungAndroid5() {
        // The manufacturer is compared ignoring case, and SDK_INT must lie between 21 and 22
        // inclusive.
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
            return true;
        else
            return false;
    }

    /**
     * Exceptions from the base dismiss, and from show below, are caught and printed, so callers
     * never receive them.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
