package cn.talvafen.lib.sensetime.ui.page.edt_image;

import android.graphics.Bitmap;

/**
 * The photo editor screen as EditPresenter drives it.
 */
public interface IView extends cn.talvafen.lib.basic.mvp.IView {
    void fillContent(String path);

    void finishEdit(String originalPath);

    void onFilterComplete(Bitmap finalBitmap);

    void showStyleTip(String name);
}
