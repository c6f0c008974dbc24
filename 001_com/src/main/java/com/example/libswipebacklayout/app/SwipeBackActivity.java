package com.example.libswipebacklayout.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.libswipebacklayout.SwipeBackLayout;

import app.swipeback.lib.UserAccount;
import app.swipeback.lib.helper.SwipeBackHelper;

/**
 * Activity whose window can be dismissed with a swipe through SwipeBackHelper. The helper exists
 * only after onCreate, so the layout accessors below must not run earlier.
 */
public class SwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {
    public SwipeBackHelper swipeBackHelper;

    /**
     * Ids missing from the activity's own hierarchy are looked up through the helper; the null
     * check covers calls before onCreate. Screens ask only for ids they hold: not null to Kotlin.
     */
    @NonNull
    @Override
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

    public SwipeBackLayout getSwipeBackLayout() {
        return this.swipeBackHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        // UserAccount is notified before the layout starts its finishing scroll.
        UserAccount.onScrollFinish(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
