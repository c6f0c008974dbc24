/*
 * Runtime-visible type annotation with three boolean flags; when left unset, hide is true while
 * pause and garbage are false.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ViewPolicy {

    boolean hide() default true;

    boolean pause() default false;

    boolean garbage() default false;

}
