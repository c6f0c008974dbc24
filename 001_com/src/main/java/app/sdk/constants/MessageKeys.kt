/*
 * Holds the single key string "message".
 */
package app.sdk.constants

/**
 * Message keys.
 */

object MessageKeys {

    const val messageKey = "message"

}
