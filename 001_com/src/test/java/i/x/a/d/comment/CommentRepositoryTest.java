package i.x.a.d.comment;

import static org.junit.Assert.assertEquals;

import com.cynevel.android.middleware.post.Post;

import org.junit.Test;

import io.reactivex.observers.TestObserver;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class CommentRepositoryTest extends BackEndTest {
    /** A post that the server can't give ends the post's stream with an error. */
    @Test
    public void aPostTheServerRefusesEndsTheStreamWithAnError() throws Exception {
        initNetwork();
        server.<SquareHandler>handler("Square").posts.clear();

        TestObserver<Post> post = new CommentRepository().getPost(7L, "").test();
        await(() -> post.errorCount() > 0);

        assertEquals(1, post.errorCount());
        post.dispose();
    }
}
