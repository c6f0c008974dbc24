package app.mvp

import cn.talvafen.lib.basic.interfaces.SchedulerProvider
import n.d.f_2

class RxSchedulers2 : SchedulerProvider {
    override fun ioScheduler(): f_2 = n.d.s.a.d()
    override fun uiScheduler(): f_2 = n.d.h.d.a.c()

    companion object {
        // The ui and io values are read once from this instance when the companion object
        // initializes.
        private val INSTANCE = RxSchedulers2()

        @JvmStatic
        val ui: f_2 = INSTANCE.uiScheduler()

        @JvmStatic
        val io: f_2 = INSTANCE.ioScheduler()
    }
}
