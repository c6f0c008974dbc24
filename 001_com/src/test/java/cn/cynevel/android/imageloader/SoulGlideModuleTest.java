package cn.cynevel.android.imageloader;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.RequestBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import app.glide.ext.Glide2;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class SoulGlideModuleTest {

    @Test
    public void everyRequestShowsTheLoadingPlaceholderWhileLoadingAndOnError() {
        RequestBuilder<?> request = Glide2.with(RuntimeEnvironment.getApplication()).load("http://127.0.0.1/a.png");

        assertEquals(R.drawable.placeholder_loading, request.getPlaceholderId());
        assertEquals(R.drawable.placeholder_loading, request.getErrorId());
    }
}
