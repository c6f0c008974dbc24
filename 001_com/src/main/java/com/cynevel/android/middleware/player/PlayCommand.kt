package com.cynevel.android.middleware.player

/**
 * What a play was asked for with; cmd is handed to the listeners with the music.
 */
class PlayCommand(val cmd: String)
