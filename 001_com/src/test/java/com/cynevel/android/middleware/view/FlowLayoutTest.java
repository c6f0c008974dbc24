package com.cynevel.android.middleware.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tags added in code, as a shared post's row adds them, are measured and wrap onto rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GuideButtonTest.App.class)
public class FlowLayoutTest {

    @Test
    public void tagsAddedInCodeWrapOntoRows() {
        FlowLayout tags = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            TextView tag = new TextView(RuntimeEnvironment.getApplication());
            tag.setWidth(40);
            tag.setHeight(20);
            tags.addView(tag);
        }
        tags.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 100, tags.getMeasuredHeight());

        assertEquals(40, tags.getMeasuredHeight());
        assertEquals(2, tags.getLines());
        assertEquals(20, tags.getChildAt(2).getTop());
    }

    /** Tags on every row start inside the left padding, as the wrapping leaves room for it. */
    @Test
    public void tagsStartInsideTheLeftPadding() {
        FlowLayout tags = tagsOf(3, 40);
        tags.setPadding(10, 0, 0, 0);
        tags.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 100, tags.getMeasuredHeight());

        assertEquals(10, tags.getChildAt(0).getLeft());
        assertEquals(10, tags.getChildAt(2).getLeft());
    }

    /** With two rows at most, a last tag that would open a third row adds no height. */
    @Test
    public void aLastTagPastTheMaxLineAddsNoRow() {
        FlowLayout tags = tagsOf(3, 60);
        tags.setMaxLine(2);
        tags.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(40, tags.getMeasuredHeight());
    }

    private static FlowLayout tagsOf(int count, int width) {
        FlowLayout tags = new FlowLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < count; i++) {
            TextView tag = new TextView(RuntimeEnvironment.getApplication());
            tag.setWidth(width);
            tag.setHeight(20);
            tags.addView(tag);
        }
        return tags;
    }
}
