package cn.talvafen.lib.basic.mvp;

import android.view.View;
import android.widget.Toast;

import com.example.libswipebacklayout.app.SwipeBackActivity;

import cn.talvafen.lib.basic.R;
import com.cynevel.android.middleware.base.BaseActivity;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The base of every screen: swipe-back, the loading and toast calls of ILoadingView, and the
 * transformer that ends a subscription when the screen is destroyed.
 */
public class MartianActivity extends SwipeBackActivity implements ILoadingView {

    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    @Override
    public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        return upstream -> upstream.takeUntil(destroyed);
    }

    /** The view that holds the screen's content. */
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    public void showConnectError() {
        showOtherError(getString(R.string.common_connect_exception));
    }

    public void showOtherError(String message) {
        showSoulToast(BaseActivity.ToastType.failure(), message);
    }

    /** Shows message; type tells a positive from a negative note to screens that draw the two apart. */
    public void showSoulToast(int type, String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Runs in onDestroy, before the screen's subscriptions end. */
    public void onDestroyView() {
    }

    @Override
    protected void onDestroy() {
        onDestroyView();
        destroyed.onNext(true);
        super.onDestroy();
    }
}
