package cn.cynevel.android.renroro.bean

/**
 * Whether a seated user's microphone is open.
 */
enum class MicroSwitchState {
    CLOSED,
    OPENED
}
