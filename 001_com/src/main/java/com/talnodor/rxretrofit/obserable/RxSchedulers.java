/*
 * Reusable RxJava transformers give Observable, Maybe and Flowable the same threading.
 * Subscription and disposal run on the io scheduler, and emissions reach downstream on the Android
 * main thread. A factory also supplies the response-checking function. Each call returns a new
 * lambda, so no state is shared between streams.
 */
package com.talnodor.rxretrofit.obserable;

import com.talnodor.rxretrofit.interfaces.IHttpResult;

import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Subscription and disposal both use Schedulers.io(); downstream signals are delivered on the main thread.
     */
    public static <T> ObservableTransformer<T, T> observableToMain() {
        // observeOn comes last, so only operators added after this transformer and the subscriber
        // run on the main thread; subscribeOn affects the source wherever it sits.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same scheduling as observableToMain, for Maybe sources that emit at most one item.
     */
    public static <T> MaybeTransformer<T, T> maybeToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static <T> FlowableTransformer<T, T> flowableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检车HttpResult里的数据,code,msg等,如果不对,抛出异常
     *
     * @param <T>
     * @param <Result>
     * @return
     */
    public static <T, Result extends IHttpResult<T>> DataCheckFunction<T, Result> dataCheckFunction() {
        // Each call builds a new instance; the function has no fields, so every instance behaves
        // the same.
        return new DataCheckFunction<T, Result>();
    }

}
