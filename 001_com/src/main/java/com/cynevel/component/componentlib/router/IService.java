/*
 * Base ARouter provider contract, adding logout and main-entry hooks to IProvider's init.
 */
package com.cynevel.component.componentlib.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IService extends IProvider {

    /**
     * 退出登录
     */
    void userLogout();

    void enterMainEvery();

    @Override
    void init(Context context);

}
