/*
 * Looks up the ShareService stored in ServiceRegistry under its full class name, giving null when
 * none is stored.
 */
package app.service.share;

import com.cynevel.component.componentlib.service.share.ShareService;

import app.service.registry.ServiceRegistry;

public class ShareServiceProvider {

    public static ShareService getShareService(){
        return (ShareService)ServiceRegistry.getInstance().getService(ShareService.class.getName());
    }
}
