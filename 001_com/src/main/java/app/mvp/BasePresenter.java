/*
 * Base presenter that holds a view and a model and runs Rx streams, subscribing on the provider's
 * io scheduler and observing on its ui scheduler. subscribeWithLifecycle also composes the view's
 * lifecycle transformer and keeps no Disposable. subscribeAndTrack stores each Disposable so that
 * detachView can dispose them before clearing the view.
 */
package app.mvp;

import cn.talvafen.lib.basic.interfaces.SchedulerProvider;
import cn.talvafen.lib.basic.mvp.IModel;
import cn.talvafen.lib.basic.mvp.IPresenter;
import cn.talvafen.lib.basic.mvp.IView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

import io.reactivex.Observable;

public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter {

    public V view;

    public M model;

    public List<Disposable> disposables = new LinkedList<>();

    /**
     * Defaults to RxSchedulers2; a provider set later through setSchedulerProvider affects only
     * streams subscribed afterwards.
     */
    public SchedulerProvider schedulerProvider = new RxSchedulers2();

    public BasePresenter(V view, M model) {
        this.view = view;
        this.model = model;
    }

    public <T> void subscribeWithLifecycle(Observable<T> observable, Observer<? super T> observer) {
        // Dereferences view, so it must be called before detachView sets the view to null.
        observable
                .compose(this.view.getLifecycleTransformer())
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.uiScheduler())
                .subscribe(observer);
    }

    public <T> void subscribeAndTrack(Observable<T> observable, Consumer<T> consumer) {
        Disposable disposable = observable
                .subscribeOn(schedulerProvider.ioScheduler())
                .observeOn(schedulerProvider.uiScheduler())
                .subscribe(consumer);
        disposables.add(disposable);
    }

    public void setSchedulerProvider(SchedulerProvider provider) {
        this.schedulerProvider = provider;
    }


    @Override
    public void detachView() {
        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        view = null;
    }
}
