/*
 * Wraps a native media library for clipping media, extracting thumbnails and applying voice
 * effects, and uses Android's MediaExtractor to check whether a file has an audio track. The
 * path-based methods pass their arguments straight to a native method. The Uri-based methods first
 * open ParcelFileDescriptors through the ContentResolver and hand the raw integer descriptors to
 * native code. They close those descriptors in finally blocks and return -1 when the Java side
 * fails. The listener is never called here; it is only passed on to native code. The Uri
 * voice-effect method also creates three scratch MediaStore entries and deletes them once the
 * native call ends.
 */
package cn.talvafen.android.svideoedit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.lib.media.audio.effect.VoiceEffectParams;

import java.io.FileDescriptor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Declares no fields, so each method works only on its arguments and on the native library loaded
 * in the static block.
 */
public class VideoMisc {
    public VideoMisc() {
    }


    // 后台处理的执行结果
    public interface IVideoStatusListener {
        /**
         * Both callbacks are only reachable from the native methods the listener is handed to; no
         * Java code in this class invokes them.
         */
        public abstract void onProgress(float progress);
        public abstract void onError(int error);
    }

    //剪切媒体（视频，音频）文件
    public int clipVideo(String pathIn, String pathOut, float start, float end, IVideoStatusListener listener) {
        // start and end are not checked here and reach native code exactly as given.
        return ClipTheMedia(pathIn,pathOut,start,end,listener);
    }


