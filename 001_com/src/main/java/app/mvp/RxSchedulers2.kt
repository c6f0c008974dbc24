/*
 * Provides RxJava's io scheduler for background work and the Android main-thread scheduler for ui
 * work.
 */
package app.mvp

import cn.talvafen.lib.basic.interfaces.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RxSchedulers2 : SchedulerProvider {
    override fun ioScheduler(): Scheduler = Schedulers.io()
    override fun uiScheduler(): Scheduler = AndroidSchedulers.mainThread()

    companion object {
        private val INSTANCE = RxSchedulers2()

        // Both schedulers are read once from a single shared instance and exposed as static fields
        // for Java callers.
        @JvmStatic
        val ui: Scheduler = INSTANCE.uiScheduler()

        @JvmStatic
        val io: Scheduler = INSTANCE.ioScheduler()
    }
}
