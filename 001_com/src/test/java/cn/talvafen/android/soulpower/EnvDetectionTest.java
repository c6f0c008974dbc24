package cn.talvafen.android.soulpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import androidx.room.Room;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;

import cn.talvafen.android.soulpower.collection.SensorInfo;
import cn.talvafen.android.soulpower.collection.SensorType;
import cn.talvafen.android.soulpower.db.TouchInfoDao;
import cn.talvafen.android.soulpower.db.TouchInfoDb;
import cn.talvafen.android.soulpower.db.model.TouchInfo;
import cn.talvafen.baseutility.Utility;
import testing.BackEndTest;

/**
 * Env detection: the device string beside the secure token, touches kept in their Room database, sensor samples
 * reported in one batch, and hook managers found among the installed apps (the native library answers null).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackEndTest.App.class)
public class EnvDetectionTest {

    @Test
    public void theSecureTokenBuildsTheDeviceStringOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            assertNull(SoulPowerful.getSoulPowerfulString());
            assertNull(SoulPowerful.getSecureToken(app, 1, "app", "did"));
            String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            String built = Build.MODEL.replace(" ", "") + "|" + versionName + "|" + Utility.getInstance().getDeviceId();
            assertEquals(built, SoulPowerful.getSoulPowerfulString());
            SoulPowerful.deviceInfo = "kept";
            SoulPowerful.initDeviceInfo(app);
            assertEquals("kept", SoulPowerful.getSoulPowerfulString());
        } finally {
            SoulPowerful.deviceInfo = null;
        }
    }

    private static TouchInfo touch(String userId, int touchType, float vtx) {
        TouchInfo touch = new TouchInfo();
        touch.userId = userId;
        touch.touchType = touchType;
        touch.tm = "tap";
        touch.vtx = vtx;
        return touch;
    }

    @Test
    public void touchesAreStoredAndReadByUserAndKind() {
        TouchInfoDb db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), TouchInfoDb.class, "touch_info")
                .allowMainThreadQueries().build();
        try {
            TouchInfoDao dao = db.getTouchInfoDao();
            dao.put(List.of(touch("u1", 1, 2.5f), touch("u1", 1, 3f), touch("u1", 2, 1f), touch("u2", 1, 1f)));
            assertEquals(2, dao.getCount("u1", 1));
            List<TouchInfo> taps = dao.getAll("u1", 1);
            assertEquals(2.5f, taps.get(0).vtx, 0);
            assertEquals("tap", taps.get(0).tm);

            dao.remove(taps);
            assertEquals(0, dao.getCount("u1", 1));
            assertEquals(1, dao.getCount("u1", 2));
            assertEquals(1, dao.getCount("u2", 1));
        } finally {
            db.close();
        }
    }

    @Test
    public void theLoginsSensorSamplesAreReportedInOneBatch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        SensorInfo info = new SensorInfo(app);
        try {
            info.start(SensorType.LOGIN);
            assertTrue(sensors.hasListener(info, accelerometer));
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1, 2, 3}).setTimestamp(9).build());
            for (int i = 0; i < 200 && InfoGather.reports.isEmpty(); i++) {
                Thread.sleep(50);
            }

            assertEquals(1, InfoGather.reports.size());
            JSONArray batch = InfoGather.reports.get(0).getJSONArray(SensorType.LOGIN);
            assertEquals(5, batch.length());
            JSONObject sample = batch.getJSONObject(4).getJSONObject("acc");
            assertEquals(9, sample.getLong("eventTimestamp"));
            assertEquals(3, sample.getJSONArray("values").getDouble(2), 0);
            info.stop();
            assertFalse(sensors.hasListener(info));
        } finally {
            InfoGather.reports.clear();
        }
    }

    @Test
    public void anInstalledHookManagerIsFoundAndOnlyRunningUserAppsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(cn.talvafen.android.Incite.EnvDetection.hasHookApp(app));
        PackageInfo hooks = new PackageInfo();
        hooks.packageName = "de.robv.android.xposed.installer";
        hooks.applicationInfo = new ApplicationInfo();
        hooks.applicationInfo.packageName = hooks.packageName;
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "stopped.app";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(hooks);
        shadowOf(app.getPackageManager()).installPackage(stopped);

        assertTrue(cn.talvafen.android.Incite.EnvDetection.isHooked(app));
        String listed = cn.talvafen.android.Incite.EnvDetection.getInstalledPackageList(app);
        assertTrue(listed, listed.contains("|de.robv.android.xposed.installer"));
        assertFalse(listed, listed.contains("stopped.app"));
    }
}
