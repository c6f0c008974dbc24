/*
 * Holds empty static bodies for IService's userLogout and enterMainEvery, each taking the calling
 * service.
 */
package app.service;

import com.cynevel.component.componentlib.service.IService;

public final class ServiceDefaults {

    public static void $default$userLogout(IService service) {
    }

    public static void $default$enterMainEvery(IService service) {
    }
}
