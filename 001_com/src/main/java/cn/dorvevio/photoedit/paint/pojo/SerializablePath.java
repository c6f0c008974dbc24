package cn.dorvevio.photoedit.paint.pojo;

import android.graphics.Path;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 序列化的Path
 */

public class SerializablePath extends Path implements Serializable {
    /**
     * Each moveTo (0) and lineTo (1) as {kind, x, y}: Path keeps its contours where serialization
     * does not reach, so reading a path back replays these.
     */
    private final ArrayList<float[]> steps = new ArrayList<>();

    public SerializablePath() {
        super();
    }

    /**
     * Copies the contours of the given path, so later transforms of the copy leave the source
     * untouched.
     */
    public SerializablePath(SerializablePath path) {
        super(path);
        steps.addAll(path.steps);
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        steps.add(new float[]{0, x, y});
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        steps.add(new float[]{1, x, y});
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        for (float[] step : steps) {
            if (step[0] == 0) {
                super.moveTo(step[1], step[2]);
            } else {
                super.lineTo(step[1], step[2]);
            }
        }
    }
}
