package com.cynevel.component.componentlib.service;

import app.service.ServiceDefaults;

/**
 * Every service interface in these files extends this one, and each implementation may handle
 * logout and main-entry; both do nothing by default.
 */
public interface IService {

    default void userLogout() {
        ServiceDefaults.$default$userLogout(this);
    }

    default void enterMainEvery() {
        ServiceDefaults.$default$enterMainEvery(this);
    }

}
