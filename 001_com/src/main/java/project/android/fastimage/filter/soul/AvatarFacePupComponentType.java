/*
 * Names the face-shaping targets, skin and eyebrow, plus an unknown constant.
 */
package project.android.fastimage.filter.soul;

public enum AvatarFacePupComponentType {
    AVATAR_BLEND_SHAPE_TYPE_UNKNOWN,	//未知
    AVATAR_BLEND_SHAPE_TYPE_SKIN,	//肤色
    AVATAR_BLEND_SHAPE_TYPE_EYEBROW		//眉毛
}
