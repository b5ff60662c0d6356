/*
 * Dialog fragment that asks the user to rate the app. Companion.newInstance stores the alert id,
 * texts and listener in plain fields before the dialog is shown. Once the view exists, it binds
 * both buttons and fills in the texts, using string resources when a text is null and reading the
 * rate text as HTML. Close reports onCancel and dismisses the dialog. The rate button opens the
 * store, reports onRate and turns off future prompts through AppRate. Views are found through an
 * id cache that is emptied when the view is destroyed.
 */
package app.util.rate;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.BaseDialogFragment;
import app.util.KeyboardUtils;

import com.belbera.apps.countereasy.pro.R;

import java.util.HashMap;

public final class AppRateDialog extends BaseDialogFragment implements View.OnClickListener {

    private AppRateListener appRateListener;
    private String rateText;
    private String rateButtonText;

    private void setUp(int alertId, String rateText, String rateButtonText, AppRateListener appRateListener) {
        setAlertId(alertId);
        this.rateText = rateText;
        this.rateButtonText = rateButtonText;
        this.appRateListener = appRateListener;
        setCancelable(false);
    }

    private void bindListeners() {
        ((ImageView) findViewCached(R.id.ivClose)).setOnClickListener(this);
        ((TextView) findViewCached(R.id.tvRateButtonText)).setOnClickListener(this);
    }

    /**
     * The store is opened before the listener hears onRate.
     */
    private void rateApp() {
        KeyboardUtils.INSTANCE.openAppStore(getContext());
        if (appRateListener != null) {
            appRateListener.onRate(getAlertId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the view hierarchy being destroyed, so without clearing, a
        // recreated view would get old views back.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_app_rate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
        try {
            // A null text falls back to a string resource, and any failure while setting the texts
            // is printed instead of being thrown.
            setRateText(rateText != null ? rateText : getString(R.string.rate_text));
            ((TextView) findViewCached(R.id.tvRateButtonText)).setText(this.rateButtonText != null ? this.rateButtonText : getString(R.string.rate_five_star));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRateText(String text) {
        // From API 24 the mode flag is passed, while older versions use the one-argument form.
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
        try {
            ((TextView) findViewCached(R.id.tvRateText)).setText(spanned);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Views looked up by id, cached until the view is destroyed
    private HashMap viewCache;

    /**
     * Returns null when getView() returns null. A null from findViewById is stored but looked up again
     * on the next call. The cache is emptied by clearViewCache() from the onDestroyView override.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        HashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            View viewById = getView();
            if (viewById == null) {
                return null;
            }
            // The lookup result is stored even when it is null, and a null entry is looked up
            // again on the next call.
            cache.put(id, viewById.findViewById(id));
            view = (View) cache.get(id);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) viewCache.clear();
    }


    @Override
    public void onClick(View v) {
        int id;
        id = v.getId();

        // Cancel leaves the stored flag untouched, so the dialog can appear again once it is due.
        // An exception from the listener skips dismiss().
        if (id == R.id.ivClose) {
            try {
                if (appRateListener != null) {
                    appRateListener.onCancel(getAlertId());
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tvRateButtonText) {
            rateApp();
            // The choice is saved, so showDialogIfDue stays quiet until AppRate reset() runs.
            AppRate.companion.setCanShowDialog(false);
            dismiss();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public final AppRateDialog newInstance(int alertId, String rateText, String rateButtonText, AppRateListener listener) {
            AppRateDialog dialog = new AppRateDialog();
            dialog.setUp(alertId, rateText, rateButtonText, listener);
            return dialog;
        }
    }

    public static final AppRateDialog.Companion companion = new AppRateDialog.Companion();

    public interface AppRateListener {
        void onCancel(int alertId);

        void onRate(int alertId);
    }
}
