// Stand-in for the video-cache library's HttpProxyCacheServer (the library is served by no registry
// this project reaches). It keeps no local proxy: asked for a url, it answers the cached file while
// the whole video is there, else the url itself, and fetches the video into its cache directory in
// the background, telling the url's listeners the share it holds; past the file-count or size limit
// the oldest files go.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpProxyCacheServer {

    private final File cacheDirectory;
    private final FileNameGenerator fileNameGenerator;
    private final int maxCacheFilesCount;
    private final long maxCacheSize;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService fetcher = Executors.newSingleThreadExecutor();
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> fetching = new HashSet<>();

    private HttpProxyCacheServer(Builder builder) {
        cacheDirectory = builder.cacheDirectory;
        fileNameGenerator = builder.fileNameGenerator;
        maxCacheFilesCount = builder.maxCacheFilesCount;
        maxCacheSize = builder.maxCacheSize;
    }

    private File cacheFile(String url) {
        return new File(cacheDirectory, fileNameGenerator.generate(url));
    }

    public synchronized String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (fetching.add(url)) {
            fetcher.execute(() -> fetch(url, cached));
        }
        return url;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> forUrl = listeners.get(url);
        if (forUrl == null) {
            forUrl = new ArrayList<>();
            listeners.put(url, forUrl);
        }
        forUrl.add(listener);
    }

    public synchronized void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> forUrl : listeners.values()) {
            forUrl.remove(listener);
        }
    }

    private void fetch(String url, File target) {
        File partial = new File(target.getPath() + ".download");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return;
            }
            cacheDirectory.mkdirs();
            long total = body.contentLength();
            long read = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        tell(url, partial, (int) (read * 100 / total));
                    }
                }
            }
            if (partial.renameTo(target)) {
                tell(url, target, 100);
                trim();
            }
        } catch (Exception e) {
            partial.delete();
        } finally {
            synchronized (this) {
                fetching.remove(url);
            }
        }
    }

    private void tell(String url, File file, int percents) {
        List<CacheListener> forUrl;
        synchronized (this) {
            forUrl = listeners.containsKey(url) ? new ArrayList<>(listeners.get(url)) : new ArrayList<>();
        }
        for (CacheListener listener : forUrl) {
            listener.onCacheAvailable(file, url, percents);
        }
    }

    /** Drops the least recently used files until both limits hold. */
    private void trim() {
        File[] files = cacheDirectory.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        for (File f : files) {
            if (count <= maxCacheFilesCount && size <= maxCacheSize) {
                break;
            }
            size -= f.length();
            count--;
            f.delete();
        }
    }

    public static class Builder {
        private File cacheDirectory;
        private FileNameGenerator fileNameGenerator = url -> String.valueOf(url.hashCode());
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        private long maxCacheSize = 512L * 1024 * 1024;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheFilesCount(int maxCacheFilesCount) {
            this.maxCacheFilesCount = maxCacheFilesCount;
            return this;
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
