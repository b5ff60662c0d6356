/*
 * Shows a non-cancelable dialog that collects a main text, a numeric limit and, optionally, a
 * count, then reports them to a listener. Companion.create builds the instance and stores its
 * configuration through setUpFrom and setUp. onCreateView inflates the layout, and onViewCreated
 * runs initUI and then applies the field hints. Views are looked up through a lazily filled
 * id-to-view cache, which is emptied in onDestroyView. onClick sends OK through validateAndSave
 * before dismissing, while Cancel notifies the listener and always dismisses.
 */
package app.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.BaseDialogFragment;
import app.util.KeyboardUtils;
import app.util.Toaster;
import com.belbera.apps.countereasy.pro.R;

import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the click listener of both the OK and Cancel labels, so onClick tells them
 * apart by view id.
 */
public final class MultipleEditTextDialog extends BaseDialogFragment implements View.OnClickListener {
    public static final MultipleEditTextDialog.Companion companion = new MultipleEditTextDialog.Companion();
    /**
     * Maps a view id, boxed as Integer, to the View found for it; findCachedView fills it and
     * clearViewCache empties it.
     */
    private HashMap viewCache;
    private MultipleEditTextDialog.TextEditedListener listener;
    private String title;
    private String text;
    /**
     * A value of -1 means the dialog has no count, so initUI hides the count row.
     */
    private int count = -1;
    private String hint;
    /**
     * setUp always stores a boxed int here, so the limit field is prefilled once setUp has run.
     */
    private Integer limit;
    private String limitHint;
    /**
     * When false, validateAndSave requires the text and limit fields, and the count field whenever
     * its row is visible, to be non-empty.
     */
    private boolean allowEmpty;
    /**
     * Handed back unchanged as the last argument of onSave.
     */
    private Object editingObject;
    private java.lang.Integer primaryColor;
    private java.lang.Integer secondaryColor;
    private java.lang.String positiveText;
    private java.lang.String negativeText;
    /**
     * When null or empty, the main field keeps the input type set by the layout.
     */
    private List<Integer> inputType;

    /**
     * setCancelable(false) stops back presses and outside touches from closing the dialog, so only
     * the two buttons end it.
     */
    private final void setUp(int alertId, String title, String text, String hint, int count, int limit, String limitHint, boolean allowEmpty, MultipleEditTextDialog.TextEditedListener listener) {
        this.setAlertId(alertId);
        this.title = title;
        this.text = text;
        this.count = count;
        this.hint = hint;
        this.limit = limit;
        this.limitHint = limitHint;
        this.allowEmpty = allowEmpty;
        this.listener = listener;
        this.setCancelable(false);
    }

    /**
     * Companion.create calls this on each new instance; it only forwards to setUp with the same
     * argument order.
     */
    public static final void setUpFrom(MultipleEditTextDialog dialog, int alertId, String title, String text, String hint, int count, int limit, String limitHint, boolean allowEmpty, MultipleEditTextDialog.TextEditedListener listener) {
        dialog.setUp(alertId, title, text, hint, count, limit, limitHint, allowEmpty, listener);
    }

