/*
 * status selects the branch in FingerService; newDeviceId is read for status 2, oldDeviceId for 1.
 */
package cn.talvafen.baseutility.fingerprint.bean;

import java.io.Serializable;

public class DeviceResult implements Serializable {
    /**
     * 这个是上传状态
     */
    public int status;
    public String newDeviceId;
    public String oldDeviceId;
}
