/*
 * Defines four audio holder types, each with a level and a name. getInstance reports which holder
 * the running audio service uses, falling back to unknown.
 */
package com.cynevel.android.middleware.demand.audio

import app.audio.AudioController
import cn.cynevel.android.service.audio_service.HolderType

object AudioHolder {

    /**
     * The holder of the running audio service, or [unknown] when none runs.
     */
    @JvmStatic
    fun getInstance(): HolderType = AudioController.getActiveHolderType() ?: unknown

    @JvmStatic
    val unknown: HolderType by lazy {
        object : HolderType {
            /**
             * Int.MAX_VALUE is higher than the levels 1 to 3 of the other holders.
             */
            override fun getLevel(): Int = Int.MAX_VALUE

            override fun getName(): String = "Unknown"
        }
    }

    @JvmStatic
    val renroRo: HolderType by lazy {
        object : HolderType {
            override fun getLevel(): Int = 1

            override fun getName(): String = "RenroRo"
        }
    }

    @JvmStatic
    val voiceCall: HolderType by lazy {
        object : HolderType {
            override fun getLevel(): Int = 2

            override fun getName(): String = "VoiceCall"
        }
    }

    @JvmStatic
    val floatMusicBox: HolderType by lazy {
        object : HolderType {
            override fun getLevel(): Int = 3

            override fun getName(): String = "FloatMusicBox"
        }
    }
}
