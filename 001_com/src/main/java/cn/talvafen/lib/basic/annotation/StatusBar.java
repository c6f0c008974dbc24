/*
 * Runtime-retained type annotation read by reflection; leaving an attribute out gives show true,
 * color -1 and dark true, so a bare @StatusBar carries exactly these defaults.
 */
package cn.talvafen.lib.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 状态栏是否显示、颜色没值默认白色、字体颜色
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface StatusBar {
    //true color-1显示  statusbar true 黑色
    boolean show() default true;
    int color() default -1;
    boolean dark() default true;
}
