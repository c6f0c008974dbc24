/*
 * Fixed video resolutions a caller selects through setVideoDimension.
 */
package cn.talvafen.android.lib.media.zego;

public enum SVideoDimension {
    SVD_180x180,
    SVD_640x480,
    SVD_360x360,
    SVD_480x480,
    SVD_320x180
}
