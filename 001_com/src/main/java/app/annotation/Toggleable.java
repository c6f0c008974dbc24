/*
 * Runtime-visible type annotation with one boolean switch, enable, which is true when left out, so
 * a bare @Toggleable means enabled.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 增加一个开关控制
 * <pre>
 *     @Toggleable(enable = true)
 * </pre>
 */
@SuppressWarnings("unused")
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Toggleable {

    boolean enable() default true;

}
