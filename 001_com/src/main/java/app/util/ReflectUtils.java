/*
 * Wraps Java reflection for loading a class by name and for creating an instance of a type
 * argument declared on an object's generic superclass. Both methods return null instead of
 * throwing when the class is missing or can't be instantiated, after printing or logging the
 * error.
 */
package app.util;

import app.log.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {

    /**
     * @param className 类名，带包名
     * @return 一个class的对象
     */
    public static Class<?> forName(String className) {
        Class<?> cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return cls;
    }

    /**
     * 返回父类中指定索引的泛型参数的类型的实例
     * @param obj 带泛型的父类的对象
     * @param pIndex 参数的索引
     * @param <T> 返回值的类型
     * @return 实例
     */
    @SuppressWarnings("unchecked")
    public static <T> T createSuperTypeArgument(Object obj, int pIndex) {
        // The direct superclass must be parameterized: for Foo extends Base<Bar>, pIndex 0 creates
        // a Bar through its no-arg constructor.
        ParameterizedType pt = (ParameterizedType) obj.getClass().getGenericSuperclass();
        Type[] ts = pt.getActualTypeArguments();
        if (ts.length <= 0) {
            return null;
        }
        String msg;
        try {
            Class<T> clazz = (Class<T>) ts[pIndex];
            return clazz.newInstance();
        } catch (InstantiationException e) {
            msg = e.getMessage();
        } catch (IllegalAccessException e) {
            msg = e.getMessage();
        }
        Logger.e(msg);

        return null;
    }
}
