/*
 * A process-wide singleton that collects analytics events, buffers them in memory, flushes them to
 * a StrategyFactory for storage and triggers periodic uploads. initialize should run first: it
 * fills the app and device fields and builds the StrategyFactory with a key from native code;
 * until then events still collect in cache, but insertDB and the heartbeat upload do nothing.
 * Every onEvent overload ends in the JSONObject version, which asynchronously builds a BaseTable
 * from common fields plus the event parameters, passes it to the store callback, and appends it to
 * cache. The private constructor starts a heartbeat that logs an event, flushes the cache and
 * uploads a set of event types chosen by tick count.
 */
package cn.talvafen.android.lib.analyticsV2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Consumer;

import cn.talvafen.android.lib.analyticsV2.Const.EventType;
import cn.talvafen.android.lib.analyticsV2.business.base.BaseTable;
import cn.talvafen.android.lib.callback.AnalyticsEventCallBack;
import cn.talvafen.android.lib.utils.AppFrontBackHelper;

import app.analytics.support.core.utils.AsyncUtils;
import app.analytics.support.core.utils.EventParamsUtils;
import app.analytics.support.core.utils.StorageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 埋点v2.0框架，用于数据埋点的保存与发送
 *
 */

public class SoulAnalyticsV2 {
    public String appID;
    public String appVersion;
    public String appVersionCode;
    public String deviceId;
    public String channel;
    /**
     * Starts as an empty string, not null, until setUid is called.
     */
    public String uid = "";
    public StrategyFactory strategyFactory;
    public Consumer<BaseTable> mEventCallBack;
    /**
     * Filled by onEvent and drained by insertDB, both inside AsyncUtils tasks, and by the
     * heartbeat.
     */
    public List<BaseTable> cache = new ArrayList<>();
    public Context context;
    public AnalyticsEventCallBack heartBeatSwichCallBack;
    /**
     * Set only by the foreground/background listener registered in initialize; the heartbeat reads
     * it to decide whether to run.
     */
    public boolean background;
    /**
     * When true, onEvent flushes the cache after every event instead of waiting for ten.
     */
    public boolean isDebug;

    static {
        // Loads the native library during class initialization, before getDESV2Key can be called.
        System.loadLibrary("soul-analytics");
    }

    /**
     * 静态内部类，加载得时候不会实例化
     */
    public static class SingletonHolder {
        /**
         * Creating this instance runs the private constructor, so the first getInstance call also
         * starts the heartbeat.
         */
        public static SoulAnalyticsV2 instance = new SoulAnalyticsV2();
    }

    public static SoulAnalyticsV2 getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * DES key v2
     */
    private native String getDESV2Key(String appId);

    /**
     * 初始化
     *
     * @param appID            app编号
     * @param appVersion       app版本
     * @param appVersionCode   app版本编码
     * @param deviceId         设备id
     * @param channel          渠道
     * @param isDebug          是否 debug
     */
    public static void initialize(Context context, String  appID, String appVersion,
                                      String appVersionCode, String deviceId,String  channel, boolean isDebug) {
        SoulAnalyticsV2 soulAnalytics = SoulAnalyticsV2.getInstance();
        soulAnalytics.context = context;
        soulAnalytics.appID = appID;
        soulAnalytics.appVersion = appVersion;
        soulAnalytics.appVersionCode = appVersionCode;
        soulAnalytics.deviceId = deviceId;
        soulAnalytics.channel  = channel;
        soulAnalytics.isDebug = isDebug;
        // The native key goes to the StrategyFactory, which hands it with the app id to
        // ParamsInterceptor.
        soulAnalytics.strategyFactory = new StrategyFactory(context,appID, isDebug,soulAnalytics.getDESV2Key(appID));
        // The foreground/background listener is registered only for an Application context; with
        // any other context background stays false and the heartbeat always runs.
        if (context instanceof Application){
            AppFrontBackHelper helper = new AppFrontBackHelper();
            helper.register((Application) context, new AppFrontBackHelper.OnAppStatusListener() {
                @Override
                public void onFront() {
                    soulAnalytics.background = false;
                }

                @Override
                public void onBack() {
                    soulAnalytics.background  = true;
                }
            });
        }
    }

