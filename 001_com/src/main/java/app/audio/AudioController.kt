/*
 * Tracks registered audio services and arbitrates playback between them: the first service whose
 * isRunning is true counts as active, and closeOthers asks that service to yield before a named
 * audio plays.
 */
package app.audio

import cn.cynevel.android.service.audio_service.HolderType
import cn.cynevel.android.service.audio_service.IAudioService
import cn.cynevel.android.service.audio_service.Reason
import java.util.HashSet

object AudioController {
	private val services = HashSet<IAudioService>()

	@JvmStatic
	fun register(service: IAudioService?) {
		if (service != null) {
			services.add(service)
		}
	}

	@JvmStatic
	fun closeOthers(audioName: String): Boolean {
		val activeService = getActiveService()
		var canPlay = true
		if (activeService != null) {
			canPlay = activeService.canClose()
			// If the active holder has the same name as the requested audio, it keeps running and
			// true is returned. A different holder that allows closing is closed with
			// Reason.SUBJECTIVE. If canClose is false, nothing is touched and false is returned.
			if (canPlay && (audioName == activeService.holderType.name)) {
			} else if (canPlay) {
				activeService.close(Reason.SUBJECTIVE)
			}
		}
		return canPlay
	}

	@JvmStatic
	fun clearServices() {
		services.clear()
	}

	@JvmStatic
	fun getActiveService(): IAudioService? {
		// HashSet order is unspecified, so when several services are running, which one is
		// returned is not fixed.
		for (it in services) {
			if (it.isRunning) {
				return it
			}
		}
		return null
	}

	@JvmStatic
	fun getActiveLevel(): Int? {
		return getActiveHolderType()?.level
	}

	@JvmStatic
	fun getActiveName(): String? {
		return getActiveHolderType()?.name
	}

	@JvmStatic
	fun getActiveHolderType(): HolderType? {
		return getActiveService()?.holderType
	}

	@JvmStatic
	fun unregister(service: IAudioService?) {
		if (service != null) {
			services.remove(service)
		}
	}
}
