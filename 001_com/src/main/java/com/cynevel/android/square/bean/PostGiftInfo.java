/*
 * Gift item identity plus its static image and animated image URLs.
 */
package com.cynevel.android.square.bean;

import java.io.Serializable;

public class PostGiftInfo implements Serializable {
    public String itemIdentity;
    public String imageUrl;
    public String commodityDynamicUrl;
}
