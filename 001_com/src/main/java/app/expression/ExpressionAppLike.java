/*
 * Lifecycle hook: onCreate registers a new ExpressionServiceImpl in the shared ServiceRegistry
 * under the ExpressionService class name, and onStop removes the entry by that same key.
 */
package app.expression;

import app.service.registry.ServiceRegistry;

import com.cynevel.component.componentlib.applicationlike.IApplicationLike;
import com.cynevel.component.componentlib.service.expression.ExpressionService;

public class ExpressionAppLike implements IApplicationLike {

    public ServiceRegistry serviceManager;

    public ExpressionAppLike(){
        serviceManager = ServiceRegistry.getInstance();
    }


    @Override
    public void onCreate() {
        //初始化服务
        serviceManager.putService(ExpressionService.class.getName(), new ExpressionServiceImpl());
    }

    @Override
    public void onStop() {

        serviceManager.removeService(ExpressionService.class.getName());
    }
}
