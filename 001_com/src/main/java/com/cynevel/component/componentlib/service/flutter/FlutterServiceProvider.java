package com.cynevel.component.componentlib.service.flutter;

import app.service.registry.ServiceRegistry;

public class FlutterServiceProvider {

    /**
     * Returns null until something is registered under SoulFlutterService's class name.
     */
    public static SoulFlutterService getFlutterService() {
        return (SoulFlutterService) ServiceRegistry.getInstance().getService(SoulFlutterService.class.getName());
    }
}
