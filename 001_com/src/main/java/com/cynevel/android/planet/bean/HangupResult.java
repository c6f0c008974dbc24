package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * Answer to hanging up a voice match: status of the call as the server closed it.
 */
public class HangupResult implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }
}
