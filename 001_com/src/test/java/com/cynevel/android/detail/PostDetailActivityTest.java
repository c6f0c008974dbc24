package com.cynevel.android.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynevel.android.detail.atuser.MutualConcernListActivity;
import com.cynevel.android.detail.preview.CommonImgPreActivity;
import com.cynevel.android.detail.videoplay.VideoPlayActivity;
import com.cynevel.android.entity.middleware.AtInfo;
import com.cynevel.android.entity.chat.EaseEmojicon;
import com.cynevel.android.entity.user.Mine;
import com.cynevel.android.mediagallery.PhotoPickFragment;
import com.cynevel.android.mediagallery.PhotoPickFragmentTest;
import com.cynevel.android.mediagallery.adapter.PhotoAdapter;
import com.cynevel.android.mediagallery.bean.Photo;
import com.cynevel.android.middleware.bean.MediaType;
import com.cynevel.android.middleware.post.CommentInfo;
import com.cynevel.android.square.page.dialog.RuleDialog;
import com.cynevel.component.componentlib.service.detail.DetailService;
import com.vanniktech.emoji.EmojiManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import app.avatar.DataCenter;
import app.detail.social.CommentRepository;
import app.detail.preview.popup.EmojiAdapter;
import app.expression.ExpressionAppLike;
import app.expression.storage.ExpressionStorage;
import app.postdetail.CommentUploadManager;
import app.postdetail.DetailApplicationLike;
import app.service.registry.ServiceRegistry;
import app.square.SquareApplicationLike;
import app.ui.dialog.ios.IosBottomDialog;
import cn.jzvd.JZVideoPlayerSimple;
import stub.server.StubServer;
import stub.server.parts.CoreHandler;
import stub.server.parts.SquareHandler;
import emoji.AppEmojiProvider;
import testing.BackEndTest;

public class PostDetailActivityTest extends BackEndTest {
    /** A post's detail, opened through the detail module's service, shows the post the server holds. */
    @Test
    public void thePostDetailOpensWithThePostFromTheServer() throws Exception {
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();

        assertEquals(7L, activity.post.id);
        assertEquals("Hello detail", activity.post.content);
        screen.pause().stop().destroy();
    }

    /** A post by another account shows that author's name in its header. */
    @Test
    public void aPostByAnotherAccountShowsItsAuthorsName() throws Exception {
        addAccount(3, "Cleo");
        ActivityController<PostDetailActivity> screen = open();
        RecyclerView list = screen.get().detailList.getRecyclerView();
        await(() -> list.findViewById(R.id.tv_user_name) != null);

        assertEquals("Cleo", ((TextView) list.findViewById(R.id.tv_user_name)).getText().toString());
        screen.pause().stop().destroy();
    }

    /** A comment sent with the comment bar's send reaches the post on the server, and its row takes the server's id. */
    @Test
    public void aSentCommentReachesThePostAndItsRowTakesTheServersId() throws Exception {
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        SquareHandler square = server.handler("Square");

        // the comment bar's collapsed row opens the keyboard, which the page hears as the keyboard's listener tells it
        tap(activity.inputMenu.collapseText);
        activity.keyboardChange(true, 300);
        shadowOf(Looper.getMainLooper()).idle();
        activity.inputMenu.getEditText().setText("Nice post");
        tap(activity.inputMenu.sendButton);
        await(() -> !activity.commentAdapter.P().isEmpty() && !activity.commentAdapter.P().get(0).isAdd);

        Map<String, Object> sent = square.comments.get("7").get(0);
        assertEquals("Nice post", sent.get("content"));
        CommentInfo row = activity.commentAdapter.P().get(0);
        assertEquals("Nice post", row.content);
        assertEquals(((Number) sent.get("id")).longValue(), row.id);
        screen.pause().stop().destroy();
    }

