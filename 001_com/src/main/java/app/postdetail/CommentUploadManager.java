/*
 * Keeps a process-wide queue of comments to post, saved to FailedCommentStore after every change
 * so unsent ones survive a restart. Sending goes one at a time from the head: addComment starts
 * the chain when idle, and each finished attempt posts a handler message that calls
 * sendNextComment again. A head whose first file is a local path is uploaded first, then posted
 * with the returned url. Retryable server codes resend the head after retryDelay; other errors
 * drop it, and an empty queue returns to idle.
 */
package app.postdetail;

import android.os.Message;
import android.text.TextUtils;

import app.detail.social.CommentRepository;
import app.comment.submit.FailedCommentStore;
import app.util.ListUtils;
import app.util.WeakHandler;

import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

//评论发送管理器，发送失败时延时重试
public class CommentUploadManager {

    /**
     * The head is the comment in flight; it leaves the list only after success or a non-retryable
     * error.
     */
    public List<RequestComment> comments = new ArrayList<>();
    public CommentHandler handler;
    /**
     * Milliseconds, as passed to sendMessageDelayed: 30 000, so a retry waits 30 seconds.
     */
    public int retryDelay = 30 * 1000;
    /**
     * Only STATUS_IDLE lets addComment start sending; SENDING and RETRY mean a request or a
     * delayed retry is already pending.
     */
    public int state = CommentStatus.STATUS_IDLE;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CommentStatus {
        int STATUS_IDLE = 0;
        int STATUS_SENDING = 1;
        int STATUS_RETRY = 2;
    }

    /**
     * Holder idiom: the instance is built when InstanceHolder is first loaded on the first call,
     * and JVM class initialization makes that happen once.
     */
    public static CommentUploadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static CommentUploadManager INSTANCE = new CommentUploadManager();
    }

    //读取之前保存的未发送评论
    public CommentUploadManager() {
        handler = new CommentHandler(this);
        // A non-empty saved list replaces the empty default; the constructor sends nothing, so
        // saved comments wait for addComment or sendNextComment.
        if (!ListUtils.isEmpty(FailedCommentStore.loadFailedComments())) {
            comments = FailedCommentStore.loadFailedComments();
        }
    }

    //收到消息后发送下一条评论
    public static class CommentHandler extends WeakHandler<CommentUploadManager> {
        public CommentHandler(CommentUploadManager commentUploadManager) {
            super(commentUploadManager);
        }

        @Override
        public void onOtherMessage(CommentUploadManager commentUploadManager, Message msg) {
            super.onOtherMessage(commentUploadManager, msg);
            // Every message that reaches here, immediate or delayed, resumes from the queue head;
            // its content is not read.
            commentUploadManager.sendNextComment();
        }
    }

    //上传本地文件，成功后再发送评论
    private void uploadComment(RequestComment comment) {
        // Only the first file is uploaded. Any failure retries after retryDelay. Success stores
        // the returned url and resends, with the comment still at the head.
        UploadHelper.getUploadToken(comment.fileModelList.get(0).url, comment.fileModelList.get(0).url, 1, (success, url, fileKey, code) -> {
            if (!success) {
                state = CommentStatus.STATUS_RETRY;
                handler.sendMessageDelayed(new Message(), retryDelay);
            } else {
                comment.fileModelList.get(0).url = url;
                // Saving the remote url means a later run posts the comment without uploading the
                // file again.
                FailedCommentStore.saveFailedComments(comments);
                handler.sendEmptyMessage(0);
            }
        });
    }

    public void addComment(RequestComment comment) {
        comments.add(comment);
        FailedCommentStore.saveFailedComments(comments);
        // During RETRY the new comment waits for the pending delayed message instead of starting a
        // second send.
        if (state == CommentStatus.STATUS_IDLE) {
            sendNextComment();
        }
    }

    public void sendComment(RequestComment comment) {
        if (!ListUtils.isEmpty(comment.fileModelList) && !TextUtils.isEmpty(comment.fileModelList.get(0).url) && !comment.fileModelList.get(0).url.startsWith("http://") && !comment
                .fileModelList.get(0).url.startsWith("https://")) {
            state = CommentStatus.STATUS_SENDING;
            uploadComment(comment);
        } else {
            CommentRepository.addComment(comment, 0L, new IHttpCallback<CommentInfo>() {
                @Override
                public void onNext(CommentInfo commentInfo) {
                    comments.remove(comment);
                    FailedCommentStore.saveFailedComments(comments);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onError(int code, String msg) {
                    state = CommentStatus.STATUS_RETRY;
                    // These three codes keep the comment at the head for a resend after
                    // retryDelay; any other code drops it so one rejected comment cannot block the
                    // rest.
                    if (code == -104 || code == 10005 || code == -100) {
                        handler.sendMessageDelayed(new Message(), retryDelay);
                    } else {
                        comments.remove(comment);
                        FailedCommentStore.saveFailedComments(comments);
                        handler.sendEmptyMessage(0);
                    }
                }
            });
            // Marks the queue busy while the request is outstanding; the callbacks replace this
            // state when it finishes.
            state = CommentStatus.STATUS_SENDING;
        }
    }

    public void sendNextComment() {
        // Going back to idle lets the next addComment start a new chain.
        if (ListUtils.isEmpty(comments)) {
            state = CommentStatus.STATUS_IDLE;
            return;
        }
        sendComment(comments.get(0));
    }
}
