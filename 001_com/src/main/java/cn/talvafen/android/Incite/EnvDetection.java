/*
 * Checks the runtime for signs of method-hooking frameworks and gathers device details. Static
 * helpers look for known hook-manager packages among installed apps, inspect a thrown exception's
 * stack trace for hook frames, test by reflection whether a method is native, list user-installed
 * packages that are not stopped, and read proxy system properties. Further checks go to native
 * functions in the loaded library. The instance method detectXposed loads a hook helper class by
 * reflection and copies the names in its caches into three sets, the only per-instance state.
 * Failures are logged and reported as false or empty results rather than thrown.
 */
package cn.talvafen.android.Incite;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger;

public class EnvDetection {
    public static final String TAG = "EnvDetection";
    /**
     * Filled by scanCache, one set per cache, so a name repeated within a cache is stored once.
     */
    public HashSet<String> fieldCacheNames = new HashSet<>();
    public HashSet<String> constructorCacheNames = new HashSet<>();
    public HashSet<String> methodCacheNames = new HashSet<>();
    static {
        // If the library cannot be loaded, class initialization fails and nothing in this class
        // can be used.
        System.loadLibrary("Incite");
    }

    public static native int ae(Context context, int tag);

    public static native int ab();

    public static native int ac(Context context, int tag);

    public static int getNativeFlag() {
        return ab();
    }

    public static int getNativeStatus(Context context) {
        // Always passes 0 as the tag argument.
        int i = ac(context, 0);
        return i;
    }

    public static native int ad(Context context, String xp, String ed);

    public static boolean isHooked(Context context) {
        // Short-circuits: the stack-trace check runs only when no hook-manager package is found.
        return hasHookApp(context) || hasStackHook();
    }

    public static boolean isNativeMethod(String className, String method,
                                         Class... arg) {
        // getDeclaredMethod finds only a method declared on that exact class with exactly the
        // given parameter types; any lookup failure is logged and yields false, the same result as
        // a method that is not native.
        try {
            Method clzMethod = Class.forName(className).getDeclaredMethod(
                    method, arg);
            return Modifier.isNative(clzMethod.getModifiers());
        } catch (Exception err) {
            Logger.error(err.getMessage());
        }
        return false;
    }



