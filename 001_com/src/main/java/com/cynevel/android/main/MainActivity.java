/*
 * Hosts the main screen in a one-page pager whose only page is a MainFragment, and ties app-wide
 * services to the activity lifecycle. onCreate posts a camera callback event, marks main as alive,
 * registers a gift broadcast receiver and tells every registered IService that main was entered.
 * init checks the launch intent with the deep-link handler, builds the pager and forwards the
 * intent to the home fragment. Back presses, successful activity results and new intents go to the
 * home fragment first. onDestroy releases what these steps set up, and finish also releases the
 * music player, runs ProcessCleaner.clean and calls killApp.
 */
package com.cynevel.android.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.talvafen.android.lib.common.view.CtrScrollViewPager;
import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.middleware.config.ConfigHelper;
import com.cynevel.android.middleware.player.MusicPlayer;
import com.cynevel.component.componentlib.service.IService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.annotation2.Register;
import app.annotation2.StatusBarStyle;
import app.util.ActivityUtils2;
import app.util.event.EventBusUtils;
import app.permission.PermissionManager;
import app.annotation.Toggleable;
import app.camera.message.CameraAction;
import app.camera.message.CameraCallback;
import app.camera.message.CameraMessage;

import app.common.DeepLinkHandler;
import app.util3.SecondaryTabHolder;
import app.main.MainModel;
import app.main.MainPresenter;
import app.permission2.NetworkStateCallback;
import app.notice.db.NoticeDbHolder;
import app.main.home.MainFragment;
import app.service.business.BusinessServiceProvider;
import app.service.chat.ChatServiceProvider;
import app.service.detail.DetailServiceProvider;
import app.service.publish.PublishServiceProvider;
import app.service.registry.ServiceRegistry;
import app.service.share.ShareServiceProvider;
import app.floatwindow.BaseFloatWindow;
import app.permission.PermissionChecker;

import system.process.cleanup.core.impl.ProcessCleaner;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

