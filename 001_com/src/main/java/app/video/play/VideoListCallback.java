/*
 * Bridges an HTTP callback into an RxJava emitter. Each response list is passed to onNext. An
 * error first runs the base class handling, then fails the stream.
 */
package app.video.play;

import com.cynevel.android.middleware.post.VideoPost;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.ObservableEmitter;

import java.util.List;

public class VideoListCallback extends SimpleHttpCallback<List<VideoPost>> {
    public final VideoListRepository repository;
    public final ObservableEmitter emitter;

    public VideoListCallback(VideoListRepository repository, ObservableEmitter emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public void onNext(List<VideoPost> response) {
        emitter.onNext(response);
    }

    @Override
    public void onError(int errCode, String errorMessage) {
        super.onError(errCode, errorMessage);
        // The numeric errCode is dropped here; subscribers receive only errorMessage inside a
        // plain Throwable.
        emitter.onError(new Throwable(errorMessage));
    }
}
