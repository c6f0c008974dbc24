/*
 * Runtime-retained class annotation with a color int defaulting to -1, plus dark and show flags
 * that both default to true.
 */
package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StatusBarStyle {
    int color() default -1;
    boolean dark() default true;
    boolean show() default true;
}
