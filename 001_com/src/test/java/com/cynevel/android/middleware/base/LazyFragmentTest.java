package com.cynevel.android.middleware.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class LazyFragmentTest {

    public static class Page extends LazyFragment<BaseActivityTest.Presenter> {
        final List<String> steps = new ArrayList<>();
        final BaseActivityTest.Presenter made = new BaseActivityTest.Presenter();

        @Override
        public BaseActivityTest.Presenter createPresenter() {
            return made;
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initViewsAndEvents() {
            steps.add(viewHolder.getView(android.R.id.text1) == null ? "views without layout" : "views");
        }

        @Override
        public void initData() {
            steps.add("data");
        }

        @Override
        public void onLazyLoad() {
            steps.add("lazy load");
        }

        @Override
        public void onUserVisible() {
            steps.add("visible again");
        }
    }

    @Test
    public void loadsOnFirstSightThenReportsEachReturnAndDetachesThePresenter() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Page page = new Page();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        host.pause().resume();
        assertEquals(List.of("views", "data", "lazy load", "visible again"), page.steps);

        host.pause().stop().destroy();
        assertTrue(page.made.detached);
    }
}
