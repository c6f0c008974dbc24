package cn.talvafen.android.lib.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen over which the floating window behaves otherwise: hidden, its playback paused, or
 * released.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DisableFloatWindow {
    boolean hide() default false;

    boolean pause() default false;

    boolean garbage() default false;
}
