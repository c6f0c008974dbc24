package jsbridge.handler;

/**
 * 基类：其带有 @BridgeAction 注解的方法会被注册到 bridge
 */
public class BridgeTarget {


}
