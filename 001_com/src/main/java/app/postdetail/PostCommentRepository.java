/*
 * Turns callback-style repository calls into RxJava Observables for post actions and comment
 * lists. Each method uses Observable.create, so nothing is sent until subscription and each
 * subscriber triggers its own request; the emitter goes to a callback class that emits the result.
 */
package app.postdetail;

import cn.talvafen.lib.basic.mvp.IModel;

import app.detail.social.CommentRepository;
import app.detail.social.DetailRepository;

import com.cynevel.android.middleware.bean.request.PostUpdateRequest;
import com.cynevel.android.middleware.post.CommentInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class PostCommentRepository implements IModel {

  /**
   * Sends setVisibility with the given visibility and emits true or false depending on the
   * result.
   */
  public Observable<Boolean> checkPostStatus(final long postId, final int visibility) {
    return Observable.create(
        emitter -> DetailRepository.setVisibility(postId, visibility, new PostOperationCallback(this, emitter)));
  }

  public Observable<Boolean> updatePost(final PostUpdateRequest postUpdateRequest) {
    return Observable.create(emitter -> DetailRepository.updatePost(postUpdateRequest, new PostUpdateCallback(this, emitter)));
  }

  public Observable<Boolean> updatePostWithRetry(final PostUpdateRequest postUpdateRequest) {
    // Sends the same request as updatePost; only the callback class differs.
    return Observable.create(emitter -> DetailRepository.updatePost(postUpdateRequest, new PostUpdateRetryCallback(this, emitter)));
  }

  public Observable<List<CommentInfo>> loadComments(long postId, int pageIndex, int type) {
    return Observable.create(emitter -> {
      final Map<String, Object> params = new HashMap<>();
      // Page size is fixed at 50; pageIndex and type are forwarded unchanged.
      params.put("pageSize", 50);
      params.put("pageIndex", pageIndex);
      params.put("type", type);
      CommentRepository.loadComments(postId, params, new CommentPageCallback(this, emitter));
    });
  }

  public Observable<List<CommentInfo>> loadCommentsByUser(long postId, String targetUserId) {
    return Observable.create(emitter -> {
      final Map<String, Object> params = new HashMap<>();
      params.put("pageSize", 50);
      // Requests only page 0, with type fixed at 2 and the target user added, so a single call
      // covers one page of 50.
      params.put("pageIndex", 0);
      params.put("type", 2);
      params.put("targetUserId", targetUserId);
      CommentRepository.loadComments(postId, params, new CommentListCallback(this, emitter));
    });
  }
}
