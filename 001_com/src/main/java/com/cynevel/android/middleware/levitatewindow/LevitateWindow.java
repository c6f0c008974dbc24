/*
 * Keeps one floating view, supplied by a pluggable provider, layered over the current Activity's
 * window content. A caller first picks a provider class with showProviderSized or switchProvider.
 * These reuse one cached provider instance per class, inflate its view into a shared
 * LevitateLayout and fire onCreate callbacks. attachToActivity and show then add that layout to
 * the Activity's decor FrameLayout. State moves between dismissed, shown and hidden, and
 * registered lifecycle callbacks hear each change alongside the provider; four static slots give
 * up to four independent windows, each with its own provider, layout and callbacks.
 */
package com.cynevel.android.middleware.levitatewindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import androidx.annotation.NonNull;

import app.rx.consumer.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 悬浮窗
 */
public class LevitateWindow implements IRegisterable<LevitateWindow.LifecycleCallback> {

    /**
     * Values of state: dismissed is the initial value and is set by dismiss, shown is set by show,
     * and hidden is set by hide, which keeps the layout attached but gone.
     */
    public static final int STATE_DISMISSED = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_HIDDEN = 2;

    /**
     * 维护自己或其他悬浮窗的生命周期。
     */
    public interface LifecycleCallback {

        /**
         * Fired by showProviderSized and switchProvider after the provider's own onCreate, with
         * the newly selected provider.
         */
        void onCreate(ILevitateProvider provider);

        /**
         * Fired by dismiss before the provider's own onHide and onDismiss; the provider passed can
         * be null after removeProvider cleared the current one.
         */
        void onDismiss(ILevitateProvider provider);

        void onHide(ILevitateProvider provider);

        void onShow(ILevitateProvider provider);

    }

    /**
     * Used by performAction to run code against a provider only while that provider class is the
     * current one.
     */
    public static interface LevitateProviderAction<LT extends ILevitateProvider> {
        void action(LT provider);
    }

    /**
     * A null array and null entries are skipped; each remaining window is dismissed in argument
     * order.
     */
    public static final void dismissAll(LevitateWindow... levitateWindows) {
        if(levitateWindows != null) {
            for(LevitateWindow levitateWindow : levitateWindows) {
                if(levitateWindow != null) {
                    levitateWindow.dismiss();
                }
            }
        }
    }

    /**
     * Double-checked lazy creation, which relies on the static fields being volatile; the next
     * three getters repeat the pattern for separate windows that share the class lock.
     */
    public static LevitateWindow getInstance() {
        if (instance == null) {
            synchronized (LevitateWindow.class) {
                if (instance == null) {
                    instance = new LevitateWindow();
                }
            }
        }
        return instance;
    }

    public static LevitateWindow getSecondInstance() {
        if (secondInstance == null) {
            synchronized (LevitateWindow.class) {
                if (secondInstance == null) {
                    secondInstance = new LevitateWindow();
                }
            }
        }
        return secondInstance;
    }

    public static LevitateWindow getThirdInstance() {
        if (thirdInstance == null) {
            synchronized (LevitateWindow.class) {
                if (thirdInstance == null) {
                    thirdInstance = new LevitateWindow();
                }
            }
        }
        return thirdInstance;
    }

    public static LevitateWindow getFourthInstance() {
        if (fourthInstance == null) {
            synchronized (LevitateWindow.class) {
                if (fourthInstance == null) {
                    fourthInstance = new LevitateWindow();
                }
            }
        }
        return fourthInstance;
    }

    /**
     * 添加黑名单
     */
    public <T extends ILevitateProvider> void addBlackPageFor(@NonNull Class<T> providerClass, @NonNull String blackPage) {
        // Looks only in the cache, so the class must have been shown or switched to at least once;
        // otherwise the call does nothing.
        ILevitateProvider provider = providerCache != null ? providerCache.get(providerClass) : null;
        if (provider != null) {
            provider.addBlackPage(blackPage);
        }
    }

    /**
     * 移除某页面的黑名单.
     */
    public <T extends ILevitateProvider> void removeBlackPageFor(@NonNull Class<T> providerClass, @NonNull String blackPage) {
        ILevitateProvider provider = providerCache != null ? providerCache.get(providerClass) : null;
        if (provider != null) {
            provider.removeBlackPage(blackPage);
        }
    }

    /**
     * Does nothing until the first showProviderSized or switchProvider has created the layout.
     */
    public void refreshLayout() {
        if (levitateLayout != null)
            levitateLayout.adjustPosition();
    }

    /**
     * Matches the exact runtime class, not subclasses, and checks only the current provider, not
     * cached ones.
     */
    public <T extends ILevitateProvider> T findProvider(Class<T> providerClass) {
        if (provider != null && provider.getClass().equals(providerClass)) {
            return (T) provider;
        }
        return null;
    }

