/*
 * A dialog that shows its content in a sheet anchored at the top of a full-window coordinator
 * layout, driven by TopSheetBehavior. Every setContentView override goes through
 * createContentView, which inflates the top_sheet_dialog wrapper, places the caller's view in the
 * design_top_sheet frame, attaches the behavior and wires the outside-tap, accessibility and touch
 * handlers. cancelOnTouchOutside gates outside-tap and accessibility cancels and decides whether
 * the sheet is hideable, while cancelableOnTouch and attributeLoaded cache the theme's
 * close-on-touch-outside value. The behavior callback dismisses the dialog when the sheet reaches
 * state 5, and onStart moves a sheet left in state 5 to state 4.
 */
package app.camera.sheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import cn.talvafen.android.lib.common.R;
import cn.talvafen.android.lib.common.sheet.TopSheetBehavior;

import app.util.DialogUtils2;

public class TopSheetDialog extends AppCompatDialog {

    /**
     * Assigned by createContentView on each setContentView call and null before that, which is why
     * onStart checks it.
     */
    public TopSheetBehavior<FrameLayout> sheetBehavior;

    /**
     * Cached {@link android.R.attr#windowCloseOnTouchOutside} value, checked before cancelling on an
     * outside touch.
     */
    public boolean cancelableOnTouch = true;

    /**
     * Whether the dialog may be cancelled by an outside touch, the accessibility dismiss action or
     * hiding the sheet.
     */
    public boolean cancelOnTouchOutside = true;

    /**
     * Whether {@link #cancelableOnTouch} has already been resolved.
     */
    public boolean attributeLoaded;

    public TopSheetBehavior.TopSheetCallback callback = new TopSheetBehavior.TopSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Only state 5 is acted on, by dismissing the dialog; slide offsets are ignored.
            if (newState == 5) {
                dismiss();
            }

        }
    };

    public TopSheetDialog(@NonNull Context context) {
        // Theme 0 makes resolveTheme pick the default Theme_Design_Light_TopSheetDialog style.
        this(context, 0);
    }

    public TopSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // This constructor skips resolveTheme and keeps the superclass's default theme.
        super(context, cancelable, cancelListener);
        // The title feature is turned off here in the constructor, ahead of any setContentView
        // call, because Android requires window features to be requested before content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Copying cancelable here, before content is set, lets createContentView make the sheet
        // hideable or not to match.
        cancelOnTouchOutside = cancelable;
    }


    public TopSheetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, resolveTheme(context, themeResId));
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static int resolveTheme(Context context, int themeId) {
        if (themeId == 0) {
            // Fall back to the default top sheet theme
            return R.style.Theme_Design_Light_TopSheetDialog;
        } else {
            // The provided theme is non-zero, so just return it
            return themeId;
        }
    }



    /**
     * 设置十分可以取消——true表示点击布局外面可以取消dialog了——
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Passing true also turns cancelOnTouchOutside on, but false leaves it as it was; for
        // example, a dialog built with cancelable false and then given true cancels on an outside
        // tap. Either way the value is cached, so the theme is no longer consulted.
        if (cancel && !cancelOnTouchOutside) {
            cancelOnTouchOutside = true;
        }
        cancelableOnTouch = cancel;
        attributeLoaded = true;
    }

    private boolean readCancelableAttribute() {
        // The theme's windowCloseOnTouchOutside is read only once, defaulting to true when unset,
        // and the TypedArray is recycled right after.
        if (!attributeLoaded) {
            TypedArray reader = this.getContext().obtainStyledAttributes(
                    new int[]{android.R.attr.windowCloseOnTouchOutside});
            cancelableOnTouch = reader.getBoolean(0, true);
            reader.recycle();
            attributeLoaded = true;
        }
        return cancelableOnTouch;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Each setContentView variant sends its argument through createContentView, so the
        // caller's view always ends up inside the sheet.
        super.setContentView(createContentView(layoutResID, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(createContentView(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(createContentView(0, view, params));
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createContentView(
            int layoutResId, View view, ViewGroup.LayoutParams params) {
        final View container;
        // This inflated FrameLayout is the root that is returned and handed to the superclass as
        // the real content view.
        FrameLayout coordinator = (FrameLayout) View.inflate(getContext(), R.layout.top_sheet_dialog, null);
        container = coordinator;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) coordinator.findViewById(R.id.coordinator);
        // The layout is inflated against the coordinator only to get matching layout params,
        // without attaching, and is then added to the sheet frame; a layout id is ignored when a
        // view is given.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
        }

        FrameLayout topSheet = coordinatorLayout.findViewById(R.id.design_top_sheet);
        sheetBehavior = TopSheetBehavior.from(topSheet);
        sheetBehavior.setTopSheetCallback(callback);
        // Read once here, so a later change to cancelOnTouchOutside does not reach the behavior
        // until setContentView runs again.
        sheetBehavior.setHideable(cancelOnTouchOutside);
        // With no params, addView uses the view's own layout params.
        if (params == null) {
            topSheet.addView(view);
        } else {
            topSheet.addView(view, params);
        }
        // Tapping outside the sheet cancels the dialog when allowed
        coordinatorLayout.findViewById(R.id.top_sheet_touch_outside).setOnClickListener(v -> {
            // An outside tap cancels only when the flag allows it, the dialog is showing and the
            // cached or theme value is true.
            if (cancelOnTouchOutside && isShowing() && readCancelableAttribute()) {
                cancel();
            }
        });
        // Handle accessibility events

        ViewCompat.setAccessibilityDelegate(topSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // The dismiss action is offered to accessibility services only when cancelling is
                // allowed, matching the check in performAccessibilityAction.
                if (cancelOnTouchOutside) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelOnTouchOutside) {
                    cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // We always want to intercept the touch event to prevent it from "passing through" to
        // something underneath this dialog.
        topSheet.setOnTouchListener((v, event) -> true);
        return container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // The window is configured before its system UI flags and size are changed below.
            DialogUtils2.setupWindow(this);

            // From API 23, content is laid out beneath the status bar and the bar is asked for
            // dark icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(flags);
            }

            // Full-window size lets the coordinator cover the whole screen, so taps outside the
            // sheet land on the touch-outside view.
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A sheet left in state 5, the state the callback turns into a dismissal, is moved to
        // state 4 so that a dialog shown again does not start there.
        if (sheetBehavior != null && sheetBehavior.getState() == 5) {
            sheetBehavior.setState(4);
        }
    }

}
