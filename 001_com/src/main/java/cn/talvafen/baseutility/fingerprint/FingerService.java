/*
 * Collects device identifiers into a DeviceBean and posts them to the fingerprint API, then caches
 * the device id the server returns. uploadWithParams builds the HTTP client and uploads only from
 * the main process, and uploadDeviceInfo sends the request and handles the reply. The static
 * handler, retry counter and status field are shared by every upload in the process. Message 0 on
 * the handler re-runs the upload, so scheduling or removing that message starts or cancels a
 * retry.
 */
package cn.talvafen.baseutility.fingerprint;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.talvafen.baseutility.Utility;
import cn.talvafen.baseutility.fingerprint.bean.DeviceBean;
import cn.talvafen.baseutility.fingerprint.bean.DeviceResult;

import com.ta.utdid2.device.UTDevice;
import com.talnodor.rxretrofit.HttpManagerBuilder;
import com.talnodor.rxretrofit.HttpSubscriber;
import com.talnodor.rxretrofit.bean.RetrofitParams;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.obserable.RxSchedulers;

import app.device.DeviceInfo2;

import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

import retrofit2.converter.gson.GsonConverterFactory;

public class FingerService {
    /**
     * Created lazily by the first uploadDeviceInfo call and is null until then; it keeps that
     * call's context, service and callback for every later retry.
     */
    public static Handler uploadHandler;
    /**
     * Counts failed requests across all uploads; only onError lowers it and nothing here restores
     * it.
     */
    public static int retryCount = 3;
    /**
     * Starts at -1, becomes 0 after any server response and returns to -1 on a request error.
     */
    public static int uploadStatus = -1;
    public static void startUpload(Context context, IFingerprintApi mApiService, IUpload upload) {
        uploadDeviceInfo(context, mApiService, upload);
    }
    public static Handler getUploadHandler() {
        return uploadHandler;
    }

    public static int getRetryCount() {
        return retryCount;
    }
    /**
     * Post-decrement returns the old value: with 3 it returns 3 and leaves 2.
     */
    public static int decrementRetryCount() {
        return retryCount--;
    }
    /**
     * Reads the first line of /proc/<pid>/cmdline. Any exception, including a null line failing on
     * trim, falls back to matching this pid in the running process list, and null is returned when
     * nothing matches.
     */
    public static String getProcessName(Context context) {
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            BufferedReader mBufferedReader = new BufferedReader(new FileReader(file));
            String processName = mBufferedReader.readLine().trim();
            mBufferedReader.close();
            return processName;
        } catch (Exception e) {
            ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
            if (processInfoList == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    public static void uploadWithParams(Context context, String appKey, String apv, String token, IUpload upload) {
        ArrayList<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new ParamsInterceptor(appKey, token, apv));
        RetrofitParams params = new RetrofitParams();
        // Timestamps in responses must use the yyyy-MM-dd HH:mm:ss pattern to parse.
        params.setConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()));
        params.setConnectTimeoutSeconds(2);
        params.setReadTimeoutSeconds(2);
        params.setWriteTimeoutSeconds(2);
        params.setInterceptors(interceptors);
        params.setDebug(false);
        // The literal appKey "20000010" selects the first host, and any other key selects the
        // second.
        IFingerprintApi apiService = HttpManagerBuilder.create()
                .setBaseUrl("20000010".equals(appKey) ? "https://hw-fingerprint.example" : "https://fingerprint.example")
                .setParams(params)
                .build()
                .service(IFingerprintApi.class);
        //判断是否在主进程上操作
        if(context.getPackageName().equals(getProcessName(context))){
            uploadDeviceInfo(context, apiService, upload);
        }
    }

    public static void uploadDeviceInfo(final Context context, final IFingerprintApi mApiService, final IUpload upload) {
        if (uploadHandler == null) {
            // Later calls reuse this handler, so retries always run with the first caller's
            // arguments.
            uploadHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    FingerService.startUpload(context, mApiService, upload);
                }
            };
        }
        DeviceBean bean = new DeviceBean();
        bean.deviceId = Utility.getInstance().getDeviceId();
        bean.smid = Utility.getInstance().getSmDeviceId();
        bean.model = Build.MODEL;
        bean.oaid = Utility.getInstance().getOaid();
        bean.imei = Utility.getInstance().getImei(context);
        bean.utdid = UTDevice.getUtdid(context);
        bean.androidid = Utility.getInstance().getAndroidId();
        bean.sn = Utility.getInstance().getSerialNumber();
        bean.sourceDir = Utility.getInstance().getApkPath();
        bean.systemVersion = Build.VERSION.RELEASE;
        String mac = DeviceInfo2.getWifiMacAddress();
        // An empty address or that literal one is skipped, so the bean keeps its default empty
        // string.
        if (!TextUtils.isEmpty(mac) && !"02:00:00:00:00:00".equals(mac)){
            bean.mac = mac;
        }
        Observable<HttpResult<DeviceResult>> observable = mApiService.uploadDi(bean)
                .compose(RxSchedulers.observableToMain());

        observable.subscribe(HttpSubscriber.create(new IHttpCallback<DeviceResult>() {
            @Override
            public void onNext(DeviceResult deviceResult) {
                // The int status is compared as text, so for example 2 becomes "2".
                switch (String.valueOf(deviceResult.status)) {
                    case "2":
                        // A status 2 reply without a new id refreshes the local id and re-uploads
                        // immediately, without using up a retry.
                        if (TextUtils.isEmpty(deviceResult.newDeviceId)) {
                            Utility.getInstance().getFreshDeviceId(context);
                            FingerService.getUploadHandler().sendEmptyMessage(0);
                        } else {
                            uploadStatus = 0;
                            Utility.getInstance().cacheDeviceId(context, deviceResult.newDeviceId);
                            upload.onComplete();
                        }
                        break;
                    case "1":
                        uploadStatus = 0;
                        Utility.getInstance().cacheDeviceId(context, deviceResult.oldDeviceId);
                        // Cancels any retry that is still pending, because the id is now settled.
                        FingerService.getUploadHandler().removeMessages(0);
                        upload.onComplete();
                        break;
                    default:
                        uploadStatus = 0;
                        FingerService.getUploadHandler().removeMessages(0);
                        upload.onComplete();
                        break;
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                // With retryCount at 3, the first two errors leave 2 and 1 and schedule a
                // re-upload after 3000 ms. The third error leaves 0 and stops, so onComplete is
                // not called.
                FingerService.decrementRetryCount();
                uploadStatus = -1;
                FingerService.getUploadHandler().removeMessages(0);
                if (FingerService.getRetryCount() == 0) {
                    return;
                }
                FingerService.getUploadHandler().sendEmptyMessageDelayed(0, 3 * 1000);
            }
        }));
    }

    /**
     * Called once an upload ends with a response, except a status 2 reply without a new id, and
     * never after an error.
     */
    public interface IUpload {
        void onComplete();
    }
}
