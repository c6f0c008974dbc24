/*
 * Request body for the upload; every field defaults to an empty string, so unset values serialize
 * as empty strings.
 */
package cn.talvafen.baseutility.fingerprint.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {
    public String deviceId = "";
    public String oaid = "";
    public String model = "";
    public String utdid = "";
    public String smid = "";
    public String imei = "";
    public String mac = "";
    public String androidid = "";
    public String sn = "";
    public String sourceDir = "";
    public String systemVersion = "";
}
