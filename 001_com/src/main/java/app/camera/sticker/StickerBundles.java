/*
 * Downloads sticker bundle files over HTTP, saves each under a name taken from the last path
 * segment of its url, and checks each one by MD5 against an expected hex digest.
 * downloadStickerBundle is the entry point. It consults the shared downloading map to skip urls
 * already started, then calls isBundleValid, which hashes any local copy through getLocalMd5 and
 * computeFileMd5 and deletes it on mismatch. Only after that does it enqueue a request on the
 * shared httpClient. The response is streamed into the file from getBundleFile, hashed again and
 * removed if the digest differs, while the other path helpers derive storage locations from the
 * same url-to-name rule.
 */
package app.camera.sticker;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.talvafen.lib.basic.app.MartianApp;
import cn.talvafen.lib.sensetime.R;

import app.net.util.ToastUtils;

import app.avatar.DataCenter;

import app.media.storage.MediaFiles;

import app.log.Logger;

import app.net.progress.ProgressBodies;
import app.net.progress.ProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Holds only static members, so the client, the downloading map and the storage root are shared by
 * every caller in the process.
 */
public class StickerBundles {
    /**
     * Chosen once, when the class is initialized: a getNetEnv result of 0 selects the https list
     * address and any other value selects the http one. Later changes to that setting are not
     * picked up.
     */
    public static final String stickerListUrl = DataCenter.getNetEnv() == 0 ?
            "https://api.example/operation/cameraPaster/list"
            : "http://api.internal.example/operation/cameraPaster/list";

    /**
     * Assigned in the static block below and used by every bundle download, so all requests share
     * its timeouts and connection pool.
     */
    public static OkHttpClient httpClient;
    // Urls whose download has already been started
    public static HashMap<String, Boolean> downloading = new HashMap<>();

    /**
     * Turns bytes into lowercase hex with two characters per byte, so the result is twice the
     * array length. A null or empty array gives null rather than an empty string.
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        if (b == null || b.length <= 0) {
            return null;
        }
        // Walks the bytes in array order, so the bytes {1, 171} give "01ab": the second byte is
        // stored as -85, and masking turns it back into 171, which prints as "ab".
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255. Without it, byte -1 would widen
            // to int -1 and print as ffffffff; here it becomes 255 and prints as "ff".
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Integer.toHexString drops leading zeros, so values below 16 give only one digit.
            // Byte 10 gives "a", which is padded here to "0a" so every byte keeps exactly two
            // characters.
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    static {
        // Runs at class initialization and sets 60-second connect, read and write timeouts. The
        // pool keeps at most 3 idle connections alive for 3 minutes before evicting them.
        httpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(3, 3L, TimeUnit.MINUTES)).build();
    }


    /**
     * Read once, when the class loads, from the shared external storage root; getStickerBundlePath
     * builds its fixed directory on this base.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * Maps a url to a file in the app-specific external files directory, named after the url's
     * last path segment. Unlike getBundleFile, it resolves that directory through the given
     * Context.
     */
    public static File getExternalBundleFile(Context context, String url) {
        // Everything after the last slash becomes the file name, so a url ending in
        // /resource/rabbit.bundle gives rabbit.bundle. With no slash, lastIndexOf returns -1 and
        // substring(0) keeps the whole url.
        String bundleName = url.substring(url.lastIndexOf("/") + 1);
        String path = null;
        // getExternalFilesDir(null) returns null when external storage is not available, which is
        // why path starts as null and is only set inside the check.
        File dir = context.getApplicationContext().getExternalFilesDir(null);
        if (dir != null) {
            // The directory's absolute path, File.separator and the bundle name are joined, giving
            // for example <dir>/rabbit.bundle.
            path = dir.getAbsolutePath() + File.separator + bundleName;
        }
        return new File(path);
    }

    /**
     * The one location that downloadStickerBundle, getLocalMd5 and isBundleValid all use for a
     * url, so the downloader, the hasher and the validity check always look at the same file.
     */
    public static File getBundleFile(String url) {
        // Same last-segment rule as getExternalBundleFile, so two different urls that end in the
        // same name map to the same file.
        String bundleName = url.substring(url.lastIndexOf("/") + 1);
        // The directory comes from MediaFiles.getFileInExternalDir, called with the application
        // instance, a null second argument and the bundle name.
        return MediaFiles.getFileInExternalDir(MartianApp.getInstance(), null, bundleName);
    }

