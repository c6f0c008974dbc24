package cn.talvafen.lib.basic.mvp;

import io.reactivex.ObservableTransformer;

public interface IView {

    /** Ends the upstream when the screen is destroyed. */
    <T> ObservableTransformer<T, T> getLifecycleTransformer();

    void finish();
}
