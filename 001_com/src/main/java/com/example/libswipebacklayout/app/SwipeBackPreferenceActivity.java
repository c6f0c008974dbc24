/*
 * PreferenceActivity with swipe-to-close support, built on SwipeBackHelper. onCreate creates and
 * inits the helper, and onPostCreate then forwards to it, so the helper exists before any of its
 * calls. The interface methods all act on the helper's SwipeBackLayout.
 */
package com.example.libswipebacklayout.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.example.libswipebacklayout.SwipeBackLayout;

import app.swipeback.lib.helper.SwipeBackHelper;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackActivityBase {
    public SwipeBackHelper swipeBackHelper;

    /**
     * Ids missing from the activity's own hierarchy are looked up through the helper; the null
     * check covers calls made before onCreate has created it.
     */
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        if (v == null && swipeBackHelper != null) {
            return (T) swipeBackHelper.findViewById(id);
        }
        return v;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.swipeBackHelper = new SwipeBackHelper(this);
        this.swipeBackHelper.init();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.swipeBackHelper.onPostCreate();
    }

    /**
     * Must not be called before onCreate, since swipeBackHelper is still null until then.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return this.swipeBackHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
