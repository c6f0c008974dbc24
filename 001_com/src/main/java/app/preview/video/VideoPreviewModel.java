/*
 * Holds the source and target video paths; the presenter reads the source path as the file to save
 * or publish, while the target path is only stored.
 */
package app.preview.video;

import cn.talvafen.lib.basic.mvp.IModel;

public class VideoPreviewModel implements IModel {

    public String sourcePath;
    public String targetPath;

    public String getSourcePath() {
        return sourcePath;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }
}
