/*
 * Implements DetailService as the entry point other components use to open post detail, media
 * preview and video screens and to resume the comment upload queue. Calls given ids go straight to
 * activity start helpers. Calls given JSON first parse it into a Post or PreviewParams with
 * JsonUtils and open nothing when the result is null.
 */
package app.postdetail;

import android.content.Intent;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.basic.utils.ActivityUtils;

import com.cynevel.android.detail.PostDetailActivity;
import com.cynevel.android.detail.preview.MediaPreviewActivity;
import com.cynevel.android.detail.videoplay.VideoPlayActivity;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.component.componentlib.service.detail.DetailService;

import app.camera.dictionary.JsonUtils;

public class DetailServiceImpl implements DetailService {

    @Override
    public void commentRequest() {
        // Resumes the shared queue from its head; with no queued comments this only sets the
        // manager idle.
        CommentUploadManager.getInstance().sendNextComment();
    }

    @Override
    public Intent getPostDetailIntent(long postId, String uid) {
        // Builds the intent on the application instance and returns it without starting it; its
        // two extra keys match those set in the JSON toPostDetail variant.
        Intent intent = new Intent(MartianApp.getInstance(), PostDetailActivity.class);
        intent.putExtra("KEY_POST_ID", postId);
        intent.putExtra("key_post_author_id", uid);
        return intent;
    }

    @Override
    public void toPostDetail(long postId, String uid) {
        PostDetailActivity.startFromSquare(postId, uid);
    }

    @Override
    public void toPostMediaPreview(String previewParams) {
        PreviewParams params = JsonUtils.parseObject(previewParams, PreviewParams.class);
        // A null parse result ends the call with no screen opened; the same guard comes before
        // each JSON-based launch below.
        if (params == null) {
            return;
        }
        MediaPreviewActivity.start(params);
    }

    @Override
    public void toVideoPlay(String postJson) {
        Post post = JsonUtils.parseObject(postJson, Post.class);
        if (post == null) {
            return;
        }
        VideoPlayActivity.launchWithPostHot(post, "", "", -1);
    }

    @Override
    public void toPostDetail(long postId, String uid, boolean my, boolean openKeyboard) {
        PostDetailActivity.startWithKeyboard(postId, uid, my, openKeyboard);
    }

    @Override
    public void toPostDetail(String postJson, boolean my, boolean openKeyboard) {
        Post post = JsonUtils.parseObject(postJson, Post.class);
        if (post == null) {
            return;
        }
        // Carries the parsed Post itself under "post", plus its id and author id under the same
        // keys getPostDetailIntent uses, so the screen gets both the object and its identifiers.
        ActivityUtils.startActivityWithBuilder(
                PostDetailActivity.class,
                intent -> {
                    intent.putExtra("KEY_POST_ID", post.id);
                    intent.putExtra("post", post);
                    intent.putExtra("key_post_author_id", post.authorId);
                    intent.putExtra("openKeyboard", openKeyboard);
                    intent.putExtra("my", my);
                    // The source is always recorded as squareRecommend for this entry point,
                    // whatever the caller.
                    intent.putExtra("sourceType", "squareRecommend");
                });
    }

    @Override
    public void toPostMediaPreview(String previewParams, String targetKey) {
        PreviewParams params = JsonUtils.parseObject(previewParams, PreviewParams.class);
        if (params == null) {
            return;
        }
        MediaPreviewActivity.startWithTargetKey(params, targetKey);
    }

    @Override
    public void toVideoPlay(String postJson, String followPostUid, String recommendPostUid) {
        Post post = JsonUtils.parseObject(postJson, Post.class);
        if (post == null) {
            return;
        }
        VideoPlayActivity.launchWithPost(post, followPostUid, recommendPostUid);
    }

    @Override
    public void toPostDetail(String postJson, String currentTabName) {
        Post post = JsonUtils.parseObject(postJson, Post.class);
        if (post == null) {
            return;
        }
        PostDetailActivity.startWithPost(post, currentTabName);
    }
}
