/*
 * Result of sending a gift: the counts lacking and given.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;

public class SendGiftResult implements Serializable {
    public int lackCount;
    public int giveCount;
}
