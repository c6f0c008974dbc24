package com.cynevel.android.middleware.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.annotation2.Register;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class BaseBindingDialogTest {

    public static class TextBinding implements ViewBinding {
        final TextView text;

        TextBinding(TextView text) {
            this.text = text;
        }

        public static TextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
            return new TextBinding(new TextView(inflater.getContext()));
        }

        @NonNull
        @Override
        public View getRoot() {
            return text;
        }
    }

    @Register
    public static class TextDialog extends BaseBindingDialog<TextBinding> {
        final List<String> steps = new ArrayList<>();

        @Override
        public void initView(@NonNull View rootView) {
            steps.add(rootView == binding.text ? "view" : "other view");
        }

        @Override
        public void initEvent(@NonNull View view) {
            steps.add("event");
        }

        @Subscribe
        public void onEvent(String event) {
            steps.add(event);
        }
    }

    @Test
    public void inflatesItsBindingAndHearsEventsOnlyWhileAttached() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextDialog dialog = new TextDialog();
        dialog.show(activity.getSupportFragmentManager(), "text");
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(dialog.binding.text, dialog.getView());
        EventBus.getDefault().post("shown");
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post("gone");

        assertEquals(List.of("view", "event", "shown"), dialog.steps);
    }
}
