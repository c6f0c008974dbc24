/*
 * Declares hardware earback setup, enabling, volume, support query and teardown operations.
 */
package io.agora.rtc2.internal;

public interface IHardwareEarback {
    void initialize();

    int enableEarbackFeature(boolean enable);

    int setHardwareEarbackVolume(int volume);

    boolean isHardwareEarbackSupported();

    void destroy();
}
