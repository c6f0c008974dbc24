package cn.cynevel.android.base.block_frame.block

/**
 * The lifecycle a block follows with its container's screen.
 */
interface IBlockLifecycle {
    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
