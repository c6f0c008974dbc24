/*
 * Turns the callback-based DetailRepository.getHotVideos call into an Observable. Each
 * subscription starts a new request, whose results reach the emitter through VideoListCallback.
 */
package app.video.play;

import com.cynevel.android.middleware.post.VideoPost;

import i.x.a.d.comment.CommentRepository;
import app.detail.social.DetailRepository;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class VideoListRepository extends CommentRepository {

    public Observable<List<VideoPost>> fetchVideos(Map<String, Object> body) {
        return Observable.create(emitter -> DetailRepository.getHotVideos(body, new VideoListCallback(VideoListRepository.this, emitter)));
    }
}
