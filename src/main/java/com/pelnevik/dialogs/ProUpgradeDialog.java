package com.pelnevik.dialogs;

/**
 * Holds only the button callback that activities implement; no dialog is shown from here.
 */
public final class ProUpgradeDialog {

    private ProUpgradeDialog() {
    }

    public interface DialogActionListener {
        void onButtonPressed(int alertId, int buttonId);
    }
}
