/*
 * Manages one floating overlay per instance, and four shared instances let up to four overlays
 * exist at once. A caller picks a provider class with show or showAt. The window dismisses any
 * current provider, then reuses or creates the provider from a per-class cache and has it inflate
 * its view into a LevitateLayout created on first use. showWindow then marks the state shown and
 * adds that layout to the attached activity's decor view, while attachToActivity and
 * detachFromActivity move the same layout between activities as they come and go. hide, dismiss
 * and showWindow move the state among dismissed, shown and hidden, and some provider and callback
 * notifications are handed to RxScheduler instead of being run inline.
 */
package com.cynevel.android.middleware.view.levitatewindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import scheduler.RxScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The static instances below keep an Activity, a Context and views in fields, which is the lint
 * warning this annotation silences.
 */
@SuppressLint("StaticFieldLeak")
public class LevitateWindow implements IRegisterable<LevitateWindow.LifecycleCallback> {

    /**
     * Values of the state field: only showWindow sets STATE_SHOWN, only hide sets STATE_HIDDEN,
     * and dismiss sets STATE_DISMISSED.
     */
    public static final int STATE_HIDDEN = 2;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_DISMISSED = 0;
    /**
     * Each instance has its own provider, layout, cache, callbacks and state, so the four never
     * share an overlay.
     */
    public static class Instances {
        public static final LevitateWindow FIRST = new LevitateWindow();
        public static final LevitateWindow SECOND = new LevitateWindow();
        public static final LevitateWindow THIRD = new LevitateWindow();
        public static final LevitateWindow FOURTH = new LevitateWindow();
    }

    public static LevitateWindow first() {
        return Instances.FIRST;
    }

    public static LevitateWindow second() {
        return Instances.SECOND;
    }

    public static LevitateWindow third() {
        return Instances.THIRD;
    }

    public static LevitateWindow fourth() {
        return Instances.FOURTH;
    }

    /**
     * Returns null when nothing has been shown yet or after unregisterProvider cleared the current
     * provider.
     */
    public static ILevitateProvider providerOf(LevitateWindow window) {
        return window.provider;
    }

    /**
     * Set only by attachToActivity and cleared only by detachFromActivity for the same activity.
     */
    public Activity activity;
    public Context context;
    public LevitateLayout layout;
    /**
     * The view group the layout was last added to; it is reset when its activity detaches, so the
     * next showWindow looks up a fresh decor view.
     */
    public FrameLayout container;
    public ILevitateProvider provider;
    public List<LifecycleCallback> lifecycleCallbacks;

    /**
     * Holds one instance per provider class until unregisterProvider, so a provider keeps its
     * fields across dismiss and a later show of the same class.
     */
    public HashMap<Class<? extends ILevitateProvider>, ILevitateProvider> providerCache;

    public int state = STATE_DISMISSED;
    /**
     * Must run before show or showAt, because the shared layout is built with this context.
     */
    public void init(Application context) {
        this.context = context;
    }

    /**
     * Ignored while another activity is still attached, so detachFromActivity must run for the old
     * one first; the layout is reparented only when the state is already shown and the provider
     * does not intercept.
     */
    public void attachToActivity(Activity activity) {
        if (this.activity != null) {
            return;
        }
        this.activity = activity;
        if (provider != null) {
            provider.onAttachToActivity(activity);
            if (provider.interceptLevitateShow()) {
                return;
            }
        }
        if (state != STATE_SHOWN) {
            return;
        }
        FrameLayout decorView = getDecorView(activity);
        if (layout == null || decorView == null) {
            return;
        }
        container = decorView;
        // A View may have only one parent, so it is removed from the previous activity's decor
        // view before addView.
        ViewParent layoutParent = layout.getParent();
        if (layoutParent != decorView) {
            if (layoutParent != null) {
                ((ViewGroup) layout.getParent()).removeView(layout);
            }
            layout.setVisibility(View.VISIBLE);
            decorView.addView(layout, layoutParams);
        }
    }

