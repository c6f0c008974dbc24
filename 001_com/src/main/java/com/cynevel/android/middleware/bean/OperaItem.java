/*
 * Serializable display item built through one constructor that takes the name first and the id
 * second.
 */
package com.cynevel.android.middleware.bean;

import java.io.Serializable;

public class OperaItem implements Serializable {
    public OperaItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int id;//名称对应的数据，用于区分或者服务端发请求
    public String name;//显示的名称
}
