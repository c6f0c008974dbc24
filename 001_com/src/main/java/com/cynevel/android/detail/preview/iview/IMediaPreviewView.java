/*
 * View contract for media preview, letting the presenter trigger the like animation.
 */
package com.cynevel.android.detail.preview.iview;

import cn.talvafen.lib.basic.mvp.IView;

public interface IMediaPreviewView extends IView {

    void showLikeAnimation(boolean createPraise);
}