@Register
@StatusBarStyle(show = false)
@Toggleable(enable = false)
public class MainActivity extends BaseActivity<MainPresenter> implements IView {
    public static final String HOME_INDEX_KEY = "home_index";
    public static final String REFRESH_PLANET_ACTION = "refreshPlanet";
    /**
     * The pager adapter's getItem creates it; until then it is null, and every method that
     * forwards to it checks for null.
     */
    public MainFragment homeFragment;
    public CtrScrollViewPager viewPager;
    public BroadcastReceiver giftBoardReceiver;
    /**
     * Set only when init registered the network request; onDestroy unregisters it and sets it back
     * to null.
     */
    private NetworkStateCallback networkCallback;

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this, new MainModel());
    }

    @Override
    public void finish() {
        super.finish();
        MusicPlayer.Companion.getInstance().release();
        ProcessCleaner.clean();
        MartianApp.getInstance().killApp();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        setContentView(R.layout.main_act_main);
        // A false result ends the activity before the pager is built, so viewPager and
        // homeFragment stay null in that case.
        if (!DeepLinkHandler.handleDeepLink(getIntent(), this)) {
            finish();
            return;
        }

        viewPager = viewFinder.getView(R.id.viewpager);
        // The bundle given here is the one onSaveInstanceState filled, holding only the
        // presenter's started flag under account_removed.
        presenter.initState(savedInstanceState);

        initViewPager();
        // 处理intent根据需要
        dispatchIntent(getIntent());
        if (DetailServiceProvider.getDetailService() != null) {
            DetailServiceProvider.getDetailService().commentRequest();
        }

        try {
            // The callback is registered only on API 21 and up, and only when both WRITE_SETTINGS
            // and CHANGE_NETWORK_STATE report granted; otherwise init returns here and
            // networkCallback stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PermissionChecker permissionChecker = new PermissionChecker(this);
                if (!permissionChecker.isGranted(Manifest.permission.WRITE_SETTINGS) || !permissionChecker.isGranted(Manifest.permission.CHANGE_NETWORK_STATE)) {
                    return;
                }
                ConnectivityManager cm =
                        (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (cm != null) {
                    // A default network request; when its network is lost, a CameraAction with
                    // action 2 is posted on the event bus.
                    NetworkRequest request = new NetworkRequest.Builder().build();
                    NetworkStateCallback callback = new NetworkStateCallback() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        public void onLost(Network network) {
                            super.onLost(network);
                            EventBusUtils.post(new CameraAction(2));
                        }
                    };
                    cm.requestNetwork(request, callback);
                    // Stored so onDestroy can unregister it; if requestNetwork throws, the catch
                    // below leaves it null.
                    networkCallback = callback;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoading() {

    }

    /**
     * do not delete
     *
     * @param message msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(CameraMessage message) {
        if (null != message) {
            // Action 702 moves the pager back to page 0 and 1501 recreates the activity; other
            // actions are ignored, and since 1501 is the last case it needs no break.
            switch (message.action) {
                case 702:
                    viewPager.setCurrentItem(0);
                    break;
                case 1501:
                    recreate();
            }
        }
    }

    private void dispatchIntent(Intent i) {
        if (null == homeFragment) {
            return;
        }
        homeFragment.handleNewIntent(i);
    }

    private void initViewPager() {
        MainPagerAdapter viewAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share service sees every result, including cancelled ones; the home fragment gets
        // only RESULT_OK results.
        if (ShareServiceProvider.getShareService() != null) {
            ShareServiceProvider.getShareService().onActivityResult(this, requestCode, resultCode, data);
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (null != homeFragment) {
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The home fragment can consume the back press by returning true; only when it does not
        // does the presenter's exitApp run.
        if (null != homeFragment && homeFragment.onBackPressed()) {
            return;
        }
        presenter.exitApp();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        EventBusUtils.post(new CameraCallback());
        // Main is marked alive here and marked not alive in onDestroy after super.onDestroy.
        BaseActivity.Companion.setMainAlive(true);
        // The receiver kept here is passed to unregisterGiftBoardCast in onDestroy when non-null.
        giftBoardReceiver = BusinessServiceProvider.getBusinessService().registerGiftBoardCast();

        ConfigHelper.init();
        // Each module's service hears that Main is entered (IService.enterMainEvery).
        for (Object service : new ArrayList<>(ServiceRegistry.getInstance().services.values())) {
            if (service instanceof IService) {
                ((IService) service).enterMainEvery();
            }
        }
    }


    @Override
    public void onDestroy() {
        if (ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().notifyOnClearDispose();
        }

        // The notice database is released before super.onDestroy; the main-alive flag and
        // secondary tab callbacks are cleared after it.
        NoticeDbHolder.getInstance().releaseDatabase();
        super.onDestroy();
        BaseActivity.Companion.setMainAlive(false);
        SecondaryTabHolder.Companion.clearCallbacks();
        if (giftBoardReceiver != null) {
            BusinessServiceProvider.getBusinessService().unregisterGiftBoardCast(giftBoardReceiver);
        }
        if (networkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.unregisterNetworkCallback(networkCallback);
            }
            networkCallback = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rejected by the deep-link handler finishes the activity; otherwise it
        // reaches the home fragment just like the launch intent.
        if (!DeepLinkHandler.handleDeepLink(intent, this)) {
            finish();
            return;
        }
        dispatchIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ChatServiceProvider.getChatService() != null) {
            // The chat service is told false here and true in onResume, so it knows whether main
            // is in the foreground.
            ChatServiceProvider.getChatService().isMainResumed(false);
        }
        ActivityUtils2.setKeyboardShown(this, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Super is not called and requestCode is ignored. Results go only to PermissionManager.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onResume() {
        if (PublishServiceProvider.getPublishService() != null) {
            // This check runs before super.onResume, so canShow is already false while the base
            // class resumes; it is not set back to true here.
            if (PublishServiceProvider.getPublishService().canPublish()) {
                BaseFloatWindow.canShow = false;
            }
        }
        super.onResume();
        if (ChatServiceProvider.getChatService() != null) {
            ChatServiceProvider.getChatService().isMainResumed(true);
        }
        // Unread counts are refreshed on resume only while the presenter's started flag is false.
        if (!presenter.started) {
            updateUnreadCount();
        }
        presenter.setVisible(true);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Super is not called, so the framework does not write its own view and fragment state;
        // the bundle holds only this flag.
        outState.putBoolean("account_removed", presenter.started);
    }

    @Override
    public void postDelay(Runnable action, long delayMillis) {
        // Delayed actions run on the pager's view queue, so this needs init to have found
        // viewPager.
        viewPager.postDelayed(action, delayMillis);
    }

    public void updateUnreadCount() {
        if (null == homeFragment) {
            return;
        }
        homeFragment.updateUnreadCount();
    }

    public class MainPagerAdapter extends FragmentStatePagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // 首页Fragment保持不变，其余重新创建
        @Override
        public int getItemPosition(@NonNull Object object) {
            // In the pager API, -1 is POSITION_UNCHANGED and -2 is POSITION_NONE.
            if (object instanceof MainFragment) {
                return -1;
            }
            return -2;
        }

        @Override
        public Fragment getItem(int position) {
            // getCount is 1, so only position 0 is asked for; it reuses homeFragment or creates it
            // once with the intent's home_index extra, default 0, and stores it in the field the
            // activity forwards to.
            switch (position) {
                default:
                    return null;
                case 0:
                    return homeFragment != null ? homeFragment : (homeFragment = MainFragment.newInstance(getIntent().getIntExtra(HOME_INDEX_KEY, 0)));
            }
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

}
