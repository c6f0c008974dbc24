/*
 * View contract extending the loading view: show an image path, or finish by returning a file name
 * to chat or publish.
 */
package cn.talvafen.lib.sensetime.ui.page.pre_image;

import cn.talvafen.lib.basic.mvp.ILoadingView;

public interface IView extends ILoadingView {
    void fillContent(String path);
    void finishWithPhotoResultToChat(String fileName);
    void finishWithPhotoResultToPublish(String fileName, String curPaster);
}