    private final void initUI() {
        // All configured input types are OR-ed together into one flag set
        int type = -1;
        // With -1 as the "none yet" marker, the list [1, 8192] gives 1, then 1 | 8192 = 8193; an
        // empty or null list leaves -1 and the field untouched.
        List<Integer> types = this.inputType;
        if (types != null) {
            for (Integer value : types) {
                int type1 = value.intValue();
                if (type == -1) {
                    type = type1;
                } else {
                    type |= type1;
                }
            }
        }
        if (type != -1) {
            TextInputEditText appNameField = (TextInputEditText) this.findCachedView(R.id.etAppName);
            appNameField.setInputType(type);
        }


        if (!TextUtils.isEmpty(this.title)) {
            TextView titleView = (TextView) this.findCachedView(R.id.tvTitle);
            titleView.setText(this.title);
        }

        ((TextView) this.findCachedView(R.id.tvOk)).setOnClickListener(this);
        ((TextView) this.findCachedView(R.id.tvCancel)).setOnClickListener(this);
        // append adds the stored text after anything the field already holds, instead of replacing
        // it.
        if (!TextUtils.isEmpty(this.text)) {
            ((TextInputEditText) this.findCachedView(R.id.etAppName)).append(this.text);
        }

        // The limit is prefilled as its decimal string, so a limit of 25 shows "25".
        Integer limitValue = this.limit;
        if (limitValue != null) {
            int limitNumber = limitValue.intValue();
            ((TextInputEditText) this.findCachedView(R.id.etLimit)).append(String.valueOf(limitNumber));
        }

        if (!TextUtils.isEmpty(this.positiveText)) {
            TextView okView = (TextView) this.findCachedView(R.id.tvOk);
            okView.setText(this.positiveText);
        }

        if (!TextUtils.isEmpty(this.negativeText)) {
            TextView cancelView = (TextView) this.findCachedView(R.id.tvCancel);
            cancelView.setText(this.negativeText);
        }

        // The primary color tints the title background and the text of both buttons.
        Integer color = this.primaryColor;
        if (color != null) {
            int i1 = color.intValue();
            ((RelativeLayout) this.findCachedView(R.id.rlTitleBg)).setBackgroundColor(i1);
            ((TextView) this.findCachedView(R.id.tvCancel)).setTextColor(i1);
            ((TextView) this.findCachedView(R.id.tvOk)).setTextColor(i1);
        }

        color = this.secondaryColor;
        if (color != null) {
            int i2 = color.intValue();
            ((RelativeLayout) this.findCachedView(R.id.rlContainer)).setBackgroundColor(i2);
        }

        // The visibility chosen here is what validateAndSave later reads to decide whether the
        // count is required; a count of 3 shows the row with "3".
        if (this.count == -1) {
            RelativeLayout countContainer = (RelativeLayout) this.findCachedView(R.id.rlCountContainer);
            countContainer.setVisibility(View.GONE);
        } else {
            RelativeLayout countContainer = (RelativeLayout) this.findCachedView(R.id.rlCountContainer);
            countContainer.setVisibility(View.VISIBLE);
            ((TextInputEditText) this.findCachedView(R.id.etCount)).setText(String.valueOf(this.count));
        }

        // While the field has focus, keep the parent from taking its touch (scroll) events
        ((TextInputEditText) this.findCachedView(R.id.etAppName)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // The field is fetched again through the cache rather than taken from v.
                TextInputEditText appNameField = ((TextInputEditText) MultipleEditTextDialog.this.findCachedView(R.id.etAppName));
                if (appNameField.hasFocus()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // A scroll event gives the parent back its interception and is consumed here.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }

                // Returning false lets the field handle the touch in the normal way.
                return false;
            }
        });
    }


    /**
     * Checks the required fields in order and stops at the first empty one, showing a toast and
     * returning false. Otherwise it reports the values to the listener, if there is one, and
     * returns true.
     */
    private final boolean validateAndSave() {
        if (!this.allowEmpty) {
            AppCompatEditText field = (TextInputEditText) this.findCachedView(R.id.etAppName);
            if (TextUtils.isEmpty(field.getText())) {
                Toaster.INSTANCE.showToast(this.getActivity(), "Field cannot be empty");
                return false;
            }

            field = (TextInputEditText) this.findCachedView(R.id.etLimit);
            if (TextUtils.isEmpty(field.getText())) {
                Toaster.INSTANCE.showToast(this.getActivity(), "Field cannot be empty");
                return false;
            }

            RelativeLayout countContainer = (RelativeLayout) this.findCachedView(R.id.rlCountContainer);
            if (countContainer.getVisibility() == View.VISIBLE) {
                AppCompatEditText countField = (TextInputEditText) this.findCachedView(R.id.etCount);
                if (TextUtils.isEmpty(countField.getText())) {
                    Toaster.INSTANCE.showToast(this.getActivity(), "Field cannot be empty");
                    return false;
                }
            }
        }

        // An empty count, whether the row is hidden or the field was cleared, becomes "-1" before
        // parsing, so "" gives -1 and "7" gives 7.
        AppCompatEditText countField = (TextInputEditText) this.findCachedView(R.id.etCount);
        String countValue = String.valueOf(countField.getText());
        if (TextUtils.isEmpty(countValue)) {
            countValue = "-1";
        }

        // Without a listener, nothing is reported but the method still returns true, so OK still
        // closes the dialog.
        MultipleEditTextDialog.TextEditedListener currentListener = this.listener;
        if (currentListener != null) {
            int alertId = this.getAlertId();
            AppCompatEditText appNameField = (TextInputEditText) (this.findCachedView(R.id.etAppName));
            String elementValue = String.valueOf(appNameField.getText());
            int countNumber = Integer.parseInt(countValue);
            AppCompatEditText limitField = (TextInputEditText) this.findCachedView(R.id.etLimit);
            // The limit text is parsed with Integer.parseInt at this point.
            currentListener.onSave(alertId, elementValue, countNumber, Integer.parseInt(String.valueOf(limitField.getText())), this.editingObject);
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is torn down, so a later view hierarchy is looked up
        // fresh instead of reusing views from the old one.
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_multiple_edit_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs first; the hints are set afterwards.
        this.initUI();

        // Any exception while setting the hints is printed and swallowed, so the dialog still
        // shows without them.
        try {
            TextInputLayout appNameLayout = (TextInputLayout) this.findCachedView(R.id.tilAppName);
            appNameLayout.setHint(this.hint);
            TextInputLayout limitLayout = (TextInputLayout) this.findCachedView(R.id.tilLimit);
            limitLayout.setHint(this.limitHint);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void setPrimaryColor(Integer primaryColor) {
        this.primaryColor = primaryColor;
    }

    public final void setSecondaryColor(Integer secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public final void setEditingObject(Object editingObject) {
        this.editingObject = editingObject;
    }

    public final void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    /**
     * Returns the cached view for the id, or looks it up under the fragment's root view and caches
     * the result. It returns null when there is no root view yet or after onDestroyView. A lookup
     * that found nothing is stored as null and retried on the next call.
     */
    public View findCachedView(int index) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(index));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(index);
            this.viewCache.put(Integer.valueOf(index), view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Ids other than OK and Cancel are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOk) {
            try {
                // If validation fails, or validation or the listener throws, the dialog stays
                // open; the exception is only printed.
                if (this.validateAndSave()) {
                    KeyboardUtils.INSTANCE.hideKeyboard(this.getActivity(), (TextInputEditText) this.findCachedView(R.id.etAppName));
                    this.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tvCancel) {
            try {
                KeyboardUtils.INSTANCE.hideKeyboard(this.getActivity(), (TextInputEditText) this.findCachedView(R.id.etAppName));
                MultipleEditTextDialog.TextEditedListener currentListener = this.listener;
                if (currentListener != null) {
                    currentListener.onCancel(this.getAlertId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This runs outside the try, so Cancel dismisses the dialog even when hiding the
            // keyboard or the listener throws.
            this.dismiss();
        }

    }

    /**
     * Receives alertId in both callbacks so one listener can serve several dialogs. In onSave,
     * count is -1 when none was entered.
     */
    public interface TextEditedListener {
        void onCancel(int alertId);

        void onSave(int alertId, String text, int count, int limit, Object editingObject);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes count before hint, while setUpFrom and setUp take hint before count; this method
         * reorders them when forwarding.
         */
        public final MultipleEditTextDialog create(int alertId, String title, String text, int count, String hint, int limit, String limitHint, boolean allowEmpty, MultipleEditTextDialog.TextEditedListener textEditedListener) {
            MultipleEditTextDialog dialog = new MultipleEditTextDialog();

            MultipleEditTextDialog.setUpFrom(dialog, alertId, title, text, hint, count, limit, limitHint, allowEmpty, textEditedListener);
            return dialog;
        }
    }
}
