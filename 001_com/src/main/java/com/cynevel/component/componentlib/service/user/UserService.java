package com.cynevel.component.componentlib.service.user;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynevel.android.entity.user.ConfirmCallBack;

import cn.talvafen.lib.basic.mvp.MartianActivity;

import com.cynevel.android.entity.user.User;
import com.cynevel.component.componentlib.ChooseRegionCallback;
import com.cynevel.component.componentlib.NetAnyCallback;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.IService;

/**
 * Each update method reports its result only through the NetCallBack passed in.
 */
public interface UserService extends IService {

    /**
     * 启动动态列表页
     * @param targetUserId 动态用户ID
     */
    void launchUserHome(String targetUserId, String source);

    /**
     * 启动动态列表页
     * @param targetUserId 动态用户ID
     */
    void launchUserHome(Activity activity, String targetUserId, String source);

    /**
     * 启动动态列表页，带ppfrom参数
     */
    void launchUserHome(Activity activity, String targetUserId, String source, String ppfrom);


    /**
     * 获取用户信息
     */
    void getUserInfoFromRemote(String mUserId, NetAnyCallback<User> netAnyCallback);

    /**
     * 获取用户动态页
     */
    Fragment getMeFragment();

    /**
     * 启动用户信息页
     */
    void launchPersonalInfo(String pageContext);

    /**
     * Returns the intent without starting it. Unlike launchUserHome, it takes no source argument.
     */
    Intent getUserHomeIntent(String userId);

    /**
     * 更新用户信息
     */
    void updateUserInfo(String nick_name, String avatar, int gender, long birthday, String bio, NetCallBack callBack);

    /** The same, with the interest label ids that the registration steps picked. */
    void updateUserInfo(String nick_name, String avatar, int gender, long birthday, String bio, java.util.List<Integer> interestTagIds, NetCallBack callBack);

    /**
     * 更新用户密码
     */
    void updatePassword(String password, NetCallBack callBack);

    /**
     * 更新用户绑定手机号
     */
    void updatePhone(String phone, String smsToken, NetCallBack callBack);

    /** Tells the user that area and phone are now bound to the account; OK confirms. */
    void showBindPhoneNumSuccDialog(FragmentManager manager, ConfirmCallBack callBack, String area, String phone);

    /**
     * 更新用户头像
     */
    void updateUserAvatar(String avatar_type, String avatar, NetCallBack callBack);

    /** 用户登出 */
    void logout(Activity activity);

    /** Opens the region choice for the page named by source; callback gets the chosen country. */
    void launchRegionList(MartianActivity activity, String currentRegion, String source, ChooseRegionCallback callback);
}