    public static boolean hasHookApp(Context context) {
        // Only exact package-name matches count; the first match returns true.
        List<ApplicationInfo> apkList = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo app : apkList) {
            if (app.packageName.equals("de.robv.android.xposed.installer")) {
                return true;
            } else if (app.packageName.equals("com.saurik.substrate")) {
                return true;
            } else if (app.packageName.equals("org.meowcat.edxposed.manager")) {
                return true;
            }
        }
        return false;
    }



    public static void disableXposedHooks() {
        try {
            // The class is looked up through the system class loader; if it or the field is
            // absent, the exception is logged and nothing changes.
            ClassLoader cl = ClassLoader.getSystemClassLoader();
            Class clazz = cl.loadClass("de.robv.android.xposed.XposedBridge");
            Field disablehooks = clazz.getDeclaredField("disableHooks");
            disablehooks.setAccessible(true);
            disablehooks.set(null, Boolean.TRUE);
        } catch (NoSuchFieldException
                | ClassNotFoundException
                | IllegalAccessException e) {
            Logger.error(e.getMessage());
        }
    }




    public static boolean hasStackHook() {
        try {
            // When getStackTrace is not native, or its lookup fails, an exception is thrown so its
            // trace can be scanned below; otherwise the method returns true at once.
            if (!isNativeMethod("java.lang.Exception", "getStackTrace")) {
                throw new Exception("");
            }
            return true;
        } catch (Exception err) {
            Logger.error(err.getMessage());
            StackTraceElement[] traces = err.getStackTrace();
            // The process entry class normally appears once in a trace; a second occurrence is
            // taken as a sign of a framework inserted at process start.
            int numberOfZygoteInitOccurences = 0;
            for (StackTraceElement element : traces) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    numberOfZygoteInitOccurences += 1;
                    if (numberOfZygoteInitOccurences == 2) {
                        Log.wtf("HookDetection", "Substrate is active on the device.");
                        return true;
                    }
                }

                // Each remaining check matches one frame by exact class and method name; the first
                // match returns true, and a trace with none falls through to false.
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

    public static String getInstalledPackageList(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            List<PackageInfo> appList = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < appList.size(); i++) {
                PackageInfo pi = appList.get(i);
                // Keeps the part before any colon; a name with no colon is kept whole.
                String pkg = pi.packageName.split(":")[0];
                int flags = pi.applicationInfo.flags;
                // Only apps that are not system, not updated system and not stopped are listed.
                // Each kept name is prefixed with a pipe, giving for example "|a.b|c.d", or an
                // empty string when none qualify or the query fails.
                if ((flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        && ((flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                        && ((flags & ApplicationInfo.FLAG_STOPPED) == 0)) {
                    builder.append("|").append(pkg);
                }
            }

        } catch (Exception err) {
            Logger.error(err.getMessage());
        }
        return builder.toString();
    }

    public static boolean canReadDir(String path) {
        // Tests the parent directory by appending a ".." segment rather than resolving the path,
        // so "/data/x" checks "/data/x/..".
        File dir = new File(path + File.separator + ".." );
        return dir.canRead();
    }

    public static JSONObject getProxyInfo(Context context) throws JSONException {
        JSONObject proxyData = new JSONObject();
        String addr = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // Missing properties become the values "-1" for the port and "0" for the address, so the
        // JSON always holds both keys.
        if (port == null) {
            port = "-1";
        }
        if (addr == null) {
            addr = "0";
        }
        proxyData.put("addr", addr);
        proxyData.put("port", port);
        Logger.info("proxyData = " + proxyData.toString());
        return proxyData;
    }

    public void detectXposed(Context context) {
        Class<?>[] param1 = new Class<?>[]{String.class};
        try {
            isNativeMethod("dalvik.system.BaseDexClassLoader", "findClass", param1);
            Class param;
            ClassLoader cl = ClassLoader.getSystemClassLoader();
            // The class is loaded through the system class loader and created with its no-arg
            // constructor; any failure, including the class being absent, is caught as Throwable
            // and only logged, leaving the sets unchanged.
            param = cl.loadClass("de.robv.android.xposed.XposedHelpers");
            Object helper = param.newInstance();
            if(helper != null) {
                scanCache(helper, "fieldCache");
                scanCache(helper, "methodCache");
                scanCache(helper, "constructorCache");
            }
        } catch (Throwable detectErr) {
            Logger.error(detectErr.getMessage());
        }
    }

    // Collects the member names cached by XposedHelpers, skipping common framework packages.
    public final void scanCache(Object helper, String type) {
        try {
            // Picks the target set from the cache field name; any name other than the first two
            // goes to the constructor set.
            HashSet<String> cacheNames = (type == "fieldCache") ? fieldCacheNames : ((type == "methodCache") ? methodCacheNames : constructorCacheNames);
            Field cacheField = helper.getClass().getDeclaredField(type);
            cacheField.setAccessible(true);
            // The cache is read as a HashMap whose keys are cast to String below; a different
            // field or key type throws ClassCastException, which is caught and printed.
            HashMap xposedCache = (HashMap) cacheField.get(helper);
            Set keys = xposedCache.keySet();
            if (keys == null) {
                return;
            }
            if (keys.isEmpty()) {
                return;
            }
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                String item = (String) iterator.next();
                if (item != null && item.length() > 0) {
                    // Names are lower-cased before the prefix test, so the framework filter
                    // ignores case; for example "Java.util.HashMap" is skipped.
                    if (item.toLowerCase().startsWith("android.support")
                            || item.toLowerCase().startsWith("javax.")
                            || item.toLowerCase().startsWith("android.webkit")
                            || item.toLowerCase().startsWith("java.util")
                            || item.toLowerCase().startsWith("android.widget")
                            || item.toLowerCase().startsWith("sun.")) {
                        continue;
                    }
                    String findItem = "find hook: " + item;
                    // The sets only grow, since nothing here clears them, so repeated scans add to
                    // the names already held.
                    cacheNames.add(item);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
