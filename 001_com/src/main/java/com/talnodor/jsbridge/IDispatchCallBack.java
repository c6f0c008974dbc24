package com.talnodor.jsbridge;

/**
 * Receives the answer to a bridge call: a response object, sent to the page as JSON.
 */
public interface IDispatchCallBack {
    void onCallBack(Object response);
}
