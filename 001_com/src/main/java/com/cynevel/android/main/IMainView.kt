/*
 * The main screen's view contract, adding nothing beyond the inherited loading-view operations.
 */
package com.cynevel.android.main

import cn.talvafen.lib.basic.mvp.ILoadingView

interface IMainView:ILoadingView {
}
