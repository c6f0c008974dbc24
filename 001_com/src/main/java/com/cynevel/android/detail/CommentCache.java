/*
 * Queues comments and sends them one at a time, saving the pending list through CommentStorage
 * after every change so unsent comments are reloaded by the constructor. enqueueComment appends to
 * the tail and starts sending only when idle. sendNextComment always sends the head of the list.
 * sendComment either posts the comment directly or first uploads its attached file. Every
 * completion or retry goes back through the handler, which calls sendNextComment again.
 * uploadState is shared by these callbacks and decides whether enqueueComment starts a send. The
 * holder class creates the single instance on first access.
 */
package com.cynevel.android.detail;

import android.os.Message;
import android.text.TextUtils;

import com.cynevel.android.detail.api.CommentApiService;
import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.entity.post.CommentInfo;
import com.cynevel.android.middleware.upload.UploadHelper;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import storage.CommentStorage;
import util.BaseHandler;
import util.CollectionUtil;

public class CommentCache {
    public static class CommentCacheHolder {
        public static CommentCache instance = new CommentCache();
    }

    public static CommentCache getInstance() {
        return CommentCacheHolder.instance;
    }

    /**
     * 评论发表失败重试间隔
     */
    public final int retryDelayMillis = 30 * 1000;
    /**
     * Pending comments in send order; sendNextComment always takes index 0, so the head is the
     * comment in flight or the next one to send.
     */
    public List<RequestComment> comments = new ArrayList<>();

    /**
     * 评论发送状态
     * @see Status
     */
    @Status
    public int uploadState = Status.IDLE;
    /**
     * Any message it receives, immediate or delayed, ends in sendNextComment, so it is the single
     * path back into the queue after a send or an upload finishes.
     */
    public final CommentHandler handler = new CommentHandler(this);


    /**
     * 构造初始化
     */
    public CommentCache() {
        //获取本地保存的评论
        if (!CollectionUtil.isEmpty(CommentStorage.load())){
            // load is called a second time here and that result is kept; when storage is empty the
            // field keeps its fresh empty ArrayList.
            comments = CommentStorage.load();
        }
    }


    /**
     * 添加要发送的评论，自动添加到队列尾部，编码时注意当前方法只能从队首出队发送
     */
    public void enqueueComment(RequestComment comment) {
        //将任务放到全局队列
        comments.add(comment);
        //添加任务数据持久化
        CommentStorage.save(comments);
        // A send starts here only from IDLE; in SENDING or FAILED a pending callback or delayed
        // retry will reach sendNextComment and pick up the new tail in order.
        if (uploadState == Status.IDLE) {
            sendNextComment();
        }
    }

    public void sendComment(final RequestComment comment) {
        //没有图片或者图片为http,https
        if (CollectionUtil.isEmpty(comment.fileModelList) || TextUtils.isEmpty(comment.fileModelList.get(0).url) ||
                comment.fileModelList.get(0).url.startsWith("http://") || comment.fileModelList.get(0).url.startsWith("https://")){
            CommentApiService.addComment(comment, 0, new IHttpCallback<CommentInfo>() {
                @Override
                public void onNext(CommentInfo value) {
                    //任务完成之后从全局队列删除
                    comments.remove(comment);
                    //任务数据持久化的更新
                    CommentStorage.save(comments);
                    //取下一个任务发送
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onError(int code, String msg) {
                    uploadState = Status.FAILED;
                    // Codes -104, 10005 and -100 keep the comment at the head and retry after
                    // retryDelayMillis (30000 ms); any other code drops it for good and moves on
                    // at once.
                    if (code != -104 && code != 10005 && code != -100){//不再重发,从队列里移除
                        comments.remove(comment);
                        //任务数据持久化的更新
                        CommentStorage.save(comments);
                        handler.sendEmptyMessage(0);
                    }else {
                        //重新发送
                        handler.sendMessageDelayed(new Message(), retryDelayMillis);
                    }
                }
            });
            // Across consecutive successes the state stays SENDING and returns to IDLE only when
            // sendNextComment finds the list empty.
            uploadState = Status.SENDING;
        }else {
            uploadState = Status.SENDING;
            uploadFile(comment);
        }
    }

    /**
     * 发送下一个评论
     */
    public void sendNextComment() {
        // Within this class the state returns to IDLE only here, when nothing is left to send.
        if (CollectionUtil.isEmpty(comments)) {
            uploadState = Status.IDLE;
        } else {
            sendComment(comments.get(0));
        }
    }

    /**
     * 上传评论附带的文件
     */
    public final void uploadFile(RequestComment comment) {
        // Only the first file is uploaded, and its current url is passed as both of the first two
        // arguments.
        UploadHelper.upload(comment.fileModelList.get(0).url, comment.fileModelList.get(0).url,
                1, (success, url, name, type) -> {
                    if (!success && type == 10005) {
                        uploadState = Status.FAILED;
                        //重新发送
                        handler.sendMessageDelayed(new Message(), retryDelayMillis);
                    } else {
                        comment.fileModelList.get(0).url = url;
                        CommentStorage.save(comments);
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    /**
     * Sends every message, whatever its contents, to sendNextComment on the cache given to
     * BaseHandler.
     */
    public static class CommentHandler extends BaseHandler<CommentCache> {

        public CommentHandler(CommentCache obj) {
            super(obj);
        }

        @Override
        public void handleMessage(CommentCache obj, Message msg) {
            super.handleMessage(obj, msg);
            obj.sendNextComment();
        }
    }

    /**
     * FAILED is set by any send error and by the retried upload failure, and it blocks
     * enqueueComment from starting a second send.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int IDLE = 0;
        int SENDING = 1;
        int FAILED = 2;
    }
}
