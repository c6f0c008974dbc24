/*
 * Names each pool thread "TaskManager Thread #n", counting from 1 with an atomic counter so
 * concurrent creations never share a number.
 */
package cn.cynevel.insight.launchpipeline.core

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {
    private val threadCounter = AtomicInteger(1)

    override fun newThread(r: Runnable?): Thread {
        return Thread(r, "TaskManager Thread #" + threadCounter.getAndIncrement())
    }
}
