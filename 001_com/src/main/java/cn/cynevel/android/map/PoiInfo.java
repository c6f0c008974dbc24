/*
 * Serializable place record: a position string, coordinates, and country, province and city names.
 */
package cn.cynevel.android.map;

import java.io.Serializable;

public class PoiInfo implements Serializable {
    public String position;
    public double longitude;
    public double latitude;
    public String country;
    public String province;
    public String city;
}
