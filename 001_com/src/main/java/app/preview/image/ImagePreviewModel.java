/*
 * Holds the preview's image path, which the presenter uses as the save target, and an int mode.
 */
package app.preview.image;

import cn.talvafen.lib.basic.mvp.IModel;

public class ImagePreviewModel implements IModel {

    public int mode;
    public String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
