package cn.talvafen.android

/**
 * 智能DNS日志句柄
 */
interface SDnsLogHandler {
    /**
     * 通知上层处理日志
     */
    fun onLog(host:String, log:String)
}
