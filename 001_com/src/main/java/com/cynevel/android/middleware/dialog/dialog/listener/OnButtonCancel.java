package com.cynevel.android.middleware.dialog.dialog.listener;

/**
 * Cancel button listener of the bottom sheets.
 */
public interface OnButtonCancel {
    void onButtonCancelClicked();
}