    /**
     * Starts an asynchronous download of url into getBundleFile(url) unless the url is empty,
     * already flagged in downloading, or already present locally with a matching md5. The listener
     * receives read progress through ProgressBodies. The method returns at once, and the outcome
     * arrives later in the callback.
     */
    public static void downloadStickerBundle(final String url, final String md5, final ProgressListener listener) {
        // A url counts as in progress only when its map value is true. A missing entry makes get
        // return null, and the null test comes first, so the Boolean is never unboxed from null.
        // Because && binds tighter than ||, the test reads: empty, or present and true.
        if (TextUtils.isEmpty(url) || downloading.get(url) != null && downloading.get(url)) {
            return;
        }
        // The flag is set before the validity check, so a url whose local file is valid stays
        // flagged and later calls stop at the first test without hashing again. Only the failure
        // paths below remove the entry; a completed, verified download leaves it set.
        downloading.put(url, true);
        // A matching local copy ends the call with no request. A mismatching copy has already been
        // deleted inside isBundleValid, so the new download starts from no file.
        if (isBundleValid(url, md5)) {
            return;
        }
        // Resolved before enqueueing and captured by the callback, so the response is written to
        // the same file that was just checked.
        final File bundleFile = getBundleFile(url);
        Request.Builder builder = new Request.Builder();
        // A plain GET request built from the url alone.
        builder.url(url).get();
        // enqueue returns immediately, and onFailure or onResponse runs later on an OkHttp
        // background thread. Callers must not expect the file to exist when this method returns.
        httpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Also reached from onResponse when copying fails, so network errors and write
                // errors share the same logging, flag removal and toast.
                Logger.e("onFailure" + e);
                // The entry is removed rather than set to false, which lets the next call for this
                // url pass the guard and retry.
                downloading.remove(url);
                ToastUtils.showToast(R.string.common_download_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Wrapping the body reports bytes to the listener as they are read, so progress
                // advances while readAll below drains the source.
                final BufferedSource source = ProgressBodies.wrapResponseBody(response.body(), listener).source();
                // createNewFile returns false, without error, when the file already exists.
                // Okio.sink then opens the file for writing from the start, so leftover content is
                // replaced.
                bundleFile.createNewFile();
                // Buffered so the copy reaches the file in segments rather than in many small
                // writes.
                final BufferedSink bufferedSink = Okio.buffer(Okio.sink(bundleFile));
                try {
                    // readAll pulls the whole body through the progress wrapper into the sink;
                    // flush then pushes the buffered tail out to the file.
                    source.readAll(bufferedSink);
                    bufferedSink.flush();
                } catch (IOException e) {
                    // A dropped connection or a failed write leaves a partial file: it is deleted
                    // and the download fails as onFailure does, so a later call can retry.
                    bundleFile.delete();
                    // Calling the callback's own onFailure reuses its cleanup: the flag entry is
                    // removed and the failure toast is shown.
                    onFailure(call, e);
                    // The return still runs the finally block, so both streams are closed before
                    // the method exits.
                    return;
                } finally {
                    // Closing in finally releases the response body and the file handle on every
                    // path, including the early return from the catch block.
                    source.close();
                    bufferedSink.close();
                }
                // The hash is taken only after finally has closed the sink, so it covers the
                // complete written file. An empty or null md5 skips verification and keeps the
                // file as downloaded. computeFileMd5 yields lowercase hex, so an md5 given in
                // uppercase never matches and the file is deleted.
                if (!TextUtils.isEmpty(md5) && !md5.equals(computeFileMd5(bundleFile))) {
                    Logger.e("md5 mismatch for " + url);
                    // Deleting the file and removing the flag leave the url in the same state as a
                    // failed download, so a later call starts over.
                    bundleFile.delete();
                    downloading.remove(url);
                    ToastUtils.showToast(R.string.common_download_fail);
                }
            }
        });
    }

    /**
     * Feeds the file through an MD5 MessageDigest in 1024-byte chunks and returns the 16-byte
     * digest as 32 lowercase hex characters. Returns null when the path is missing, is not a
     * regular file, or when opening or reading throws.
     */
    public static String computeFileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }

        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            // getInstance returns a fresh digest on each call, so separate calls hashing different
            // files share no digest state.
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // read may return fewer than 1024 bytes, most often on the last chunk, so only len
            // bytes go to the digest. A 2500-byte file is hashed as 1024, 1024 and 452 bytes
            // before read returns -1.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Closed after the loop; every chunk has been added by then, so the digest below
            // covers the whole file.
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // An MD5 digest is always 16 bytes, so toHexString never takes its null branch from here.
        return toHexString(digest.digest());
    }


    /**
     * Hex MD5 of the stored bundle for url, or null when no file exists there or hashing fails.
     * isBundleValid reads null as having nothing to compare.
     */
    public static String getLocalMd5(String url) {
        File file = getBundleFile(url);
        // exists is also true for a directory, but computeFileMd5 returns null for one because
        // isFile is false.
        if (file.exists()) {
            return computeFileMd5(file);
        }
        return null;
    }

    /**
     * Builds the same path as getExternalBundleFile, but from a bare bundle name and as a String.
     * It returns null when the external files directory is unavailable.
     */
    public static String getExternalBundlePath(Context context, String bundleName) {
        String path = null;
        File dir = context.getApplicationContext().getExternalFilesDir(null);
        if (dir != null) {
            // With a directory of /x and a name of a.bundle, this yields /x/a.bundle.
            path = dir.getAbsolutePath() + File.separator + bundleName;
        }
        return path;
    }

    /**
     * Returns an absolute path under the shared external storage root for the url's last path
     * segment, creating the directory first if needed. A null or empty url gives an empty string
     * instead.
     */
    public static String getStickerBundlePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // The fixed suffix starts with a slash right after File.separator; java.io.File collapses
        // the doubled separator when it normalizes the path.
        File dir = new File(externalStoragePath + File.separator + "/soul/camera/stickerbundle/");
        if (!dir.exists()) {
            // mkdirs creates the directory together with all missing parents, so when it succeeds
            // the returned path's parent exists.
            dir.mkdirs();
        }
        // Only the name comes from the url; the directory is fixed, so two urls that end in the
        // same name share one path here.
        String bundleName = url.substring(url.lastIndexOf("/") + 1);
        // Only the directory is created; the bundle file itself is not, and the caller receives
        // just its absolute path.
        return new File(dir, bundleName).getAbsolutePath();
    }

    // A local bundle whose md5 does not match is deleted
    public static boolean isBundleValid(String url, String remoteMd5) {
        // Hashes the current file for url; null means there is no file or it could not be hashed.
        String localMd5 = getLocalMd5(url);
        // localMd5 is the receiver, so a null remoteMd5 simply compares unequal. The match is
        // exact and case-sensitive against lowercase hex.
        if (localMd5 != null && localMd5.equals(remoteMd5)) {
            return true;
        }
        // Reached when a file exists but its hash differs from remoteMd5, including when remoteMd5
        // is null or empty. With no file there is nothing to delete.
        if (localMd5 != null) {
            getBundleFile(url).delete();
        }

        // false covers both cases, no local file and a deleted mismatching one;
        // downloadStickerBundle then fetches the bundle again.
        return false;
    }

    /**
     * A JSON array of sticker objects kept as a Java string, each with keys such as id, imageUrl,
     * resourceUrl, md5, nameEn, type, prompt, relatedTag and several numeric fields. Each md5 is
     * lowercase hex, the same form computeFileMd5 returns. Each resourceUrl ends in a file name
     * after its last slash, so these pairs have the form that downloadStickerBundle and
     * isBundleValid take.
     */
    public static final String stickerListJson =
            "[\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1565089620094,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 50,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190806-2.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"ed13080b312d3db2fc40d27716a48e63\",\n" +
                    "        \"nameEn\": \"qixiqing\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/qingqing_ztt_fu.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1564713233632,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 46,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190716_summerfruit_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"172152288bcaa25226c513dbb537ac7a\",\n" +
                    "        \"nameEn\": \"summergua\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/Summerfruit.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1563852733422,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 45,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_chuifenggou_190712_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"e444affa536f049bab2cf580b4cb2198\",\n" +
                    "        \"nameEn\": \"chuifenggou2\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/chuifenggou(4).bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.7\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1562214220570,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 38,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190621_duck3d_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"f86aa25f3b25ba972b798e9786f3da2a\",\n" +
                    "        \"nameEn\": \"duck3d\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/Duck3D.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 1,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.6,\n" +
                    "        \"createTime\": 1562049194576,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 39,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/hetun.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"dd22d380ad898f1bcae6df8bd2075cdd\",\n" +
                    "        \"nameEn\": \"hetun3d\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/hetun_Animoji.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 1,\n" +
                    "        \"white\": 0.7\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.6,\n" +
                    "        \"createTime\": 1562049753692,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 41,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/huangya.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"56e448e10b72cd903101b343856b9efe\",\n" +
                    "        \"nameEn\": \"huangya3d\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/huangya_Animoji.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 1,\n" +
                    "        \"white\": 0.7\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558345330335,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 25,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190315_rabbit2_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"0bea9e0f75b0642e10a4ae6e7bfcc4a8\",\n" +
                    "        \"nameEn\": \"rabbit\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/rabbit.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558343530187,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 22,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190315_monkey_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"a9476965b034128ecf55ecde78a3c4e6\",\n" +
                    "        \"nameEn\": \"monkey\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/monkey.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452710053,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 5,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190301_maomi1_old.png.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"55491d0e4334572aa40d9262e9660be7\",\n" +
                    "        \"nameEn\": \"maomi\",\n" +
                    "        \"prompt\": \"頭を振ってください\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"#谁丢失了一只噬元兽\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/maomi.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.6,\n" +
                    "        \"createTime\": 1562049310575,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 40,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190415_smile_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"4d3c6fc15776ecfab5592d31efb0114e\",\n" +
                    "        \"nameEn\": \"bianliangxia\",\n" +
                    "        \"prompt\": \"頭を振ってください\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"彩虹变脸侠\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/smile2.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.7\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452736484,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 7,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/xiaogou.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"bec28766e805fc8f1dbb45ee84b534bc\",\n" +
                    "        \"nameEn\": \"xiaogou\",\n" +
                    "        \"prompt\": \"頭を振ってください\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"#单身狗\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/xiaogou.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558447916254,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 28,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/bling2.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"ee7bdd2ea5f880b86f4e84f4ab684399\",\n" +
                    "        \"nameEn\": \"bling\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/bling.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558445908131,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 35,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/lady2.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"d73533bb6956937d0feee17fee713502\",\n" +
                    "        \"nameEn\": \"lady\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/huanlady2.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558457428548,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 36,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/man4.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"c39ea3cb70500df0593a5319579f6373\",\n" +
                    "        \"nameEn\": \"man3\",\n" +
                    "        \"prompt\": \"頭を振ってください\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/man3.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558457488985,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 37,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/jingling.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"17315c6bfea80a10265d509ba04a9512\",\n" +
                    "        \"nameEn\": \"jingling\",\n" +
                    "        \"prompt\": \"请眨眨眼～\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/zhynvhai2.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558447855959,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 34,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/maoztt3.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"829ee3d42dc300edd398058f39a7cbba\",\n" +
                    "        \"nameEn\": \"maoztt\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/miaomi_ztt_fu.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558445246298,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 31,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/glasse.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"57554ea1a54e66d18eb239e4779d6e2c\",\n" +
                    "        \"nameEn\": \"glassesy\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/glassesY_ztt_fu.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558337484604,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 13,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190226_hua1_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"6695a023df96ca83ddc2b2b23d578783\",\n" +
                    "        \"nameEn\": \"hua\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/hua.bundle\",\n" +
                    "        \"thinning\": 0.5,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.7\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452771625,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 18,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190121_pig2_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"6a1b24977e95211bc6a7b5221ae7361c\",\n" +
                    "        \"nameEn\": \"pig\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/newyearzhuzhu.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452784253,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 14,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_181107_loveeye_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"cd0bde97e6a6ead5d9c3eb2b1e39cdb5\",\n" +
                    "        \"nameEn\": \"loveeyes\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/loveeyes.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452789062,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 27,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_3@3x.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"0ad9d2b9994921884f9d1c6b49570710\",\n" +
                    "        \"nameEn\": \"maotou\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/maotou.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452807043,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 3,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/hashiqi.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"43c975019ac92a70fed08edbb66399ac\",\n" +
                    "        \"nameEn\": \"hashing\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/hashiqi.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452811374,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 32,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/fu_ztt_520liwu3.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"1aad18fec00392388c16ccd5db61ed6c\",\n" +
                    "        \"nameEn\": \"ztt\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/fu_ztt_520liwu.bundle\",\n" +
                    "        \"thinning\": 0.7,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452816015,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 19,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_190122_yuanbao_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"dccb1348bc57300f5d7594b78efe208d\",\n" +
                    "        \"nameEn\": \"yuanbao\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/yuanbao.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452820173,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 21,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_181030_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"a1ca1f0192bdf03e0ff2ff2e11d9211a\",\n" +
                    "        \"nameEn\": \"kulou\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/kulou.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452823469,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 20,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_181203_deerhead_old.png.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"fa98f6db68a5d6c45317d041c6a16d24\",\n" +
                    "        \"nameEn\": \"lutou\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/lutou.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1562057204490,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 8,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/camera_emoji_181130_monster_old.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"cde4f0996a95a5983a1d9962bd398cb4\",\n" +
                    "        \"nameEn\": \"xiaonianshou\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/xiaonianshou.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"blur\": 0.7,\n" +
                    "        \"createTime\": 1558452830037,\n" +
                    "        \"enlarging\": 0.5,\n" +
                    "        \"eyelighting\": 1,\n" +
                    "        \"id\": 6,\n" +
                    "        \"imageUrl\": \"https://img.example/stickers/image/tuding.png\",\n" +
                    "        \"jew\": 0.4,\n" +
                    "        \"md5\": \"def9d26b476ace63c4f7388bb49744e7\",\n" +
                    "        \"nameEn\": \"tuning\",\n" +
                    "        \"prompt\": \"\",\n" +
                    "        \"red\": 0.7,\n" +
                    "        \"relatedTag\": \"\",\n" +
                    "        \"resourceUrl\": \"https://img.example/stickers/resource/tuding.bundle\",\n" +
                    "        \"thinning\": 0.6,\n" +
                    "        \"type\": 0,\n" +
                    "        \"white\": 0.6\n" +
                    "    }\n" +
                    "]";
}