    /** A comment's image shows below its text, the comment after it shows too, and a tap on the image opens its preview. */
    @Test
    public void aTapOnACommentsImageOpensItsPreview() throws Exception {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("url", "http://127.0.0.1/comment.jpg");
        file.put("type", "IMAGE");
        file.put("width", 100);
        file.put("height", 100);
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", 9L);
        comment.put("postId", 7L);
        comment.put("authorId", "3");
        comment.put("signature", "Author");
        comment.put("content", "Look");
        comment.put("fileModelList", Collections.singletonList(file));
        Map<String, Object> next = new LinkedHashMap<>(comment);
        next.put("id", 10L);
        next.remove("fileModelList");
        ActivityController<PostDetailActivity> screen = open(comment, next);
        PostDetailActivity activity = screen.get();
        RecyclerView list = activity.detailList.getRecyclerView();
        await(() -> IntStream.range(0, list.getChildCount())
                .filter(i -> list.getChildViewHolder(list.getChildAt(i)) instanceof PostCommentProvider.CommentViewHolder).count() == 2
                && rowOf(list).imageView.getHeight() > 0);
        assertTrue(rowOf(list).imageView.getHeight() > 0);
        assertTrue(rowOf(list).imageView.getTop() >= rowOf(list).contentView.getBottom());

        rowOf(list).imageView.performClick();

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonImgPreActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(Collections.singletonList("http://127.0.0.1/comment.jpg"), preview.getStringArrayListExtra(CommonImgPreActivity.PHOTO_KEY));
        CommonImgPreActivity shown = Robolectric.buildActivity(CommonImgPreActivity.class, preview).setup().get();
        assertEquals(1, ((ViewPager) shown.findViewById(R.id.svp_pre)).getAdapter().getCount());
        screen.pause().stop().destroy();
    }

    /** On a phone's screen a tap on a comment's heart likes that comment: its row stays and counts the like. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aTapOnACommentsHeartLikesIt() throws Exception {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", 9L);
        comment.put("postId", 7L);
        comment.put("authorId", "3");
        comment.put("content", "First");
        comment.put("likes", 2);
        Map<String, Object> next = new LinkedHashMap<>(comment);
        next.put("id", 10L);
        ActivityController<PostDetailActivity> screen = open(comment, next);
        PostDetailActivity activity = screen.get();
        RecyclerView list = activity.detailList.getRecyclerView();
        await(() -> rowOf(list) != null);
        PostCommentProvider.CommentViewHolder row = rowOf(list);

        tap(row.likeAnimView);
        await(() -> "3".contentEquals(row.likeCountView.getText()));
        assertEquals("3", row.likeCountView.getText().toString());
        assertEquals(2, activity.commentAdapter.P().size());
        assertTrue(activity.commentAdapter.P().get(0).liked);
        screen.pause().stop().destroy();
    }

    /** On a phone's screen a like of a comment that the server refuses leaves the comment's row in the list. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aRefusedLikeOfACommentKeepsItsRow() throws Exception {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", 11L);
        comment.put("postId", 7L);
        comment.put("authorId", "3");
        comment.put("content", "First");
        server.on("POST", "comment/7/11/like", call -> {
            throw new StubServer.Refusal(SquareHandler.CODE_REFUSED, "refused");
        });
        ActivityController<PostDetailActivity> screen = open(comment);
        PostDetailActivity activity = screen.get();
        RecyclerView list = activity.detailList.getRecyclerView();
        await(() -> rowOf(list) != null);

        tap(rowOf(list).likeAnimView);
        await(() -> !CommentRepository.pendingCommentIds.contains(11L));
        assertEquals(1, activity.commentAdapter.P().size());
        screen.pause().stop().destroy();
    }

    /** An emoji tapped on the comment input's emoji board goes into the comment being written. */
    @Test
    public void anEmojiTappedOnTheCommentBoardGoesIntoTheComment() throws Exception {
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();

        activity.inputMenu.tabEmoji.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EmojiAdapter emojis = activity.inputMenu.emojiBoard.pagerView.getAdapters().stream()
                .filter(adapter -> adapter.getType() == EaseEmojicon.Type.NORMAL).findFirst().get();
        EmojiAdapter.EmojiViewHolder cell = emojis.onCreateViewHolder(activity.inputMenu.emojiBoard.pagerView, 0);
        emojis.onBindViewHolder(cell, 0);
        cell.iconView.performClick();

        assertEquals(emojis.emojis.get(0).getEmojiText(), activity.inputMenu.getEditText().getText().toString());
        screen.pause().stop().destroy();
    }

