package com.cynevel.android.publish.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.cynevel.android.middleware.post.PostRequest;
import com.cynevel.android.publish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.BackEndTest;

/** The post settings window shows the post's rights and visibility, and reports each right and visibility changed on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class PublishSettingWindowTest {
    @Test
    public void itShowsThePostsSettingsAndReportsTheChangedOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostRequest request = new PostRequest();
        request.download = true;
        request.visibility = 2;
        PublishSettingWindow window = new PublishSettingWindow(activity, request, 600, 400);
        List<List<String>> rights = new ArrayList<>();
        List<Integer> visibilities = new ArrayList<>();
        window.setOnAuthClickListener(selected -> rights.add(new ArrayList<>(selected)));
        window.setOnVisibleClickListener(visibilities::add);
        window.showAbove(activity.findViewById(android.R.id.content), R.drawable.publish_shape_custom_expression);

        assertTrue(window.isShowing());
        assertTrue(((CheckBox) window.authLayout.getChildAt(0)).isChecked());
        assertTrue(window.visibilityLayout.getChildAt(1).isSelected());

        window.authLayout.getChildAt(2).performClick();
        window.visibilityLayout.getChildAt(2).performClick();
        window.visibilityLayout.getChildAt(2).performClick();

        assertEquals(Arrays.asList(Arrays.asList(window.authLabels[0], window.authLabels[2])), rights);
        assertEquals(Arrays.asList(3), visibilities);
        assertTrue(window.visibilityLayout.getChildAt(2).isSelected());
    }
}
