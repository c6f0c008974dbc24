/*
 * Hosts an AtUserFragment for choosing users to mention and returns a result to the caller. start
 * packs a soul-mate flag, an official tag and the current mention list. initView reads them back,
 * wraps the list in AtUserNewList and adds the fragment. onCreate and finish apply bottom slide
 * transitions. onResume pushes the container below the status bar.
 */
package com.cynevel.android.publish.atuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.publish.R;
import com.cynevel.android.publish.atuser.bean.AtUserNewList;

import androidx.annotation.Nullable;

import app.annotation.Toggleable;
import app.annotation2.StatusBarStyle;
import cn.talvafen.lib.basic.mvp.IPresenter;
import app.util.ScreenUtils;
import app.util.DensityUtils;

import app.publish.atuser.AtUserFragment;

import java.util.ArrayList;
import java.util.List;

@StatusBarStyle(show = false)
@Toggleable(enable = false)
public class AtActivity extends BaseActivity {

    /**
     * Extra keys shared by start and initView; both sides must use the same string.
     */
    public static String KEY_AT_LIST = "atList";
    public static String KEY_OFFICIAL_TAG = "offical_tag";

    public AtUserFragment atUserFragment;
    /**
     * Read from "IS_SOUL_MATE" and passed to the fragment's setMeetRegistered.
     */
    public boolean isSoulMate;

    /**
     * @param context       上下文
     * @param list          @对象list
     */
    public static void start(Activity context, boolean isSoulMeet, List<AtInfo> list, int officialTag, int requestCode) {
        Intent intent = new Intent(context, AtActivity.class);
        intent.putExtra("IS_SOUL_MATE", isSoulMeet);
        intent.putExtra(KEY_OFFICIAL_TAG, officialTag);
        // The caller must pass an ArrayList, or this cast throws ClassCastException.
        intent.putExtra(KEY_AT_LIST, (ArrayList<AtInfo>) list);
        context.startActivityForResult(intent, requestCode);
    }

    @Override

    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the closing animation applies to this exit.
        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.publish_act_mutual_list);
        isSoulMate = getIntent().getBooleanExtra("IS_SOUL_MATE", false);
        // Null if the extra was not set; it is wrapped as is.
        List<AtInfo> atList = (List<AtInfo>) getIntent().getSerializableExtra(KEY_AT_LIST);
        int officialTag = getIntent().getIntExtra(KEY_OFFICIAL_TAG, 0);

        atUserFragment = AtUserFragment.newInstance(new AtUserNewList(atList), officialTag, 0);
        atUserFragment.setMeetRegistered(isSoulMate);
        getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.container, atUserFragment)
            .commit();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the opening animation applies.
        overridePendingTransition(R.anim.push_bottom_in, 0);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the container's parent to be a ConstraintLayout.
        ViewGroup.MarginLayoutParams p =
            (ConstraintLayout.LayoutParams) viewFinder.getView(R.id.container).getLayoutParams();
        // 56dp below the status bar
        p.topMargin = DensityUtils.dpToPx(56) + ScreenUtils.getStatusBarHeight();
        // Reassigning the params triggers a new layout on every resume. For example, at density 3
        // with a 72 px status bar the margin is 168 + 72 = 240 px.
        viewFinder.getView(R.id.container).setLayoutParams(p);
    }
}