    /**
     * 获取全局context 给一些没有context的地方使用
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 设置事件存储回调
     *
     * @param consumer 每条事件生成时回调
     */
    public void setOnEventStore(Consumer<BaseTable> consumer) {
        mEventCallBack = consumer;
    }

    /**
     * 获取uid
     *
     * @return 用户id
     */
    public String getUid() {
        return uid;
    }

    /**
     * set uid
     *
     * @param uid uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 自动插入数据库
     *
     */
    public void insertDB() {
        //异步回调
        //noinspection ResultOfMethodCallIgnored
        AsyncUtils.runAsync(baseTable -> {
            // Copies and clears the cache before inserting, so events added later wait for the
            // next flush; with no StrategyFactory the events stay in cache.
            if (cache != null && cache.size() > 0 && strategyFactory != null) {
                BaseTable[] eventEntities = new BaseTable[cache.size()];
                cache.toArray(eventEntities);
                cache.clear();
                //批量插入数据库
                strategyFactory.inserts(eventEntities);
            }
        });
    }

    /**
     * 应用切到后台 上报pv（PV_BACKGROUND）
     */
    public void onAppBackGround() {
        try {
            // Logs the background page view, then asks for a flush without waiting for the
            // ten-event threshold.
            onEvent(EventType.PV, "PV_BACKGROUND", new HashMap<>());
            //强制存储切后台
            insertDB();
        } catch (Exception ignored) {
        }
    }

    /**
     * 应用回到前台 默认的生成的前台（App_WakeUp）
     */
    public void onAppWakeUp() {
        try {
            onEvent(EventType.EXPOSURE, "App_WakeUp", new HashMap<>());
        } catch (Exception ignored) {

        }
    }

