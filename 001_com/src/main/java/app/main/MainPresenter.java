/*
 * Presenter for the main activity. It decides at startup whether the session can continue, and it
 * handles exiting. initState sends a user with no id to the splash screen. A restored state
 * flagged "account_removed" goes through chat logout to login. Either way the activity finishes.
 * Otherwise it marks permissions as set, refreshes settings and profile through the model, and
 * requests conversations 500 ms later. exitApp goes straight to the home screen when the memory
 * level is above 4, and otherwise needs a second press within two seconds.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cynevel.android.main.IView;
import com.cynevel.android.main.R;

import app.avatar.DataCenter;
import app.camera.message.CameraMessage;
import app.common.DeviceUtils;
import app.mvp.BasePresenter;
import app.service.chat.ChatServiceProvider;
import app.service.login.LoginServiceProvider;
import app.util.PreferenceUtils;
import app.util.event.EventBusUtils;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.concurrent.TimeUnit;

public class MainPresenter extends BasePresenter<IView, MainModel> {
    /**
     * Set by the first exit press and cleared by a two-second timer; while it is true, the next
     * press exits.
     */
    public boolean exitArmed;
    public boolean started = false;

    public boolean visible = true;

    public MainPresenter(IView view, MainModel model) {
        super(view, model);
    }

    public void initState(Bundle savedInstanceState) {
        // The view must be an Activity, or this cast throws.
        final Activity activity = (Activity) view;
        if (TextUtils.isEmpty(DataCenter.getUserId())) {
            activity.finish();
            if (LoginServiceProvider.getLoginService() != null) {
                LoginServiceProvider.getLoginService().launchSplash(activity);
            }
            return;
        }

        if (savedInstanceState != null
                && savedInstanceState.getBoolean("account_removed", false)) {
            if (ChatServiceProvider.getChatService() != null) {
                ChatServiceProvider.getChatService().imLogout(null);
            }

            if (LoginServiceProvider.getLoginService() != null) {
                LoginServiceProvider.getLoginService().launchLogin();
            }
            activity.finish();
            return;
        }
        // Reached only when a user id exists and the account was not flagged as removed.
        PreferenceUtils.putBooleanByResId(R.string.sp_set_permissions, true);

        // 拉取用户信息等
        model.refreshReceiveSettings();

        // 刷新会话列表
        new Handler().postDelayed(() -> model.requestConversations(), 500L);
    }

    public void exitApp() {
        // Above level 4 there is no confirmation press: the home intent is started at once.
        if (DeviceUtils.getMemoryLevel() > 4) {
            try {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);

                ((Activity) view).startActivity(home);
            } catch (Exception e) {
                // If the home screen cannot be started, the activity finishes instead. Both paths
                // then record the exit time and post message 105.
                view.finish();
            }

            PreferenceUtils.putLongByResId(R.string.sp_exit_app_time, System.currentTimeMillis());
            EventBusUtils.post(new CameraMessage(105));
        } else {
            if (!exitArmed) {
                // The timer is composed with the view's lifecycle transformer. When it fires on
                // the main thread after 2 s, the exit is disarmed again.
                io.reactivex.Observable.timer(2, TimeUnit.SECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .compose(view.getLifecycleTransformer())
                        .subscribe(t -> exitArmed = false);

                exitArmed = true;
                Crouton.makeText((Activity) view, "再按一次退出", Style.INFO).show();
            } else {
                // Second press inside the window: records the exit time, posts message 105 and
                // finishes the activity.
                PreferenceUtils.putLongByResId(R.string.sp_exit_app_time, System.currentTimeMillis());
                EventBusUtils.post(new CameraMessage(105));
                view.finish();
            }
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
