/*
 * Stand-in for the voice-room SDK's sound level monitor: keeps its callback, cycle and running
 * state; with no audio captured or played, it has no levels to report.
 */
package com.zego.zegoavkit2.soundlevel;

public final class ZegoSoundLevelMonitor {
    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();
    private IZegoSoundLevelCallback callback;
    private int cycleMs = 200;
    private boolean running;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    /** 100 to 3000 ms. */
    public boolean setCycle(int ms) {
        if (ms < 100 || ms > 3000) {
            return false;
        }
        cycleMs = ms;
        return true;
    }

    public boolean start() {
        running = true;
        return true;
    }

    public boolean stop() {
        running = false;
        return true;
    }
}
