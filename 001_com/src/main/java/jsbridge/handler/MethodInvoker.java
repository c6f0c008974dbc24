/*
 * Wraps one reflected Method so the bridge can call it through the Invoker interface. It keeps
 * either the BridgeMethod or the BridgeTarget the method came from, and it caches the method's
 * generic parameter types at construction.
 */
package jsbridge.handler;

import com.talnodor.jsbridge.factory.BridgeMethod;
import com.talnodor.jsbridge.factory.Invoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * 反射 invoker
 */
public class MethodInvoker implements Invoker {


    public final Method method;
    public Type[] parameterTypes;
    public BridgeMethod bridgeMethod;
    public BridgeTarget target;

    public MethodInvoker(Method method, BridgeMethod bridgeMethod) {
        this.bridgeMethod = bridgeMethod;
        this.method = method;
        this.parameterTypes = method.getGenericParameterTypes();
    }

    public MethodInvoker(Method method, BridgeTarget bridgeTarget) {
        this.target = bridgeTarget;
        this.method = method;
        this.parameterTypes = method.getGenericParameterTypes();
    }

    @Override
    public Type[] getParameterTypes() {

        // Refills the cache only if the public field was set to null after construction.
        if (parameterTypes == null) {
            parameterTypes = method.getGenericParameterTypes();
        }
        return parameterTypes;
    }


    @Override
    public Object invoke(Object target, Object... args) throws InvocationTargetException, IllegalAccessException {
        return method.invoke(target, args);
    }

    @Override
    public Object object() {
        // A target wins. After the BridgeMethod constructor, target stays null, so bridgeMethod is
        // returned.
        Object t = null;
        if (target != null) t = target;
        else t = bridgeMethod;
        return t;
    }

    @Override
    public String toString() {
        return method.getName();
    }
}
