/*
 * Callback contract for list-item taps, passing the same arguments as an AdapterView item click.
 */
package com.cynevel.android.middleware.dialog.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * Operation listener for onItemClick
 */
public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
