package com.talnodor.jsbridge.factory;

/**
 * A bridge method object: sync methods return their answer, async ones call back.
 */
public interface BridgeMethod {
    boolean sync();
}
