/*
 * Samples device motion and environment sensors while a named scenario runs, and reports them in
 * batches. start registers this listener on every available sensor and schedules SampleUploadTask
 * every 500 ms. onSensorChanged keeps only the newest sample per sensor key in tempSensorInfo, and
 * each timer tick copies those newest samples into sensorInfo as one snapshot. When enough
 * snapshots build up, upload turns them into one JSON object keyed by the scenario and passes it
 * to InfoGather.reportData. stop flushes pending snapshots on a pool thread, cancels the timer and
 * unregisters the listener; scenarios other than Register and Login are capped per day through
 * shared preferences.
 */
package cn.talvafen.android.soulpower.collection;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.talvafen.android.soulpower.InfoGather;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.TaskExecutor;
import app.log.Logger;

public class SensorInfo implements SensorEventListener {
    /**
     * Queue of snapshots, one per tick that had data; each element copies the newest samples at
     * that moment, and the queue is cleared whenever a batch is taken for upload.
     */
    private List<Collection<SensorSample>> sensorInfo = new ArrayList<>();
    /**
     * Newest sample per sensor key, overwritten on every event, so a snapshot holds at most one
     * sample per key. It is never cleared, so a sensor that goes quiet still adds its last value
     * to later snapshots.
     */
    private Map<String, SensorSample> tempSensorInfo = new HashMap<>();
    private SensorManager sensorManager;
    private List<Sensor> sensors;
    private boolean isStart;
    private String currentSensorType = "";
    /**
     * Sensor type to key; the key is used in the JSON output and in tempSensorInfo, and a type
     * missing here gives a null key.
     */
    private Map<Integer, String> typeMap;
    private Timer timer;
    /**
     * Batches uploaded in the current Register run; start resets it and the task stops the timer
     * when it reaches 5.
     */
    private int registerUploadCount;

    public SensorInfo(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        typeMap = new HashMap<>();
        typeMap.put(Sensor.TYPE_ACCELEROMETER, "acc");
        typeMap.put(Sensor.TYPE_GYROSCOPE, "gyr");
        typeMap.put(Sensor.TYPE_MAGNETIC_FIELD, "mag");
        typeMap.put(Sensor.TYPE_LIGHT, "light");
        typeMap.put(Sensor.TYPE_PRESSURE, "pres");
        typeMap.put(Sensor.TYPE_PROXIMITY, "prox");
        typeMap.put(Sensor.TYPE_ROTATION_VECTOR, "pitch");
        typeMap.put(Sensor.TYPE_AMBIENT_TEMPERATURE, "temp");
    }

    /**
     * Today's date in the default locale's medium format, appended to the scenario name to form
     * the per-day counter key, so the count starts again each calendar day.
     */
    private String getDate() {
        DateFormat mediumDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return mediumDateFormat.format(new Date());
    }

