/*
 * Names the kinds of avatar component, such as head, hair, accessories and makeup layers, with an
 * unknown constant first.
 */
package project.android.fastimage.filter.soul;

public enum AvatarComponentType {
    /**
     * Declaration order fixes each constant's ordinal, so inserting constants renumbers later
     * ones.
     */
    AVATAR_COMPONENT_TYPE_UNKNOWN, //未知
    AVATAR_COMPONENT_TYPE_HEAD,//头部
    AVATAR_COMPONENT_TYPE_HAIR, //头发
    AVATAR_COMPONENT_TYPE_GLASSES,	//眼镜
    AVATAR_COMPONENT_TYPE_BEARD,	//胡子
    AVATAR_COMPONENT_TYPE_HAT,	//帽子
    AVATAR_COMPONENT_TYPE_HAIR_BAND,	//发带
    AVATAR_COMPONENT_TYPE_DECORATIONS,	//装饰
    AVATAR_COMPONENT_TYPE_EYE_SHADOW,	//眼影
    AVATAR_COMPONENT_TYPE_EYE_LINER,	//眼线
    AVATAR_COMPONENT_TYPE_BLUSH,	//腮红
    AVATAR_COMPONENT_TYPE_LIP_MAKEUP,	//唇妆
    AVATAR_COMPONENT_TYPE_FACE_MAKEUP	//面妆
};
