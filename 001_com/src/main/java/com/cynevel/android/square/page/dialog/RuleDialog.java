/*
 * Dialog showing a rule layout with an OK button and a checkbox; OK stores a preference and
 * dismisses, and every dismissal forwards to an optional OnDismiss callback.
 */
package com.cynevel.android.square.page.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentManager;

import app.base.BaseDialogFragment;
import app.util.DensityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils;

import com.cynevel.android.square.R;

import androidx.annotation.NonNull;

public class RuleDialog extends BaseDialogFragment {

    public OnDismiss dismissListener;

    /**
     * The no-arg constructor lets the framework recreate the fragment; the listener is then null,
     * which is why onDismiss checks it.
     */
    public RuleDialog() {
    }

    public RuleDialog(OnDismiss onDismiss) {
        dismissListener = onDismiss;
    }

    public static void showDialog(FragmentManager fm, OnDismiss onDismiss) {
        new RuleDialog(onDismiss).show(fm, "");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.square_dialog_gift_rule;
    }

    @Override
    public void initView(View view) {
        View ok = view.findViewById(R.id.ok);
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        ok.setOnClickListener(v -> {
            // Stores the inverse of the checkbox: ticked saves false, unticked saves true.
            PreferenceUtils.putBooleanByResId(R.string.sp_show_post_gift_rule, !checkBox.isChecked());
            dismiss();
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Width is the screen width less 48 dp and height is fixed at 381 dp; any exception,
            // such as from a null dialog, is only printed so resume continues.
            getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(48.0F), DensityUtils.dp2px(381.0F));
            getDialog().setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDismiss {
        void onDismiss();
    }
}
