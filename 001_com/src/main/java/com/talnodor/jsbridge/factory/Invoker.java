package com.talnodor.jsbridge.factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

/**
 * Calls one bridge method on its object.
 */
public interface Invoker {
    Type[] getParameterTypes();

    Object invoke(Object target, Object... args) throws InvocationTargetException, IllegalAccessException;

    Object object();
}
