/*
 * Holds the Bundle keys used to pass fragment arguments.
 */
package app.renroro.reminder

object Constants {
    const val PARAM1_KEY = "param1"
    const val PARAM2_KEY = "param2"
}
