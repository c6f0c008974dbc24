/*
 * Watches the accelerometer and, while MainFragment.currentTab is 0, turns a fast enough change in
 * acceleration into a 500 ms vibration and a call to host.onShake(). Samples are taken at most
 * once every 150 ms, and a trigger is blocked until more than two seconds after the last
 * vibration. register and unregister attach and detach the listener, and the registered flag keeps
 * it from attaching twice.
 */
package app.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import app.main.home.MainFragment;

import com.cynevel.android.main.MainActivity;

public class ShakeDetector implements SensorEventListener {
    /**
     * 加速度阈值
     */
    public final static int SHAKE_THRESHOLD = 1000;
    /**
     * 两次检测的时间间隔，毫秒
     */
    public final static int MIN_SHAKE_INTERVAL = 150;
    public MainFragment host;
    public long lastVibrateTime;
    public Vibrator vibrator;
    public SensorManager sensorManager;
    public float lastX, lastY, lastZ;
    public long lastShakeTime;
    public boolean registered;

    public ShakeDetector(MainFragment host) {
        super();
        MainActivity mainActivity = (MainActivity) host.getActivity();
        // Without an activity, host and sensorManager stay null, so register does nothing and
        // onSensorChanged returns at once.
        if (mainActivity == null) return;
        this.sensorManager = (SensorManager)mainActivity.getSystemService(Context.SENSOR_SERVICE);
        this.vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        this.host = host;
    }

    private void vibrate() {
        vibrator.vibrate(500);
    }

    /**
     * 注册震动监听器
     */
    public void register() {
        try {
            if (sensorManager != null && !registered) {
                registered = true;
                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 反注册震动监听器
     */
    public void unregister() {
        try {
            if (sensorManager == null) return;
            registered = false;
            sensorManager.unregisterListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        } catch (Exception e) {

        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (host == null) return;
        //当前标签不为0时不响应摇一摇
        if(MainFragment.currentTab != 0)
            return;
        final long nowTime = System.currentTimeMillis();
        long timeInterval = nowTime - lastShakeTime;
        if (timeInterval < MIN_SHAKE_INTERVAL) {
            return;
        }
        // The stored time advances only for accepted samples, so timeInterval is the gap since the
        // previous accepted one.
        lastShakeTime = nowTime;

        float[] values = event.values;
        float currentX = values[0];
        float currentY = values[1];
        float currentZ = values[2];
        // The first accepted sample is compared against zeros over a very large interval, so its
        // power is near zero and it only seeds lastX, lastY and lastZ.
        float deltaX = currentX - lastX;
        float deltaY = currentY - lastY;
        float deltaZ = currentZ - lastZ;
        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;
        // Acceleration change per millisecond, scaled by 10000. Example: deltas 3, 4 and 0 have
        // length 5, which over 200 ms gives 250, below the threshold; a change of length 20 over
        // 150 ms gives about 1333 and triggers.
        double shakePower = (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ) / timeInterval * 10000);

        if (shakePower >= SHAKE_THRESHOLD) {
            //两次震动至少间隔2秒
            if (lastVibrateTime == 0 ||
                    (System.currentTimeMillis() - lastVibrateTime) > 2 * 1000) {
                vibrate();
                lastVibrateTime = System.currentTimeMillis();
                host.onShake();
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
