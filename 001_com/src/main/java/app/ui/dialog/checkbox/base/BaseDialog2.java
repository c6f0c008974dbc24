package app.ui.dialog.checkbox.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A dialog whose content comes from onCreateView. Once the content exists, bindListeners and then
 * setUiBeforeShow set it up; the dialog is then widthScale times as wide as the screen (its own
 * width when no scale is given).
 */
public abstract class BaseDialog2 extends Dialog {
    protected Context mContext;
    private float widthScale;
    private float backgroundAlpha = 1f;
    private boolean autoDismiss;
    private View content;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseDialog2(Context context) {
        super(context);
        this.mContext = context;
    }

    /** view is the view the dialog was opened from. */
    public BaseDialog2(Context context, View view) {
        this(context);
    }

    /** The content, made for parent (it is added to parent by the dialog). */
    public abstract View onCreateView(ViewGroup parent);

    public void bindListeners() {
    }

    public void setUiBeforeShow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout parent = new FrameLayout(mContext);
        content = onCreateView(parent);
        content.setAlpha(backgroundAlpha);
        parent.addView(content);
        setContentView(parent);
        bindListeners();
        setUiBeforeShow();
        if (widthScale > 0) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.width = Math.round(mContext.getResources().getDisplayMetrics().widthPixels * widthScale);
            getWindow().setAttributes(attributes);
        }
    }

    /** The view with id in the content; callers ask only for views the content holds. */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }

    /** The dialog's width as a share of the screen's, from 0 to 1. */
    public BaseDialog2 widthScale(float scale) {
        this.widthScale = scale;
        return this;
    }

    public void setWidthRatio(float ratio) {
        widthScale(ratio);
    }

    public void setWindowRatio(float ratio) {
        widthScale(ratio);
    }

    /** How dark the screen behind turns, from 0 to 1. */
    public void setDim(float amount) {
        getWindow().setDimAmount(amount);
    }

    /** How opaque the content is, from 0 to 1. */
    public void setBackgroundAlpha(float alpha) {
        this.backgroundAlpha = alpha;
        if (content != null) {
            content.setAlpha(alpha);
        }
    }

    /** A request of the dialog's, ended when the dialog closes. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void dismiss() {
        disposables.clear();
        super.dismiss();
    }

    public boolean getAutoDismiss() {
        return autoDismiss;
    }

    /** When set, the dialog closes itself as its screen is destroyed. */
    public void setAutoDismiss(boolean autoDismiss) {
        if (autoDismiss && !this.autoDismiss && mContext instanceof LifecycleOwner) {
            ((LifecycleOwner) mContext).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && this.autoDismiss && isShowing()) {
                    dismiss();
                }
            });
        }
        this.autoDismiss = autoDismiss;
    }
}
