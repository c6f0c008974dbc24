/*
 * Keeps one process-wide device identifier and the auxiliary IDs it is built from, reached through
 * getInstance(). init must run first: it stores the context and credentials, starts OAID and
 * SmAntiFraud collection, resolves the device ID, then starts the fingerprint upload.
 * resolveDeviceId takes the first stored ID that passes the native check, from memory,
 * preferences, a private file, an external file or a Downloads entry, and otherwise asks
 * Authentication to create one. saveDeviceId sets the field at once and rewrites every store on a
 * background task.
 */
package cn.talvafen.baseutility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.storage.PrefsUtil;
import app.device.core.utils.DeviceChecker;
import app.device.DeviceInfo2;
import app.device.core.utils.EnvironmentChecker;
import app.device.TaskExecutor;
import app.permission.PermissionManager;

import cn.talvafen.baseutility.fingerprint.FingerService;
import cn.talvafen.baseutility.utils.IEmulatorCallback;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.ishumei.smantifraud.SmAntiFraud;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

    public Context context;
    /**
     * Starts as the all-zero placeholder, which resolveDeviceId treats like an empty value.
     * Volatile because the upload callback reads it from another thread.
     */
    public volatile String deviceId = zeroDeviceId;
    public String oaid = "";
    public String imei = "";
    public String androidId = "";
    public String serialNumber = "";
    /**
     * Held weakly so a listener registered through notifyWhenReady does not keep its owner alive.
     */
    public WeakReference<ISync> syncRef;
    public String appId;
    public String appSecret;
    public String fingerKey;
    /**
     * Placeholder values that getImei reports as no IMEI.
     */
    public static final List<String> unknownIds = Arrays.asList("unknown", "9774d56d682e549c");
    public boolean initialized;
    public Authentication authentication;
    public static String deviceIdKey = "soulDeviceID";
    public static String zeroDeviceId = "000000000000000000000000000000000000000000000000";

    /**
     * Returns null or empty input unchanged; otherwise keeps only the characters sanitize allows,
     * so "ab:cd 12" becomes "abcd12".
     */
    private String normalizeId(String id) {
        if (TextUtils.isEmpty(id)) return id;

        return sanitize(id).replaceAll(" ", "");
    }

    /**
     * Keeps ASCII digits, letters, hyphen and underscore in their order and drops everything else,
     * including non-ASCII letters. A null argument throws NullPointerException.
     */
    public static String sanitize(String dirty) {
        StringBuilder safe = new StringBuilder();
        for (int i = 0; i < dirty.length(); i++) {
            char c = dirty.charAt(i);
            if (c >= 48 && c <= 57) {
                safe.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                safe.append(c);
            } else if (c >= 'a' && c <= 'z') {
                safe.append(c);
            } else if (c == '-' || c == '_') {
                safe.append(c);
            }
        }
        return safe.toString();
    }

    /**
     * The field is set synchronously, so resolveDeviceId can return it right after this call. The
     * disk writes happen later on TaskExecutor, and an empty ID changes nothing.
     */
    private void saveDeviceId(Context context, String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) this.deviceId = deviceId;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(deviceId)) return;

                try {
                    if (context == null) return;
                    // Writes preferences, then the private file "sdi", then the external file,
                    // which are the places resolveDeviceId reads in that order. An exception
                    // outside the private-file block skips the remaining writes here.
                    PrefsUtil.putString(context, deviceIdKey, deviceId);
                    BufferedWriter writer = null;
                    try {
                        FileOutputStream fos = context.openFileOutput("sdi", Context.MODE_PRIVATE);
                        writer = new BufferedWriter(new OutputStreamWriter(fos));
                        writer.write(deviceId);
                    } catch (IOException ignored) {
                        // ignored
                    } finally {
                        try {
                            if (writer != null) writer.close();
                        } catch (IOException ignored) {
                            // ignored
                        }
                    }
                    FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory() + "/qqlog.txt", false);
                    fos.write(deviceId.getBytes());
                    fos.close();
                } catch (Exception ignored) {
                    // ignored
                }
                try {
                    // On API 29 and above the ID is also stored as a Downloads entry named "sdi"
                    // through MediaStore. Any entry DeviceInfo2.findDownloadUri returns is deleted
                    // before the new one is inserted.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Uri oldfielUri = DeviceInfo2.findDownloadUri(context);
                        if (oldfielUri != null) {
                            context.getContentResolver().delete(oldfielUri, null, null);
                        }

                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "sdi");
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
                        values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                        Uri insertUri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

                        InputStream is = new ByteArrayInputStream(deviceId.getBytes());
                        BufferedInputStream bis = new BufferedInputStream(is);
                        OutputStream fqpos = context.getContentResolver().openOutputStream(insertUri);

                        if (fqpos != null) {
                            // Copies the ID bytes into the new entry in 1024-byte chunks.
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = bis.read(buffer)) != -1) {
                                fqpos.write(buffer, 0, len);
                            }
                        }
                        fqpos.flush();
                        bis.close();
                        is.close();
                        fqpos.close();
                    }
                } catch (Exception ignored) {
                    // ignored
                }
                TaskExecutor.remove(this);
            }
        });
    }

    /**
     * With withNewId false, returns the first usable ID from memory, preferences, the private
     * file, external storage and then Downloads. A stored value counts only if it is non-empty and
     * checkDeviceId returns 0, and it is then saved back to every store. If no stored ID
     * qualifies, or withNewId is true, a new ID is made. Without INTERNET the field is returned
     * unchanged, possibly the all-zero placeholder.
     */
    @SuppressLint("HardwareIds")
    private String resolveDeviceId(boolean withNewId) {
        if (authentication == null) {
            authentication = new Authentication();
        }
        if (!withNewId) {
            // The in-memory value skips the native check that every stored value must pass.
            if (!TextUtils.isEmpty(deviceId) && !zeroDeviceId.equals(deviceId)) {
                return normalizeId(deviceId);
            }
            // read stored value
            String sysSdi = PrefsUtil.getString(context, deviceIdKey);
            if (!TextUtils.isEmpty(sysSdi) && authentication.checkDeviceId(sysSdi) == 0) {
                saveDeviceId(context, sysSdi);
                // Returns the field rather than sysSdi, relying on saveDeviceId having set it
                // synchronously.
                return normalizeId(deviceId);
            }
            // read private file
            try {
                StringBuilder contentBuilder = new StringBuilder();
                FileInputStream fis = context.openFileInput("sdi");
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String line;
                while ((line = reader.readLine()) != null) {
                    contentBuilder.append(line);
                }
                // Lines are concatenated without newlines, so a file holding the ID plus a
                // trailing newline still yields the bare ID.
                sysSdi = String.valueOf(contentBuilder);
                fis.close();
                if (!TextUtils.isEmpty(sysSdi) && authentication.checkDeviceId(sysSdi) == 0) {
                    saveDeviceId(context, sysSdi);
                    return normalizeId(deviceId);
                }
            } catch (Exception ignored) {
                // ignored
            }
            // read external storage
            try {
                StringBuilder contentBuilder = new StringBuilder();
                // The external copy is read as UTF-8 and its lines are joined the same way.
                InputStream is = new FileInputStream(Environment.getExternalStorageDirectory() + "/qqlog.txt");
                InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                BufferedReader reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null) {
                    contentBuilder.append(line);
                }
                is.close();

                sysSdi = String.valueOf(contentBuilder);
                if (!TextUtils.isEmpty(sysSdi) && authentication.checkDeviceId(sysSdi) == 0) {
                    saveDeviceId(context, sysSdi);
                    return normalizeId(deviceId);
                }
            } catch (Exception ignored) {
                // ignored
            }
            // read download
            sysSdi = DeviceInfo2.readSdiFile(context);
            if (!TextUtils.isEmpty(sysSdi) && authentication.checkDeviceId(sysSdi) == 0) {
                saveDeviceId(context, sysSdi);
                return normalizeId(deviceId);
            }
        }

        // Clears the preference before generating; saveDeviceId writes it again only if generation
        // gives a non-empty ID.
        PrefsUtil.remove(context, deviceIdKey);

        // check permission
        if (!hasPermission(context, Manifest.permission.INTERNET)) {
            return normalizeId(deviceId);
        }
        // create a new sdi deviceId
        String sdi = !withNewId ? authentication.cGetDeviceId() : "";
        if (!withNewId && TextUtils.isEmpty(sdi)) {
            sdi = authentication.generateDeviceId(context, false);
        } else if (withNewId) {
            sdi = authentication.generateDeviceId(context, true);
        }
        // An empty result leaves the field and the stores as they were, apart from the cleared
        // preference.
        saveDeviceId(context, sdi);
        return normalizeId(deviceId);
    }

    /**
     * The JVM creates instance once, on first access to InstanceHolder.
     */
    public static class InstanceHolder {
        public static final Utility instance = new Utility();

        public static Utility get() {
            return instance;
        }
    }

    public static Utility getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Below API 23 permissions are granted at install time, so they are reported as held.
     */
    private boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            return PermissionManager.getInstance().hasPermission(context, permission);
        } else {
            return true;
        }
    }

    public boolean isVirtual(Context context) {
        return EnvironmentChecker.isVirtualApp(context) || EnvironmentChecker.isVirtualSystem();
    }

    public boolean isEmulator(Context context, IEmulatorCallback callback) {
        return DeviceChecker.checkEmulator(context, callback);
    }

    /**
     * Only a native result of exactly 1 counts as a simulator.
     */
    public boolean isSimulator() {
        if (authentication == null) {
            authentication = new Authentication();
        }
        return authentication.cCheckSimulator() == 1;
    }

    public boolean isSupportedDevice() {
        return EnvironmentChecker.checkSupported();
    }

    public boolean checkEnvironment(Context context) {
        return EnvironmentChecker.checkEnvironment();
    }

    public JSONObject getSystemInfo(Context context) {
        return DeviceChecker.collectInfo(context);
    }

    /**
     * Receives reportSsi's output: first the bitmask number, then the value array as JSON text.
     */
    public interface SSICall {
        void ssiKey(String key);

        void ssiValue(String value);
    }

    public void setFingerKey(String fingerKey) {
        this.fingerKey = fingerKey;
    }

    /**
     * If FingerService.uploadStatus is already non-negative, the handler runs now with the current
     * ID. Otherwise it is kept weakly for fetchFingerId's callback, and a later registration
     * replaces it.
     */
    public void notifyWhenReady(ISync syncHandler) {
        if (syncHandler == null) return;
        if (FingerService.uploadStatus >= 0) {
            syncHandler.onComplete(getDeviceId());
        } else {
            syncRef = new WeakReference<>(syncHandler);
        }
    }

    /**
     * Needs authentication to exist, which init sets up. An ID the native check rejects is
     * ignored.
     */
    public void cacheDeviceId(Context context, String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;
        if (authentication.checkDeviceId(deviceId) == 0) {
            saveDeviceId(context, deviceId);
        }
    }

    /**
     * Uploads on a TaskExecutor thread. The callback passes the current device ID to the listener
     * from notifyWhenReady, if that listener is still reachable.
     */
    public void fetchFingerId() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FingerService.uploadWithParams(context, appId, appSecret, fingerKey,
                        () -> {
                            // finger upload callback
                            if (syncRef != null && syncRef.get() != null) {
                                syncRef.get().onComplete(getDeviceId());
                            }
                            TaskExecutor.remove(this);
                        }
                );
            }
        });
    }

    public void init(Context context, String appId, String appSecret, String gameId, String fingerKey) {
        // Only the first call does anything; later calls return at once, even with different
        // arguments.
        if (initialized) return;
        initialized = true;

        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
        this.fingerKey = fingerKey;

        // oaid is set only inside this callback, so it stays empty until the callback runs with a
        // supported supplier.
        int ret = MdidSdkHelper.InitSdk(context, true, (isSupport, supplier) -> {
            if (supplier != null && supplier.isSupported()) {
                oaid = supplier.getOAID();
            }
        });
        switch (ret) {
            case 1008611:
            case 1008612:
            case 1008613:
            case 1008615:
                String msg = "oaid failed, " + ret;
                break;
            default:
                break;
        }

        try {
            if (authentication == null) {
                authentication = new Authentication();
            }
            // Created before resolveDeviceId runs, so generateDeviceId can include SmAntiFraud's
            // device ID. Any failure here is swallowed and init continues.
            SmAntiFraud.a option = new SmAntiFraud.a();
            option.F(authentication.cGetMeituanID());
            option.x(gameId);
            SmAntiFraud.create(context, option);
        } catch (Exception ignored) {
            // ignored
        }

        resolveDeviceId(false);
        fetchFingerId();
    }

    public String getDeviceId() {
        return normalizeId(deviceId);
    }

    /**
     * Always generates through generateDeviceId(true) instead of reusing stored IDs. A null ctx
     * keeps the context from init.
     */
    public String getFreshDeviceId(Context ctx) {
        if (ctx != null) this.context = ctx;
        return resolveDeviceId(true);
    }

    /**
     * Calls getImei(int) through reflection, because it is public only from API 26. Any failure
     * returns an empty string.
     */
    private String getImeiBySlot(TelephonyManager manager, int slot) {
        try {
            Class clazz = manager.getClass();
            Method declaredMethod = clazz.getMethod("getImei", int.class);
            String imei = (String) declaredMethod.invoke(manager, slot);
            return imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getImei(Context context) {
        try {
            if (!TextUtils.isEmpty(imei))
                return TextUtils.isEmpty(imei) || unknownIds.contains(imei) ? "" : imei;

            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return "";
            }

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = manager.getImei();
                } else {
                    imei = getImeiBySlot(manager, 0);
                }
                if (TextUtils.isEmpty(imei) || unknownIds.contains(imei)) {
                    imei = manager.getDeviceId();
                }
            }
            return TextUtils.isEmpty(imei) || unknownIds.contains(imei) ? "" : imei;
        } catch (Exception ignored) {
            // ignored
        }
        return imei;
    }

    public String getOaid() {
        return oaid;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getAndroidId() {
        // The first non-empty value is cached and returned even if it is in unknownIds. Before
        // init sets context, the result stays empty.
        if (!TextUtils.isEmpty(androidId)) return androidId;

        try {
            if (context == null) return androidId;
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId) && !unknownIds.contains(androidId)) {
                return androidId;
            }
        } catch (Exception e) {
            // ignored
        }
        return androidId;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getSerialNumber() {
        // Build.SERIAL is the fallback; on API 26 and above with READ_PHONE_STATE, Build.getSerial
        // replaces it. Any non-empty value, "unknown" included, is cached, which is why
        // Authentication filters "unknown" itself.
        if (!TextUtils.isEmpty(serialNumber)) return serialNumber;

        try {
            serialNumber = Build.SERIAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    serialNumber = Build.getSerial();
                }
            }
        } catch (Exception e) {
            // ignored
        }
        return serialNumber;
    }

    @Deprecated
    public boolean checkEmulatorLegacy(Context context) {
        return DeviceChecker.checkEmulator(context, null);
    }

    /**
     * The battery property as text, or empty on any exception.
     */
    public String getSecureInfo() {
        try {
            return String.valueOf(DeviceInfo2.getBatteryProperty());
        } catch (Exception ignored) {
            // ignore
        }
        return "";
    }

    /**
     * Reads keys "0" to "26" from getSystemInfo. Each present, non-blank value adds a 1 bit and is
     * appended to the array, as a long if it parses and as a string otherwise. Read as binary, key
     * 0 is the highest bit, so only keys 0 and 26 present gives 2^26+1 = 67108865. The array JSON
     * follows directly, as in 67108865[5,"x"].
     */
    public String getSsiSignature(Context context) {
        JSONObject ret = Utility.getInstance().getSystemInfo(context);
        StringBuilder keyStr = new StringBuilder();
        JSONArray valList = new JSONArray();
        for (int i = 0; i <= 26; i++) {
            try {
                // Spaces and newlines are removed before the emptiness test, so a value made only
                // of whitespace counts as absent.
                String tmpStr = ret.getString(String.valueOf(i)).replaceAll(" ", "").replaceAll("\n", "").trim();
                if (!TextUtils.isEmpty(tmpStr)) {
                    keyStr.append(1);
                    try {
                        valList.put(Long.parseLong(tmpStr));
                    } catch (NumberFormatException ignored) {
                        valList.put(tmpStr);
                    }
                } else {
                    keyStr.append(0);
                }
            } catch (JSONException ignored) {
                keyStr.append(0);
            }
        }
        return "" + Long.valueOf(keyStr.toString(), 2) + valList;
    }

    /**
     * Builds the same bitmask and array as getSsiSignature but delivers them as two strings. When
     * call is null the collection still runs and nothing is delivered.
     */
    public void reportSsi(Context context, SSICall call) {
        JSONObject ret = Utility.getInstance().getSystemInfo(context);
        StringBuilder keyStr = new StringBuilder();
        JSONArray valList = new JSONArray();
        for (int i = 0; i <= 26; i++) {
            try {
                String tmpStr = ret.getString(String.valueOf(i)).replaceAll(" ", "").replaceAll("\n", "").trim();
                if (!TextUtils.isEmpty(tmpStr)) {
                    keyStr.append(1);
                    try {
                        valList.put(Long.parseLong(tmpStr));
                    } catch (NumberFormatException ignored) {
                        valList.put(tmpStr);
                    }
                } else {
                    keyStr.append(0);
                }
            } catch (JSONException ignored) {
                keyStr.append(0);
            }
        }
        String binStr = String.valueOf(Long.valueOf(keyStr.toString(), 2));
        if (call != null) {
            call.ssiKey(binStr);
            call.ssiValue(String.valueOf(valList));
        }
    }

    /**
     * Empty string if SmAntiFraud throws.
     */
    public String getSmDeviceId() {
        try {
             return SmAntiFraud.getDeviceId();
        } catch (Exception ignore) {
            // ignored
        }
        return "";
    }

    /**
     * Path of the installed APK, or empty when context is unset or the lookup fails.
     */
    public String getApkPath() {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
        } catch (Exception ignored) {
            // ignored
        }
        return "";
    }

    public Utility() {}
}
