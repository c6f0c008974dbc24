/*
 * Forwards each onNext value to an optional Consumer, and disposes itself on completion or error
 * without calling anything, so errors end here.
 */
package app.rx.consumer;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class ConsumerObserver<T> extends DisposableObserver<T> {
    public Consumer<T> consumer;

    public ConsumerObserver() {
    }

    public ConsumerObserver(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(Throwable e) {

        if (!isDisposed()) {
            dispose();
        }
    }

    /**
     * 调用关联的consumer的accept，以达到后续操作
     *
     * @param t T
     */
    @Override
    public void onNext(T t) {
        // A consumer that throws is logged and routed to onError, which disposes this observer, so
        // no later value reaches it.
        if (consumer != null) {
            try {
                consumer.accept(t);
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
            }

        }
    }
}
