/*
 * Names the module of a BridgeTarget class at runtime; BridgeRegistry puts this name between
 * "action_" and the method name or alias.
 */
package jsbridge.handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在继承BridgeTarget的类上面添加该注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface BridgeModule {
    String name();//模块名称,即将来要映射的名字
}
