package cn.talvafen.android.image;

import java.io.File;

/**
 * Told how the compression of an image ended: the saved file, or an error code and message.
 */
public interface IImageHandler {

    void onSuccess(File file);

    void onFailed(int code, String message);
}
