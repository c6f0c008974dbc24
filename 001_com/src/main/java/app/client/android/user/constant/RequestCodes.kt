/*
 * Holds one shared integer request code constant.
 */
package app.client.android.user.constant

object RequestCodes {
    const val REQUEST_CODE = 3001
}
