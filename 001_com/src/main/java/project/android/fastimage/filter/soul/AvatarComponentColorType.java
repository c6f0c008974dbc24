/*
 * Names the avatar parts whose color can be changed, with an unknown constant first as the default
 * case.
 */
package project.android.fastimage.filter.soul;

public enum AvatarComponentColorType
{

    AVATAR_COLOR_CHANGE_TYPE_UNKNOWN,
    AVATAR_COLOR_CHANGE_TYPE_SKIN,    //皮肤
    AVATAR_COLOR_CHANGE_TYPE_LIP,  //口红
    AVATAR_COLOR_CHANGE_TYPE_IRIS,  //眼球
    AVATAR_COLOR_CHANGE_TYPE_EYEBROW,		//眉毛
    AVATAR_COLOR_CHANGE_TYPE_HAIR, 		//头发
    AVATAR_COLOR_CHANGE_TYPE_LEFT_EYE;
};
