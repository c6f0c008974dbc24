package com.cynevel.android.user.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cynevel.android.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class SettingNoticeSwitchViewTest {

    @Test
    public void onlyATapThatChangesTheChoiceIsReportedAndTheMarkFollowsIt() {
        SettingNoticeSwitchView view = new SettingNoticeSwitchView(RuntimeEnvironment.getApplication());
        List<String> reported = new ArrayList<>();
        view.setOnSettingNoticeSwitchListener((v, position, title) -> {
            reported.add(position + ":" + title);
            return null;
        });
        view.setItemData(Arrays.asList("Everyone", "Followed", "Nobody"), 0);

        view.getChildAt(0).performClick();
        view.getChildAt(2).performClick();
        view.getChildAt(2).performClick();

        assertEquals(Arrays.asList("2:Nobody"), reported);
        assertEquals(View.GONE, view.getChildAt(0).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.VISIBLE, view.getChildAt(2).findViewById(R.id.ivSelected).getVisibility());
    }
}
