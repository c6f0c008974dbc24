/*
 * Assembles a locally built CommentInfo for a comment by the current user. Author fields come from
 * DataCenter, and the text and reply target come from the arguments. Mentions and state come from
 * the RequestComment. Each attached Photo becomes an image CommentFile carrying its width and
 * height.
 */
package app.comment.submit;

import app.avatar.DataCenter;
import app.camera.dictionary.BitmapUtils;

import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.bean.Media;
import com.cynevel.android.middleware.post.CommentFile;
import com.cynevel.android.middleware.post.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentBuilder {
    /**
     * path and requestComment.atInfoModels must be non-null, because one is iterated and the other
     * is copied. Copying the mentions into a new ArrayList means later changes to the request's
     * list do not reach the comment.
     */
    public static CommentInfo buildComment(String content, String replyToNickName, String replyToUserId, long replyToId,
                                     RequestComment requestComment, List<Photo> path) {
        final CommentInfo comment = new CommentInfo();
        comment.isAdd = true;
        comment.authorId = DataCenter.getUserId();
        comment.signature = DataCenter.getMine().signature;
        comment.avatarUrl = DataCenter.getMine().avatarUrl;
        comment.garlandUrl = DataCenter.getMine().garlandUrl;
        comment.content = content;
        comment.replyToNickName = replyToNickName;
        comment.replyToUserId = replyToUserId;
        comment.replyToId = replyToId;
        comment.atInfoModels = new ArrayList<>(requestComment.atInfoModels);
        comment.state = requestComment.state;
        comment.createTime = System.currentTimeMillis();

        ArrayList<CommentFile> fileModelList = new ArrayList<>();
        for (Photo resourcePath : path) {
            CommentFile model = new CommentFile();
            model.url = resourcePath.getPath();
            model.type = Media.IMAGE.name();
            int[] bitmapInfo;
            if (!resourcePath.getPath().startsWith("http://")
                    && !resourcePath.getPath().startsWith("https://")) {
                bitmapInfo = BitmapUtils.getImageSizeFast(resourcePath.getPath());
                model.width = bitmapInfo[0];
                model.height = bitmapInfo[1];
            } else {
                model.width = resourcePath.getWidth();
                model.height = resourcePath.getHeight();
            }
            fileModelList.add(model);
        }
        comment.fileModelList = fileModelList;
        return comment;
    }
}
