/*
 * Generic pair of calls that add or remove a T.
 */
package com.cynevel.android.middleware.view.levitatewindow;

/**
 * 添加注册、注销
 */
public interface IRegisterable<T> {
    void register (T t);

    void unregister (T t);
}
