/*
 * Shows a full-screen preview of gallery photos for the background flow, built around a
 * PreviewFragment. start packs the list, starting index, max count and isAll flag into the intent.
 * init reads them back, defaulting the index to 0 and the max count to 1, and adds the fragment.
 * Toolbar clicks are forwarded to the fragment, and the fragment reports selection changes back
 * through onSelect. Edit results from another activity reach the fragment only when they succeed.
 */
package com.cynevel.android.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.mediagallery.PreviewFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.base.BaseActivity;

import androidx.annotation.Nullable;

import app.annotation2.StatusBarStyle;
import app.mvp.BasePresenter;

import java.util.List;


@StatusBarStyle(show = false)
public class ChatBgPreviewActivity extends BaseActivity implements PreviewFragment.OnPreviewSelect {
    /**
     * The photos travel as a Serializable PhotoList under KEY_PHOTO_SELECT, which init casts back.
     */
    public static void start(boolean isAll, List<Photo> list, int index, int maxCount) {
        ActivityUtils.startActivityWithBuilder(ChatBgPreviewActivity.class, intent -> {
            intent.putExtra("isAll", isAll);
            intent.putExtra("KEY_PHOTO_SELECT", new PhotoList(list));
            intent.putExtra("KEY_IDX", index);
            intent.putExtra("maxCount", maxCount);
        });
    }

    public PreviewFragment previewFragment;
    public TextView selectCountView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.chat_act_bg_media_preview);
        // If the list extra is missing, getSerializableExtra yields null and that null is passed
        // to newInstance.
        previewFragment = PreviewFragment.newInstance(true, getIntent().getIntExtra("KEY_IDX", 0),
                getIntent().getIntExtra("maxCount", 1),
                (PhotoList) getIntent().getSerializableExtra("KEY_PHOTO_SELECT"));
        previewFragment.setOnPreviewSelect(this);
        getSupportFragmentManager().beginTransaction().add(R.id.container, previewFragment).show(previewFragment).commit();
    }

    @Override
    public void bindEvent() {
        // selectCountView is assigned only here, which is why onSelect checks it for null before
        // updating the badge.
        selectCountView = (TextView) viewFinder.getView(R.id.preview_select);
        bindClick(R.id.iv_back, v -> {
            if (previewFragment != null) {
                previewFragment.goBack();
            }
        });

        bindClick(R.id.edit, v -> {
            if (previewFragment != null) {
                // 101 is the request code whose result comes back through onActivityResult below.
                previewFragment.startEdit(101);
            }
        });

        bindClick(R.id.preview_select, v -> {
            if (previewFragment != null) {
                // The value returned by toggleSelect feeds the badge directly: -1 blanks it, and
                // any other value is shown as a number.
                updateSelectCount(previewFragment.toggleSelect());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped before the fragment sees them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (previewFragment != null) {
            previewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPhotoClick(int position) {

    }

    @Override
    public void onSelect(int selectCount, boolean canFilter) {
        if (selectCountView != null) {
            updateSelectCount(selectCount);
        }
        // The edit button is enabled or disabled from canFilter on every selection report.
        viewFinder.setEnabled(R.id.edit, canFilter);
    }

    /**
     * For example, a count of 2 shows "2" in the selected state. A count of -1 clears the text and
     * the selected state.
     */
    private void updateSelectCount(int count) {
        if (count == -1) {
            selectCountView.setSelected(false);
            selectCountView.setText("");
        } else {
            selectCountView.setSelected(true);
            selectCountView.setText(String.valueOf(count));
        }
    }
}
