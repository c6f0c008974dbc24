package com.cynevel.android.entity.middleware

/**
 * What a splash shows.
 */
enum class SplashType {
    IMAGE,
    VIDEO
}
