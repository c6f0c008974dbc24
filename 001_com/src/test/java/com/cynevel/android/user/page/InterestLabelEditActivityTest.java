package com.cynevel.android.user.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynevel.android.entity.user.AttractLabelInfo;
import com.cynevel.android.user.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import stub.server.parts.UserHandler;
import testing.BackEndTest;

public class InterestLabelEditActivityTest extends BackEndTest {
    /** The page shows the labels the user holds as picked, saves the new pick and hands it back. */
    @Test
    public void aPickedLabelIsSavedAndHandedBack() throws Exception {
        initNetwork();
        UserHandler handler = server.handler("User");
        Map<String, Object> category = new HashMap<>();
        category.put("interestTagCategoryName", "Music");
        category.put("interestTagCategoryId", "m");
        category.put("tagList", Arrays.asList(tag(1, "Jazz"), tag(2, "Rock")));
        handler.labelCategories.add(category);
        handler.labelIds.add(1);

        InterestLabelEditActivity page = Robolectric.buildActivity(InterestLabelEditActivity.class,
                InterestLabelEditActivity.Companion.newIntent("3")).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recyclerEditLabel);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView labels = list.getChildAt(0).findViewById(R.id.recyclerChooseLabel);
        labels.measure(0, 0);
        labels.layout(0, 0, 1080, 400);
        assertTrue(labels.getChildAt(0).findViewById(R.id.tv_attract_label).isSelected());
        View save = page.findViewById(R.id.tvSaveChange);
        assertFalse(save.isEnabled());

        labels.getChildAt(1).performClick();
        assertTrue(save.isEnabled());
        save.performClick();
        await(() -> handler.labelIds.size() == 2);
        assertEquals(2, handler.labelIds.size());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(page).getResultCode() == Activity.RESULT_OK;
        });
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        List<?> chosen = (List<?>) shadowOf(page).getResultIntent().getSerializableExtra("CHOOSED_LABEL");
        assertEquals(2, chosen.size());
    }

    private static Map<String, Object> tag(int id, String name) {
        Map<String, Object> tag = new HashMap<>();
        tag.put("interestTagId", id);
        tag.put("interestTagName", name);
        return tag;
    }
}
