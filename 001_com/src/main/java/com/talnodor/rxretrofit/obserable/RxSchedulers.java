package com.talnodor.rxretrofit.obserable;

import com.talnodor.rxretrofit.interfaces.IHttpResult;

import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;

import n.d.h.d.a;

public class RxSchedulers {

    /**
     * Subscription and disposal both use n.d.s.a.d(); downstream signals are delivered on a.c().
     */
    public static <T> ObservableTransformer<T, T> observableToMain() {
        return upstream -> upstream.subscribeOn(n.d.s.a.d())
                .unsubscribeOn(n.d.s.a.d())
                .observeOn(a.c());
    }


    /**
     * Uses the same schedulers as observableToMain, in the same order.
     */
    public static <T> MaybeTransformer<T, T> maybeToMain() {
        return upstream -> upstream.o1(n.d.s.a.d())
                .M1(n.d.s.a.d())
                .M0(a.c());
    }


    /**
     * Uses the same schedulers as observableToMain, in the same order.
     */
    public static <T> FlowableTransformer<T, T> flowableToMain() {
        return upstream -> upstream.g6(n.d.s.a.d())
                .N7(n.d.s.a.d())
                .g4(a.c());
    }

    /**
     * 检车HttpResult里的数据,code,msg等,如果不对,抛出异常
     *
     * @param <T>
     * @param <Result>
     * @return
     */
    public static <T, Result extends IHttpResult<T>> DataCheckFunction<T, Result> dataCheckFunction() {
        // Each call returns a new instance typed to the caller's result class.
        return new DataCheckFunction<T, Result>();
    }

}
