/*
 * Stand-in for the rxlife library (not served): binds an Rx source to a lifecycle owner, so that a
 * subscription made through the returned source is disposed when the owner is destroyed.
 */
package com.rxjava.rxlife

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Single

fun <T> Single<T>.life(owner: LifecycleOwner): Single<T> = takeUntil(Single.create<Unit> { emitter ->
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) emitter.onSuccess(Unit)
    }
    owner.lifecycle.addObserver(observer)
    emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
})