    //提取视频最佳展示帧
    public float getBestThumb(String inPath, String outPath, IVideoStatusListener listener) {
        // Unlike the other wrappers this returns a float, forwarded unchanged from native code.
        return GetBestThumbFromVideo( inPath, outPath, listener);
    }
    //提取视频中的缩略图
    public int extractThumbFromUris(Context context, Uri inputUri, Uri outputUri, IVideoStatusListener listener) {
        // res stays -1 unless the native call completes, so every early exit or caught exception
        // reports -1.
        int res = -1;
        ContentResolver contentResolver = context.getContentResolver();
        ParcelFileDescriptor inputFile = null;
        ParcelFileDescriptor outputFile = null;
        try {
            inputFile = contentResolver.openFileDescriptor(inputUri, "r");
            // The output is opened in write mode only after the input opened, so a failure on the
            // input leaves outputFile null.
            outputFile = contentResolver.openFileDescriptor(outputUri, "w");
            // requireNonNull turns a null descriptor into a NullPointerException, which the catch
            // below maps to -1.
            int inFd = Objects.requireNonNull(inputFile).getFd();
            int outFd = Objects.requireNonNull(outputFile).getFd();

            if (inFd < 0 || outFd < 0) {
                return -1;
            }
            // The integer descriptors stay valid only until the finally block closes their
            // ParcelFileDescriptors.
            res = GetVideoFilmThumbEx(inFd, outFd, listener);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            //关闭文件句柄
            try {
                // This finally block also runs after the early returns above, closing whichever
                // descriptors were opened.
                if (inputFile != null) {
                    inputFile.close();
                }
                if (outputFile != null) {
                    outputFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    //提取视频中的缩略图，传入路径形式
    public int extractThumbFromUri(Context context, Uri inputUri, String outPath, IVideoStatusListener listener) {
        int res = -1;
        ContentResolver contentResolver = context.getContentResolver();
        ParcelFileDescriptor inputFile = null;
        try {
            inputFile = contentResolver.openFileDescriptor(inputUri, "r");
            int inFd = Objects.requireNonNull(inputFile).getFd();
            if (inFd < 0) {
                return -1;
            }
            // Only the input goes through a descriptor; the output is a plain file path handed to
            // native code.
            res = GetVideoFilmThumbEx2( inFd, outPath, listener);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            //关闭文件句柄
            try {
                if (inputFile != null) {
                    inputFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    //提取视频中的缩略图
    @Deprecated
    public int getVideoThumb(String pathIn, String pathOut, IVideoStatusListener listener) {
        return GetVideoFilmThumb(pathIn,pathOut,listener);
    }

    //判断加载的视频是否存在音频
    public boolean hasAudioInUri(Context context, Uri inputUri) throws IOException {

        MediaExtractor mediaExtractor = new MediaExtractor();
        boolean hasAudio = false;
        ContentResolver contentResolver = context.getContentResolver();
        // This open is outside the try, so a FileNotFoundException reaches the caller and the
        // extractor release below is not reached.
        ParcelFileDescriptor inputPfd = contentResolver.openFileDescriptor(inputUri, "r");
        // A null descriptor is reported as no audio rather than as an error.
        if (inputPfd == null) {
            return false;
        }
        FileDescriptor inputFd = Objects.requireNonNull(inputPfd).getFileDescriptor();
        if (inputFd == null) {
            inputPfd.close();
            return false;
        }
        try {
            mediaExtractor.setDataSource(inputFd);
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                // "mime" is the MediaFormat key for the track's MIME type. For tracks video/avc
                // then audio/mp4a-latm, the loop stops at i = 1 and returns true.
                String mimeType = mediaFormat.getString("mime");
                // A track with no MIME type throws NullPointerException, which the IOException
                // catch does not take, though the finally block still runs.
                if (Objects.requireNonNull(mimeType).startsWith("audio/")) {
                    hasAudio = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaExtractor.release();
            inputPfd.close();
        }
        return hasAudio;
    }

    //判断加载的视频是否存在音频 （传入媒体路径形式）
    public boolean hasAudioInPath(String inPath) {

        MediaExtractor mediaExtractor = new MediaExtractor();
        boolean hasAudio = false;
        try {
            // Same track scan as hasAudioInUri, but the extractor opens the path itself, so there
            // is no descriptor to close.
            mediaExtractor.setDataSource(inPath);
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                String mimeType = mediaFormat.getString("mime");
                if (Objects.requireNonNull(mimeType).startsWith("audio/")) {
                    hasAudio = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mediaExtractor.release();
        }
        return hasAudio;
    }


    //变声
    public int applyVoiceEffectUris(Context context, Uri inputUri, Uri outputUri
            ,float pitchRatio, float tempoRatio, float speedRatio, IVideoStatusListener listener) {
        // The outer try/finally closes the caller's input and output descriptors on every exit,
        // including the early returns below.
        int res = -1;
        ContentResolver contentResolver = context.getContentResolver();
        ParcelFileDescriptor inputFile = null;
        ParcelFileDescriptor outputFile = null;
        try {
            int inFd;
            int outFd;
            try {
                inputFile = contentResolver.openFileDescriptor(inputUri, "r");
                // The output is opened in read-write mode, unlike the write-only output in
                // extractThumbFromUris.
                outputFile = contentResolver.openFileDescriptor(outputUri, "rw");
                inFd = Objects.requireNonNull(inputFile).getFd();
                outFd = Objects.requireNonNull(outputFile).getFd();
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }

            // Both failure paths above return before any scratch entry is created in MediaStore.
            if (inFd < 0 || outFd < 0) {
                return -1;
            }

            //创建三个媒体文件
            Uri audioUri = createMediaUri(context,"A");
            Uri videoUri = createMediaUri(context,"V");
            Uri renderUri = createMediaUri(context,"R");

            ParcelFileDescriptor audioFile = null;
            ParcelFileDescriptor videoFile = null;
            ParcelFileDescriptor renderFile = null;

            //打开媒体文件
            try {
                audioFile = contentResolver.openFileDescriptor(audioUri, "rw");
                videoFile = contentResolver.openFileDescriptor(videoUri, "rw");
                renderFile = contentResolver.openFileDescriptor(renderUri, "rw");

                int aFd = Objects.requireNonNull(audioFile).getFd();
                int vFd = Objects.requireNonNull(videoFile).getFd();
                int rFd = Objects.requireNonNull(renderFile).getFd();

                // Native code receives five descriptors: the caller's input and output plus the
                // three scratch entries.
                res = VoiceEffectEx( inFd, aFd, vFd, rFd, outFd
                        ,pitchRatio, tempoRatio, speedRatio, listener);

                // The scratch entries are deleted in the finally block; if deleting fails, res
                // keeps the native result.
            } catch (Exception e) {
                //删除临时文件失败时保留处理结果
                e.printStackTrace();
            } finally {
                // The scratch descriptors are closed before their rows are deleted.
                try {
                    if (audioFile != null) {
                        audioFile.close();
                    }
                    if (videoFile != null) {
                        videoFile.close();
                    }
                    if (renderFile != null) {
                        renderFile.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // insert can return null, so only the rows that were actually created are
                    // deleted.
                    if (audioUri != null) {
                        context.getContentResolver().delete(audioUri, null, null);
                    }
                    if (videoUri != null) {
                        context.getContentResolver().delete(videoUri, null, null);
                    }
                    if (renderUri != null) {
                        context.getContentResolver().delete(renderUri, null, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            //关闭文件句柄
            try {
                if (inputFile != null) {
                    inputFile.close();
                }
                if (outputFile != null) {
                    outputFile.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // res holds the native result only if VoiceEffectEx returned; any exception before that
        // leaves -1.
        return res;
    }

    /**
     * Builds a file name from the local time formatted as yyyyMMdd_HHmmss_, then the current epoch
     * milliseconds, then the tag and ".mp4". The result is inserted as a video/mp4 row in external
     * storage, and the new row's Uri is returned, or null if insert gives none.
     */
    private Uri createMediaUri(Context context,
                               String tag) {
        ContentResolver contentResolver = context.getContentResolver();
        Date date = new Date(System.currentTimeMillis());
        // SimpleDateFormat uses the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss_");
        String dateStr = format.format(date);
        String fileName = dateStr + System.currentTimeMillis() + tag + ".mp4";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Video.Media.DESCRIPTION, fileName);
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        return contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,contentValues);
    }


    public int applyVoiceEffectParams(VoiceEffectParams params, IVideoStatusListener listener) {
        // The fields are read directly from params, so a null params throws NullPointerException
        // before native code runs.
        return VoiceEffect(params.inputPath, params.outputPath, params.pitch, params.tempo, params.speed, listener);
    }


    @Deprecated
    public int applyVoiceEffectPaths(String pathIn, String pathOut,
                                            float pitch, float tempo, float speed, IVideoStatusListener listener) {

        // Same native entry as applyVoiceEffectParams, taking the values as separate arguments.
        return VoiceEffect( pathIn, pathOut, pitch, tempo, speed, listener);
    }

    /**
     * All native methods bind to the library loaded in the static block, which runs when the class
     * initializes and so before any instance method.
     */
    private native int ClipTheMedia(String pathIn, String pathOut, float start, float end, IVideoStatusListener listener);
    private native float GetBestThumbFromVideo(String inPath, String outPath, IVideoStatusListener listener);
    private native int GetVideoFilmThumb(String pathIn, String pathOut, IVideoStatusListener listener);
    //提取视频中的缩略图
    private native int GetVideoFilmThumbEx(int inputFd, int outputFd, IVideoStatusListener listener);
    private native int GetVideoFilmThumbEx2(int inputFd, String outPath, IVideoStatusListener listener);

    private native int VoiceEffect( String pathIn, String pathOut,
                                           float pitchRatio, float tempoRatio, float speedRatio, IVideoStatusListener listener);
    private native int VoiceEffectEx( int inFd, int aFd, int vFd, int rFd, int outFd,
                                            float pitchRatio, float tempoRatio, float speedRatio, IVideoStatusListener listener);

    static {
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class
        // fails to initialize.
        System.loadLibrary("medialive");
    }
}
