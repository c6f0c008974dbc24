/*
 * Static helpers over RxJava 2 chains: run work on an io thread and report back on the Android
 * main thread, emit one true now or after a delay, tick a countdown, and turn RxBinding click,
 * long-click and touch streams into throttled callbacks. The fire-and-forget helpers subscribe a
 * ConsumerObserver and return nothing, so they cannot be cancelled, while the timer, interval and
 * delayedTrue helpers hand back a Disposable. A lazily created single-thread Executor is also kept
 * here.
 */
package app.rx.consumer;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.mvp.RxSchedulers2;

public class RxUtils {
    /**
     * volatile so that the double-checked creation in getIoExecutor publishes a fully built
     * executor to other threads; because the field is public, it can also be assigned directly.
     */
    public static volatile Executor ioExecutor;

    public static void runWithCallbacks(Runnable action1, Runnable action2) {
        // action1 runs on a Schedulers.io thread; if it throws, create routes the exception to
        // onError, the observer disposes, and action2 never runs.
        Observable.create(emitter -> {
                    if (action1 != null) {
                        action1.run();
                    }
                    emitter.onNext(true);
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(aBoolean -> {
                    if (action2 != null) {
                        action2.run();
                    }
                }));
    }

    public static void bindThrottledClick(Consumer<Object> consumer, long duration, View... views) {
        for (View view : views) {
            RxView.clicks(view)
                    .throttleFirst(duration, TimeUnit.MILLISECONDS)
                    .subscribe(new ConsumerObserver<>(consumer));
        }
    }

    public static void bindClick(Consumer<Object> consumer, View... views) {
        for (View view : views) {
            // Fixed 1000 ms window: throttleFirst passes the first click and drops the rest until
            // the window ends. If the consumer throws, ConsumerObserver disposes and the view
            // stops delivering clicks.
            RxView.clicks(view)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ConsumerObserver<>(consumer));
        }
    }

    public static Executor getIoExecutor() {
        // The unsynchronized read skips the lock once the executor exists, and the second check
        // under the lock stops two threads from both creating one.
        if (ioExecutor == null) {
            synchronized (RxUtils.class) {
                if (ioExecutor == null) {
                    ioExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        return ioExecutor;
    }

    /**
     *
     * @param consumer 返回onNext接口
     * @param delay 延迟开始时间
     * @param unit 时间显示单位
     * @return 返回订阅对象，用于取消
     */
    public static Disposable timerSubscribe(Consumer<Object> consumer, int delay, TimeUnit unit) {
        // Flowable.timer emits a single 0L after the delay and then completes; the consumer runs
        // on an io thread, and disposing the result before the delay cancels it.
        return Flowable.timer(delay, unit)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(consumer);
    }

    public static Disposable intervalRange(long start, long count, int time, TimeUnit timeUnit, Consumer<Long> consumer, Action complete) {

        // The fourth argument is the period between ticks, and the initial delay is 0, so start is
        // emitted at once. Errors are only logged, and complete runs on the getUi scheduler
        // because doOnComplete comes after observeOn.
        return Observable.intervalRange(start, count, 0, time, timeUnit)
                .subscribeOn(RxSchedulers2.getIo())
                .observeOn(RxSchedulers2.getUi())
                .doOnComplete(complete)
                .subscribe(consumer, throwable -> app.log.Logger.error(throwable, "RxUtils: intervalRangeNoDelay error."));
    }

    public static Disposable interval(long time, Consumer<Long> consumer, Action complete) {
        // count is time + 1 so both ends are emitted: time 3 gives 0, 1, 2, 3, one per second
        // starting immediately, then complete.
        return intervalRange(0, time + 1, 1, TimeUnit.SECONDS, consumer, complete);
    }

    /**
     * Same chain as timerSubscribe except that it observes on the main thread instead of Schedulers.io().
     */
    public static Disposable timerSubscribeOnce(Consumer<Long> consumer, int delay, TimeUnit unit) {
        return Flowable.timer(delay, unit)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public static void bindLongClick(Consumer<Object> consumer, View... views) {
        for (View view : views) {
            // Same 1000 ms throttle as bindClick, applied to long clicks.
            RxView.longClicks(view)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new ConsumerObserver<>(consumer));
        }
    }

    public static void emitTrue(Consumer<Boolean> consumer) {
        // The consumer is scheduled onto the main thread rather than called inside this method,
        // even though nothing is delayed.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(consumer));
    }

    public static DisposableSingleObserver<Boolean> delayedTrue(long seconds, TimeUnit timeUnit, Consumer<Boolean> consumer) {
        // The observer is returned, so disposing it before the delay ends keeps the consumer from
        // being called; the delay is counted in timeUnit.
        return Single.just(true)
                .delay(seconds, timeUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SimpleSingleConsumer<>(consumer));
    }

    public static void emitTrueDelayed(Consumer<Boolean> consumer, int seconds, TimeUnit timeUnit) {
        // Returns nothing, so this delay cannot be cancelled once started; the consumer runs on
        // the main thread.
        Observable.just(true)
                .delay(seconds, timeUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<>(consumer));
    }

    // region for async thread
    public static void emitTrueAsync(Consumer<Boolean> consumer) {
        // Both subscribeOn and observeOn use Schedulers.single() here, unlike the other emitTrue methods.
        Observable.just(true)
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.single())
                .subscribe(new ConsumerObserver<>(consumer));
    }

    public static void emitTrueDefault(Consumer<Boolean> consumer) {
        // Both hops use Schedulers.io, so the consumer runs on a background thread and must not
        // touch views.
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerObserver<>(consumer));
    }

    public static void emitTrueDelayedDefault(Consumer<Boolean> consumer, int seconds, TimeUnit timeUnit) {
        // Background form of emitTrueDelayed: the consumer runs on an io thread once the delay
        // ends.
        Observable.just(true)
                .delay(seconds, timeUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ConsumerObserver<>(consumer));
    }
    // endregion

    public static void bindClickThrottled(Consumer<Object> consumer, long duration, View... views) {
        // Same throttling as bindThrottledClick, but each view goes through RxView.touches instead of RxView.clicks.
        for (View view : views) {
            // RxView.touches emits every MotionEvent, so one tap's down and up are separate items;
            // throttleFirst lets only the first through each window, giving one call per tap
            // shorter than duration.
            RxView.touches(view)
                    .throttleFirst(duration, TimeUnit.MILLISECONDS)
                    .subscribe(new ConsumerObserver<>(consumer));
        }
    }
}
