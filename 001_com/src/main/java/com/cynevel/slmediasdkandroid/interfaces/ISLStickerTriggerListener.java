/*
 * Listener notified with a long trigger type for face actions, hand gestures and other detections,
 * together with the flag constants that describe those types.
 */
package com.cynevel.slmediasdkandroid.interfaces;

public interface ISLStickerTriggerListener {

    void onStickerTriggerType(long type);

    /**
     * Interface constants are implicitly public static final. Each one is a distinct single bit,
     * so several can be combined with OR in one long and tested with AND. They are not listed in
     * bit order, for example HAND_OK is 0x200 after HAND_GOOD at 0x800.
     */
    long ST_MOBILE_EYE_BLINK = 0x00000002; ///< 眨眼
    long ST_MOBILE_MOUTH_AH = 0x00000004; ///< 嘴巴大张
    long ST_MOBILE_HEAD_YAW = 0x00000008; ///< 摇头
    long ST_MOBILE_HEAD_PITCH = 0x00000010; ///< 点头
    long ST_MOBILE_BROW_JUMP = 0x00000020; ///< 眉毛挑动
    long ST_MOBILE_DETECT_EXTRA_FACE_POINTS = 0x01000000; ///< 检测人脸额外关键点
    long ST_MOBILE_HAND_GOOD = 0x00000800; ///< 检测大拇哥手势 
    long ST_MOBILE_HAND_OK = 0x00000200; ///< 检测OK手势
    long ST_MOBILE_HAND_SCISSOR = 0x00000400; ///< 检测剪刀手势
    long ST_MOBILE_HAND_PALM = 0x00001000; ///< 检测手掌手势
    long ST_MOBILE_HAND_PISTOL = 0x00002000; ///< 检测手枪手势
    long ST_MOBILE_HAND_LOVE = 0x00004000; ///< 检测爱心手势
    long ST_MOBILE_HAND_HOLDUP = 0x00008000; ///< 检测托手手势
    long ST_MOBILE_HAND_CONGRATULATE = 0x00020000; ///< 检测恭贺手势
    long ST_MOBILE_HAND_FINGER_HEART = 0x00040000; ///< 检测单手比心手势
    long ST_MOBILE_HAND_FINGER_INDEX = 0x00100000; ///< 检测单手指尖手势
    long ST_MOBILE_HAND_666 = 0x00400000; ///< 检测666手势
    long ST_MOBILE_HAND_BLESS = 0x00800000; ///< 检测双手合十手势
    long ST_MOBILE_HAND_FIST = 0x00200000; ///< 检测拳头手势
    long ST_MOBILE_SEG_BACKGROUND = 0x00010000; ///< 背景分割
    long ST_MOBILE_DETECT_EYEBALL_CENTER = 0x02000000; ///< 检测眼球中心点
    long ST_MOBILE_DETECT_EYEBALL_CONTOUR = 0x04000000; ///< 检测眼球轮廓点
    long ST_MOBILE_BODY_KEYPOINTS = 0x08000000; ///< 检测Body关键点。
    /**
     * This is bit 40, above the int range, so the value needs a long and the literal needs the L
     * suffix.
     */
    long ST_MOBILE_HAND_ILOVEYOU = 0x10000000000L; ///< 我爱你手势
}
