/*
 * Implements the user component's service. Profile, avatar, phone and password updates go through
 * UserRequests and report back through NetCallBack as a success flag plus a message. The launch
 * methods open user pages or return fragments and intents. Current-user data is keyed by
 * DataCenter's user id, and the stored login area and phone come from preferences. Logout runs in
 * two steps: chat logout first, then the server call only after that succeeds, with LogoutCallback
 * moving to login afterwards.
 */
package app.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.mvp.MartianActivity;

import com.cynevel.android.entity.user.ConfirmCallBack;
import com.cynevel.android.entity.user.User;
import com.cynevel.android.user.R;
import com.cynevel.android.user.bean.request.UpdatePasswordRequest;
import com.cynevel.android.user.bean.request.UserInfoUpdateRequest;
import com.cynevel.android.user.dialog.BindPhoneNumSuccDialog;
import com.cynevel.android.user.page.home.UserHomeActivity;
import com.cynevel.android.user.page.setting.personal.PersonalInfoActivity;
import com.cynevel.android.user.page.setting.personal.region.CustomRegionActivity;
import com.cynevel.component.componentlib.ChooseRegionCallback;
import com.cynevel.component.componentlib.NetAnyCallback;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.user.UserService;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import app.api.ErrorToastCallback;
import app.avatar.DataCenter;
import app.net.UserRequests;
import app.service.chat.ChatServiceProvider;
import app.user.model.UserInfoResult;
import app.util.PreferenceUtils;
import app.util.ResourceUtils;

/**
 * 用户服务的实现
 *
 */

public class UserServiceImpl implements UserService {

    /**
     * Turns the HTTP result into the callback's two-argument form: true with the user on success,
     * false with null on any error. The error code and message are not passed on.
     */
    @Override
    public void getUserInfoFromRemote(String userId, NetAnyCallback<com.cynevel.android.entity.user.User> callback) {
        UserRequests.getUserInfo(userId, new SimpleHttpCallback<com.cynevel.android.entity.user.User>() {
            @Override
            public void onNext(com.cynevel.android.entity.user.User user) {
                callback.onCallback(true, user);
            }

            @Override
            public void onError(int pErrCode, String pErrMsg) {
                callback.onCallback(false, null);
            }
        });
    }

    /**
     * 启动个人信息页
     */
    @Override
    public void launchPersonalInfo(String userId) {
        // The profile is fetched for the logged-in user's id from DataCenter, not for the userId
        // argument. Both the fetched user and the argument go to the page, which opens only after
        // the request succeeds.
        UserRequests.getUserInfo(DataCenter.getUserId(), new ErrorToastCallback<User>() {
            @Override
            public void onNext(User user) {
                PersonalInfoActivity.launch(user, userId);
            }
        });
    }

    /**
     * 启动个人主页
     */
    @Override
    public void launchUserHome(String userId, String arith) {
        UserHomeActivity.launch(userId, arith);
    }

    @Override
    public void launchUserHome(Activity activity, String userId, String arith) {
        UserHomeActivity.launch(activity, userId, arith);
    }

    @Override
    public void launchUserHome(Activity activity, String userId, String arith, String boxId) {
        UserHomeActivity.launch(activity, userId, arith, boxId);
    }

    /**
     * im 退出成功后调用后台退出接口
     */
    @Override
    public void logout(Activity activity) {
        // If no chat service is registered, or the chat logout reports failure, no server logout
        // is sent and the activity stays open.
        if (ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().imLogout((isSuccess, errCode) -> {
                if (isSuccess) {
                    // Runs only after chat logout succeeds. LogoutCallback then moves to login and
                    // finishes the activity whether the server call succeeds or fails.
                    UserRequests.logout(new LogoutCallback(this, activity));
                }
            });
        }

    }

