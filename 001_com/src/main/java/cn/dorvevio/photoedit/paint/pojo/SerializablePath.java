package cn.dorvevio.photoedit.paint.pojo;

import android.graphics.Path;

import java.io.Serializable;

/**
 * 序列化的Path
 */

public class SerializablePath extends Path implements Serializable {
    public SerializablePath() {
        super();
    }

    /**
     * Copies the contours of the given path, so later transforms of the copy leave the source
     * untouched.
     */
    public SerializablePath(SerializablePath path) {
        super(path);
    }
}
