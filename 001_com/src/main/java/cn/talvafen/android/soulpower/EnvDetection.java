/*
 * Looks for hooking frameworks among installed packages and in the current call stack, and can
 * switch off or inventory Xposed hooks through reflection. isHookDetected combines the package
 * scan with the stack scan and stops at the first positive. The instance methods share three sets
 * that scanXposedCaches fills from XposedHelpers' caches through collectHookedKeys; the sets only
 * grow and are never cleared. Reflective failures are caught and printed, not thrown.
 */
package cn.talvafen.android.soulpower;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EnvDetection {
    public static final String TAG = "EnvDetection";
    public HashSet<String> hookedFields = new HashSet();
    public HashSet<String> hookedConstructors = new HashSet();
    public HashSet<String> hookedMethods = new HashSet();

    /**
     * Compares every installed app's package name with three hook manager packages and returns
     * true on the first match.
     */
    public static boolean isHookManagerInstalled(Context context) {
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            String packageName = app.packageName;
            if (packageName.equals("de.robv.android.xposed.installer")) {
                return true;
            }
            if (packageName.equals("com.saurik.substrate")) {
                return true;
            }
            if (packageName.equals("org.meowcat.edxposed.manager")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at once when isNativeMethod reports the method native. Otherwise, including
     * when the lookup fails and yields false, it throws to capture the current stack and scans
     * that stack.
     */
    public static boolean hasHookInStack() {
        try {
            if (!isNativeMethod("java.lang.Exception", "getStackTrace")) {
                throw new Exception("");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // ZygoteInit must appear twice in one stack to count; a single occurrence does not.
            int zygoteInitCallCount = 0;
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    if (++zygoteInitCallCount == 2) {
                        Log.wtf("HookDetection", "Substrate is active on the device.");
                        return true;
                    }
                }
                // Each check here needs both the class and the method name to match; the first
                // match returns true, and a stack with none falls through to false.
                if (element.getClassName().equals("com.saurik.substrate.MS$2") && element.getMethodName().equals("invoked")) {
                    Log.wtf("HookDetection", "A method on the stack trace has been hooked using Substrate.");
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") && element.getMethodName().equals("main")) {
                    Log.wtf("HookDetection", "Xposed is active on the device.");
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") && element.getMethodName().equals("handleHookedMethod")) {
                    Log.wtf("HookDetection", "A method on the stack trace has been hooked using Xposed.");
                    return true;
                }
                if (element.getClassName().equals("EdHooker_") && element.getMethodName().equals("hook")) {
                    Log.wtf("HookDetection", "A method on the stack trace has been hooked using Xposed.");
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isHookDetected(Context context) {
        // Short-circuits, so the stack scan runs only when no listed manager package is installed.
        return isHookManagerInstalled(context) || hasHookInStack();
    }

    /**
     * Looks up a method declared directly on the named class with the given parameter types and
     * tests the NATIVE modifier bit. Any failure, such as an unknown class or a method declared
     * only on a superclass, is printed and yields false.
     */
    public static boolean isNativeMethod(String classname, String methodName, Class ... params) {
        try {
            Class clazz = Class.forName(classname);
            Method method = clazz.getDeclaredMethod(methodName, params);
            int mod = method.getModifiers();
            return (mod & Modifier.NATIVE) != 0;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static void disableXposedHooks() {
        try {
            // Sets XposedBridge's disableHooks field to true with a null target, which reflection
            // accepts only for static fields. If the class or field is absent, the error is
            // printed and nothing changes.
            Field disableHooksField = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge").getDeclaredField("disableHooks");
            disableHooksField.setAccessible(true);
            disableHooksField.set(null, true);
        } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    public native static int isHaveHookMoudle();

    @SuppressWarnings("unchecked")
    public final void collectHookedKeys(Object obj, String field) {
        try {
            HashSet<String> xposedKeysList;
            // Strings are compared by reference, so only the literal constants that
            // scanXposedCaches passes select hookedFields or hookedMethods. Any other string, even
            // an equal one built at runtime, falls through to hookedConstructors.
            if(field == "fieldCache") {
                xposedKeysList = hookedFields;
            }else if(field == "methodCache"){
                xposedKeysList = hookedMethods;
            }else{
                xposedKeysList = hookedConstructors;
            }
            Field f = obj.getClass().getDeclaredField(field);
            f.setAccessible(true);
            // The cast expects a HashMap; any other type throws, is caught below and leaves the
            // sets unchanged.
            Map<String, ?> map = (HashMap<String, ?>) f.get(obj);

            Set<String> hookedSet = map.keySet();
            if (hookedSet == null) {
                return;
            }
            if (hookedSet.isEmpty()) {
                return;
            }

            for (String key : hookedSet) {
                // Prefixes are tested on the lowercased key, so "Java.Util.X" is skipped too; null
                // and empty keys are ignored.
                if (key != null && key.length() > 0) {
                    // skip common framework and library classes
                    if (key.toLowerCase().startsWith("android.support") ||
                            key.toLowerCase().startsWith("javax.") ||
                            key.toLowerCase().startsWith("android.webkit") ||
                            key.toLowerCase().startsWith("java.util") ||
                            key.toLowerCase().startsWith("android.widget") ||
                            key.toLowerCase().startsWith("sun."))
                    {
                        continue;
                    }
                    xposedKeysList.add(key);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void scanXposedCaches(Context ctx) {
        try {
            isNativeMethod("dalvik.system.BaseDexClassLoader", "findClass", String.class);

            // Loaded through the system class loader and built with its no-arg constructor; when
            // the class is absent the exception is caught and the sets stay empty.
            Object xposedhelper = ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers").newInstance();
            if (xposedhelper != null) {
                collectHookedKeys(xposedhelper, "fieldCache");
                collectHookedKeys(xposedhelper, "methodCache");
                collectHookedKeys(xposedhelper, "constructorCache");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
