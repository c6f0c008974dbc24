/*
 * Times a page script: the app sets startTime, and the script reports back through the
 * @JavascriptInterface methods. sendResource marks the run finished, stamps endTime and passes the
 * duration to PerfLog; sendError only forwards to onError.
 */
package perf.monitor;

import android.webkit.JavascriptInterface;

public abstract class JsExecutionTimer {
    /**
     * js执行开始时间
     */
    public long startTime;
    /**
     * js执行结束时间
     */
    public long endTime;
    /**
     * js是否执行结束的标志
     */
    public volatile boolean finished = false;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @JavascriptInterface
    public void sendError(String error) {
        onError(error);
    }

    @JavascriptInterface
    public void sendResource(String resource) {
        finished = true;
        // The duration is endTime minus startTime, e.g. 1450 - 1000 = 450 ms; without setStartTime
        // it equals the full epoch time.
        endTime = System.currentTimeMillis();
        PerfLog.log("js成功执行时间：" + (endTime - startTime));
        onResource(resource);
    }

    public abstract void onError(String error);

    public abstract void onResource(String resource);
}
