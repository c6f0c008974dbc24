/*
 * Sends comments for an ICommentView and loads a post and its comments. In both send paths an
 * IMAGE photo is first prepared and uploaded through PostHelper, and the comment is then posted
 * through the static addComment of app.detail.social.CommentRepository, while the model serves
 * only loadComments and loadPost. Once posted, submitComment calls commentFailed even when it
 * hands the request to CommentUploadManager. submitCommentWithId stamps the post id into commentId
 * and calls commentFailed only for codes it does not hand over.
 */
package i.x.a.d.comment;

import cn.talvafen.lib.basic.utils.KeyboardUtil;

import com.cynevel.android.detail.R;
import com.cynevel.android.detail.base.ICommentView;
import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.mediagallery.bean.PhotoFolder;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.post.CommentFile;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.post.Post;
import com.cynevel.android.middleware.utils.PostHelper;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import app.postdetail.CommentUploadManager;

import app.mvp.BasePresenter;
import app.util.ListUtils;
import app.util.ResourceUtils;
import app.net.util.ToastUtils;
import app.rx.consumer.ConsumerObserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 评论内容列表presenter
 */
public abstract class CommentPresenter<V extends ICommentView, M extends CommentRepository> extends BasePresenter<V, M> {
    /**
     * Starts at 0 unless set from outside; each successful ANONYMOUS comment lowers it by one and
     * sends the new value to the view.
     */
    public int anonymousTimes;
    public Map<String, PhotoFolder> photoFolders;

    public CommentPresenter(V view, M model) {
        super(view, model);
    }

    /**
     * 直接带图评论
     */
    public void submitComment(List<Photo> photos, RequestComment requestComment, CommentInfo commentInfo, long postId) {
        // With no photo the comment is posted as text only.
        if (ListUtils.isEmpty(photos)) {
            postCommentWithInfo(requestComment, commentInfo, postId);
            return;
        }
        // 图片先上传再评论
        if (photos.get(0).getType() == MediaType.IMAGE) {
            // Only the first photo is used; an IMAGE is uploaded first and posted once the upload
            // callback succeeds.
            uploadImageThenComment(photos.get(0).getPath(), requestComment, commentInfo, postId);
        } else {
            // Any other type is attached without uploading: its local path becomes the url, and
            // its type is set to the IMAGE name regardless of the photo's own type.
            CommentFile commentFile = new CommentFile();
            commentFile.width = photos.get(0).getWidth();
            commentFile.height = photos.get(0).getHeight();
            commentFile.type = Media.IMAGE.name();
            commentFile.url = photos.get(0).getPath();
            // singletonList is immutable, so later code cannot add to fileModelList.
            requestComment.fileModelList = Collections.singletonList(commentFile);
            postCommentWithInfo(requestComment, commentInfo, postId);
        }
    }

    /**
     * 带ID发送评论
     */
    public void submitCommentWithId(List<Photo> photos, long postId, RequestComment requestComment, CommentInfo commentInfo) {
        if (ListUtils.isEmpty(photos)) {
            // requestComment.state is passed separately to postComment, which checks that copy for
            // ANONYMOUS.
            postComment(postId, requestComment, requestComment.state, commentInfo);
            return;
        }

        // 图片先上传再评论
        if (photos.get(0).getType() == MediaType.IMAGE) {
            uploadImageThenCommentWithId(postId, photos.get(0).getPath(), requestComment, commentInfo);
        } else {
            CommentFile commentFile = new CommentFile();
            commentFile.width = photos.get(0).getWidth();
            commentFile.height = photos.get(0).getHeight();
            commentFile.type = Media.IMAGE.name();
            commentFile.url = photos.get(0).getPath();
            requestComment.fileModelList = Collections.singletonList(commentFile);
            postComment(postId, requestComment, requestComment.state, commentInfo);
        }
    }

    private void uploadImageThenComment(String imagePath, RequestComment requestComment, CommentInfo commentInfo, long postId) {
        // On success the helper's CommentFile gets the media id as its url. On failure the message
        // is always toasted, and for error code 10005 only, the request is handed to
        // CommentUploadManager as it stands, with no fileModelList set by this path.
        PostHelper.prepareImageForUpload(imagePath, (success, mediaId, msg, errorCode, commentFile) -> {
            if (success) {
                commentFile.url = mediaId;
                requestComment.fileModelList = Collections.singletonList(commentFile);
                postCommentWithInfo(requestComment, commentInfo, postId);
            } else {
                if (errorCode == 10005) {
                    sendComment(requestComment);
                }
                ToastUtils.showText(msg);
            }
        });
    }

