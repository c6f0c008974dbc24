package com.cynevel.android.entity.share

/**
 * What a share carries; the share dispatcher picks its flow by this type.
 */
enum class SoulShareType {
    POST,
    POST_IMAGE,
    TAG,
    APP,
    AVATAR,
    H5_IMAGE,
    H5_LINK,
    TEST,
    LINK,
    SOUL_VIRTUAL_PARTY_INVITE,
    SOUL_VIRTUAL_PARTY_MORE
}
