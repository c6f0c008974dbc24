/*
 * Generic response body holding a numeric code, a message and a typed data payload, read and
 * written through the IHttpResult getters and setters; the fields are marked @Expose for Gson.
 */
package cn.talvafen.android.net;

import com.talnodor.rxretrofit.interfaces.IHttpResult;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * desc   : http响应body结构
 */
public class HttpResult<T> implements IHttpResult<T>, Serializable {

    @Expose
    public int code;

    @Expose
    public String message;

    @Expose
    public T data;

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return message;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public boolean success() {
        // Both 10001 and 30001 count as success here, whereas SoulNetworkSDK.sendRequest accepts
        // only 10001.
        return code == 10001 || code == 30001;
    }

    @Override
    public String toString() {
        return "IHttpResult " +
                "{code=" + code +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
