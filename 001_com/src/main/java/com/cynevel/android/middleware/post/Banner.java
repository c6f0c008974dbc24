/*
 * Serializable banner record with public fields for image, text, topic, link, a gif flag and a
 * related sticker id, and no logic.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;

/**
 *  @功能描述：广场Banner entity
 */
public class Banner implements Serializable {

    /**
     * Public constants; nothing in this class reads them or checks topic against them.
     */
    public static final String TOPIC_TAG = "tag";
    public static final String TOPIC_POST = "post";
    public static final String TOPIC_URL = "url";

    /**
     * @字段描述：id
     */
    public long id;

    /**
     * @字段描述：图片地址
     */
    public String image;

    /**
     * @字段描述：对应的描述文本
     */
    public String description;

    /**
     * @字段描述：对应的topic
     */
    public String topic;

    /**
     * @字段描述：对应的链接
     */
    public String url;

    public boolean enGif;

    /**
     * @Description 关联的stickerId
     */
    public String relateStickerId;
}
