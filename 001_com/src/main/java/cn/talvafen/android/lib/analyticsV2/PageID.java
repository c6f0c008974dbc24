/*
 * Runtime-retained, type-level annotation carrying a page id string, which is empty by default.
 */
package cn.talvafen.android.lib.analyticsV2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PageID {
    String pageId() default "";
}
