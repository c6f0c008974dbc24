/*
 * Holds a single integer version constant visible only within this module.
 */
package app.pay2

internal object PayConstants {
    const val VERSION = 1
}
