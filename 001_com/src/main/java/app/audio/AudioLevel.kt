/*
 * Shortcut property giving the level of the service's current holderType.
 */
package app.audio

import cn.cynevel.android.service.audio_service.IAudioService

val IAudioService.currentLevel: Int
	get() = holderType.level
