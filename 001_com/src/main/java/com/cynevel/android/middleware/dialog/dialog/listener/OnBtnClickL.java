package com.cynevel.android.middleware.dialog.dialog.listener;

/**
 * Button Click listener
 */
public interface OnBtnClickL {
    /**
     * Called with no arguments when the button is clicked.
     */
    void onBtnClick();
}
