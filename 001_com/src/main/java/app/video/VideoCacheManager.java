/*
 * Provides one lazily built HttpProxyCacheServer that caches videos on disk, plus helpers that
 * choose and create its cache directory. setContext has to supply the context before the first
 * getProxyServer call, because the builder takes appContext. After that, the same server is
 * reused.
 */
package app.video;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.talvafen.lib.basic.app.MartianApp;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;

import app.log.Logger;

import java.io.File;

public class VideoCacheManager {

    public HttpProxyCacheServer proxyServer;
    public Context appContext;

    public static class SingletonHolder {
        public static VideoCacheManager INSTANCE = new VideoCacheManager();
    }

    /**
     * 获得视频缓存文件夹
     */
    public static File getCacheDirectory() {
        File appCacheDir = null;
        // The external cache is used when external storage is mounted and the internal cache
        // otherwise; if that still yields null, a fixed path under external storage is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appCacheDir = MartianApp.getInstance().getExternalCacheDir();
        } else {
            appCacheDir = MartianApp.getInstance().getCacheDir();
        }
        if (appCacheDir == null) {
            appCacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/cn.talvafen.android/cache");
        }
        if (!appCacheDir.exists()) {
            createDirectory(appCacheDir.getAbsolutePath());
        }
        Logger.debug("cache dir = " + appCacheDir.getAbsolutePath());
        return appCacheDir;
    }

    public static boolean createDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // True when the directory already exists or mkdirs creates it along with any missing
        // parents; false for an empty path or a failed creation.
        if (file.exists() || file.mkdirs()) {
            return true;
        }
        return false;
    }

    public static VideoCacheManager getInstance() {
        return VideoCacheManager.SingletonHolder.INSTANCE;
    }

    private HttpProxyCacheServer buildProxyServer() {
        // The size limit is 1 * 1024 * 1024 * 1024 = 1073741824 bytes, computed as an int; it
        // fits, but one more factor of 2 would overflow int.
        return new HttpProxyCacheServer.Builder(appContext)
                .cacheDirectory(getCacheDirectory())
                .fileNameGenerator(new UrlFileNameGenerator())
                .maxCacheFilesCount(30) //最大缓存的文件数，
                .maxCacheSize(1 * 1024 * 1024 * 1024) //1M * 1024 1Gb
                .build();
    }


    public Context getContext() {
        return appContext;
    }

    /**
     * 获得代理
     */
    public HttpProxyCacheServer getProxyServer() {
        if (this.proxyServer == null) {
            this.proxyServer = buildProxyServer();
        }
        return this.proxyServer;
    }

    public class UrlFileNameGenerator implements FileNameGenerator {

        @Override
        public String generate(String url) {
            // The name is the URL's last segment with its leading slash, so "videos/clip.mp4"
            // gives "/clip.mp4". URLs sharing a last segment share one name, and a URL without "/"
            // makes substring(-1) throw.
            return url.substring(url.lastIndexOf("/"), url.length());
        }
    }

    public void setContext(Context context) {
        this.appContext = context;
    }
}