    /**
     * On a phone's screen the comment emoji board's keys lie under its emoji; its delete key takes the comment's last emoji
     * away, and its send key sends the comment, or only says "No content" on an empty one.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theCommentBoardsDeleteKeyRemovesTheLastEmoji() throws Exception {
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        SquareHandler square = server.handler("Square");

        tap(activity.inputMenu.tabEmoji);
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.inputMenu.emojiBoard.sendButton);
        assertEquals("No content", ShadowToast.getTextOfLatestToast());
        activity.inputMenu.getEditText().setText("ice ");
        activity.inputMenu.getEditText().setSelection(4);
        RecyclerView grid = (RecyclerView) activity.inputMenu.emojiBoard.pagerView.getPagerAdapter().getViews().get(0);
        List<EaseEmojicon> emojis = ((EmojiAdapter) grid.getAdapter()).emojis;
        tap(((EmojiAdapter.EmojiViewHolder) grid.findViewHolderForAdapterPosition(0)).iconView);
        tap(((EmojiAdapter.EmojiViewHolder) grid.findViewHolderForAdapterPosition(1)).iconView);
        assertEquals("ice " + emojis.get(0).getEmojiText() + emojis.get(1).getEmojiText(), activity.inputMenu.getEditText().getText().toString());
        View delete = activity.inputMenu.emojiBoard.deleteButton;
        int[] key = new int[2];
        int[] pager = new int[2];
        delete.getLocationOnScreen(key);
        activity.inputMenu.emojiBoard.pagerView.getLocationOnScreen(pager);
        assertTrue(key[1] >= pager[1] + activity.inputMenu.emojiBoard.pagerView.getHeight()
                && key[1] + delete.getHeight() <= activity.getWindow().getDecorView().getHeight());
        tap(delete);

        assertEquals("ice " + emojis.get(0).getEmojiText(), activity.inputMenu.getEditText().getText().toString());
        tap(activity.inputMenu.emojiBoard.sendButton);
        await(() -> !activity.commentAdapter.P().isEmpty() && !activity.commentAdapter.P().get(0).isAdd);
        assertEquals("ice " + emojis.get(0).getEmojiText(), square.comments.get("7").get(0).get("content"));
        assertEquals(1, square.comments.get("7").size());
        screen.pause().stop().destroy();
    }

    /** A long press on an expression of the comment input's emoji board shows its picture in a preview above it. */
    @Test
    public void aLongPressOnAnExpressionShowsItsPreview() throws Exception {
        ServiceRegistry.loadApplicationLike(ExpressionAppLike.class.getName());
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        ExpressionStorage.saveCustomExpressions("[{\"packUrl\":\"http://127.0.0.1/smile.gif\",\"id\":1,\"width\":64,\"height\":64}]");

        activity.inputMenu.tabEmoji.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EmojiAdapter expressions = activity.inputMenu.emojiBoard.pagerView.getAdapters().stream()
                .filter(adapter -> adapter.getType() == EaseEmojicon.Type.CUSTOM_EXPRESSION).findFirst().get();
        EmojiAdapter.EmojiViewHolder cell = expressions.onCreateViewHolder(activity.inputMenu.emojiBoard.pagerView, 0);
        expressions.onBindViewHolder(cell, expressions.getItemCount() - 1);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(cell.itemView);
        cell.iconView.performLongClick();

        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        assertTrue(preview.getContentView().findViewById(com.cynevel.android.middleware.R.id.draweeView) instanceof ImageView);
        screen.pause().stop().destroy();
    }

