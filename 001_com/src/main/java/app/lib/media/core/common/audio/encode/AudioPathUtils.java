package app.lib.media.core.common.audio.encode;

import app.audio.encode.AudioFileUtils;
import app.camera.dictionary.MediaPaths;

/**
 * Where the recorder keeps its files: a recording's name (such as ".1712345678") gives its raw PCM
 * segment and its finished file, both in the app's audio cache folder, which is made on demand.
 */
public class AudioPathUtils {

    public static String getPcmPath(String name) {
        return getFilePath(name) + ".pcm";
    }

    public static String getFilePath(String name) {
        return AudioFileUtils.encodePath(MediaPaths.cachePath + "/audio/" + name);
    }
}
