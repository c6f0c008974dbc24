/*
 * Keys under which newInstance stores and onCreate reads VpExploreFragment's arguments.
 */
package app.renroro.reminder

/**
 * Bundle key常量
 */
object BundleKeys {
    const val KEY_FIRST_ARG: String = "param1"
    const val KEY_SECOND_ARG: String = "param2"
}
