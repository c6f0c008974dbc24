package app.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cynevel.android.middleware.post.Attachment;
import com.cynevel.android.middleware.post.Post;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class TransitionUtilsTest {

    private static Post post(long id, int attachmentType) {
        Post post = new Post();
        post.id = id;
        Attachment attachment = new Attachment();
        attachment.type = attachmentType;
        post.attResModelList = Collections.singletonList(attachment);
        return post;
    }

    @Test
    public void collectsTheImageAndVideoPostsAboveTheTappedOne() {
        Post image = post(1, 1), audio = post(2, 3), video = post(3, 2), tapped = post(4, 1), below = post(5, 1);

        TransitionUtils.collectImagePosts(Arrays.asList(image, audio, video, tapped, below), tapped);

        assertEquals(Arrays.asList(image, video), TransitionUtils.imagePosts);
    }

    @Test
    public void aMovedAnimationIsShownAtItsMargins() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        LottieAnimationView target = new LottieAnimationView(activity);
        target.setVisibility(View.INVISIBLE);
        parent.addView(target, new RelativeLayout.LayoutParams(10, 10));
        activity.setContentView(parent);

        TransitionUtils.setImageMargins(target, 7, 9);
        ShadowLooper.idleMainLooper();

        assertEquals(7, ((RelativeLayout.LayoutParams) target.getLayoutParams()).leftMargin);
        assertEquals(View.VISIBLE, target.getVisibility());
    }
}
