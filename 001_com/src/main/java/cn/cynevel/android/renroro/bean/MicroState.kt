package cn.cynevel.android.renroro.bean

/**
 * A room user's seat state: off the seats, on a seat, or on a seat that the owner has silenced.
 */
enum class MicroState {
    SEAT_DOWN,
    SEAT_UP,
    SEAT_BAN
}
