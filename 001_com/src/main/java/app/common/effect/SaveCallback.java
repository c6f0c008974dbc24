package app.common.effect;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

import app.net.result.Response2;
import cn.talvafen.lib.storage.request.callback.Callback;
import okhttp3.ResponseBody;

/**
 * The result of saving a processed video to the gallery: the temp file it was written to is
 * deleted once the copy is done, whether it succeeded or not.
 */
public class SaveCallback implements Callback {
    public final retrofit2.Callback<ResponseBody> owner;
    public final File file;

    public SaveCallback(retrofit2.Callback<ResponseBody> owner, File file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onSuccess(@NonNull Context context, @NonNull Response2 response2) {
        file.delete();
    }

    @Override
    public void onFailed(@NonNull Context context, @NonNull Response2 response2) {
        file.delete();
    }
}
