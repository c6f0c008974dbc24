/*
 * Refetches the full post behind a preview and hands it to the view. setPreviewParams must run
 * before loadPost, which reads the post id and author id from previewParams.post and calls
 * view.onPostSuccess with the fetched post.
 */
package app.detail.presenter;

import com.cynevel.android.detail.preview.iview.ImgPreDetailsView;
import com.cynevel.android.middleware.bean.PreviewParams;
import com.cynevel.android.middleware.post.Post;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import i.x.a.d.comment.CommentRepository;
import app.detail.social.DetailRepository;
import app.mvp.BasePresenter;

public class ImgPreDetailsPresenter extends BasePresenter<ImgPreDetailsView, CommentRepository> {
    public PreviewParams previewParams;
    public String tag;

    public ImgPreDetailsPresenter(ImgPreDetailsView iView, CommentRepository iModel) {
        super(iView, iModel);
    }

    /**
     * Only onNext is overridden here, so no view method is called unless the request yields a
     * post.
     */
    public void loadPost() {
        Post post = previewParams.post;
        DetailRepository.getPost(post.id, post.authorId, new SimpleHttpCallback<Post>() {
            @Override
            public void onNext(Post post) {
                view.onPostSuccess(post);
            }
        });
    }

    public void setPreviewParams(PreviewParams previewParams) {
        this.previewParams = previewParams;
    }
}