    /**
     * 应用启动（App_StartUp），session id自增
     */
    public void onAppStart() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            if (context != null) {
                // Increments the stored session id before App_StartUp is logged; with a null
                // context, as before initialize, the increment is skipped but the event is still
                // sent.
                long sessionId = StorageUtils.get(context).decodeLong(Const.SP_SESSION_ID);
                StorageUtils.get(context).encode(Const.SP_SESSION_ID, sessionId + 1);
            }
            onEvent(EventType.EXPOSURE, "App_StartUp", map);
        } catch (Exception ignored) {

        }
    }


    /**
     * 页面停留结束
     *
     * @param iPageParams 页面参数
     */
    public void onPageEnd(IPageParams iPageParams) {
        //异步回调
        //noinspection ResultOfMethodCallIgnored
        AsyncUtils.runAsync(baseTable -> {
            // Pages with null params or an empty id are ignored.
            if (null != iPageParams && !TextUtils.isEmpty(iPageParams.id())) {
                Map<String, Object> formatMap = EventParamsUtils.toPageParams(iPageParams);
                try {
                    onEvent(EventType.PV, Const.PV_ID, new JSONObject(formatMap));
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 页面开始停留
     *
     * @param iPageParams 页面参数
     */
    public void onPageStart(IPageParams iPageParams) {
        AsyncUtils.runAsync(objectNext -> {
            if (null != iPageParams && !TextUtils.isEmpty(iPageParams.id())) {
                // EventParamsUtils.skipPageStart can suppress the start event for a page; the end
                // event has no such check.
                if (EventParamsUtils.skipPageStart(iPageParams)) {
                    return;
                }
                Map<String, Object> formatMap = EventParamsUtils.toPageParams(iPageParams);
                try {
                    onEvent(EventType.PV, Const.PV_ID, new JSONObject(formatMap));
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 通过事件id进行数据发送
     *
     * @param eventType    事件类型
     * @param eventId      事件id
     * @param eventParamMap 事件参数Map
     */
    public void onEvent(@EventType String  eventType, String eventId, Map<String, Object> eventParamMap) {
        // An empty event id drops the event; a null map becomes an empty one so a JSONObject can
        // always be built.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        if (eventParamMap == null) {
            eventParamMap = new HashMap<>();
        }
        onEvent(eventType, eventId, new JSONObject(eventParamMap));
    }


    /**
     * 通过事件id进行数据发送
     *
     * @param eventType    事件类型
     * @param eventName      事件id名称
     * @param eventId      事件id
     * @param eventParamMap 事件参数Map
     * @param commonParamMap 上报参数Map
     */
    public void onEvent(@EventType String  eventType, String eventName, String eventId, Map<String, Object> eventParamMap, Map<String, Object> commonParamMap) {
        // The common map is converted to JSON on the calling thread and becomes the event
        // parameters; eventName, not eventId, becomes the stored event id.
        if (commonParamMap == null) {
            commonParamMap = new HashMap<>();
        }
        JSONObject jsonObject = new JSONObject(commonParamMap);
        JSONObject finalE = jsonObject;
        //noinspection ResultOfMethodCallIgnored
        AsyncUtils.runAsync(objectNext -> {
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            // eventParamMap is not stored here; it goes to EventParamsUtils.putParams under
            // eventId.
            EventParamsUtils.putParams(eventId, eventParamMap);
            onEvent(eventType,eventName, finalE);
        });
    }


    /**
     * 通过事件id进行数据发送
     *
     * @param eventType    事件类型
     * @param eventId      事件id
     * @param eventParamMap 事件参数
     */
    public void onEvent(@EventType String eventType, String eventId, JSONObject eventParamMap) {
        AsyncUtils.runAsync(o -> {
            // Empty ids and null parameters are checked again here because callers can reach this
            // overload directly.
            if (TextUtils.isEmpty(eventId) || eventParamMap == null) {
                return;
            }
            JSONObject commonParams = new JSONObject();
            try {
                // Heartbeat events skip the common parameters; every event still gets its event
                // info.
                if (!"App_HeartBeat".equals(eventId)) {
                    EventParamsUtils.putCommonParams(commonParams, eventParamMap);
                }
                EventParamsUtils.putEventInfo(context,eventId, eventType, commonParams);
                //检查自定义的key
                EventParamsUtils.checkCustomParams(eventParamMap);
                // If any step throws, the partly built commonParams is still stored, so one bad
                // field does not drop the event.
                commonParams.put(Const.PrivateParams.EVENT_PARAMS, eventParamMap);
            } catch (Exception ignored) {
            }
            BaseTable baseTable = new BaseTable(eventType, commonParams);
            if (mEventCallBack != null) {
                mEventCallBack.accept(baseTable);
            }
            cache.add(baseTable);
            int currentSize = cache.size();
            // In release builds the cache is flushed once it holds ten events: the first nine just
            // queue and the tenth triggers insertDB; in debug every event flushes.
            if (!isDebug && currentSize < 10) {
                return;
            }
            insertDB();
        });
    }

    private SoulAnalyticsV2() {
        Scheduler scheduler = Schedulers.io();
        //启动心跳
        Flowable
                .interval(1, 5, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // In the background the heartbeat runs only if a callback is set and returns
                    // true for heartBeatInBackground.
                    if (background) {
                        //后台状态心跳管控
                        if (heartBeatSwichCallBack == null) {
                            return;
                        }
                        if (!heartBeatSwichCallBack.heartBeatInBackground()) {
                            return;
                        }
                    }
                    // The heartbeat event is logged on every tick that passes the background
                    // check, even before initialize.
                    onEvent(EventType.INDICATORS,"App_HeartBeat", new HashMap<>());
                    //1.触发存储
                    insertDB();
                    // Storage and upload are skipped until initialize has created the
                    // StrategyFactory.
                    if (strategyFactory == null) {
                        return;
                    }
                    //2.触发上传
                    //当前次数(从1开始计数)
                    int count = (int) (1 + aLong);
                    //每4次（20s）上报全部类型
                    if (count % 4 == 0) {
                        strategyFactory.report(EventType.COMMON,EventType.EXPOSURE,EventType.CLICK,EventType.INDICATORS,EventType.PV);
                    } else if (count % 2 == 0) {
                        //每2次（10s）上报除组件外的类型
                        strategyFactory.report(EventType.EXPOSURE,EventType.CLICK,EventType.INDICATORS,EventType.PV);
                    } else {
                        //其余每次（5s）上报点击、指标和pv
                        strategyFactory.report(EventType.CLICK,EventType.INDICATORS,EventType.PV);
                    }

                })
                .subscribe();
    }

    /**
     * 设置后台心跳上报开关回调
     *
     * @param eventCallBack 回调
     */
    public void setHeartBeatSwichCallBack(AnalyticsEventCallBack eventCallBack) {
        // May be set at any time; the heartbeat reads it on each background tick.
        heartBeatSwichCallBack = eventCallBack;
    }
}
