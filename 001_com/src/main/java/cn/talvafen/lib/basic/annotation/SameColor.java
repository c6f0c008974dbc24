package cn.talvafen.lib.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 状态栏图标是否与背景底色相同
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface SameColor {
    //true：状态栏图标与背景底色相同
    boolean isSame() default false;
}