    @SuppressLint("StaticFieldLeak")
    public static volatile LevitateWindow instance = null;
    public static volatile LevitateWindow secondInstance = null;
    public static volatile LevitateWindow thirdInstance = null;
    public static volatile LevitateWindow fourthInstance = null;

    /**
     * 提供悬浮窗View
     */
    public ILevitateProvider provider;


    /**
     * 缓存由LevitateWindow创建的 {@link ILevitateProvider}
     */
    public HashMap<Class<? extends ILevitateProvider>, ILevitateProvider> providerCache;

    /**
     * Activity whose decor view hosts the layout; attachToActivity sets it only while it is empty,
     * and detachFromActivity clears it.
     */
    public Activity attachedActivity;

    public LevitateLayout levitateLayout;

    /**
     * Used to build the layout and inflate provider views, so setAppContext must be called before
     * the first showProviderSized or switchProvider.
     */
    public Context appContext;

    public int state = STATE_DISMISSED;

    /**
     * Cached decor container of attachedActivity; it is cleared on detach so the next Activity's
     * decor is looked up again.
     */
    public FrameLayout decorView;

    /**
     * {@link FrameLayout#addView(View, ViewGroup.LayoutParams)} 入参，添加的view充满容器。
     */
    public FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Created lazily by register; null means no callbacks are registered.
     */
    public List<LifecycleCallback> lifecycleCallbacks;


    public void setAppContext(Application context) {

        appContext = context;
    }

    public boolean isShowing() {

        return state == STATE_SHOWN;
    }

    /**
     * True only when the given class is the current provider and the window is shown; a hidden or
     * dismissed window gives false.
     */
    public boolean isProviderShowing(Class<? extends ILevitateProvider> providerClass) {

        if (findProvider(providerClass) == null)
            return false;
        return state == STATE_SHOWN;
    }

    public int getState() {

        return state;
    }

