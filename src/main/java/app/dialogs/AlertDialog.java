package app.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.BaseDialogFragment;
import com.belbera.apps.countereasy.pro.R;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\u0002\b\u000b\n\u0002\u0010\b\n\u0002\b\u000b\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\r\u0018\0 92\u00020\u00012\u00020\u0002:\u000289B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\"\u001a\u00020#H\u0002J\u0010\u0010$\u001a\u00020#2\u0006\u0010%\u001a\u00020&H\u0016J&\u0010'\u001a\u0004\u0018\u00010&2\u0006\u0010(\u001a\u00020)2\b\u0010*\u001a\u0004\u0018\u00010+2\b\u0010,\u001a\u0004\u0018\u00010-H\u0016J\u001a\u0010.\u001a\u00020#2\u0006\u0010/\u001a\u00020&2\b\u0010,\u001a\u0004\u0018\u00010-H\u0016J\u0010\u00100\u001a\u00020#2\b\u0010\b\u001a\u0004\u0018\u00010\tJ\u0018\u00101\u001a\u00020#2\u0006\u00102\u001a\u00020\u000b2\b\u00103\u001a\u0004\u0018\u00010\u0005J\u0018\u00104\u001a\u00020#2\u0006\u00102\u001a\u00020\u000b2\b\u00103\u001a\u0004\u0018\u00010\u0005J\u0018\u00105\u001a\u00020#2\u0006\u00102\u001a\u00020\u000b2\b\u00103\u001a\u0004\u0018\u00010\u0005J \u00106\u001a\u00020#2\u0006\u00107\u001a\u00020\u00172\u0006\u0010!\u001a\u00020\u000b2\u0006\u0010 \u001a\u00020\u000bH\u0002R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001c\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001c\u0010\u0010\u001a\u0004\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\r\"\u0004\b\u0012\u0010\u000fR\u001c\u0010\u0013\u001a\u0004\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\r\"\u0004\b\u0015\u0010\u000fR\u001e\u0010\u0016\u001a\u0004\u0018\u00010\u0017X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u001c\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001bR\u001e\u0010\u001d\u001a\u0004\u0018\u00010\u0017X\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u001c\u001a\u0004\b\u001e\u0010\u0019\"\u0004\b\u001f\u0010\u001bR\u0010\u0010 \u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010!\u001a\u0004\u0018\u00010\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006:", d2 = {"Lcom/pelnevik/dialogs/AlertDialog;", "Lcom/pelnevik/BaseDialogFragment;", "Landroid/view/View$OnClickListener;", "()V", "buttonClickListenerNegative", "Lcom/pelnevik/dialogs/AlertDialog$ButtonClickListener;", "buttonClickListenerNeutral", "buttonClickListenerPositive", "editingObject", "", "negativeText", "", "getNegativeText", "()Ljava/lang/String;", "setNegativeText", "(Ljava/lang/String;)V", "neutralText", "getNeutralText", "setNeutralText", "positiveText", "getPositiveText", "setPositiveText", "primaryColor", "", "getPrimaryColor", "()Ljava/lang/Integer;", "setPrimaryColor", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "secondaryColor", "getSecondaryColor", "setSecondaryColor", "text", "title", "initUI", "", "onClick", "v", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "setEditingObject", "setNegativeButton", "buttonText", "clickListener", "setNeutralButton", "setPositiveButton", "setUp", "alertId", "ButtonClickListener", "Companion", "app-util-android_release"}, mv = {1, 1, 15})
public final class AlertDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();

    public static AlertDialog create(int alertId, String title, String text) {
        return Companion.create(alertId, title, text);
    }

    private final void configureArgs(int alertId, String title, String message) {
        this.setAlertId(alertId);
        this .title = title;
        this.message = message;
        this.setCancelable(false);
    }

    public static final void configure(AlertDialog dialog, int alertId, String title, String message){
        dialog.configureArgs(alertId, title, message);
    }

    // Applies the configured texts, colors and click handlers to the inflated views
    private final void bindContent() {
        if (!TextUtils.isEmpty(this.title)) {
            TextView tvTitle = (TextView)this.findViewCached(R.id.tvTitle);
            tvTitle.setText(this .title);
        }
        this.findViewCached(R.id.tvPositive).setOnClickListener(this);
        this.findViewCached(R.id.tvNegative).setOnClickListener(this);
        this.findViewCached(R.id.tvNeutral).setOnClickListener(this);
        if (!TextUtils.isEmpty(this.message)) {
            TextView tvMessage = (TextView)this.findViewCached(R.id.tvMessage);
            tvMessage.setText(this.message);
        }

        if(this.positiveText != null) {
            TextView tvPositive = (TextView) this.findViewCached(R.id.tvPositive);
            tvPositive.setText(this.positiveText);
            tvPositive.setVisibility(View.VISIBLE);
        }

        if(this.negativeText != null) {
            TextView tvNegative = (TextView) this.findViewCached(R.id.tvNegative);
            tvNegative.setText(this.negativeText);
            tvNegative.setVisibility(View.VISIBLE);
        }


        if(this.neutralText != null) {
            TextView tvNeutral = (TextView) this.findViewCached(R.id.tvNeutral);
            tvNeutral.setText(this.neutralText);
            tvNeutral.setVisibility(View.VISIBLE);
        }

        Integer primaryCol = primaryColor;
        if (primaryCol != null) {
            int color = primaryCol.intValue();
            RelativeLayout rlTitleBg = (RelativeLayout)this.findViewCached(R.id.rlTitleBg);
            rlTitleBg.setBackgroundColor(color);

            TextView tvPositive = (TextView)this.findViewCached(R.id.tvPositive);
            tvPositive.setTextColor(color);

            TextView tvNegative = (TextView)this.findViewCached(R.id.tvNegative);
            tvNegative.setTextColor(color);

            TextView tvNeutral = (TextView)this.findViewCached(R.id.tvNeutral);
            tvNeutral.setTextColor(color);


        }

        Integer secondaryCol = secondaryColor;
        if (secondaryCol  != null) {
            int color = secondaryCol.intValue();
            RelativeLayout rlContainer = (RelativeLayout)this.findViewCached(R.id.rlContainer);
            rlContainer.setBackgroundColor(color);
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        this.clearViewCache();
    }

    private AlertDialog.ButtonClickListener buttonClickListenerPositive;
    private AlertDialog.ButtonClickListener buttonClickListenerNegative;
    private AlertDialog.ButtonClickListener buttonClickListenerNeutral;
    private String title;
    private String message;
    private HashMap viewCache;
    private Integer primaryColor;
    private String positiveText;
    private Integer secondaryColor;
    private String negativeText;
    private String neutralText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindContent();
    }

    public final void setPositiveText(String positiveText)
    {
        this.positiveText = positiveText;
    }

    public final void setPrimaryColor(Integer primaryColor)
    {
        this.primaryColor = primaryColor;
    }

    public final void setSecondaryColor(Integer secondaryColor)
    {
        this.secondaryColor = secondaryColor;
    }


    public final void setNegativeButton(String buttonText, AlertDialog.ButtonClickListener cliclkListener) {
        this.negativeText = buttonText;
        this .buttonClickListenerNegative = cliclkListener;
    }

    public final void setNeutralButton(String buttonText, AlertDialog.ButtonClickListener clickListener) {
        this.neutralText = buttonText;
        this.buttonClickListenerNeutral = clickListener;
    }

    public final void setPositiveButton(String buttonText, AlertDialog.ButtonClickListener cliclkListener) {
        this.positiveText = buttonText;
        this .buttonClickListenerPositive = cliclkListener;
    }

    // Looks up a view in the fragment's root view, caching the result
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);

        if (view == null) {
            View parentView = getView();
            if (parentView == null)
                return null;

            view = parentView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPositive) {
            if (buttonClickListenerPositive != null)
                buttonClickListenerPositive.onButtonClick(getAlertId(), 1);
        } else if (id == R.id.tvNegative) {
            if (buttonClickListenerNegative != null)
                buttonClickListenerNegative.onButtonClick(getAlertId(), 2);
        } else if (id == R.id.tvNeutral) {
            if (buttonClickListenerNeutral != null)
                buttonClickListenerNeutral.onButtonClick(getAlertId(), 3);
        } else {
            return;
        }
        dismiss();
    }

    public interface ButtonClickListener {

        public void onButtonClick(int dialogId, int buttonIdPressed);
    }

    public static final class Companion {

        private Companion() {}

        public final AlertDialog create(int alertId,  String title, String text){
            AlertDialog alertDialog = new AlertDialog();
            AlertDialog.configure(alertDialog, alertId, title, text);
            return alertDialog;
        }
    }
}
