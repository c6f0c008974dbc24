/*
 * Wraps each API response with its code, message and payload, and only codes 10001 or 30001 count
 * as success.
 */
package cn.talvafen.baseutility.fingerprint;

import com.talnodor.rxretrofit.interfaces.IHttpResult;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * clazz: HttpResult
 * desc: http请求响应基类
 */
public class HttpResult<T> implements IHttpResult<T>, Serializable {
    /**
     * The JSON field name is code; the annotation has no effect unless the Gson instance excludes
     * fields without it.
     */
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

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String getMsg() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data ;
    }

    /**
     * Writes the message field, which is the name used in JSON.
     */
    public void setMsg(String msg) {
          this.message = msg;
    }

    @Override
    public boolean success() {
        return code == 10001 || code == 30001;
    }

    @Override
    public String toString() {
        return "IHttpResult {" +
                "code=" + code +
                ", msg='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
