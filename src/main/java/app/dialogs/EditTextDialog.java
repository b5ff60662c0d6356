package app.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.BaseDialogFragment;
import app.util.KeyboardUtils;
import app.util.Toaster;
import com.belbera.apps.countereasy.pro.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.Metadata;

@Metadata(d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010 \n\u0002\u0010\b\n\u0002\b\u0017\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\t\u0018\0 82\u00020\u00012\u00020\u0002:\u000289B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010&\u001a\u00020'H\u0002J\u0010\u0010(\u001a\u00020'2\u0006\u0010)\u001a\u00020*H\u0016J&\u0010+\u001a\u0004\u0018\u00010*2\u0006\u0010,\u001a\u00020-2\b\u0010.\u001a\u0004\u0018\u00010/2\b\u00100\u001a\u0004\u0018\u000101H\u0016J\u001a\u00102\u001a\u00020'2\u0006\u00103\u001a\u00020*2\b\u00100\u001a\u0004\u0018\u000101H\u0016J\u0010\u00104\u001a\u00020'2\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007J8\u00105\u001a\u00020'2\u0006\u00106\u001a\u00020\f2\u0006\u0010%\u001a\u00020\t2\u0006\u0010\"\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010#\u001a\u00020$H\u0002J\b\u00107\u001a\u00020\u0005H\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\"\u0010\n\u001a\n\u0012\u0004\u0012\u00020\f\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001c\u0010\u0011\u001a\u0004\u0018\u00010\tX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001c\u0010\u0016\u001a\u0004\u0018\u00010\tX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0017\u0010\u0013\"\u0004\b\u0018\u0010\u0015R\u001e\u0010\u0019\u001a\u0004\u0018\u00010\fX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u001e\u001a\u0004\b\u001a\u0010\u001b\"\u0004\b\u001c\u0010\u001dR\u001e\u0010\u001f\u001a\u0004\u0018\u00010\fX\u0086\u000e\u00a2\u0006\u0010\n\u0002\u0010\u001e\u001a\u0004\b \u0010\u001b\"\u0004\b!\u0010\u001dR\u0010\u0010\"\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010#\u001a\u0004\u0018\u00010$X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010%\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006:", d2 = {"Lcom/pelnevik/dialogs/EditTextDialog;", "Lcom/pelnevik/BaseDialogFragment;", "Landroid/view/View$OnClickListener;", "()V", "allowEmpty", "", "editingObject", "", "hint", "", "inputType", "", "", "getInputType", "()Ljava/util/List;", "setInputType", "(Ljava/util/List;)V", "negativeText", "getNegativeText", "()Ljava/lang/String;", "setNegativeText", "(Ljava/lang/String;)V", "positiveText", "getPositiveText", "setPositiveText", "primaryColor", "getPrimaryColor", "()Ljava/lang/Integer;", "setPrimaryColor", "(Ljava/lang/Integer;)V", "Ljava/lang/Integer;", "secondaryColor", "getSecondaryColor", "setSecondaryColor", "text", "textEditedListener", "Lcom/pelnevik/dialogs/EditTextDialog$TextEditedListener;", "title", "initUI", "", "onClick", "v", "Landroid/view/View;", "onCreateView", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onViewCreated", "view", "setEditingObject", "setUp", "alertId", "validateAndSave", "Companion", "TextEditedListener", "app-util-android_release"}, mv = {1, 1, 15})
public final class EditTextDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    private final void configureArgs(int alertId, String title, String text, String hint, boolean allowEmpty, EditTextDialog.TextEditedListener listener) {
        this.setAlertId(alertId);
        this .title = title;
        this.text = text;
        this.hint = hint;
        this.allowEmpty = allowEmpty;
        this.listener = listener;
        this.setCancelable(false);
    }

    public static final void configure(EditTextDialog dialog, int alertId, String title, String text, String hint, boolean allowEmpty, EditTextDialog.TextEditedListener listener) {
        dialog.configureArgs(alertId, title, text, hint, allowEmpty, listener);
    }

    // Applies the configured input type, texts, colors and click handlers to the inflated views
    private final void bindContent(){
        // Combine all requested input type flags; -1 means none were given
        int inputTypeVal = -1;
        if (this.inputType != null) {
            for (int val : this.inputType) {
                if (inputTypeVal == -1)
                    inputTypeVal = val;
                else
                    inputTypeVal = inputTypeVal | val;
            }

        }

        if (inputTypeVal != -1){
            TextInputEditText etAppName = (TextInputEditText)this.findViewCached(R.id.etAppName);
            etAppName.setInputType(inputTypeVal);
        }
        if (!TextUtils.isEmpty(this.title)) {
            TextView tvTitle = (TextView)this.findViewCached(R.id.tvTitle);
            tvTitle.setText(this .title);
        }

        this.findViewCached(R.id.tvOk).setOnClickListener(this);
        this.findViewCached(R.id.tvCancel).setOnClickListener(this);


        if (!TextUtils.isEmpty(this.text)) {
            ((TextInputEditText)this.findViewCached(R.id.etAppName)).append(this.text);
        }

        if (!TextUtils.isEmpty(this.okText)) {
            TextView tvOk = (TextView)this.findViewCached(R.id.tvOk);
            tvOk.setText(this.okText);
        }

        if (!TextUtils.isEmpty(this.cancelText)) {
            TextView tvCancel = (TextView)this.findViewCached(R.id.tvCancel);
            tvCancel.setText(this.cancelText);
        }

        Integer primaryCol = primaryColor;
        if (primaryCol != null) {
            int color = primaryCol.intValue();
            RelativeLayout rlTitleBg = (RelativeLayout)this.findViewCached(R.id.rlTitleBg);
            rlTitleBg.setBackgroundColor(color);

            TextView tvCancel = (TextView)this.findViewCached(R.id.tvCancel);
            tvCancel.setTextColor(color);

            TextView tvOk = (TextView)this.findViewCached(R.id.tvOk);
            tvOk.setTextColor(color);
        }

        Integer secondaryCol = secondaryColor;
        if (secondaryCol  != null) {
            int color = secondaryCol.intValue();
            RelativeLayout rlContainer = (RelativeLayout)this.findViewCached(R.id.rlContainer);
            rlContainer.setBackgroundColor(color);
        }

    }

    private final boolean validateAndSave() {
        if (!this.allowEmpty) {
            TextInputEditText etAppName = (TextInputEditText)this.findViewCached(R.id.etAppName);
            if (TextUtils.isEmpty(etAppName.getText())) {
                Toaster.INSTANCE.showToast(getActivity(), "Field cannot be empty");
                return false;
            }
        }

        if (this.listener != null) {

            TextEditedListener textEditedListener = this.listener;
            TextInputEditText etAppName = (TextInputEditText)this.findViewCached(R.id.etAppName);
            textEditedListener.onTextEdited(this.getAlertId(), String.valueOf(etAppName.getText()), this.editingObject);
        }

        return true;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        this.clearViewCache();
    }

    private String title;
    private String text;
    private String hint;
    private boolean allowEmpty;
    private EditTextDialog.TextEditedListener listener;
    private HashMap viewCache;
    private Object editingObject;
    private Integer primaryColor;
    private String okText;
    private Integer secondaryColor;
    private String cancelText;
    private List<Integer> inputType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindContent();

        try
        {
            TextInputLayout etAppNameLayout = (TextInputLayout)this.findViewCached(R.id.tilAppName);
            etAppNameLayout.setHint(this.hint);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public final void setPositiveText(String positiveText)
    {
        this.okText = positiveText;
    }

    public final void setPrimaryColor(Integer primaryColor)
    {
        this.primaryColor = primaryColor;
    }

    public final void setInputType(List<Integer> lstInputTypes){
        this.inputType = lstInputTypes;
    }

    public final void setSecondaryColor(Integer secondaryColor)
    {
        this.secondaryColor = secondaryColor;
    }

    public final void setEditingObject(Object editingObject)
    {
        this.editingObject = editingObject;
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
        if (id == R.id.tvOk) {
            try
            {
                if (validateAndSave())
                {
                    KeyboardUtils.INSTANCE.hideKeyboard(getActivity(), (TextInputEditText)this.findViewCached(R.id.etAppName));
                    this.dismiss();
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else if (id == R.id.tvCancel) {
            try
            {
                KeyboardUtils.INSTANCE.hideKeyboard(getActivity(), (TextInputEditText)this.findViewCached(R.id.etAppName));
                if(this.listener != null)
                {
                    this.listener.onCancel(this.getAlertId());
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            this.dismiss();
        }

    }

    public interface TextEditedListener {

        public void onCancel(int dialogId);

        public void onTextEdited(int dialogId, String text, Object editingObject);
    }

    public static final class Companion {

        private Companion() {}

        public final EditTextDialog create(int alertId, String title, String text, String hint,
                                           boolean allowEmpty,  EditTextDialog.TextEditedListener textEditedListener){
            EditTextDialog editTextDialog = new EditTextDialog();
            EditTextDialog.configure(editTextDialog, alertId, title, text, hint, allowEmpty, textEditedListener);
            return editTextDialog;
        }
    }
}