    @Override
    public void updatePassword(String pPassword, NetCallBack callBack) {
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        // Area and phone are the values saved under these preference keys; when a key is missing,
        // the request carries the empty default.
        String area = PreferenceUtils.getStringByKeyOrDefault("preArea", "");
        String phone = PreferenceUtils.getStringByKeyOrDefault("prePhone", "");
        request.area = area;
        request.phone = phone;
        request.oldPassword = "";
        request.password = pPassword;
        UserRequests.updatePassword(request, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int pErrCode, String pErrMsg) {
                // The base error handling runs first. The caller then gets false with an empty
                // message, so the server's message is not passed through here.
                super.onError(pErrCode, pErrMsg);
                callBack.onCallback(false, "");
            }

            @Override
            public void onNext(Object root) {
                callBack.onCallback(true, "");
            }
        });

    }

    @Override
    public void updateUserAvatar(String pAvatar, String pAvatarParams, NetCallBack callBack) {
        UserInfoUpdateRequest request = new UserInfoUpdateRequest();
        request.avatarUrl = pAvatar;
        // The stored user id must be a decimal number. An empty or non-numeric id makes
        // Long.parseLong throw before any request is made, and nothing in this method catches it.
        request.userId = Long.parseLong(DataCenter.getUserId());
        request.avatarParams = pAvatarParams;
        UserRequests.updateUserInfo(
                request,
                new SimpleHttpCallback<UserInfoResult>() {
                    @Override
                    public void onNext(UserInfoResult result) {
                        callBack.onCallback(true, "");
                    }

                    @Override
                    public void onError(int pErrCode, String pErrMsg) {
                        super.onError(pErrCode, pErrMsg);
                        callBack.onCallback(false, "");
                    }
                });
    }


    @Override
    public void updateUserInfo(String pAvatarUrl, String pAvatarParams, int pGender, long pBirthday, String pSignature, NetCallBack callBack) {
        // Same update without interest tags: null is passed as the tag list.
        updateUserInfo(pAvatarUrl, pAvatarParams, pGender, pBirthday, pSignature, null, callBack);
    }

    @Override
    public void updateUserInfo(
            String pAvatarUrl,
            String pAvatarParams,
            int pGender,
            long pBirthday,
            String pSignature,
            java.util.List<Integer> pInterestTagIds,
            NetCallBack callBack) {
        // With no logged-in user id, nothing is sent and the callback is never called.
        if (!TextUtils.isEmpty(DataCenter.getUserId())) {
            try {
                UserInfoUpdateRequest request = new UserInfoUpdateRequest();
                request.userId = Long.parseLong(DataCenter.getUserId());
                // Numbers are sent as their decimal text, so gender 1 becomes "1" and birthday
                // 123456789 becomes "123456789".
                request.gender = String.valueOf(pGender);
                request.birthday = String.valueOf(pBirthday);
                request.signature = pSignature;
                request.avatarParams = pAvatarParams;
                request.interestTagIds = pInterestTagIds;
                // The avatar URL is set only when it is non-empty, so an empty URL leaves that
                // request field unset. Signature, params and tags are always copied as given.
                if (!TextUtils.isEmpty(pAvatarUrl)) {
                    request.avatarUrl = pAvatarUrl;
                }
                UserRequests.updateUserInfo(
                        request,
                        new SimpleHttpCallback<UserInfoResult>() {
                            @Override
                            public void onNext(UserInfoResult result) {
                                callBack.onCallback(true, "");
                            }

                            @Override
                            public void onError(int pErrCode, String pErrMsg) {
                                super.onError(pErrCode, pErrMsg);
                                // An empty or null server message is replaced by the localized
                                // connection-error text, so the caller gets text to show instead
                                // of nothing.
                                pErrMsg =
                                        TextUtils.isEmpty(pErrMsg)
                                                ? ResourceUtils.getString(R.string.common_connect_exception)
                                                : pErrMsg;
                                callBack.onCallback(false, pErrMsg);
                            }
                        });
            } catch (Exception e) {
                // Any exception while building or sending the request, such as a non-numeric user
                // id, is only printed, and the callback is not called in that case.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void launchRegionList(MartianActivity activity, String currentRegion, String source, ChooseRegionCallback callback) {
        CustomRegionActivity.Companion.start(activity, currentRegion, source, callback);
    }

    @Override
    public Fragment getMeFragment() {
        // A new fragment instance is made on each call.
        return new MeFragment();
    }

    @Override
    public Intent getUserHomeIntent(String pUserId) {
        Intent intent = new Intent(MartianApp.getInstance(), UserHomeActivity.class);
        // The user id travels in the KEY_USER_ID extra, and the intent is built on the application
        // instance as its context.
        intent.putExtra("KEY_USER_ID", pUserId);
        return intent;
    }

    @Override
    public void showBindPhoneNumSuccDialog(FragmentManager manager, ConfirmCallBack callBack, String area, String phone) {
        new BindPhoneNumSuccDialog(callBack).show(manager, "BindPhoneNumSuccDialog");
    }

    @Override
    public void updatePhone(String pPhone, String pArea, NetCallBack callBack) {
        UserInfoUpdateRequest request = new UserInfoUpdateRequest();
        // Only phone and area are filled in. The server's error message is passed to the caller
        // unchanged, whether or not it is empty.
        request.phone = pPhone;
        request.area = pArea;
        UserRequests.updateUserInfo(
                request,
                new SimpleHttpCallback<UserInfoResult>() {
                    @Override
                    public void onNext(UserInfoResult result) {
                        callBack.onCallback(true, "");
                    }

                    @Override
                    public void onError(int pErrCode, String pErrMsg) {
                        callBack.onCallback(false, pErrMsg);
                    }
                });
    }

}
