package com.cynevel.slmediasdkandroid.shortVideo.player;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.view.Surface;

import com.cynevel.slmediasdkandroid.shortVideo.egl.EGLCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurface;

import testing.BackEndTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class GLTextureViewTest {

    /** A laid-out view whose render thread draws on demand into the given texture. */
    private static GLTextureView drawingInto(SurfaceTexture texture) {
        GLTextureView view = new GLTextureView(RuntimeEnvironment.getApplication());
        view.setSurfaceTexture(texture);
        view.layout(0, 0, 64, 64);
        view.setRenderer(new GLTextureView.Renderer() {
            @Override
            public void onSurfaceCreated() {
            }

            @Override
            public void onSurfaceChanged(int width, int height) {
            }

            @Override
            public void onDrawFrame() {
            }

            @Override
            public void onSurfaceDestroyed() {
            }
        });
        view.initGlThread();
        view.setRenderMode(GLTextureView.RENDER_MODE_WHEN_DIRTY);
        view.createSurface();
        return view;
    }

    @Test
    public void anEndedRenderThreadReleasesItsContextAndSurface() {
        GLTextureView view = drawingInto(new SurfaceTexture(0));
        EGLCore core = view.gLThread.eglCore;
        Surface surface = view.gLThread.surface;

        view.gLThread.requestExitAndWait();

        assertSame(EGL14.EGL_NO_CONTEXT, core.context);
        assertFalse(surface.isValid());
    }

    @Test
    public void aViewAttachedAgainDrawsIntoItsNewSurfaceTexture() {
        SurfaceTexture first = new SurfaceTexture(0);
        GLTextureView view = drawingInto(first);
        view.onSurfaceTextureDestroyed(first);
        SurfaceTexture second = new SurfaceTexture(0);
        view.setSurfaceTexture(second);

        view.createSurface();
        ShadowSurface drawnInto = Shadow.extract(view.gLThread.surface);
        view.gLThread.requestExitAndWait();

        assertSame(second, drawnInto.getSurfaceTexture());
    }
}
