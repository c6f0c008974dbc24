/*
 * Image-editing callbacks: clicks with or without an ImageObject, path drawing on or off, the
 * image list after each paint, the canvas size after setup, and image-object touches and moves.
 */
package cn.dorvevio.photoedit.operate;

import app.photo.edit.model.ImageObject;

import java.util.List;

public interface OperateListener {
    public void onClick(ImageObject imageObject);
    public void onClick();

    public void onDownClick();

    public void onDrawPath(boolean isDraw);

    public void afterEachPaint(List<ImageObject> childViewImageList);

    public void afterPaintInit(int actuallyCanvasWidth, int actuallyCanvasHeight);

    public void isImageObjectTouched(boolean isDown, int x, int y, ImageObject imageObject);

    public void isImageObjectMoved(boolean isMainTouched, int x, int y, ImageObject imageObject);
}
