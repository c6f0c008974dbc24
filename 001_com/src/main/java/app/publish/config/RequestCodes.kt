/*
 * Holds four integer constants, 901 through 904, grouped in one object.
 */
package app.publish.config

object RequestCodes {
    const val REQUEST_CODE_1 = 901
    const val REQUEST_CODE_2 = 902
    const val REQUEST_CODE_3 = 903
    const val REQUEST_CODE_4 = 904
}
