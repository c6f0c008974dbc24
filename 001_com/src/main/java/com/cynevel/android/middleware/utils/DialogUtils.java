/*
 * Static helpers that build, show and wire app dialogs: mostly MessageDialog with one or two
 * buttons, plus one CheckboxDialog. The MessageDialog helpers call show first, then set
 * touch-outside behavior and button listeners on the dialog already showing. Two-button dialogs
 * report clicks through OnBtnClick, the first button to cancel and the second to sure, calling
 * back before dismissing. Single-button dialogs that take an OnBtnClickL call it on or after
 * dismissal. NoOpBtnClick and its empty subclasses let callers override just one button, and the
 * showConfirmDialog overloads route to the two-button builders.
 */
package com.cynevel.android.middleware.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.cynevel.android.middleware.R;
import com.cynevel.android.middleware.dialog.dialog.listener.OnBtnClickL;

import app.util.ResourceUtils;

import app.ui.dialog.checkbox.CheckboxDialog;
import app.ui.dialog.checkbox.MessageDialog;

import kotlin.Unit;

import skin.support.content.res.SkinCompatResources;

public class DialogUtils {
    /**
     * Shows title and message with the dialog's default button texts. The first listener calls
     * cancel and the second calls sure, each before dismissing, and with a null r both buttons
     * still close the dialog. Touching outside does not close it.
     */
    public static void showTwoButtonDialog(Context context, String title, String message, OnBtnClick r) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.content(message)
                .showTitle(true)
                .title(title)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(() -> {
            if (r != null) {
                r.cancel();
            }
            dialog.dismiss();
        }, () -> {
            if (r != null) {
                r.sure();
            }
            dialog.dismiss();
        });

    }

    /**
     * Same as showTwoButtonDialog, but with caller-given button texts, passed to buttonTexts as
     * cancelString then confirmString.
     */
    public static void showTwoButtonDialogWithTexts(Context context, String title, String cancelString, String confirmString, String message, OnBtnClick r) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.content(message)
                .showTitle(true)
                .title(title)
                .buttonTexts(cancelString, confirmString)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(() -> {
            if (r != null) {
                r.cancel();
            }
            dialog.dismiss();
        }, () -> {
            if (r != null) {
                r.sure();
            }
            dialog.dismiss();
        });

    }

    /**
     * r runs from the dismiss listener, not from the button, so it fires on every dismissal,
     * whether from the button or from other code calling dismiss. The button itself only
     * dismisses, and the dismiss listener is set before show so it is in place from the start.
     */
    public static void showSingleButtonDialog(Context context, String title, OnBtnClickL r) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setOnDismissListener(dialog1 -> {
            if (r == null) {
                return;
            }
            r.onBtnClick();
        });
        dialog.showTitle(true)
                .title(title)
                .buttonCount(1)
                .buttonTexts(context.getString(R.string.common_confirm_upper))
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(dialog::dismiss);
    }

    /**
     * 显示一个可勾选的对话框
     */
    public static void showCheckableDialog(Activity activity, String title, String desc, OnCheckedChangedListener checkChange) {
        // Only non-null check states reach checkChange, which is not null-checked and so must be
        // non-null. The lambda returns Unit.INSTANCE because the listener is a Kotlin function
        // type returning Unit.
        CheckboxDialog checkboxDialog = new CheckboxDialog(activity);
        checkboxDialog.setTitle(title);
        checkboxDialog.setDescription(desc);
        checkboxDialog.setCheckListener((checkBox, isCheck) -> {
            if (isCheck != null) {
                checkChange.onCheckedChanged(isCheck);
            }
            return Unit.INSTANCE;
        });
        checkboxDialog.show();
    }

    /**
     * One confirm button that only dismisses; unlike showMessageDialog, it also shows content.
     */
    public static void showSimpleConfirmDialog(Context ctx, String title, String content) {
        MessageDialog dialog = new MessageDialog(ctx);
        dialog.showTitle(true)
                .title(title)
                .content(content)
                .buttonCount(1)
                .buttonTexts(ctx.getString(R.string.common_confirm_upper))
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(dialog::dismiss);
    }

    /**
     * The button dismisses first and then calls listener; touching outside cannot close this
     * dialog.
     */
    public static void showDialogWithListener(Context ctx, String title, String buttonText,
                                              OnBtnClickL listener) {
        MessageDialog dialog = new MessageDialog(ctx);
        dialog.showTitle(true)
                .title(title)
                .buttonCount(1)
                .buttonTexts(buttonText)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }

    /**
     * Identical to showDialogWithListener, except that touching outside closes the dialog. That
     * path skips listener, which is wired only to the button.
     */
    public static void showCancelableDialog(Context ctx, String title, String buttonText,
                                            OnBtnClickL listener) {
        MessageDialog dialog = new MessageDialog(ctx);
        dialog.showTitle(true)
                .title(title)
                .buttonCount(1)
                .buttonTexts(buttonText)
                .show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnButtonClickListeners(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }

    /**
     * Title only, with one confirm button that just dismisses.
     */
    public static void showMessageDialog(Context ctx, String title) {
        MessageDialog dialog = new MessageDialog(ctx);
        dialog.showTitle(true)
                .title(title)
                .buttonCount(1)
                .buttonTexts(ctx.getString(R.string.common_confirm_upper))
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(dialog::dismiss);
    }

    /**
     * buttonText is a string resource id resolved with ctx.getString. The button color is looked
     * up through SkinCompatResources, so it follows the skin active when the dialog is built.
     */
    public static void showColoredMessageDialog(Context ctx, String title, int buttonText) {
        MessageDialog dialog = new MessageDialog(ctx);
        dialog.showTitle(true)
                .title(title)
                .buttonCount(1)
                .buttonTexts(ctx.getString(buttonText))
                .buttonTextColor(SkinCompatResources.getColor(ctx, R.color.color_s_00))
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(dialog::dismiss);
    }

    /**
     * Colored like showColoredMessageDialog, but the button dismisses and then calls listener.
     */
    public static void showColoredDialogWithListener(Context ctx, String title, int buttonText,
                                                     OnBtnClickL listener) {
        MessageDialog dialog = new MessageDialog(ctx);
        dialog.showTitle(true)
                .title(title)
                .buttonCount(1)
                .buttonTexts(ctx.getString(buttonText))
                .buttonTextColor(SkinCompatResources.getColor(ctx, R.color.color_s_00))
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }

    /**
     * Like showDialogWithListener, with the confirm string as the button text.
     */
    public static void showConfirmDialogWithListener(Context ctx, String title, OnBtnClickL listener) {
        MessageDialog dialog = new MessageDialog(ctx);
        dialog.showTitle(true)
                .title(title)
                .buttonCount(1)
                .buttonTexts(ctx.getString(R.string.common_confirm_upper))
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onBtnClick();
            }
        });
    }

    public static void showStyledTwoButtonDialog(Context context, String title, OnBtnClick r) {
        // An anonymous subclass restyles views in onBeforeShow: the title and right button turn
        // bold, and both button texts come from resources. This runs after super.onBeforeShow, so
        // these values replace any it set on the same views.
        MessageDialog dialog = new MessageDialog(context) {

            @Override
            public void onBeforeShow() {
                super.onBeforeShow();
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rightButtonView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                leftButtonView.setText(ResourceUtils.getString(R.string.common_cancel));
                rightButtonView.setText(ResourceUtils.getString(R.string.common_confirm_upper));
            }
        };
        // Title size 17 and color 0xFF030303, an opaque ARGB value, are set on the builder; no
        // content is given.
        dialog.title(title)
                .titleTextSize(17)
                .titleTextColor(0xFF030303)
                .showTitle(true)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(() -> {
            if (r != null) {
                r.cancel();
            }
            dialog.dismiss();
        }, () -> {
            if (r != null) {
                r.sure();
            }
            dialog.dismiss();
        });

    }

    /**
     * Like showTwoButtonDialog without a message, so only the title and default buttons show.
     */
    public static void showDefaultTwoButtonDialog(Context context, String title, OnBtnClick r) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.showTitle(true)
                .title(title)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnButtonClickListeners(() -> {
            if (r != null) {
                r.cancel();
            }
            dialog.dismiss();
        }, () -> {
            if (r != null) {
                r.sure();
            }
            dialog.dismiss();
        });

    }

    /** The two-button dialogs under the name their callers give them. */
    public static void showConfirmDialog(Context context, String title, OnBtnClick r) {
        showDefaultTwoButtonDialog(context, title, r);
    }

    /**
     * With a message, this routes to showTwoButtonDialog.
     */
    public static void showConfirmDialog(Context context, String title, String message, OnBtnClick r) {
        showTwoButtonDialog(context, title, message, r);
    }

    /**
     * With custom button texts, this routes to showTwoButtonDialogWithTexts; the message is the
     * fifth argument, after both button texts.
     */
    public static void showConfirmDialog(Context context, String title, String cancelString, String confirmString, String message, OnBtnClick r) {
        showTwoButtonDialogWithTexts(context, title, cancelString, confirmString, message, r);
    }

    /** A dialog window without the frame's background and padding: its content draws the whole surface. */
    public static void applyWindowStyle(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * cancel answers the first button of the two-button dialogs and sure answers the second; each
     * runs before the dialog is dismissed.
     */
    public interface OnBtnClick {
        void cancel();

        void sure();
    }

    /**
     * Empty versions of both callbacks; passing an instance gives buttons that only close the
     * dialog.
     */
    public static class NoOpBtnClick implements OnBtnClick {

        @Override
        public void cancel() {

        }

        @Override
        public void sure() {

        }
    }

    /** NoOpBtnClick under the names its subclasses give it: they override the buttons they need. */
    public static class DialogCallback extends NoOpBtnClick {
    }

    /**
     * An empty subclass of NoOpBtnClick, the same as DialogCallback.
     */
    public static class ConfirmCallback extends NoOpBtnClick {
    }

    /**
     * Receives only the non-null states from showCheckableDialog's check listener.
     */
    public interface OnCheckedChangedListener {
        void onCheckedChanged(boolean isChecked);
    }
}
