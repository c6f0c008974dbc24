/*
 * Type-level marker kept at runtime so reflection can read it; applying it without arguments
 * leaves isRegister true.
 */
package cn.talvafen.lib.basic.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 判断是否需要注册eventbus
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RegisterEventBus {
  boolean isRegister() default true;
}
