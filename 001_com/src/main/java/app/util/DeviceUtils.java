/*
 * Gathers device helpers built on Android services and Linux proc files. The CPU readers share the
 * static cpuStats object: readCpuTotal refills it from /proc/stat on each call, and
 * getSystemCpuUsage reads its idle field straight after each call, so those steps must stay
 * paired. Usage figures come from two samples taken 360 ms apart, which blocks the calling thread
 * for that time. Memory usage combines /proc/meminfo with ActivityManager figures, both in
 * kilobytes. The other methods open settings, dialer and app-details screens or move text through
 * the clipboard.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.talvafen.lib.basic.app.MartianApp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DeviceUtils {

    /**
     * Shared by all callers and overwritten by each readCpuTotal call, so its fields only ever
     * describe the latest sample.
     */
    public static CpuStats cpuStats = new CpuStats();

    /**
     * Jiffies from the first line of /proc/stat.
     */
    public static class CpuStats {
        public long user;
        public long nice;
        public long system;
        public long idle;
        public long iowait;
        public long irq;
        public long softirq;

        /**
         * Only the seven parsed counters are summed; later /proc/stat columns such as steal are
         * not counted.
         */
        public long getTotal() {
            return (user + nice + system + idle + iowait + irq + softirq);
        }
    }

    /**
     * 提供API，方便拷贝string到剪贴板
     * @param context context
     * @param label label
     * @param result result
     */
    public static void copyText(Context context, String label, String result) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        if (cmb == null) {
            return;
        }
        cmb.setPrimaryClip(ClipData.newPlainText(label, result));
    }

    /**
     * Sum of utime, stime, cutime and cstime of the current process.
     */
    public static long getProcessCpuTime() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")), 1000);

            String str = reader.readLine();

            reader.close();

            cpuInfos = str.split(" ");
        } catch (IOException ignored) {
        }

        // After splitting on single spaces, indices 13 to 16 are the 14th to 17th fields of the
        // line.
        return Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14])
                + Long.parseLong(cpuInfos[15]) + Long.parseLong(cpuInfos[16]);
    }

    public static long getAvailableMemory() throws Exception{
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am =
                (ActivityManager)MartianApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null)
            am.getMemoryInfo(mi);
        else
            throw new NullPointerException("activityManager == null");
        // availMem is in bytes, so dividing by 1024 gives kilobytes, the same unit getTotalMemory
        // reads, which lets getMemoryUsage subtract the two directly.
        return mi.availMem / 1024;
    }

    public static float getProcessCpuUsage() throws Exception{
        try {
            // Total jiffies cover all CPUs, so the result is a share of the whole machine: 20
            // process jiffies against 400 total over the interval gives 100 * 20 / 400 = 5.
            float before = readCpuTotal();
            float beforetime = getProcessCpuTime();

            try {
                // The 360 ms wait is the sampling window; an interruption just shortens it.
                Thread.sleep(360);
            } catch (Exception ignored) {
            }

            float after = readCpuTotal();
            float aftertime = getProcessCpuTime();
            return 100f * (aftertime - beforetime) / (after - before);
        }catch (Exception e){
        throw new IllegalStateException(e.getMessage());
    }
    }

    public static float getSystemCpuUsage() throws Exception{
        try {
            float before = readCpuTotal();
            // non-idle time before the interval
            float beforeBusy = before - cpuStats.idle;

            try {
                Thread.sleep(360);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            float after = readCpuTotal();
            // Must be read right after the second readCpuTotal, because that call overwrote the
            // idle value from the first sample.
            float afterIdle = cpuStats.idle;
            // Busy delta over total delta: total 1000 with idle 600 (busy 400) before, total 1400
            // with idle 900 (busy 500) after, gives 100 * (500 - 400) / 400 = 25.
            return (100f*((after - afterIdle) - beforeBusy)/(after - before));
        }catch (Exception e){
        throw new IllegalStateException(e.getMessage());
    }
    }

    /**
     * Reads the first line of /proc/stat into {@link #cpuStats} and returns the total.
     */
    public static long readCpuTotal() {
        String[] cpuInfos;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);

            String str = reader.readLine();

            reader.close();
            cpuInfos = str.split(" ");
        } catch (IOException e) {
            e.printStackTrace();
            cpuInfos = null;
        }

        // The kernel prints the aggregate "cpu" row with two spaces after the label, so splitting
        // on single spaces leaves an empty token at index 1 and user lands at index 2.
        cpuStats.user = Long.parseLong(cpuInfos[2]);
        cpuStats.nice = Long.parseLong(cpuInfos[3]);
        cpuStats.system = Long.parseLong(cpuInfos[4]);
        cpuStats.idle = Long.parseLong(cpuInfos[5]);
        cpuStats.iowait = Long.parseLong(cpuInfos[6]);
        cpuStats.irq = Long.parseLong(cpuInfos[7]);
        cpuStats.softirq = Long.parseLong(cpuInfos[8]);
        return cpuStats.getTotal();
    }

    public static long getTotalMemory() throws Exception{
        FileReader fstream;
        long result = 0;
        try {
            fstream = new FileReader("/proc/meminfo");
            BufferedReader in = new BufferedReader(fstream, 2048);
            String line = in.readLine();
            line = line.substring(line.indexOf("MemTotal:"));
            in.close();
            // MemTotal is on the first line; removing every non-digit keeps the kilobyte count,
            // e.g. "MemTotal:  3875432 kB" becomes 3875432. If the file can't be read the result
            // stays 0.
            result = Integer.parseInt(line.replaceAll("\\D+", ""));
        } catch (IOException ignored) {
        }
        return result;
    }

    public static int getMemoryUsage() throws Exception{
        try {
            long total = getTotalMemory();
            long free = getAvailableMemory();
            // Truncated toward zero: total 4,000,000 kB with 1,000,000 kB available gives
            // 3,000,000 / 4,000,000 * 100 = 75.
            return (int)((float)(total - free) / total * 100f);
        } catch (Exception e){
            throw new IllegalStateException(e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(final Context context) {
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsClass;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any reflection or invocation failure falls
            // through to false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception ignored) {

        }
        return false;
    }


    public static void openAppDetails(Context context ,String packageName){
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // When no activity handles the details action, the general application list is shown
            // instead.
            openManageApplications(context);
        }
    }

    public static void openOwnAppDetails(Context context){
        openAppDetails(context,context.getApplicationContext().getPackageName());
    }

    public static void dialPhone(Activity ctx, String phone) {
        // Null or blank numbers do nothing; ACTION_DIAL only fills in the dialer, and the user
        // still places the call.
        if (phone == null || phone.trim().equals("")) {
            return;
        }
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        ctx.startActivity(intent);
    }

    public static void openLocationSettings(Activity context) {
        Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivityForResult(gpsOptionsIntent, 0);
    }

    public static void openManageApplications(Context context) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openSettings(Activity context) {
        // API 11 and above use the public ACTION_SETTINGS intent with request code 0; older
        // versions start the settings activity by explicit class name, without a result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            context.startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
        } else {
            Intent intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.Settings");
            context.startActivity(intent);
        }
    }

    /*** 获取粘贴板上的内容 **/
    public static String getClipboardText(Context context) {
        ClipboardManager cmb = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);

        // Missing service, clip or items give an empty string rather than null, and only the first
        // item is read.
        if (cmb == null) {
            return "";
        }
        ClipData clip = cmb.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        ClipData.Item item = clip.getItemAt(0);

        return String.valueOf(item.coerceToText(context));
    }

    /**
     * 打开默认的应用详情页面
     * @param activity 活动
     */
    public static void openAppDetailsFromActivity(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent();
        // The package URI built with Uri.fromParts is the same package: form that openAppDetails
        // parses.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
