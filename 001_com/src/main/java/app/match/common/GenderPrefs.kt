package app.match.common

import app.util.PreferenceUtils
import com.cynevel.android.entity.user.Gender

object GenderPrefs {

    const val maxWaitSeconds: Long = 600
    const val shortDelaySeconds: Long = 240
    const val maxRetryCount: Int = 100
    const val pollIntervalSeconds: Long = 60
    @JvmField
    var defaultRetryCount: Int = 50
    @JvmField
    var retryCount: Int = 0
    @JvmField
    var elapsedSeconds: Int = 0
    /** The coin balance last heard of (the planet page's load and CameraMessage 1001). */
    @JvmField
    var errorCount: Int = 0
    /** The price of the match package last offered; a match bought with it spends this much. */
    @JvmField
    var defaultCount: Int = 0

    /**
     * Accepted values: MALE, FEMALE, UNKNOWN(for both males and females)
     */
    @JvmStatic
    fun loadSavedGender(): Gender {
        val genderStr: String? = PreferenceUtils.getStringByKey("sp_normal_match_gender")
        if (genderStr == null || genderStr.isEmpty()) {
            return Gender.UNKNOWN
        }
        return try {
            // valueOf is case-sensitive and throws on unknown names, which the catch below turns
            // into UNKNOWN.
            Gender.valueOf(genderStr)
        } catch (e: Exception) {
            Gender.UNKNOWN
        }
    }

    @JvmStatic
    fun reset() {
    }
}
