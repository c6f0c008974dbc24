package cn.talvafen.android.lib.analyticsV2;

import java.util.Map;

/**
 * <p>埋点页面信息</p>
 */

public interface IPageParams {
    /*** 埋点id*/
    String id();

    /*** 扩展上报参数*/
    Map<String, Object> params();
}
