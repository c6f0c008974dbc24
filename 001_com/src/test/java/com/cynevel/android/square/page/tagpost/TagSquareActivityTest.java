package com.cynevel.android.square.page.tagpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cynevel.android.square.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.service.square.SquareServiceProvider;
import app.square.SquareApplicationLike;
import stub.server.parts.SquareHandler;
import testing.BackEndTest;

public class TagSquareActivityTest extends BackEndTest {
    /** A tag's square, opened through the square service, shows the tag and follows it on the server. */
    @Test
    public void theTagSquareShowsTheTagAndFollowsIt() throws Exception {
        initNetwork();
        SquareHandler square = server.handler("Square");
        square.followedTags.clear();
        new SquareApplicationLike().onCreate();

        SquareServiceProvider.getSquareService().toTagSquare("cats", 4L);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TagSquareActivity> screen = Robolectric.buildActivity(TagSquareActivity.class, intent).setup();
        TagSquareActivity activity = screen.get();
        TextView follow = activity.findViewById(R.id.tv_follow);
        await(() -> follow.getText().length() > 0);

        assertEquals("#cats", ((TextView) activity.findViewById(R.id.topic_title)).getText().toString());
        activity.findViewById(R.id.rl_follow).performClick();
        await(() -> activity.following);
        assertTrue(square.followedTags.contains(4L));
        screen.pause().stop().destroy();
    }
}
