package app.analytics.support.core.utils;

import java.util.concurrent.Executors;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the analytics work off the caller's thread, one task at a time and in the order given, so
 * the tasks share the event buffer without locks.
 */
public class AsyncUtils {
    private static final Scheduler SERIAL = Schedulers.from(Executors.newSingleThreadExecutor());

    public static Disposable runAsync(Consumer<Object> task) {
        return Observable.just(new Object()).observeOn(SERIAL).subscribe(task, Throwable::printStackTrace);
    }
}
