/*
 * Runtime-retained annotation for classes with a single isSame flag, false unless set, readable
 * through reflection.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Shared {
    boolean isSame() default false;
}
