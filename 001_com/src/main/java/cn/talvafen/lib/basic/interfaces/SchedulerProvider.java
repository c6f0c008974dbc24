package cn.talvafen.lib.basic.interfaces;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler ioScheduler();

    Scheduler uiScheduler();
}
