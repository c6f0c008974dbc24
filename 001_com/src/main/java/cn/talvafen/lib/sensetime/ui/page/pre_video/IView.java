/*
 * View contract that can show loading and returns the final video path and tag.
 */
package cn.talvafen.lib.sensetime.ui.page.pre_video;

import cn.talvafen.lib.basic.mvp.ILoadingView;

public interface IView extends ILoadingView {
    void finishWithPhotoResultToPublish(String path, String tag);
}
