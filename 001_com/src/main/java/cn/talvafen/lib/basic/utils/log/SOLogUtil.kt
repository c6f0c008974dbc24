/*
 * Exposes the printer's level methods as static calls for Java and Kotlin callers. Each level has
 * a form with an explicit tag and a form that passes null, so the configured default tag is used.
 * One printer is created lazily on first use and shared by every call. init must run before any
 * log call, since the printer reads its config on every log. The error forms also pass a
 * throwable, or null when none is given.
 */
package cn.talvafen.lib.basic.utils.log

object SOLogUtil {

    private val printer: LoggerPrinter by lazy {
         LoggerPrinter()
    }

    /**
     *      DebugLog
     **/
    @JvmStatic
    fun debugWithTag(tag: String, message: String,vararg args: Any?) {
        printer.debug(tag, message,*args)
    }


    @JvmStatic
    fun debug(message: String,vararg args: Any?) {
        printer.debug(null,message,*args)
    }

    /**
     *      ErrorLog
     **/
    @JvmStatic
    fun errorWithTag(tag: String,message: String,vararg args: Any?) {
        printer.error(tag, null, message,*args)
    }

    @JvmStatic
    fun errorWithTagAndThrowable(tag: String,throwable: Throwable?,message: String,vararg args: Any?) {
        printer.error(tag,throwable,message,*args)
    }

    @JvmStatic
    fun error(message: String,vararg args: Any?) {
        printer.error(null, null, message,*args)
    }

    @JvmStatic
    fun errorWithThrowable(throwable: Throwable?,message: String,vararg args: Any?) {
        printer.error(null,throwable,message,*args)
    }

    /**
     *      InfoLog
     **/
    @JvmStatic
    fun infoWithTag(tag: String,message: String,vararg args: Any?) {
        printer.info(tag,message,*args)
    }

    @JvmStatic
    fun info(message: String,vararg args: Any?) {
        printer.info(null,message,*args)
    }

    /** info, under the short name most pages call. */
    @JvmStatic
    fun i(message: String,vararg args: Any?) = info(message,*args)

    /**
     *      verboseLog
     **/
    @JvmStatic
    fun verboseWithTag(tag: String,message : String,vararg args: Any?){
        printer.verbose(tag, message,*args)
    }

    @JvmStatic
    fun verbose(message: String,vararg args: Any?){
        printer.verbose(null,message,*args);
    }

    /**
     *     warnLog
     **/
    @JvmStatic
    fun warnWithTag(tag: String , message: String,vararg args: Any?){
        printer.warn(tag, message,*args)
    }

    @JvmStatic
    fun warn(message: String,vararg args: Any?){
        printer.warn(null,message,*args)
    }

    fun init(tag: String, enabled : Boolean){
        printer.init(LogConfig(tag,enabled));
    }

}
