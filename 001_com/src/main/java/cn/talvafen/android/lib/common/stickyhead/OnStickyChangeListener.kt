package cn.talvafen.android.lib.common.stickyhead

/** What a StickyHeadController tells of the pinned header: pushed up by dis pixels, or gone. */
interface OnStickyChangeListener {
    fun onScrollable(dis: Int)

    fun onInVisible()
}
