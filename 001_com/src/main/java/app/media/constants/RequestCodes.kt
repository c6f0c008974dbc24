/*
 * Three distinct request code constants, numbered consecutively from 1101 to 1103.
 */
package app.media.constants

object RequestCodes {
    const val REQUEST_CODE_FIRST = 1101
    const val REQUEST_CODE_SECOND = 1102
    const val REQUEST_CODE_THIRD = 1103
}
