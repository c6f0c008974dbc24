package com.cynevel.android.middleware.view;

import android.app.Dialog;
import android.content.Context;

import com.cynevel.android.middleware.utils.DialogUtils;

/**
 * A dialog showing a given layout; its caller binds the layout's views in OnDialogViewClick.
 */
public class CommonGuideDialog extends Dialog {
    public final int layoutRes;

    public interface OnDialogViewClick {
        void onViewClick(Dialog dialog);
    }

    public CommonGuideDialog(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    public void initLayout() {
        setContentView(layoutRes);
        DialogUtils.applyWindowStyle(getWindow());
    }

    /** Binds the layout's views through the callback; cancelable lets a touch outside close the dialog. */
    public void setOnViewClick(OnDialogViewClick onViewClick, boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        onViewClick.onViewClick(this);
    }
}
