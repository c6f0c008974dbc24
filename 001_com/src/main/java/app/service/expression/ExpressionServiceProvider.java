/*
 * Looks up the ExpressionService stored in ServiceRegistry under its full class name, giving null
 * when none is stored.
 */
package app.service.expression;

import com.cynevel.component.componentlib.service.expression.ExpressionService;

import app.service.registry.ServiceRegistry;

public class ExpressionServiceProvider {

    public static ExpressionService getExpressionService(){
        return (ExpressionService)ServiceRegistry.getInstance().getService(ExpressionService.class.getName());
    }
}
