/*
 * Serializable set of fifteen public float fields, held as RemoteStickerExt.beauty; any field
 * never assigned stays at 0.0f.
 */
package cn.talvafen.lib.sensetime.bean;

import java.io.Serializable;

public class RemoteStickerBeauty implements Serializable {
    public float eyeEnlarging ;
    public float cheekThinning ;
    public float cheekNarrow ;
    public float cheekSmall ;
    public float cheekV ;
    public float intensityNose ;
    public float intensityForehead ;
    public float intensityMouth ;
    public float intensitySmile ;
    public float intensityChin ;
    public float intensityEyeSpace ;
    public float intensityEyeRotate ;
    public float intensityLongNose ;
    public float intensityPhiltrum ;
    public float intensityCanthus ;
}
