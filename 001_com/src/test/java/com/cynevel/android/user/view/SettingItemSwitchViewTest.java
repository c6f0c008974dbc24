package com.cynevel.android.user.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.cynevel.android.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class SettingItemSwitchViewTest {

    @Test
    public void aTapFlipsTheSwitchAndReportsTheNewStateWhileCodeReportsNothing() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        SettingItemSwitchView view = new SettingItemSwitchView(context);
        List<Boolean> reported = new ArrayList<>();
        view.setOnSettingSwitchListener((v, checked) -> {
            reported.add(checked);
            return null;
        });
        view.setTitle("Likes");
        view.setSubTitle(null);

        view.findViewById(R.id.ivSwitch).performClick();
        view.setChecked(true);

        assertEquals(1, reported.size());
        assertEquals(false, reported.get(0));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvTitle).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tvSubTitle).getVisibility());
    }
}
