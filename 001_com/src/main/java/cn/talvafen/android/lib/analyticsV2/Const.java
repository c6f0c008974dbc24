/*
 * Constants shared by the analytics code: keys under which the session id and sequence counter are
 * stored, the page-view event id, a page cache limit, and two source-retention annotation types
 * whose String members are implicitly static constants. EventType holds the short type codes that
 * tag each stored event and select which types an upload covers; PrivateParams holds the short
 * JSON keys for event fields.
 */
package cn.talvafen.android.lib.analyticsV2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 常量类
 *
 */

public class Const {
    /**
     * session分割
     */
    public static final String SP_SESSION_ID = "SoulAnalyticsV2_sid";
    
    /**
     * seq自增
     */
    public static final String SP_SEQ = "SoulAnalyticsV2_seq";

    /**
     * pv事件id
     */
    public static final String PV_ID = "PV_REPORT";
    
    /**
     * 最大的页面缓存数量
     */
    public static final int MAX_PAGE_CACHE_SIZE = 3;
    
    /**
     * 事件类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
        /**
         * Codes passed to StrategyFactory.report; the heartbeat in SoulAnalyticsV2 uploads
         * different subsets of them on different ticks.
         */
        String  COMMON = "com";
        String  EXPOSURE  = "exp";
        String  CLICK  = "clk";
        String  INDICATORS = "pef";
        String  PV  = "pv";
    }

    /**
     * 某些属性参数
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrivateParams {
        /**
         * Short JSON keys; SoulAnalyticsV2.onEvent places the caller's parameters under
         * EVENT_PARAMS.
         */
        String SESSION_ID = "sid";
        String SEQ = "seq";
        String USER_ID = "uid";
        String TYPE = "typ";
        String EVENT_ID = "eid";
        String EVENT_PARAMS = "epa";
        String C_TIME = "ctm";
        String PAGE_ID = "paid";
        String PAGE_PARAMS = "par";
        String HOP_PAGE_ID = "hoppaid";
        String DB_ID = "dbid";
        String COUNT = "cnt";
        String HOP_PAGE_PARAMS = "hoppar";
        String REF_C_TIME = "refctm";
        String REF_PAGE_ID = "refpaid";
        String REF_PAGE_PARAMS = "refpar";
        String NETWORK_TYPE = "ntyp";
        String LATITUDE = "lat";
        String LONGITUDE = "lon";
    }
}
