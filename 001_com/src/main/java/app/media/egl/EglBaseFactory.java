/*
 * Builds EglBase objects, choosing between EglBase14 and EglBase10 and optionally sharing an
 * existing context. The two default methods pass CONFIG_PLAIN to createEglBase, which picks the
 * class; the other methods fix the class, either with no shared context or by wrapping a raw
 * EGLContext from the javax.microedition or android.opengl API.
 */
package app.media.egl;

import com.cynevel.slmediasdkandroid.effectPlayer.openGL.EglBase;
import com.cynevel.slmediasdkandroid.effectPlayer.openGL.EglBase10;
import com.cynevel.slmediasdkandroid.effectPlayer.openGL.EglBase14;

import javax.annotation.Nullable;
import javax.microedition.khronos.egl.EGLContext;

public final class EglBaseFactory {
    public static EglBase createDefaultEglBase() {
        return createEglBase(null, EglBase.CONFIG_PLAIN);
    }

    public static EglBase createEglBaseWithContext(EglBase.Context context) {
        return createEglBase(context, EglBase.CONFIG_PLAIN);
    }

    public static EglBase createEglBase(@Nullable EglBase.Context sharedContext, int[] configAttributes) {
        // EglBase14 is chosen when EGL14 is supported and the shared context is null or an
        // EglBase14.Context; otherwise the context is cast to EglBase10.Context, so any other
        // context type throws ClassCastException.
        return EglBase14.isEGL14Supported() && (sharedContext == null || sharedContext instanceof EglBase14.Context) ? new EglBase14((EglBase14.Context) sharedContext, configAttributes) : new EglBase10((EglBase10.Context) sharedContext, configAttributes);
    }

    public static EglBase createEglBase10FromEglContext(EGLContext sharedContext, int[] configAttributes) {
        return new EglBase10(new EglBase10.Context(sharedContext), configAttributes);
    }

    public static EglBase createEglBase10(int[] configAttributes) {
        return new EglBase10(null, configAttributes);
    }

    public static EglBase createEglBase14FromEglContext(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        return new EglBase14(new EglBase14.Context(sharedContext), configAttributes);
    }

    public static EglBase createEglBase14(int[] configAttributes) {
        return new EglBase14(null, configAttributes);
    }
}
