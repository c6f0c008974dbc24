package app.postdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cynevel.android.detail.bean.RequestComment;
import com.cynevel.android.middleware.post.CommentFile;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;

import stub.server.StubServer;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class CommentUploadManagerTest extends BackEndTest {
    /** A queued comment whose picture the server refuses to take keeps its picture and waits to retry, unsent. */
    @Test
    public void aRefusedPictureUploadKeepsThePictureAndSendsNothing() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.posts.add(new LinkedHashMap<>(Collections.singletonMap("id", 7L)));
        server.on("GET", "upload/token", call -> {
            throw new StubServer.Refusal(SquareHandler.CODE_REFUSED, "refused");
        });
        File picture = File.createTempFile("comment", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        CommentFile file = new CommentFile();
        file.url = picture.getPath();
        RequestComment comment = new RequestComment();
        comment.postId = 7L;
        comment.content = "With picture";
        comment.fileModelList = Collections.singletonList(file);
        CommentUploadManager manager = new CommentUploadManager();

        manager.addComment(comment);
        await(() -> manager.state != CommentUploadManager.CommentStatus.STATUS_SENDING);

        assertNull(square.comments.get("7"));
        assertEquals(CommentUploadManager.CommentStatus.STATUS_RETRY, manager.state);
        assertEquals(picture.getPath(), manager.comments.get(0).fileModelList.get(0).url);
    }
}
