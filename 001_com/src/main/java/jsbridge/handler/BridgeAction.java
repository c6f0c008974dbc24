/*
 * Marks a public method for BridgeRegistry.registerAnnotatedMethods; it is kept at runtime so
 * reflection can read alias and sync, which choose the key and the table.
 */
package jsbridge.handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在方法添加该注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface BridgeAction {

    String alias() default "_"; //别名,如果没有，则用方法名(首选alias)

    boolean sync() default false;//是否同步
}
