/*
 * Keeps a process-wide map from names to service objects, plus a static table of module objects
 * created from class names by reflection. getInstance lazily creates the single registry.
 * putService, getService and removeService share one synchronized map, which the provider classes
 * read using each interface's full class name. A module loaded by name gets onCreate and is kept
 * until it is unloaded, which calls onStop.
 */
package app.service.registry;

import android.text.TextUtils;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class ServiceRegistry {

    public static volatile ServiceRegistry instance;
    public static HashMap<String, IApplicationLike> applicationLikes = new HashMap<>();
    public HashMap<String, Object> services = new HashMap<>();

    //DCL Single
    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 加载模块
     *
     * @param iLikeName
     */
    public static void loadApplicationLike(@Nullable String iLikeName) {
        // Null or empty names and names already loaded are ignored, so onCreate runs at most once
        // per name while it stays loaded.
        if (TextUtils.isEmpty(iLikeName)) {
            return;
        }
        if (applicationLikes.keySet().contains(iLikeName)) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(iLikeName);
            // The class needs a public no-argument constructor; onCreate runs before the put, so
            // if it throws, the module is not stored and a later call tries again.
            IApplicationLike iApplicationLike = (IApplicationLike) clazz.newInstance();
            iApplicationLike.onCreate();
            applicationLikes.put(iLikeName, iApplicationLike);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 卸载模块
     */
    public static void unloadApplicationLike(@Nullable String iLikeName) {
        if (TextUtils.isEmpty(iLikeName)) {
            return;
        }
        if (applicationLikes.keySet().contains(iLikeName)) {
            applicationLikes.get(iLikeName).onStop();
            applicationLikes.remove(iLikeName);
            return;
        }
        // For a name that is not loaded, a new instance is created by reflection and onStop runs
        // on it; the map has nothing to remove.
        try {
            Class<?> clazz = Class.forName(iLikeName);
            IApplicationLike iApplicationLike = (IApplicationLike) clazz.newInstance();
            iApplicationLike.onStop();
            applicationLikes.remove(iLikeName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void putService(String name, Object obj) {
        // A null name or object is ignored; an existing name is replaced.
        if (name != null && obj != null) {
            services.put(name, obj);
        }
    }

    public synchronized Object getService(String name) {
        if (name != null) {
            return services.get(name);
        }
        return null;
    }

    public synchronized void removeService(String name) {
        if (name == null) {
            return;
        }
        services.remove(name);
    }
}
