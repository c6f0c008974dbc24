/*
 * Adapts a trackEvent params map to the analytics page interface: the page id comes from its
 * "pageId" entry and the page properties from its nested "par" map.
 */
package app.h5.bridge;

import cn.talvafen.android.lib.analyticsV2.IPageParams;

import java.util.Map;

public class PageParams implements IPageParams {

    public final Map params;
    public final EventBridgeModule eventModule;

    public PageParams(EventBridgeModule eventModule, Map params) {
        this.eventModule = eventModule;
        this.params = params;
    }

    @Override
    public String id() {
        return (String) params.get("pageId");
    }

    @Override
    public Map<String, Object> params() {
        return (Map) params.get("par");
    }

}
