package cn.cynevel.insight.launchpipeline.core

/**
 * Told how long each finished task ran, under a key naming the task and where it ran.
 */
interface TimingListener {
    fun recordTaskTime(key: String, startTime: Long, endTime: Long)
}
