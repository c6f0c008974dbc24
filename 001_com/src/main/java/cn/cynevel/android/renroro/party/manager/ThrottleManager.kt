/*
 * Batches offered items and hands them to a callback at a limited rate on its own background
 * thread. offer posts each item as a message; the handler thread queues it and starts a poll if
 * none is pending. Each poll passes up to pollNum items to the callback and schedules the next
 * poll after throttleTime. Polling stops when the queue is empty, and clear ends the thread for
 * good.
 */
package cn.cynevel.android.renroro.party.manager

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import java.util.concurrent.LinkedBlockingQueue

/**
 * 节流管理类
 */
class ThrottleManager<T>(
    private val throttleTime: Long,
    private val pollNum: Int = 1,
    private val polled: (List<T>) -> Unit
) {
    companion object {
        const val MSG_OFFER = 1001
        const val MSG_POLL = 1002
    }

    private val handleThread = HandlerThread("ThrottleManager")
    private val queueLazy = lazy {
        LinkedBlockingQueue<T>()
    }

    init {
        // Rejects zero or negative values before the thread starts.
        if (throttleTime <= 0 || pollNum <= 0) {
            throw IllegalArgumentException("throttleTime or pollNum is illegal")
        }
        handleThread.start()
    }

    /**
     * Every queue access and every callback runs on this handler's thread.
     */
    private val handler: Handler = object : Handler(handleThread.looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_OFFER -> handleOfferMsg(msg.obj)
                MSG_POLL -> handlePollMsg()
            }
        }
    }

    private fun handleOfferMsg(obj: Any?) {
        if (obj == null) {
            return
        }
        queue.offer(obj as T?)
        // Keeps a single poll chain. For example, with throttleTime 500 and pollNum 2, offers A,
        // B, C give [A, B] at once and [C] 500 ms later, and the next poll finds nothing.
        if (!handler.hasMessages(MSG_POLL)) {
            Message.obtain(handler, MSG_POLL).sendToTarget()
        }
    }

    private fun handlePollMsg() {
        val datas = mutableListOf<T>()
        for (i in 0 until pollNum) {
            val data = queue.poll() ?: break
            datas.add(data)
        }
        // An empty poll does not reschedule, so the next offer starts polling again right away.
        if (datas.isNotEmpty()) {
            polled.invoke(datas)
            handler.sendMessageDelayed(
                Message.obtain(handler, MSG_POLL),
                throttleTime
            )
        }
    }

    fun clear() {
        queue.clear()
        handler.removeCallbacksAndMessages(null)
        // The thread is not restarted, so the instance cannot be reused after clear.
        handleThread.quitSafely()
    }

    fun offer(t: T?) {
        // Null items are dropped here.
        t ?: return
        Message.obtain(handler, MSG_OFFER, t).sendToTarget()
    }

    @Suppress("UNCHECKED_CAST")
    private val queue: LinkedBlockingQueue<T>
        get() = queueLazy.value
}