    /**
     * Asks for the default sensor of each of eight types and keeps, in a fixed order, only those
     * the device has; the list is also kept in the field so that stop unregisters the same
     * sensors.
     */
    private List<Sensor> getSensorInfo(SensorManager sensorManager) {
        sensors = new ArrayList<>();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Sensor light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        Sensor pres = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        Sensor prox = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        Sensor pitch = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        Sensor temp = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        if (accelerometer != null) {
            sensors.add(accelerometer);
        }

        if (gyroscope != null) {
            sensors.add(gyroscope);
        }

        if (mag != null) {
            sensors.add(mag);
        }

        if (light != null) {
            sensors.add(light);
        }

        if (pres != null) {
            sensors.add(pres);
        }

        if (prox != null) {
            sensors.add(prox);
        }

        if (pitch != null) {
            sensors.add(pitch);
        }

        if (temp != null) {
            sensors.add(temp);
        }
        return sensors;
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // The readings are copied into a new array, so the stored sample does not share the
        // event's values array.
        SensorSample sensorSample = new SensorSample();
        // Wall-clock milliseconds, stored beside event.timestamp, which comes from the sensor
        // event's own clock.
        sensorSample.timestamp = System.currentTimeMillis();
        sensorSample.eventTimestamp = event.timestamp;
        sensorSample.sensorType = typeMap.get(event.sensor.getType());
        int type = event.sensor.getType();
        // Three-axis types keep values 0 to 2 and single-value types keep only value 0; any other
        // type still stores a sample, with null values.
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
            case Sensor.TYPE_GYROSCOPE:
            case Sensor.TYPE_MAGNETIC_FIELD:
            case Sensor.TYPE_ROTATION_VECTOR:
                float[] values = new float[3];
                values[0] = event.values[0];
                values[1] = event.values[1];
                values[2] = event.values[2];
                sensorSample.values = values;
                tempSensorInfo.put(sensorSample.sensorType, sensorSample);
                break;
            case Sensor.TYPE_PRESSURE:
            case Sensor.TYPE_LIGHT:
            case Sensor.TYPE_PROXIMITY:
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                values = new float[1];
                values[0] = event.values[0];
                sensorSample.values = values;
                tempSensorInfo.put(sensorSample.sensorType, sensorSample);
                break;
            default:
                tempSensorInfo.put(sensorSample.sensorType, sensorSample);
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * A null type is ignored. Starting the running scenario again does nothing; switching
     * scenarios first calls stop, which flushes the old snapshots.
     */
    public synchronized void start(@SensorType String sensorType) {
        if (sensorType == null) {
            return;
        }

        if (sensorType.equals(currentSensorType)) {
            if (isStart) {
                return;
            }
        } else {
            if (isStart) {
                stop();
            }
        }
        // 判断是否需要注册
        if (sensorType.equals(SensorType.REGISTER) || sensorType.equals(SensorType.LOGIN)) {
            // Register and Login skip the daily cap. Any other scenario is refused once its
            // counter for today has reached 10.
            if (sensorType.equals(SensorType.REGISTER)) {
                registerUploadCount = 0;
            }
        } else {
            if (InfoGather.getPreferences().getInt(sensorType + getDate(), 0) >= 10) {
                return;
            }
        }
        // Set before the timer starts, because every tick reads it to choose the batch size and
        // the JSON key.
        currentSensorType = sensorType;
        registerSensor();
        timer = new Timer();
        // The first tick runs at once and then every 500 ms, so a batch of 5 snapshots spans about
        // 2 s and a Register batch of 10 about 4.5 s.
        timer.schedule(new SampleUploadTask(), 0, 500);
        isStart = true;
    }

    /**
     * Runs on the Timer thread. While no sensor has reported yet, the newest-sample map is empty
     * and the tick adds nothing.
     */
    public class SampleUploadTask extends TimerTask {

        @Override
        public void run() {
            try {
                List<Collection<SensorSample>> tempSensorInfo;
                synchronized (SensorInfo.this) {
                    if (SensorInfo.this.tempSensorInfo.values().size() < 1) {
                        return;
                    }
                    Collection<SensorSample> tempInfo = new ArrayList<>(SensorInfo.this.tempSensorInfo.values());
                    sensorInfo.add(tempInfo);
                    // A batch needs 5 snapshots, or 10 for Register.
                    if (sensorInfo.size() < 5) {
                        return;
                    }
                    if (currentSensorType.equals(SensorType.REGISTER) && sensorInfo.size() < 10) {
                        return;
                    }
                    // Copy, then clear, so that later ticks start a new batch; this local hides the
                    // field of the same name. If the JSON build fails, the batch is lost and none of
                    // the counters below advance.
                    tempSensorInfo = new ArrayList<>(sensorInfo);
                    sensorInfo.clear();
                }
                try {
                    upload(tempSensorInfo);
                } catch (JSONException e) {
                    Logger.log(e.getMessage());
                    return;
                }
                // 判断是否需要注册
                if (currentSensorType.equals(SensorType.REGISTER) || currentSensorType.equals(SensorType.LOGIN)) {
                    // Login stops after its first batch and Register after 5 batches; timer.cancel
                    // leaves the listeners registered and isStart true until stop is called.
                    if (currentSensorType.equals(SensorType.REGISTER)) {
                        registerUploadCount++;
                        // 记录次数
                        if (registerUploadCount >= 5) {
                            timer.cancel();
                        }
                    } else {
                        timer.cancel();
                    }
                } else {
                    // Other scenarios count uploaded batches per day; the 10th batch of the day
                    // cancels the timer, and start then refuses that scenario for the rest of the
                    // day.
                    int count = InfoGather.getPreferences().getInt(currentSensorType + getDate(), 0) + 1;
                    InfoGather.getPreferences().edit().putInt(currentSensorType + getDate(), count).apply();
                    if (count >= 10) {
                        timer.cancel();
                    }
                }

            } catch (Exception e) {
                // Any other failure is logged and swallowed, so one bad tick does not end the
                // Timer thread.
                Logger.log(e.getMessage());
            }
        }
    }

    /**
     * Can be called before any start, because timer and sensors are null-checked and upload
     * returns early on an empty list. The pending snapshots are copied and cleared at once, and
     * the upload runs later on a pool thread.
     */
    public synchronized void stop() {
        final List<Collection<SensorSample>> tempSensorInfo = new ArrayList<>(sensorInfo);
        final String scenario = currentSensorType;
        sensorInfo.clear();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    upload(tempSensorInfo, scenario);
                } catch (JSONException e) {
                    Logger.log(e.getMessage());
                }
            }
        });
        isStart = false;
        currentSensorType = "";
        if (timer != null) {
            timer.cancel();
        }
        if (sensors != null) {
            for (Sensor sensor : sensors) {
                sensorManager.unregisterListener(this, sensor);
            }
        }
    }

    /**
     * 注册传感器
     */
    private synchronized void registerSensor() {
        // The sensor list is built on the first registration and reused by every later start.
        if (sensors == null) {
            sensors = getSensorInfo(sensorManager);
        }
        for (Sensor sensor : sensors) {
            // Each event replaces the stored sample for its key, so only the newest reading
            // between two ticks is kept.
            sensorManager.registerListener(SensorInfo.this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 上报传感器数据
     *
     * @param sensorInfo 传感器集合
     */
    private void upload(List<Collection<SensorSample>> sensorInfo) throws JSONException {
        upload(sensorInfo, currentSensorType);
    }

    private void upload(List<Collection<SensorSample>> sensorInfo, String scenario) throws JSONException {
        // An empty batch sends nothing.
        if (sensorInfo.size() < 1) {
            return;
        }
        // One object per snapshot, mapping each sensor key to its timestamp, eventTimestamp and
        // values, all wrapped as a single object whose key is the scenario passed in.
        JSONArray allArr = new JSONArray();
        JSONObject obj;
        for (Collection<SensorSample> samples : sensorInfo) {
            obj = new JSONObject();
            for (SensorSample sample : samples) {
                JSONObject timestamp = new JSONObject();
                timestamp.put("timestamp", sample.timestamp);
                timestamp.put("eventTimestamp", sample.eventTimestamp);
                timestamp.put("values", new JSONArray(sample.values));
                obj.put(sample.sensorType, timestamp);
            }
            allArr.put(obj);
        }
        obj = new JSONObject();
        obj.put(scenario, allArr);
        InfoGather.reportData(obj);
    }

    /**
     * One reading: wall-clock milliseconds, the event's own timestamp, the sensor key, and the
     * copied values.
     */
    public static class SensorSample {
        public long timestamp;
        public long eventTimestamp;
        public String sensorType;
        public float[] values;
    }
}
