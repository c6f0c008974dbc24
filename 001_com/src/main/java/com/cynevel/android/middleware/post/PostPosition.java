/*
 * Serializable location held by Post and PostRequest: latitude and longitude as doubles, plus text
 * for the place, country, province and city.
 */
package com.cynevel.android.middleware.post;

import java.io.Serializable;

public class PostPosition implements Serializable {

    /**
     * @字段描述：纬度
     */
    public double latitude;

    /**
     * @字段描述：经度
     */
    public double longitude;

    /**
     * @字段描述：所在位置
     */
    public String position;

    /**
     * @字段描述：国家
     */
    public String country;

    /**
     * @字段描述：省份
     */
    public String province;

    /**
     * @字段描述：城市
     */
    public String city;
}
