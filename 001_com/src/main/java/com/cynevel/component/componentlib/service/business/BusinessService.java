/*
 * Declares the payment and gift operations a component offers, and inherits IService's logout and
 * main-entry defaults. Several calls hand results back through a listener, a NetCallBack or a
 * returned object rather than a plain value. Google Play payments go through the returned
 * GooglePlayClient. The Huawei calls instead take a check-result listener and an activity result
 * passed in from outside.
 */
package com.cynevel.component.componentlib.service.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.cynevel.android.entity.business.GiftSource;
import com.cynevel.android.entity.business.ICommonGift;
import com.cynevel.android.entity.business.IRoomGift;
import com.cynevel.android.pay.OnPayListener;
import com.cynevel.android.pay.hwpay.HuaweiPayParam;
import com.cynevel.android.pay.hwpay.onSubProdCheckResultInterface;
import com.cynevel.component.componentlib.NetCallBack;
import com.cynevel.component.componentlib.service.IService;

import androidx.annotation.NonNull;

import app.pay2.GooglePlayClient;

import java.io.Serializable;

public interface BusinessService extends IService {

    Dialog recharge(Activity activity, int requestCode);

    void hwPayMoney(HuaweiPayParam param, int country);

    void toMySoulCoin(int customTab);

    void toSoulBill();

    PopupWindow getGiftPopupWindow(Context context);

    void showEffectDialog(String effectId, boolean repeat, FragmentManager fragment, int successDelay);

    IRoomGift getRoomGift();

    ICommonGift getCommonGift();

    void showGiftDialog(FragmentManager fragment, Serializable gift, String from, GiftSource giftSource);

    void showGiftHistory(String userId);

    /**
     * Returns the BroadcastReceiver that a caller later passes to unregisterGiftBoardCast to undo
     * the registration.
     */
    BroadcastReceiver registerGiftBoardCast();

    void unregisterGiftBoardCast(BroadcastReceiver receiver);

    void showPlanetExposurePayDialog();

    void showSoulEmojiPayDialog(FragmentManager fragmentManager, @NonNull String source);

    void appLaunch2CheckSupplementProd(Activity activity);

    GooglePlayClient createPayClient(@NonNull Activity context, @NonNull OnPayListener callBack);

    void initHwPayClient(@NonNull Activity context, @NonNull onSubProdCheckResultInterface checkResultInterface);

    /**
     * Its three parameters match Activity.onActivityResult, so a host activity can forward its own
     * result call here unchanged.
     */
    void onHUAWEIPayActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Since the method returns nothing, the outcome is reported only through callback.
     */
    void showPostGiftWindow(Serializable gift, PopupWindow popupWindow, View hostView, NetCallBack callback);

    void handleScrollBarMotionEvent(PopupWindow popupWindow, MotionEvent event);

}
