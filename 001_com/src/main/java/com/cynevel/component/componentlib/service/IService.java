package com.cynevel.component.componentlib.service;

/**
 * Every service interface in these files extends this one, so each implementation must also handle
 * logout and main-entry.
 */
public interface IService {

    void userLogout();

    void enterMainEvery();

}
