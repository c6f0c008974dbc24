/*
 * Serializable holder for a tag's identifier and display name.
 */
package com.cynevel.android.detail.preview.bean;

import java.io.Serializable;

public class TagParams implements Serializable {
    public String tagId;//标签id
    public String tagName;//标签名称
}
