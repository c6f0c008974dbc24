/*
 * Runtime-retained annotation for classes, whose single isRegister flag defaults to true and can
 * be read through reflection.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Register {
    boolean isRegister() default true;
}