    /**
     * If the class is already current, it only re-enables the saved position and returns the
     * provider, without re-inflating or firing callbacks. Otherwise it dismisses the old provider,
     * gets or creates the new one, rebuilds the layout contents and fires onCreate. screenWidth
     * and screenHeight seed the saved position only when the layout is created here for the first
     * time. It does not display anything; show must follow.
     */
    public <T extends ILevitateProvider> T showProviderSized(Class<T> providerClass, int screenWidth, int screenHeight) {
        if (provider != null && provider.getClass().equals(providerClass)) {
            if (levitateLayout != null) {
                levitateLayout.setRestorePosition(true);
            }
            return (T) provider;
        }

        try {
            // The old provider's view must leave its parent and get its dismiss callbacks before
            // the layout contents are replaced; state becomes dismissed.
            dismiss(); // hide与dismiss区分需要注意

            provider = getOrCreateProvider(providerClass);

            if (levitateLayout == null) {

                levitateLayout = new LevitateLayout(appContext);
                levitateLayout.setSavedPosition(screenWidth, screenHeight);


                // Dragging to the dismiss spot dismisses this window; outside touches go to
                // whichever provider is current at that moment, not the one at creation.
                levitateLayout.setOperationCallback(new LevitateLayout.LevitateOperationCallback() {

                    @Override
                    public void onMoveToDismiss() {

                        LevitateWindow.this.dismiss();
                    }

                    @Override
                    public void onTouchLevitateOutside(MotionEvent motionEvent) {
                        LevitateWindow.providerOf(LevitateWindow.this)
                                .onTouchOutside(motionEvent);
                    }

                });

            }
            // Clears the previous provider's view so the new provider's root becomes child 0.
            levitateLayout.removeAllViews();

            provider.inflateLevitateView(appContext, levitateLayout, this);

            //保存的坐标起效。
            levitateLayout.setRestorePosition(true);
            levitateLayout.setProvider(provider);

            if (attachedActivity != null) {
                //需要引用Activity的提供者办法
                provider.onAttachToActivity(attachedActivity);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The provider is expected to inflate its root into the layout; child 0 is that root, and
        // an empty layout fails here.
        final View levitateRoot = levitateLayout.getChildAt(0);

        if (levitateRoot == null) {

            throw new RuntimeException("cannot get levitate view");
        }

        if (provider != null) {
            provider.onCreate(levitateRoot);
        }

        // 维护所有LevitateWindow的生命周期，这里通知回调。
        if (lifecycleCallbacks != null) {

            for (LifecycleCallback cb : lifecycleCallbacks) {

                cb.onCreate(provider);
            }
        }

        if (levitateLayout == null) {

            throw new IllegalArgumentException("ILevitateProvider provider null view.");
        }

        return (T) provider;
    }

    /**
     * Same flow as showProviderSized, but it neither seeds a saved position nor enables position
     * restore, and the same-class early return leaves the layout untouched.
     */
    public <T extends ILevitateProvider> T switchProvider(Class<T> providerClass) {
        if (provider != null && provider.getClass().equals(providerClass)) {
            return (T) provider;
        }

        try {
            dismiss(); // hide与dismiss区分需要注意

            provider = getOrCreateProvider(providerClass);

            if (levitateLayout == null) {

                levitateLayout = new LevitateLayout(appContext);

                levitateLayout.setOperationCallback(new LevitateLayout.LevitateOperationCallback() {

                    @Override
                    public void onMoveToDismiss() {

                        LevitateWindow.this.dismiss();
                    }

                    @Override
                    public void onTouchLevitateOutside(MotionEvent motionEvent) {
                        LevitateWindow.providerOf(LevitateWindow.this)
                                .onTouchOutside(motionEvent);
                    }

                });

            }
            levitateLayout.removeAllViews();

            provider.inflateLevitateView(appContext, levitateLayout, this);

            levitateLayout.setProvider(provider);

            if (attachedActivity != null) {
                //需要引用Activity的提供者办法
                provider.onAttachToActivity(attachedActivity);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        final View levitateRoot = levitateLayout.getChildAt(0);

        if (levitateRoot == null) {

            throw new RuntimeException("cannot get levitate view");
        }

        provider.onCreate(levitateRoot);

        // 维护所有LevitateWindow的生命周期，这里通知回调。
        if (lifecycleCallbacks != null) {

            for (LifecycleCallback cb : lifecycleCallbacks) {

                cb.onCreate(provider);
            }
        }

        if (levitateLayout == null) {

            throw new IllegalArgumentException("ILevitateProvider provider null view.");
        }

        return (T) provider;
    }

    /**
     * One instance per class per window: switching to A, then B, then A again reuses the first A
     * object with its state and blacklist. New instances need a no-argument constructor, and
     * creation failures propagate to the caller's catch.
     */
    private ILevitateProvider getOrCreateProvider(Class<? extends ILevitateProvider> providerClass) throws Exception {

        if (providerCache == null) {

            providerCache = new HashMap<>(8);
        }

        ILevitateProvider levitateProvider = providerCache.get(providerClass);

        if (levitateProvider == null) {

            levitateProvider = providerClass.newInstance();

            providerCache.put(providerClass, levitateProvider);
        }

        return levitateProvider;
    }

    /**
     * 显示悬浮窗。
     */
    public void show() {

        // Repeat calls while shown do nothing, so show callbacks fire once per transition.
        if (provider == null || state == STATE_SHOWN) {

            return;
        }

        if (provider.interceptLevitateShow()) {
            //悬浮窗提供者拦截显示
            return;
        }

        // State is set before the Activity checks, so with no Activity attached the window still
        // counts as shown and attachToActivity adds the layout later.
        state = STATE_SHOWN;

        if (attachedActivity == null) {

            return;
        }

        if (decorView == null)
            decorView = getDecorView(attachedActivity);

        if (decorView == null) {

            return;
        }

        // Adds the layout only if it is detached; a hidden layout that is still attached is just
        // made visible again.
        if (levitateLayout.getParent() == null) {

            decorView.addView(levitateLayout, layoutParams);
        }

        levitateLayout.setVisibility(View.VISIBLE);


        // Provider and callback onShow calls are passed to RxUtils.emitTrue rather than invoked
        // directly here.
        RxUtils.emitTrue(unused -> {

            provider.onShow();
        });


        if (lifecycleCallbacks != null) {

            for (LifecycleCallback cb : lifecycleCallbacks) {

                RxUtils.emitTrue(unused -> {

                    cb.onShow(provider);
                });
            }
        }
    }

    /**
     * Returns null instead of throwing when the decor view is not a FrameLayout or cannot be
     * reached.
     */
    private FrameLayout getDecorView(Activity activity) {

        if (activity == null) {

            return null;
        }

        try {

            return (FrameLayout) activity.getWindow().getDecorView();
        } catch (Exception e) {

            e.printStackTrace();

            return null;
        }
    }

    /**
     * 解绑相关的Activity
     */
    public void detachFromActivity(Activity activity) {

        // Detach requests from any Activity other than the attached one are ignored, so an old
        // Activity finishing after a new one attached leaves the window in place.
        if (activity != this.attachedActivity) {

            return;
        }

        this.attachedActivity = null;

        FrameLayout decorView = getDecorView(activity);

        if (provider != null) {

            provider.onDetachFromActivity(activity);
        }

        if (levitateLayout == null) {

            return;
        }

        // Removes the layout only while it is attached to a window; state is left unchanged, so a
        // later attach re-adds a shown layout.
        if (decorView != null && ViewCompat.isAttachedToWindow(levitateLayout)) {

            decorView.removeView(levitateLayout);
        }

        if (this.decorView == decorView) {

            this.decorView = null;
        }

    }

    /**
     * 绑定Activity
     */
    public void attachToActivity(Activity activity) {
        // A second Activity cannot attach until the first one detaches.
        if (attachedActivity != null) {
            return;
        }

        this.attachedActivity = activity;
        if (provider != null) {
            provider.onAttachToActivity(activity);
            // The provider sees the Activity even when it then blocks display, and the Activity
            // stays attached.
            if (provider.interceptLevitateShow()) {
                //悬浮窗提供者拦截显示
                return;
            }
        }

        if (state != STATE_SHOWN)
            return;

        FrameLayout decorView = getDecorView(activity);

        if (levitateLayout == null || decorView == null) {
            return;
        }

        this.decorView = decorView;
        ViewParent parent = levitateLayout.getParent();
        // Takes the layout out of any other parent first, since a View can have only one parent.
        if (parent != decorView) {
            if (parent != null)
                ((ViewGroup) levitateLayout.getParent()).removeView(levitateLayout);

            levitateLayout.setVisibility(View.VISIBLE);

            //已经依附Activity，显示悬浮球。
            decorView.addView(levitateLayout, layoutParams);
        }
    }

    /**
     * Removes the layout from whatever parent holds it, notifies callbacks directly, then calls
     * the provider's onHide and onDismiss through RxUtils. The provider and its cache entry are
     * kept, so it can be shown again.
     */
    public void dismiss() {

        if (levitateLayout == null) {

            return;
        }

        final ViewGroup parent = (ViewGroup) levitateLayout.getParent();

        if (parent != null) {

            parent.removeView(levitateLayout);
        }

        if (lifecycleCallbacks != null) {

            for (LifecycleCallback cb : lifecycleCallbacks) {

                cb.onDismiss(provider);
            }
        }

        RxUtils.emitTrue(unused -> {
            if (provider != null) {
                provider.onHide();
                provider.onDismiss();
            }
        });


        state = STATE_DISMISSED;
    }

    /**
     * Drops the cached instance so the next show creates a fresh one; the current view stays in
     * the layout until it is replaced or dismissed.
     */
    public <T extends ILevitateProvider> void removeProvider(Class<T> providerClass) {
        if (providerCache != null) {
            providerCache.remove(providerClass);
        }
        if (provider != null && provider.getClass() == providerClass) {
            provider = null;
        }
    }

    /**
     * Dismisses only when the given class is the current provider.
     */
    public void dismissIfProvider(Class<? extends ILevitateProvider> providerClass) {
        if (levitateLayout == null) {
            return;
        }
        ILevitateProvider providerFinded = findProvider(providerClass);
        if (providerFinded == null) {
            return;
        }
        dismiss();
    }

    /**
     * Unlike dismiss, the layout stays in the decor with visibility GONE; show skips only the
     * shown state, so from hidden it just makes the layout visible again.
     */
    public void hide() {

        if (provider == null) {

            return;
        }

        levitateLayout.setVisibility(View.GONE);

        if (lifecycleCallbacks != null) {

            for (LifecycleCallback cb : lifecycleCallbacks) {

                RxUtils.emitTrue(unused -> {

                    cb.onHide(provider);
                });


            }
        }

        RxUtils.emitTrue(unused -> {

            provider.onHide();
        });

        state = STATE_HIDDEN;
    }

    public static ILevitateProvider providerOf(LevitateWindow levitateWindow) {
        return levitateWindow.provider;
    }

    /**
     * Duplicates are allowed, so registering the same callback twice delivers each event twice;
     * unregister removes one occurrence.
     */
    @Override
    public void register(LifecycleCallback observer) {

        if (lifecycleCallbacks == null) {

            lifecycleCallbacks = new ArrayList<>();
        }

        lifecycleCallbacks.add(observer);
    }

    @Override
    public void unregister(LifecycleCallback observer) {

        if (lifecycleCallbacks == null) {

            return;
        }

        lifecycleCallbacks.remove(observer);
    }

    /**
     * Runs the action only when pcls is exactly the current provider's class; otherwise nothing
     * happens.
     */
    public <T extends ILevitateProvider> void performAction(Class<T> pcls, LevitateProviderAction<T> levitateProviderAction) {
        T provider2 = findProvider(pcls);
        if (provider2 != null && levitateProviderAction != null) {
            levitateProviderAction.action(provider2);
        }
    }

}