    private void uploadImageThenCommentWithId(long postId, String imagePath, RequestComment requestComment, CommentInfo commentInfo) {
        // Same flow as uploadImageThenComment, but a 10005 failure goes through sendCommentWithId,
        // which stamps the post id first.
        PostHelper.prepareImageForUpload(imagePath, (success, mediaId, msg, errorCode, commentFile) -> {
            if (success) {
                commentFile.url = mediaId;
                requestComment.fileModelList = Collections.singletonList(commentFile);
                postComment(postId, requestComment, requestComment.state, commentInfo);
            } else {
                if (errorCode == 10005) {
                    sendCommentWithId(postId, requestComment);
                }
                ToastUtils.showText(msg);
            }
        });
    }

    private void sendComment(RequestComment requestComment) {
        CommentUploadManager.getInstance().addComment(requestComment);
    }

    private void sendCommentWithId(long postId, RequestComment requestComment) {
        // Overwrites commentId with the post id, so the queued request carries it.
        requestComment.commentId = postId;
        CommentUploadManager.getInstance().addComment(requestComment);
    }


    private void postCommentWithInfo(RequestComment requestComment, CommentInfo commentInfo, long postId) {
        app.detail.social.CommentRepository.addComment(requestComment, postId, new IHttpCallback<CommentInfo>() {
            @Override
            public void onNext(CommentInfo ret) {
                // requestComment.state must be non-null here, since equals is called on it.
                if (requestComment.state.equals("ANONYMOUS")) {
                    anonymousTimes--;
                    view.setAnonymousTimes(anonymousTimes);
                }

                view.commentSuccess(ret);
                ToastUtils.showText(ResourceUtils.getString(R.string.detail_comment_suc));
            }

            @Override
            public void onError(int errorCode, String msg) {
                // For -104, 10005 and -100 the request is handed to CommentUploadManager;
                // commentFailed is called in every error case, handed over or not.
                if (errorCode == -104 || errorCode == 10005 || errorCode == -100) {
                    sendComment(requestComment);
                }
                view.commentFailed(commentInfo);
            }
        });
    }

    /**
     * 发送评论，附带状态类型
     */
    private void postComment(long postId, RequestComment requestComment, String state, CommentInfo commentInfo) {
        app.detail.social.CommentRepository.addComment(requestComment, postId, new IHttpCallback<CommentInfo>() {
            @Override
            public void onNext(CommentInfo ret) {
                if (state.equals("ANONYMOUS")) {
                    anonymousTimes--;
                    view.setAnonymousTimes(anonymousTimes);
                }
                view.commentSuccess(ret);
                ToastUtils.showText(ResourceUtils.getString(R.string.detail_comment_suc));
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Here the listed codes hand the request over instead of reporting failure;
                // commentFailed runs only for other codes.
                if (errorCode == -104 || errorCode == 10005 || errorCode == -100) {
                    sendCommentWithId(postId, requestComment);
                } else {
                    view.commentFailed(commentInfo);

                }
            }
        });
    }

    /***
     * 加载评论信息
     * @param postId 帖子ID
     * @param pageIndex 加载分页
     * @param type 加载类型
     */
    public void loadComments(long postId, int pageIndex, int type) {
        // There is no onError override, so failures get only ConsumerObserver's default handling
        // and the view is not told.
        subscribeWithLifecycle(model.getComments(postId, pageIndex, type), new ConsumerObserver<List<CommentInfo>>() {
            @Override
            public void onNext(List<CommentInfo> list) {
                super.onNext(list);
                view.loadComments(list);
            }
        });
    }

    /**
     * 加载帖子信息
     */
    public void loadPost(long postId) {
        // Requests the post with an empty extra; a null post is ignored, so the view keeps what it
        // shows.
        subscribeWithLifecycle(model.getPost(postId, ""), new ConsumerObserver<Post>() {
            @Override
            public void onNext(Post post) {
                super.onNext(post);
                if (post == null) {
                    return;
                }
                view.setPost(post);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void observeKeyboard() {
        // Each call attaches a new listener; show and hide pass the listener's int to
        // keyboardChange with true or false, and onViewChanged does nothing.
        new KeyboardUtil().attachKeyboardListener(view.getActivity(), new KeyboardUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void onViewChanged() {

            }

            @Override
            public void onOtherHeightChange(int softkeyboardHeight) {
                view.onOtherHeightChange(softkeyboardHeight);

            }

            @Override
            public void keyBoardShow(int i) {

                view.keyboardChange(true, i);
            }

            @Override
            public void keyBoardHide(int i) {
                view.keyboardChange(false, i);

            }
        });
    }
}
