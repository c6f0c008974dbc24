/*
 * Buffers analytics records through a DAO supplied by the subclass and uploads them in batches as
 * one JSON body. inserts copies each record into a CommonTable and stores it off the calling
 * thread, or uploads at once when dao() returns null. report loads up to 200 stored rows and
 * passes them to reportData when at least one row's type is in the caller's whitelist. reportData
 * adds a per-event counter, serializes the rows, encrypts them unless the app ID matches, and
 * posts them through IApi; only a successful response deletes the sent rows. The shared sending
 * flag keeps report from starting a second batch until the current one ends.
 */
package cn.talvafen.android.lib.analyticsV2.business.base;

import android.content.Context;

import cn.talvafen.android.lib.analyticsV2.AnalyticsUtils;
import cn.talvafen.android.lib.analyticsV2.SoulAnalyticsV2;
import cn.talvafen.android.lib.analyticsV2.business.common.CommonTable;
import cn.talvafen.android.lib.analyticsV2.net.api.IApi;

import com.tencent.mmkv.MMKV;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import app.crypto.analytics.data.util.AnalyticsHelper;
import app.analytics.support.core.utils.AsyncUtils;
import app.analytics.support.core.utils.StorageUtils;
import app.crypto.DesCipher;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseStrategy<T extends BaseTable> {
    /**
     * Content type attached to every upload body built in reportData.
     */
    public MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    public Context context;
    /**
     * Set by report before a batch is loaded and cleared on each way the upload path can end, so a
     * report call made during an upload returns without doing anything.
     */
    public boolean sending;
    public IApi API;

    static {
        // Loads the native library that implements getCikV2Key; the static initializer runs before
        // that method can first be called.
        System.loadLibrary("soul-analytics");
    }

    public BaseStrategy(Context context, IApi api) {
        this.context = context;
        this.API = api;
    }

    /**
     * 用{@link IDao}插入数据
     */
    private void insertsDao(final T[] list) {
        // When dao() reports no storage, the records are not written to a database and go straight
        // to reportData.
        AsyncUtils.runAsync(unused -> {
            IDao<T> tDao = dao();
            if (tDao == null) {
                reportData(Arrays.asList(list));
                return;
            }
            tDao.inserts(list);
            if (SoulAnalyticsV2.getInstance().isDebug) {
                report();
            }
        });
    }

    public void inserts(BaseTable[] tables) {
        // Null or empty input is ignored.
        if (tables == null || tables.length <= 0) {
            return;
        }
        // Each record is copied into a new CommonTable that keeps its type and JSON object; the
        // BaseTable constructor serializes data again from jsonData.
        CommonTable[] ts = new CommonTable[tables.length];
        for (int i = 0; i < tables.length; i++) {
            BaseTable table = tables[i];
            ts[i] = new CommonTable(table.type, table.jsonData);
        }
        insertsDao((T[]) ts);
    }

    /**
     * 从{@link IDao}加载数据进行上传
     *
     * @param types 支持的上传的数据类型，白名单
     */
    public void report(String... types) {
        // Without a network connection nothing is loaded and sending is left unchanged.
        if (!AnalyticsUtils.isNetworkConnected(context)) {
            return;
        }
        AsyncUtils.runAsync(unused -> {
            // Set before loading so that overlapping report calls return here; each branch below
            // that ends without an upload clears it again.
            if (sending) {
                return;
            }
            sending = true;
            IDao<T> tDao = dao();
            if (tDao == null) {
                sending = false;
                return;
            }

            // At most 200 rows are loaded, oldest id first according to CommonDao.load.
            List<T> ts = tDao.load(200);
            if (ts != null && ts.size() > 0) {
                boolean canSend = false;
                // The whole batch is sent once any one row matches, including rows of other types.
                // For example, types ("a") with rows of types a and b sends both rows; if no row
                // matches, the flag is cleared and the rows stay stored.
                List<String> typeList = Arrays.asList(types);
                for (T t : ts) {
                    if (typeList.contains(t.type)) {
                        canSend = true;
                        break;
                    }
                }
                if (!canSend) {
                    sending = false;
                    return;
                }
                reportData(ts);
            } else {
                // A null or empty result means there is nothing to send.
                sending = false;
            }
        });
    }

    /**
     * 上传数据
     */
    public void reportData(List<T> ts) {
        AsyncUtils.runAsync(unused -> {
            try {
                boolean isDebug = SoulAnalyticsV2.getInstance().isDebug;
                JSONObject main = new JSONObject();
                final JSONArray arr = new JSONArray();
                for (BaseTable table : ts) {
                    if (table == null) {
                        continue;
                    }

                    // Parses the stored text rather than jsonData, because rows read back from the
                    // database only have data set.
                    JSONObject pbObj = new JSONObject(table.data);
                    if (isDebug) pbObj = AnalyticsHelper.format(pbObj);
                    // getString throws when a record has no "eid", which sends the whole batch to
                    // the catch block.
                    String eid = pbObj.getString("eid");
                    MMKV kv = StorageUtils.get(context);
                    // Per-eid counter kept in MMKV; decodeLong returns 0 for an absent key, so the
                    // first event with a given eid gets cnt "1" and the next gets "2".
                    long cnt = kv.decodeLong(eid) + 1;
                    kv.encode(eid, cnt);
                    pbObj.put("cnt", String.valueOf(cnt));
                    arr.put(pbObj);
                }

                main.put("arr", arr);

                AnalyticsHelper.save(context, main);
                // For app ID "20000010" the JSON text is sent as is; for any other ID the same
                // text is encrypted with DesCipher using the native key. In debug mode the payload
                // is first passed through AnalyticsHelper.format.
                String base64 = "20000010".equals(SoulAnalyticsV2.getInstance().appID) ? String.valueOf(isDebug ? AnalyticsHelper.format(main) : main) :
                        DesCipher.encrypt(String.valueOf(isDebug ? AnalyticsHelper.format(main) : main), BaseStrategy.getCikV2Key());
                RequestBody body = RequestBody.create(mediaType, base64);
                String msg = "analytics upload " + ts.size();
                API.upload(body).compose(RxSchedulers.observableToMain())
                        .subscribe(HttpSubscriber.create(new IHttpCallback<Object>() {
                            @Override
                            public void onError(int code, String message) {
                                String msg = "analytics upload faild message=" + message;
                                // On failure only the flag is cleared, so the rows stay in the
                                // database and a later report call sends them again.
                                sending = false;
                            }

                            @Override
                            public void onNext(Object o) {
                                // 上传成功移除数据
                                AsyncUtils.runAsync(unused -> {
                                    try {
                                        IDao<T> dao = dao();
                                        if (dao == null) {
                                            return;
                                        }
                                        dao.delete(ts.toArray(createTArray()));
                                        // The database is closed after each successful batch;
                                        // CommonStrategy.dao opens it again on next use.
                                        closeDb();
                                    } finally {
                                        // finally releases the flag even if the deletion throws.
                                        sending = false;
                                    }
                                });
                            }
                        }));

            } catch (Exception e) {
                // Any failure while building or sending, such as a malformed stored record,
                // releases the flag and leaves the rows stored.
                sending = false;
                String msg = "Exception:" + e.getMessage();
            }
        });
    }

    public abstract void closeDb();

    /**
     * Returning null means no storage: inserts then uploads directly, while report and the success
     * callback return without acting.
     */
    public abstract IDao<T> dao() throws IOException;

    /**
     * Used only as the type argument of List.toArray, so an empty array is enough.
     */
    public abstract T[] createTArray();

    public static native String getCikV2Key();
}
