/*
 * Holds stateless helpers that hide the soft keyboard for a view and send the user to an app's
 * store listing. The store helpers first start a market-scheme view intent. If starting it throws,
 * they retry with the store's web details page, so a device without a store app can still open a
 * browser. Every failure is swallowed or printed, never thrown to the caller. The one-argument
 * overload uses the calling context's own package name.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

public object KeyboardUtils {

    // hide software keyboard from activity
    public fun hideKeyboard(activity: Activity?, view: View?) {
        // Does nothing unless both activity and view are non-null; the view's window token tells
        // the input service which window to hide input for, and 0 passes no hide flags.
        if (activity != null) {
            if (view != null) {
                // Any exception from the service lookup, cast or hide call is discarded.
                try {
                    val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                } catch (e: Exception) {
                }
            }
        }
    }

    //------------------------------------------------------------------------------------
    // open app store
    //------------------------------------------------------------------------------------
    public fun openAppStore(context: Context?, packageName: String) {
        if (context != null) {
            // An empty package name makes the call a no-op; for example, openAppStore(ctx, "")
            // launches nothing.
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    val uri: Uri = Uri.parse(StringBuilder().append("market://details?id=").append(packageName).toString())
                    val goToMarket: Intent  = Intent(Intent.ACTION_VIEW, uri)
                    // NO_HISTORY keeps the store screen off the back stack once the user leaves
                    // it; NEW_DOCUMENT with MULTIPLE_TASK starts it as a separate task entry.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    try {
                        // If this throws, for example because no app handles the market scheme,
                        // the web page is tried instead.
                        context.startActivity(goToMarket)
                    } catch (marketException: Exception) {
                        // no store app available, fall back to the web page
                        try {
                            // The fallback intent carries none of the flags set on the market
                            // intent.
                            val webIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(StringBuilder().append("http://play.google.com/store/apps/details?id=").append(packageName).toString()))
                            context.startActivity(webIntent)
                        } catch (webException: Exception) {
                            webException.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    // Only failures while building the market URI or intent reach this handler;
                    // launch failures are handled by the inner blocks.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same flow as the two-argument version, but the listing is for the running app's own package,
     * and there is no empty-name check.
     */
    public fun openAppStore(context: Context?) {
        if (context == null) {
            return
        }
        try {
            val uri: Uri =
                Uri.parse(StringBuilder()
                    .append("market://details?id=")
                    .append(context.getPackageName())
                    .toString())
            val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                context.startActivity(goToMarket)
            } catch (marketException: Exception) {
                // no store app available, fall back to the web page
                try {
                    val webIntent: Intent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(StringBuilder()
                            .append("http://play.google.com/store/apps/details?id=")
                            .append(context.getPackageName())
                            .toString()))
                    context.startActivity(webIntent)
                } catch (webException: Exception) {
                    webException.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