    /**
     * set a levitate to show, will dismiss the latest levitate if exists
     * @param cls levitate class
     * @return provider
     */
    public <T extends ILevitateProvider> T show(Class<T> cls) {
        // Asking again for the class already current returns it as is, with no dismiss,
        // re-inflation or onCreate callbacks.
        if (provider != null && provider.getClass().equals(cls)) {
            return (T) provider;
        }
        // Failures here, such as a provider class newInstance cannot build, are printed and drop
        // the provider and its views, so the checks below then throw.
        try {
            dismiss();
            provider = getOrCreateProvider(cls);
            // The layout is created once and reused for every later provider; dragging it away
            // dismisses the window, and touches outside it go to the current provider.
            if (layout == null) {
                layout = new LevitateLayout(context);
                layout.setOperationCallback(new LevitateLayout.LevitateOperationCallback() {
                    @Override
                    public void onMoveToDismiss() {
                        dismiss();
                    }

                    @Override
                    public void onTouchLevitateOutside(MotionEvent event) {
                        ILevitateProvider current = providerOf(LevitateWindow.this);
                        if (current != null) {
                            current.onTouchOutside(event);
                        }
                    }
                });
            }
            // Clearing the previous provider's views makes child 0 the new provider's root view,
            // which is what onCreate receives below.
            layout.removeAllViews();
            provider.inflateLevitateView(context, layout, this);
            layout.loadLevitateProvider(provider);
            if (activity != null) {
                provider.onAttachToActivity(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            provider = null;
            if (layout != null) {
                layout.removeAllViews();
            }
        }
        if (layout == null) {
            throw new IllegalArgumentException("ILevitateProvider provider null view.");
        }
        View decorView = layout.getChildAt(0);
        if (decorView == null) {
            throw new RuntimeException("cannot get levitate view");
        }
        // show never adds the layout to a container or changes state, so showWindow must follow to
        // put it on screen.
        provider.onCreate(decorView);
        if (lifecycleCallbacks != null) {
            for (LifecycleCallback lifecycleCallback : lifecycleCallbacks) {
                lifecycleCallback.onCreate(provider);
            }
        }
        return (T) provider;
    }
    /**
     * set a levitate to show, will dismiss the latest levitate if exists
     * @param cls levitate class
     * @return provider
     */
    public <T extends ILevitateProvider> T showAt(Class<T> cls, int x, int y) {
        // For the class already current this only re-enables position restore and returns it.
        if (provider != null && provider.getClass().equals(cls)) {
            if (layout != null) {
                layout.setRestorePosition(true);
            }
            return (T) provider;
        }
        try {
            dismiss();
            provider = getOrCreateProvider(cls);
            if (layout == null) {
                layout = new LevitateLayout(context);
                // x and y are stored only when this call creates the layout; an existing layout
                // keeps the position it already has.
                layout.setSavedPosition(x, y);
                layout.setOperationCallback(new LevitateLayout.LevitateOperationCallback() {
                    @Override
                    public void onMoveToDismiss() {
                        dismiss();
                    }

                    @Override
                    public void onTouchLevitateOutside(MotionEvent event) {
                        ILevitateProvider current = providerOf(LevitateWindow.this);
                        if (current != null) {
                            current.onTouchOutside(event);
                        }
                    }
                });
            }
            layout.removeAllViews();
            provider.inflateLevitateView(context, layout, this);
            layout.setRestorePosition(true);
            layout.loadLevitateProvider(provider);
            if (activity != null) {
                provider.onAttachToActivity(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            provider = null;
            if (layout != null) {
                layout.removeAllViews();
            }
        }
        if (layout == null) {
            throw new IllegalArgumentException("ILevitateProvider provider null view.");
        }
        View decorView = layout.getChildAt(0);
        if (decorView == null) {
            throw new RuntimeException("cannot get levitate view");
        }
        if (provider != null) {
            provider.onCreate(decorView);
        }
        if (lifecycleCallbacks != null) {
            for (LifecycleCallback lifecycleCallback : lifecycleCallbacks) {
                lifecycleCallback.onCreate(provider);
            }
        }
        return (T) provider;
    }

    /**
     * 若当前提供者为目标类型，则对其执行操作
     * @param levitateClass 目标类类型
     * @param action 操作行为
     * @param <T> 目标类类型
     */
    public <T extends ILevitateProvider> void performAction(Class<T> levitateClass, LevitateProviderAction<T> action) {
        // Runs the action only when the current provider's class equals levitateClass exactly; a
        // subclass or a cached but inactive provider does not match.
        ILevitateProvider levitateProvider = getProvider(levitateClass);
        if (levitateProvider != null && action != null) {
            action.action((T) levitateProvider);
        }
    }

    /**
     * Compares with equals on getClass, not instanceof, so only the exact current class returns a
     * provider.
     */
    public <T extends ILevitateProvider> T getProvider(Class<T> levitateClass) {
        if (provider != null && provider.getClass().equals(levitateClass)) {
            return (T) provider;
        }
        return null;
    }

    /**
     * Returns null for a null activity, and also when the decor view is not a FrameLayout, since
     * the cast failure is caught.
     */
    public final FrameLayout getDecorView(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return (FrameLayout) activity.getWindow().getDecorView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Dismisses only when the current provider is exactly cls; before the first show the layout is
     * null and nothing happens.
     */
    public void dismissIfShowing(Class<? extends ILevitateProvider> cls) {
        if (layout == null) {
            return;
        }
        ILevitateProvider provider = getProvider(cls);
        if (provider != null) {
            dismiss();
        }
    }

    /**
     * Scheduled through RxScheduler; provider is read when the task runs, not when it was
     * scheduled.
     */
    private void notifyShow(LifecycleCallback callback, Boolean b) throws Exception {
        callback.onShow(provider);
    }

    private void showProvider(Boolean b) throws Exception {
        provider.onShow();
    }

    /**
     * A null array or null entries are skipped, so callers may pass windows that were never set
     * up.
     */
    public static void dismissAll(LevitateWindow... windows) {
        if (windows != null) {
            for (LevitateWindow levitateWindow : windows) {
                if (levitateWindow != null) {
                    levitateWindow.dismiss();
                }
            }
        }
    }

    private void notifyHide(LifecycleCallback callback, Boolean b) throws Exception {
        callback.onHide(provider);
    }

    private void hideProvider(Boolean aBoolean) throws Exception {
        provider.onHide();
    }

    /**
     * Gets the provider current when dismiss ran, so a show that follows at once does not tear
     * down the new one; it is null when nothing was shown.
     */
    private static void hideAndDismissProvider(ILevitateProvider dismissed) {
        if (dismissed != null) {
            dismissed.onHide();
            dismissed.onDismiss();
        }
    }

    public interface LevitateProviderAction<LT extends ILevitateProvider> {
        void action(LT levitateProvider);
    }

    /**
     * Does nothing before the first show. It detaches the layout, notifies callbacks at once and
     * schedules onHide then onDismiss. provider stays set, so getProvider still finds it and a
     * later show of the same class returns it without rebuilding.
     */
    public void dismiss() {
        if (layout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        if (lifecycleCallbacks != null) {
            for (LifecycleCallback lifecycleCallback : lifecycleCallbacks) {
                lifecycleCallback.onDismiss(provider);
            }
        }
        final ILevitateProvider dismissed = provider;
        RxScheduler.schedule(b -> hideAndDismissProvider(dismissed));
        state = STATE_DISMISSED;
    }

    /**
     * State turns shown before the activity check, so with no activity yet the layout is added
     * later by attachToActivity. Calling this while already shown, or with no provider, does
     * nothing.
     */
    public void showWindow() {
        if (provider != null && state != STATE_SHOWN) {
            if (provider.interceptLevitateShow()) {
                return;
            }
            state = STATE_SHOWN;
            if (activity == null) {
                return;
            }
            if (container == null) {
                container = getDecorView(activity);
            }
            if (container == null) {
                return;
            }
            // A layout left attached by hide, which only set it GONE, is made visible again
            // instead of being added twice.
            if (layout.getParent() == null) {
                container.addView(layout, layoutParams);
            }
            layout.setVisibility(View.VISIBLE);

            RxScheduler.schedule(this::showProvider);
            if (lifecycleCallbacks != null) {
                for (LifecycleCallback lifecycleCallback : lifecycleCallbacks) {
                    RxScheduler.schedule(b -> notifyShow(lifecycleCallback, b));
                }
            }
        }
    }


    public boolean isShowing() {
        return state == STATE_SHOWN;
    }

    public boolean isShowingProvider(Class<? extends ILevitateProvider> cls) {
        ILevitateProvider provider = getProvider(cls);
        return provider != null && state == STATE_SHOWN;
    }

    public int getState() {
        return state;
    }

    /**
     * Only the activity currently attached can detach; container is cleared only when it was this
     * activity's decor view.
     */
    public void detachFromActivity(Activity activity) {
        if (activity != this.activity) {
            return;
        }
        this.activity = null;
        ViewGroup decorView = getDecorView(activity);
        if (provider != null) {
            provider.onDetachFromActivity(activity);
        }
        if (layout == null) {
            return;
        }
        if (decorView != null && ViewCompat.isAttachedToWindow(layout)) {
            decorView.removeView(layout);
        }
        if (container == decorView) {
            container = null;
        }
    }

    /**
     * Keeps the layout attached but GONE, so showWindow can bring it back without re-adding it.
     */
    public void hide() {
        if (provider == null) {
            return;
        }
        layout.setVisibility(View.GONE);
        if (lifecycleCallbacks != null) {
            for (LifecycleCallback lifecycleCallback : lifecycleCallbacks) {
                RxScheduler.schedule(b -> notifyHide(lifecycleCallback, b));
            }
        }
        RxScheduler.schedule(this::hideProvider);
        state = STATE_HIDDEN;
    }

    /**
     * The next show of this class creates a fresh instance; the current provider is cleared only
     * on an exact class match, and the layout stays as it is.
     */
    public <T extends ILevitateProvider> void unregisterProvider(Class<T> t) {
        if (providerCache != null) {
            providerCache.remove(t);
        }
        if (provider != null && provider.getClass() == t) {
            provider = null;
        }
    }

    /**
     * The list is created on first use, and duplicates are kept, so a callback registered twice is
     * notified twice.
     */
    @Override
    public void register(LifecycleCallback lifeCallback) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new ArrayList<>();
        }
        lifecycleCallbacks.add(lifeCallback);
    }

    public void alignLayoutToEdge() {
        if (layout != null) {
            layout.alignToEdge();
        }
    }

    /**
     * Looks only in the cache, so this has no effect for a provider class that has never been
     * shown.
     */
    public <T extends ILevitateProvider> void addBlackPage(@NonNull Class<T> levitateClass, @NonNull String black) {
        ILevitateProvider provider = null;
        if (providerCache != null) {
            provider = providerCache.get(levitateClass);
        }
        if (provider != null) {
            provider.addBlackPage(black);
        }
    }

    public <T extends ILevitateProvider> void removeBlackPage(@NonNull Class<T> levitateClass, @NonNull String black) {
        ILevitateProvider provider = null;
        if (providerCache != null) {
            provider = providerCache.get(levitateClass);
        }
        if (provider != null) {
            provider.removeBlackPage(black);
        }
    }

    /**
     * List.remove drops only the first matching entry.
     */
    @Override
    public void unregister(LifecycleCallback lifeCallback) {
        if (lifecycleCallbacks == null) {
            return;
        }
        lifecycleCallbacks.remove(lifeCallback);
    }

    /**
     * Example: show(A), show(B), show(A) gets back the same A instance from the map. newInstance
     * needs an accessible no-argument constructor, and its exceptions propagate to show, which
     * catches them.
     */
    public final ILevitateProvider getOrCreateProvider(Class<? extends ILevitateProvider> levitateClass) throws Exception {
        if (providerCache == null) {
            providerCache = new HashMap<>(8);
        }
        ILevitateProvider levitateProvider = providerCache.get(levitateClass);
        if (levitateProvider == null) {
            levitateProvider = levitateClass.newInstance();
            providerCache.put(levitateClass, levitateProvider);
        }
        return levitateProvider;
    }

    /**
     * Shared by both add paths, so the layout always fills the whole decor view.
     */
    public final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * onCreate and onDismiss are called synchronously, while onShow from showWindow and onHide
     * from hide are scheduled through RxScheduler.
     */
    public interface LifecycleCallback {
        void onCreate(ILevitateProvider provider);

        void onShow(ILevitateProvider provider);

        void onHide(ILevitateProvider provider);

        void onDismiss(ILevitateProvider provider);
    }
}
