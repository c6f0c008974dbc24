/*
 * Java face over native template code from the slresdk library: the constructor hands the path to
 * native creation, and prepare, render, getProfile and destroy each forward to their native
 * counterpart, with finalization also calling native destroy.
 */
package cn.cynevel.videoeffect.jni;

import app.timestamp.Timestamp;
import app.emoji.EmojiGroup;
import app.emoji.PackInfo;

/**
 * 相册模板
 */
public class AlbumTemplate extends Timestamp {
    static {
        // Runs once at class initialization, before any native method can be called.
        System.loadLibrary("slresdk");
    }

    public AlbumTemplate(String path) {
        _create(path);
    }

    public boolean destroy() {
        return _destroy();
    }

    public PackInfo getProfile() {
        return _getProfile();
    }

    public boolean prepare() {
        return _prepare();
    }

    public int render(EmojiGroup group) {
        return _render(group);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        _destroy();
    }

    private native boolean _create(String path);

    private native boolean _destroy();

    private native boolean _prepare();

    private native int _render(EmojiGroup group);

    private native PackInfo _getProfile();
}
