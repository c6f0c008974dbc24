/*
 * Previews picked chat media and sends a chosen subset, wrapping a PreviewFragment much like the
 * background preview screen does. startForResult opens the screen with request code 104, isAll
 * false and a max count of 9. init reads the extras back and adds the fragment. Sending posts a
 * MediaSelection event carrying the selected photos and the view-once and original-picture
 * checkbox states, then clears the selection and leaves through the fragment. Toggling a selection
 * updates both the count badge and the send button label, and photo taps reported by the fragment
 * slide the title and bottom bars in or out.
 */
package com.cynevel.android.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.chat.R;
import com.cynevel.android.mediagallery.PreviewFragment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoList;
import com.cynevel.android.middleware.base.BaseActivity;

import androidx.annotation.Nullable;

import app.chat.model.MediaSelection;
import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.util.event.EventBusUtils;

import java.util.List;


public class ChatPreviewActivity extends BaseActivity implements PreviewFragment.OnPreviewSelect {
    public static void startForResult(Activity activity, List<Photo> list, int index) {
        // 104 is the request code the caller receives, and 9 is the max count handed to the
        // fragment.
        ActivityUtils.startActivityForResultWithBuilder(activity, ChatPreviewActivity.class, 104, intent -> {
            intent.putExtra("isAll", false);
            intent.putExtra("KEY_PHOTO_SELECT", new PhotoList(list));
            intent.putExtra("KEY_IDX", index);
            intent.putExtra("maxCount", 9);
        });
    }

    public PreviewFragment previewFragment;

    public CheckBox viewOnceBox;
    public CheckBox originPicBox;
    public TextView selectCountView;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.chat_act_media_preview);
        previewFragment = PreviewFragment.newInstance(true, getIntent().getIntExtra("KEY_IDX", 0),
                getIntent().getIntExtra("maxCount", 1),
                (PhotoList) getIntent().getSerializableExtra("KEY_PHOTO_SELECT"));
        previewFragment.setOnPreviewSelect(this);
        getSupportFragmentManager().beginTransaction().add(R.id.container, previewFragment).show(previewFragment).commit();
    }

    @Override
    public void bindEvent() {
        // These views are looked up here and used by the click handlers and by onSelect. onSelect
        // checks selectCountView for null because it is assigned only in this method.
        viewOnceBox = (CheckBox) viewFinder.getView(R.id.view_once);
        originPicBox = (CheckBox) viewFinder.getView(R.id.origin_pic);
        selectCountView = (TextView) viewFinder.getView(R.id.preview_select);
        bindClick(R.id.send_imgs, v -> {
            if (previewFragment != null) {
                List<Photo> list = previewFragment.getSelectedPhotos();
                // With an empty selection, send does nothing and no event is posted.
                if (ListUtils.isEmpty(list)) {
                    return;
                }
                // The media leaves this screen as an event rather than as an activity result. The
                // checkbox states are read at the moment send is tapped.
                EventBusUtils.post(new MediaSelection(list, viewOnceBox.isChecked(), originPicBox.isChecked()));
                // The selection is cleared only after the event is posted, and then goBack leaves
                // the preview.
                previewFragment.clearSelection();
                if (previewFragment != null) {
                    previewFragment.goBack();
                }
            }
        });

        bindClick(R.id.iv_back, v -> {
            if (previewFragment != null) {
                previewFragment.goBack();
            }
        });

        bindClick(R.id.edit, v -> {
            if (previewFragment != null) {
                // 102 is the edit request code, and its result reaches the fragment through
                // onActivityResult.
                previewFragment.startEdit(102);
            }
        });

        bindClick(R.id.preview_select, v -> {
            if (previewFragment != null) {
                // After toggling, the send label is rebuilt from the new selection. An empty
                // selection shows the plain send text; otherwise the size is formatted in, so 3
                // selected photos are passed as 3 to chat_preview_send_size.
                updateSelectCount(previewFragment.toggleSelect());
                if (ListUtils.isEmpty(previewFragment.getSelectedPhotos())) {
                    viewFinder.setText(R.id.send_imgs, getString(R.string.common_send));
                } else {
                    viewFinder.setText(R.id.send_imgs, getString(R.string.chat_preview_send_size, previewFragment.getSelectedPhotos().size()));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are dropped, so the fragment sees only successful edits.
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
        View title = viewFinder.getView(R.id.preview_title);
        View bottom = viewFinder.getView(R.id.preview_bottom);
        // Position 0 slides both bars back to their resting place. Any other value moves the
        // bottom bar down by its own height and the title up by its own height, each over 200 ms.
        if (position == 0) {
            // 显示title
            bottom.animate().translationY(0).setDuration(200).start();
            title.animate().translationY(0).setDuration(200).start();
        } else {
            // 隐藏
            bottom.animate().translationY(bottom.getHeight()).setDuration(200).start();
            title.animate().translationY(-title.getHeight()).setDuration(200).start();
        }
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
     * A count of -1 blanks the badge and clears its selected state. Any other value, such as 3, is
     * shown as "3" in the selected state.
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
