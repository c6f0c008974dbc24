/*
 * Turns log calls into formatted messages and passes each one to every registered adapter. A level
 * method formats the message, pretty-prints it when it is JSON, then calls log, which checks the
 * config and picks the tag. init must run before any log call, and each call to it adds one more
 * LogcatAdapter.
 */
package cn.talvafen.lib.basic.utils.log

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

class LoggerPrinter {
    companion object {
        //json格式数据进行JSONObject().toString(JSON_INDENT)记录json缩进
        private const val JSON_INDENT = 2;
    }

    /**
     * Set by init and read on every log call; because it is lateinit, logging before init throws.
     */
    private lateinit var config: LogConfig

    private val logAdapters: MutableList<ILogAdapter> by lazy {
        ArrayList()
    }

    //增加log处理器
    fun addAdapter(logAdapter: ILogAdapter) {
        logAdapters.add(logAdapter)
    }

    /**
     * 向参数1的string数据中插入指定格式的数据
     * 如  String.format("%s-%2s %s",1,43,90) ---> "1-43 90"
     * 如果没有指定参数仅使用formatJson()格式化数据
     *
     * @param message 要被解析的message
     */
    private fun formatMessage(message : String,vararg args: Any?): String {
        var message = message
        // Formatting runs only when arguments are given, so a lone % in a plain message is kept;
        // if the pattern and arguments do not match, the unformatted text is used.
        if(args.isNotEmpty()){
           try {
               message = String.format(message,*args);
           }catch (e:Exception){
           }
        }
        message  = formatJson(message);
        return message;
    }

    fun debug(tag: String?, message: String,vararg args: Any?) {
        this.log(Log.DEBUG, formatMessage(message,*args), null, tag)
    }

    fun error(tag: String?, throwable: Throwable?, message: String,vararg args: Any?) {
        this.log(Log.ERROR, formatMessage(message,*args), throwable, tag)
    }

    private fun formatJson(message: String): String {
        var message = message
        // An empty message reaches the adapters as the text Empty Content.
        if (message.isEmpty()) {
            return "Empty Content"
        }
        try {
            // Only the first character picks the parser; text like "{oops" fails to parse and is
            // returned unchanged.
            if (message.startsWith("{")) {
                val jsonObject = JSONObject(message)
                message = jsonObject.toString(JSON_INDENT)
            } else if (message.startsWith("[")) {
                val jsonArray = JSONArray(message)
                message = jsonArray.toString(JSON_INDENT)
            }
        } catch (ignore: Exception) {
        }
        return message
    }

    fun info(tag: String?, message: String,vararg args: Any?) {
        this.log(Log.INFO, formatMessage(message,*args), null, tag)
    }

    /**
     * 初始化函数
     */
    fun init(config: LogConfig) {
        this.config = config
        this.addAdapter(LogcatAdapter())
    }

    private fun log(priority: Int, message: String, throwable: Throwable?, tag: String?) {
        // Formatting has already run in the caller even when logging is off.
        if (!config.isEnabled) return

        // A null or empty tag falls back to the tag from the config.
        val finalTag = if (tag.isNullOrEmpty()) config.tag() else tag
        for (adapter in logAdapters) {
            adapter.log(priority, finalTag, message, throwable)
        }
    }

    fun verbose(tag: String?, message: String,vararg args: Any?) {
        this.log(Log.VERBOSE, formatMessage(message,*args), null, tag)
    }

    fun warn(tag: String?, message: String,vararg args: Any?) {
        this.log(Log.WARN, formatMessage(message,*args), null, tag)
    }

}
