package com.cynevel.android.middleware.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.annotation2.Register;
import cn.talvafen.lib.basic.mvp.IPresenter;
import io.reactivex.subjects.PublishSubject;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class BaseActivityTest {

    static final List<String> steps = new ArrayList<>();

    public static class Presenter implements IPresenter {
        boolean detached;

        @Override
        public void detachView() {
            detached = true;
        }
    }

    @Register
    public static class Screen extends BaseActivity<Presenter> {
        final List<String> events = new ArrayList<>();
        int clicks;

        @Override
        public Presenter createPresenter() {
            steps.add("presenter");
            return new Presenter();
        }

        @Override
        public void init(Bundle savedInstanceState) {
            steps.add(presenter == null ? "init without presenter" : "init");
            View button = new View(this);
            button.setId(android.R.id.button1);
            setContentView(button);
        }

        @Override
        public void bindEvent() {
            steps.add("bindEvent");
            bindClick(android.R.id.button1, o -> clicks++);
        }

        @Subscribe
        public void onEvent(String event) {
            events.add(event);
        }
    }

    public static class Page extends BaseKotlinActivity {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onCreate2(Bundle savedInstanceState) {
            steps.add(findViewById(android.R.id.text1) == null ? "onCreate2 without layout" : "onCreate2");
        }

        @Override
        public void initView() {
            steps.add("initView");
        }

        @Override
        public void initEvent() {
            steps.add("initEvent");
        }

        @Override
        public void initData() {
            steps.add("initData");
        }
    }

    @Test
    public void onCreateMakesThePresenterThenRunsInitThenBindEvent() {
        steps.clear();
        Robolectric.buildActivity(Screen.class).setup();
        assertEquals(List.of("presenter", "init", "bindEvent"), steps);
    }

    @Test
    public void kotlinPagesSetTheirLayoutBeforeTheirHooks() {
        steps.clear();
        Robolectric.buildActivity(Page.class).setup();
        assertEquals(List.of("onCreate2", "initView", "initEvent", "initData"), steps);
    }

    @Test
    public void destroyDetachesThePresenterAndEndsTheLifecycleAndTheEventBus() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        PublishSubject<Integer> source = PublishSubject.create();
        List<Integer> received = new ArrayList<>();
        source.compose(screen.getLifecycleTransformer()).subscribe(received::add);

        source.onNext(1);
        EventBus.getDefault().post("live");
        controller.pause().stop().destroy();
        source.onNext(2);
        EventBus.getDefault().post("gone");

        assertEquals(List.of(1), received);
        assertEquals(List.of("live"), screen.events);
        assertTrue(screen.presenter.detached);
    }

    @Test
    public void bindClickTakesOneClickASecond() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View button = screen.viewFinder.getView(android.R.id.button1);

        button.performClick();
        button.performClick();
        assertEquals(1, screen.clicks);

        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        button.performClick();
        assertEquals(2, screen.clicks);
    }
}
