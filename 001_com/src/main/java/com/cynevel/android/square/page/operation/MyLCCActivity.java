/*
 * Menu screen with three rows that each open MyLCCTagActivity: liked passes 0, commented 1,
 * collected 2. The NoticePresenter it creates receives this view but is never called from this
 * class.
 */
package com.cynevel.android.square.page.operation;

import android.os.Bundle;

import app.square.notice.NoticeModel;
import app.square.notice.NoticePresenter;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.middleware.base.BaseActivity;
import com.cynevel.android.square.R;

public class MyLCCActivity extends BaseActivity<NoticePresenter> implements IMyLCCView {

    public static void launch() {
        ActivityUtils.startActivity(MyLCCActivity.class);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter(this, new NoticeModel());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.square_act_mylcc);

        bindClick(R.id.detail_back, v -> finish());

        bindClick(R.id.rl_myliked, v -> {
            // The number indexes MyLCCTagActivity's tabTitles, so the codes must stay within 0 to
            // 2 and in this order.
            MyLCCTagActivity.launch(0);
        });

        bindClick(R.id.rl_mycommented, v -> {
            MyLCCTagActivity.launch(1);
        });

        bindClick(R.id.rl_mycollected, v -> {
            MyLCCTagActivity.launch(2);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
