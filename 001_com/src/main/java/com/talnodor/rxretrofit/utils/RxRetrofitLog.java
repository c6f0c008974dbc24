/*
 * Debug logging helper that builds each message from a "### " prefix, the caller's stack frame and
 * the message text. Every level method builds that string only when DEBUG is true.
 */
package com.talnodor.rxretrofit.utils;

public class RxRetrofitLog {
    public final static String TAG = "rxretrofit";


    /**
     * Starts false as a static boolean, so nothing is built until it is set.
     */
    public static boolean DEBUG;

    /**
     * Call this through a level method; calling it directly shifts frame 2 to the caller's caller.
     */
    public static String buildMessage(String msg) {
        final Throwable ct = new Throwable();
        final StackTraceElement[] stackTraces = ct.fillInStackTrace().getStackTrace();
        // index 2 is the code that called the public log method
        final String caller = stackTraces[2].toString();
        final StringBuilder sb = new StringBuilder().append("### ");
        // Caller and message are joined with no separator, e.g. "###
        // com.a.Foo.bar(Foo.java:10)hello".
        return sb.append(caller).append(msg).toString();
    }

    public static void e(String msg) {
        if (DEBUG) {
            final String output = buildMessage(msg);
        }
    }


    public static void d(String msg) {
        if (DEBUG) {
            final String output = buildMessage(msg);
        }
    }


    public static void w(String msg) {
        if (DEBUG) {
            final String output = buildMessage(msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            final String output = buildMessage(msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            final String output = buildMessage(msg);
        }
    }

    /**
     * String.valueOf turns a null argument into the text "null" instead of throwing.
     */
    public static void d(Object msg) {
        if (DEBUG) {
            final String output = buildMessage(String.valueOf(msg));
        }
    }

}
