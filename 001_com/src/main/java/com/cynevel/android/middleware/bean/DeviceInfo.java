/*
 * Device metrics holder that ranks available memory into five levels.
 */
package com.cynevel.android.middleware.bean;

public class DeviceInfo {
    public float availableMemory;
    public float usedPercentValue;
    public float curProcessCpuRate;

    /**
     * Levels step every 256 after dividing by 1024. For example, 600000 gives about 586, which is
     * level 3; 1024 or more gives level 5.
     */
    public int getMemoryLevel() {
        if (availableMemory / 1024 < 256) {
            return 1;
        }
        if (availableMemory / 1024 < 512) {
            return 2;
        }
        if (availableMemory / 1024 < 768) {
            return 3;
        }
        if (availableMemory / 1024 < 1024) {
            return 4;
        }
        return 5;
    }
}
