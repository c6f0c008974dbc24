package app.common.effect;

import android.net.Uri;

import cn.talvafen.lib.basic.app.MartianApp;

import com.cynevel.android.middleware.utils.download.IDownloadApi;

import app.api.ApiClient;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Fetches a gift's effect file into the app's cache; a later ask for the same url is answered from the copy
 * there. The file comes on the main thread.
 */
public class EffectDownloader {

    public static Single<File> loadEffect(String url) {
        return Single.fromCallable(() -> {
            File dir = new File(MartianApp.getInstance().getCacheDir(), "effect");
            File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment());
            if (file.exists()) return file;
            Response<ResponseBody> response = ApiClient.createImageService(IDownloadApi.class).downloadFile(url).execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("effect download failed: " + response.code());
            }
            File part = new File(dir, file.getName() + ".part");
            if (!ApiClient.saveResponseToFile(response.body(), part) || !part.renameTo(file)) {
                throw new IOException("effect not saved: " + file);
            }
            return file;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