    /**
     * A '@' typed in the comment opens the mutual-follow picker (request 203), which lists the users followed; the
     * users picked there come back as mentions.
     */
    @Test
    public void aTypedAtOpensTheFollowPickerAndItsPicksBecomeMentions() throws Exception {
        addAccount(8, "Ann");
        CoreHandler core = server.handler("Core");
        core.follows().add("8");
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        activity.inputMenu.getEditText().setText("Hi ");
        activity.inputMenu.getEditText().setSelection(3);
        activity.inputMenu.getEditText().getText().insert(3, "@");

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MutualConcernListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(203, pick.requestCode);
        assertEquals("Hi ", activity.inputMenu.getEditText().getText().toString());
        MutualConcernListActivity picker = Robolectric.buildActivity(MutualConcernListActivity.class, pick.intent).setup().get();
        await(() -> picker.adapter.P().size() == 1);
        core.follows().remove("8");
        assertEquals("@Ann", picker.adapter.P().get(0).atUserNew.signature);
        picker.userProvider.getAtInfos().add(mention("8", "@Ann"));
        picker.findViewById(R.id.tv_at_complete).performClick();

        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Hi @Ann", activity.inputMenu.getEditText().getText().toString());
        assertEquals("8", activity.inputMenu.getAtList().get(0).userId);
        screen.pause().stop().destroy();
    }

    /**
     * A picture picked on the comment input's photo board (opened after the emoji board) joins the comment being
     * written and shows above the input.
     */
    @Test
    public void aPicturePickedOnThePhotoBoardJoinsTheComment() throws Exception {
        PhotoPickFragmentTest.storePictures("a.jpg");
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();

        activity.inputMenu.tabEmoji.performClick();
        activity.inputMenu.tabImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoPickFragment photos = activity.inputMenu.photoFragment.photoPickFragment;
        await(() -> photos.photoAdapter != null && photos.gridView.getAdapter().getCount() == 1);
        View cell = photos.gridView.getAdapter().getView(0, null, photos.gridView);
        cell.findViewById(com.cynevel.android.mediagallery.R.id.imageview_photo).performClick();

        assertEquals(1, activity.inputMenu.selectedPhotos.size());
        assertEquals(PhotoPickFragmentTest.pictures[0].getPath(), activity.inputMenu.selectedPhotos.get(0).getPath());
        assertEquals(1, activity.inputMenu.imagePopup.container.getChildCount());
        PhotoAdapter.photos = null;
        screen.pause().stop().destroy();
    }

    /** A comment whose picture fails to go up waits in the send queue with its picture, and is not sent without it. */
    @Test
    public void aCommentWhosePictureFailsToGoUpWaitsWithItsPicture() throws Exception {
        server.on("PUT", CoreHandler.BUCKET, call -> {
            throw new IllegalStateException("storage down");
        });
        File picture = File.createTempFile("comment", ".gif");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Photo photo = new Photo(picture.getPath());
        photo.setType(MediaType.IMAGE);
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        List<Map<String, Object>> sent = server.<SquareHandler>handler("Square").comments.get("7");
        CommentUploadManager queue = CommentUploadManager.getInstance();

        activity.inputMenu.getEditText().setText("With picture");
        activity.inputMenu.setSelectedPhotos(Collections.singletonList(photo));
        activity.inputMenu.sendButton.performClick();
        await(() -> queue.state == CommentUploadManager.CommentStatus.STATUS_RETRY || !sent.isEmpty());

        assertTrue(sent.isEmpty());
        assertEquals(picture.getPath(), queue.comments.get(0).fileModelList.get(0).url);
        queue.comments.clear();
        queue.state = CommentUploadManager.CommentStatus.STATUS_IDLE;
        screen.pause().stop().destroy();
    }

