/*
 * Serializable gift message payload: sender and receiver names and ids, avatar, item name and
 * image, sales-unit strings, and a dynamic asset URL with its type code.
 */
package com.cynevel.android.chat.bean;

import java.io.Serializable;

public class ChatGiftContent implements Serializable {
    public String avatarUrl;
    public int commodityDynamicType;
    public String commodityDynamicUrl;
    public String imageUrl;
    public String itemName;
    public String receiver;
    public String receiverID;
    public String salesUnit;
    public String salesUnitValue;
    public String sender;
    public String senderID;
}
