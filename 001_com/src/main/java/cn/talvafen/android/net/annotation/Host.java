/*
 * Annotation kept at runtime on types, so an interface's service key or URL can be read by
 * reflection; both default to an empty string.
 */
package cn.talvafen.android.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Host {
    /**
     * 服务key
     */
    String domainKey() default "";

    /**
     * 服务URL
     */
    String url() default "";
}
