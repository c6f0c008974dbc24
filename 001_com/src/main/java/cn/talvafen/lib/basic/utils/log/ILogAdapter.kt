/*
 * Receives one finished log record from the printer: level, tag, message and an optional
 * throwable.
 */
package cn.talvafen.lib.basic.utils.log

interface ILogAdapter {

    /**
     * log严重级别 verbose:2  debug:3 info:4 warn:5 error:6  assert:7
     */
    fun log(level: Int, tag: String, message: String, throwable: Throwable? = null)

}
