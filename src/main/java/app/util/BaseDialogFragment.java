package app.util;

import androidx.fragment.app.DialogFragment;

/**
 * Shared base of the app's dialogs: an alert id handed back in callbacks, and optional colours
 * (null means the layout's own colours stay).
 */
public class BaseDialogFragment extends DialogFragment {
    private int alertId;
    private Integer alertBackgroundColor;
    private Integer alertTitleColor;

    public int getAlertId() {
        return alertId;
    }

    public void setAlertId(int alertId) {
        this.alertId = alertId;
    }

    // Subclasses that cache looked-up views empty the cache here.
    public void clearViewCache() {
    }

    public Integer getAlertBackgroundColor() {
        return alertBackgroundColor;
    }

    public Integer getAlertTitleColor() {
        return alertTitleColor;
    }

    // As in the other dialogs, the bar colour tints the title bar and the text colour fills the body.
    public void setBgColor(Integer color) {
        this.alertTitleColor = color;
    }

    public void setTextColor(Integer color) {
        this.alertBackgroundColor = color;
    }
}
