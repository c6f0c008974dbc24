/*
 * Implements both IService callbacks by delegating to ServiceDefaults, whose static bodies are
 * empty, so both calls have no effect.
 */
package app.service;

import com.cynevel.component.componentlib.service.IService;

public class DefaultService implements IService {
    @Override
    public void userLogout() {
        ServiceDefaults.$default$userLogout(this);
    }

    @Override
    public void enterMainEvery() {
        ServiceDefaults.$default$enterMainEvery(this);
    }
}
