package cn.talvafen.android.libsoundtouch;

/**
 * JNI interface class for SoundTouch native layer.
 */
public final class SoundTouch {
    static {
        // Loaded once when the class is first used; every method below depends on it.
        System.loadLibrary("medialive");
    }

    // Native class pointer
    public long handle = 0;

    public SoundTouch() {
        // Each instance owns one native object; call close to free it, and only once.
        handle = newInstance();
    }

    public void close() {
        deleteInstance(handle);
        handle = 0;
    }

    /**
     * Has no effect: the native setSpeed is never called from here.
     */
    public final void setSpeed(float speed) {
    }

    public final void setTempo(float speed) {
        setTempo(handle, speed);
    }

    /**
     * 设置升降调,正升，负降
     *
     * @param pitch
     */
    public final void setPitchSemiTones(float pitch) {
        setPitchSemiTones(handle, pitch);
    }

    /**
     * Always returns false and changes nothing.
     */
    public boolean setSetting(int settingId, int value) {
        return false;
    }

    /**
     * Forwards all three buffers and length to native code unchanged.
     */
    public short[] processByteArray(short[] samples, short[] out, long length) {
        return processByteArray(handle, samples, out, length);
    }

    public int processFile(String inputFile, String outputFile) {
        return processFile(handle, inputFile, outputFile);
    }

    private final native short[] processByteArray(long handle, short[] samples, short[] out, long length);

    private final native int processFile(long handle, String inputFile, String outputFile);

    /**
     * Returns version id of the native sound processing library.
     */
    public static final native String getVersionString();

    /**
     * Returns description of the most recent error that has occurred. <p> NOTE: You should call
     * this function immediately after you obtain an error return code, since subsequent calls may
     * clear the description of previous error from the memory.
     */
    public static final native String getErrorString();

    public static final native long newInstance();

    private final native void deleteInstance(long handle);

    private final native void setSpeed(long handle, float speed);

    private final native void setTempo(long handle, float speed);

    private final native void setPitchSemiTones(long handle, float pitch);
}