    /** On a phone's screen the page of a post with one video shows the video, and a tap on it opens the video page of that post. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aTapOnTheVideoOfAVideoPostOpensItsVideoPage() throws Exception {
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("type", 2);
        video.put("fileUrl", "http://127.0.0.1/7.mp4");
        video.put("fileWidth", 720);
        video.put("fileHeight", 1280);
        ActivityController<PostDetailActivity> screen = open(Collections.singletonList(video));
        RecyclerView list = screen.get().detailList.getRecyclerView();
        await(() -> list.findViewById(R.id.videoPlayer) != null && list.findViewById(R.id.videoPlayer).getHeight() > 0);

        tap(((JZVideoPlayerSimple) list.findViewById(R.id.videoPlayer)).thumbImageView);
        Intent videoPage = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), videoPage.getComponent().getClassName());
        assertEquals(7L, videoPage.getLongExtra("postId", 0));
        screen.pause().stop().destroy();
    }

    /**
     * Its author deletes a post from its page's menu, with no draft ever saved: the post leaves the server and its page
     * closes, with no crash.
     */
    @Test
    public void theAuthorDeletesThePostFromItsMenu() throws Exception {
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        signInAs("3");
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));

        tap(activity.findViewById(R.id.detail_more));
        IosBottomDialog menu = (IosBottomDialog) ShadowDialog.getLatestDialog();
        int delete = menu.listView.getAdapter().getCount() - 1;
        menu.listView.performItemClick(menu.listView.getAdapter().getView(delete, null, menu.listView), delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        await(activity::isFinishing);
        Thread.currentThread().setUncaughtExceptionHandler(null);

        assertEquals(Collections.emptyList(), crashes);
        assertTrue(activity.isFinishing());
        assertTrue(server.<SquareHandler>handler("Square").posts.isEmpty());
        screen.pause().stop().destroy();
    }

    private static AtInfo mention(String userId, String signature) {
        AtInfo info = new AtInfo();
        info.userId = userId;
        info.signature = signature;
        info.type = "NORMAL";
        return info;
    }

    /** A comment on a post that is gone from the server is refused, and its row leaves the list again. */
    @Test
    public void aCommentOnAPostGoneFromTheServerLeavesNoRow() throws Exception {
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        SquareHandler square = server.handler("Square");
        square.posts.clear();

        activity.inputMenu.getEditText().setText("Too late");
        activity.inputMenu.sendButton.performClick();
        assertEquals(1, activity.commentAdapter.P().size());
        await(() -> activity.commentAdapter.P().isEmpty());

        assertTrue(activity.commentAdapter.P().isEmpty());
        assertTrue(square.comments.get("7").isEmpty());
        screen.pause().stop().destroy();
    }

    /** "Don't show again" ticked on the clover gift's rule keeps the rule away from the post's next clover. */
    @Test
    public void theGiftRulesDontShowAgainHoldsForTheNextClover() throws Exception {
        ActivityController<PostDetailActivity> screen = open();
        PostDetailActivity activity = screen.get();
        PostDetailActivity.clickClover(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        RuleDialog rule = (RuleDialog) activity.getSupportFragmentManager().findFragmentByTag("");
        ((CheckBox) rule.requireView().findViewById(R.id.checkBox)).setChecked(true);
        rule.requireView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PostDetailActivity.clickClover(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
        screen.pause().stop().destroy();
    }

    private static PostCommentProvider.CommentViewHolder rowOf(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof PostCommentProvider.CommentViewHolder) {
                return (PostCommentProvider.CommentViewHolder) holder;
            }
        }
        return null;
    }

    @SafeVarargs
    private static ActivityController<PostDetailActivity> open(Map<String, Object>... comments) throws Exception {
        return open(new ArrayList<>(), comments);
    }

    @SafeVarargs
    private static ActivityController<PostDetailActivity> open(List<Map<String, Object>> media, Map<String, Object>... comments) throws Exception {
        initNetwork();
        EmojiManager.install(new AppEmojiProvider());
        Mine mine = new Mine();
        mine.userId = "5";
        mine.signature = "Reader";
        DataCenter.onLogin(mine);
        SquareHandler square = server.handler("Square");
        square.posts.clear();
        square.comments.clear();
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", 7L);
        post.put("authorId", "3");
        post.put("content", "Hello detail");
        post.put("attResModelList", media);
        post.put("postInteractionInfoModel", new LinkedHashMap<>());
        square.posts.add(post);
        square.comments.put("7", new ArrayList<>(Arrays.asList(comments)));
        new DetailApplicationLike().onCreate();
        new SquareApplicationLike().onCreate();
        DetailService service = (DetailService) ServiceRegistry.getInstance().getService(DetailService.class.getName());

        Intent intent = service.getPostDetailIntent(7L, "3");
        ActivityController<PostDetailActivity> screen = Robolectric.buildActivity(PostDetailActivity.class, intent).setup();
        for (int i = 0; i < 300 && screen.get().post == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The detail shows its header and asks for the comments 100 ms after the post comes, as a reader sees them.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return screen;
    }
}
