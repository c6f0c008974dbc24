/*
 * External video source kinds passed to the manager's setExternalVideoSourceType.
 */
package cn.talvafen.android.lib.media.zego;

public enum SLExternalVideoSourceType {
    NONE,
    MEDIA_PLAYER,
    TEXTURE_2D,

}
