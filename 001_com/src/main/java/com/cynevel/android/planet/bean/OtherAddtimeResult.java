package com.cynevel.android.planet.bean;

import java.io.Serializable;

/**
 * Whether the other side of a voice match bought the next time block, and made itself public.
 */
public class OtherAddtimeResult implements Serializable {
    public boolean hasExtendTime;
    public boolean hasPublic;
}
