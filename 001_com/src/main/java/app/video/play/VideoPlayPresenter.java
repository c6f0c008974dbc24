/*
 * Builds the request body for a page of videos, fetches it through VideoListRepository and passes
 * the result to the view with the reset flag.
 */
package app.video.play;

import android.text.TextUtils;

import com.cynevel.android.detail.videoplay.VideoPlayView;
import com.cynevel.android.middleware.post.VideoPost;

import app.rx.consumer.ConsumerObserver;

import i.x.a.d.comment.CommentPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.text.StrBuilder;

public class VideoPlayPresenter extends CommentPresenter<VideoPlayView, VideoListRepository> {
    public VideoPlayPresenter(VideoPlayView view, VideoListRepository repository) {
        super(view, repository);
    }

    /**
     * Ids are appended to whatever strBuilder already holds, and page index 0 adds none. For ids
     * [a, b, c], index 2 gives ",a,b,c". Index 1 skips the first id and gives ",b,c". A one-item
     * list gives just "a".
     */
    public void buildQueryParams(int index, List<VideoPost> rawData, StrBuilder strBuilder, String source, String lastPost, int mode, boolean reset) {
        if (index != 0) {
            for (int i = 0; i < rawData.size(); i++) {
                if (i == rawData.size() - 1) {
                    strBuilder.append(rawData.get(i).id);
                } else {
                    if (i == 0) {
                        if (index != 1) {
                            strBuilder.append(",").append(rawData.get(i).id).append(",");
                        } else {
                            strBuilder.append(",");
                        }
                    } else {
                        strBuilder.append(rawData.get(i).id).append(",");
                    }
                }
            }
        }
        Map<String, Object> body = new HashMap<>();
        body.put("ids", strBuilder.toString());
        body.put("pageIndex", index);

        // type, target and hot are sent only when given. An empty source, an empty lastPost or a
        // mode of -1 leaves that key out.
        if (!TextUtils.isEmpty(source)) {
            body.put("type", source);
        }
        if (!TextUtils.isEmpty(lastPost)) {
            body.put("target", lastPost);
        }
        if (mode != -1) {
            body.put("hot", mode);
        }
        subscribeWithLifecycle(model.fetchVideos(body), new ConsumerObserver<List<VideoPost>>() {
            @Override
            public void onNext(List<VideoPost> videos) {
                // Each emitted list goes to the view together with reset, which the caller chose
                // when requesting this page.
                view.loadHotVideos(videos, reset);
            }
        });
    }
}
