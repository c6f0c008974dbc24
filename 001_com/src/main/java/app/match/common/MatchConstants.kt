/*
 * Holds the key under which voice match parameters are passed.
 */
package app.match.common

object MatchConstants {

    const val voiceMatchParamKey: String = "VOICE_MATCH_PARAM"
}
