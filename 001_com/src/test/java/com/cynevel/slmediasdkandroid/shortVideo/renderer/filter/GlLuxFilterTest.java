package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import static org.junit.Assert.assertEquals;

import com.cynevel.slmediasdkandroid.shortVideo.renderer.gl.Fbo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class GlLuxFilterTest {

    /** Counts the passes drawn into it. */
    static class CountingFbo extends Fbo {
        int passes;

        @Override
        public void bindFbo() {
            passes++;
        }

        @Override
        public void unBindFbo() {
        }

        @Override
        public int getTextureId() {
            return 7;
        }

        @Override
        public int getFrameBufferId() {
            return 3;
        }
    }

    @Test
    public void everyFrameGoesThroughTheBeautyPass() {
        GlLuxFilter filter = new GlLuxFilter(0.5f);
        CountingFbo fbo = new CountingFbo();
        filter.fbo = fbo;

        assertEquals(7, filter.draw(1, 720, 1280, 0, true));
        assertEquals(7, filter.draw(2, 720, 1280, 33, true));

        assertEquals(2, fbo.passes);
    }
}
