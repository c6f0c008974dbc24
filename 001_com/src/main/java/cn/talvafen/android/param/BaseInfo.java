/*
 * Plain holder for the key mask and the encoded value that BaseInfoUtils.createBaseInfo builds.
 */
package cn.talvafen.android.param;

public class BaseInfo {
    public String ssiKey;
    public String ssiValue;
}
