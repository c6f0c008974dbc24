/*
 * Runs native MP4 remux and stream routines from medialive. The current methods work on file
 * descriptors opened from content URIs, and the deprecated ones take file paths.
 */
package cn.talvafen.anymedialib;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.util.Objects;

public class Utility {
    public Utility() {
    }

    static {
        System.loadLibrary("medialive");
    }


    /**
     * Opens the input read-only and the output for writing through ContentResolver, passes the raw
     * fds and type to native code, and closes both descriptors in finally after the return value
     * is set. Returns the native result, or -1 when an fd is negative or when opening throws,
     * including a null descriptor rejected by requireNonNull.
     */
    public int remux(Context ctx, Uri inUri, Uri outUri, int type) {
        int ret = -1;
        ContentResolver cr = ctx.getContentResolver();
        ParcelFileDescriptor pf = null, pf1 = null;
        try {
            pf = cr.openFileDescriptor(inUri, "r");
            pf1 = cr.openFileDescriptor(outUri, "w");
            int fd = Objects.requireNonNull(pf).getFd();
            int fd1 = Objects.requireNonNull(pf1).getFd();
            if (fd >= 0 && fd1 >= 0) {

                ret = Mp4RemuxerEx(fd, fd1, type);
            }
            return ret;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (pf != null) pf.close();
                if (pf1 != null) pf1.close();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Handles descriptors the same way as remux but calls Mp4StreamEx, which takes no type flag;
     * errors also yield -1.
     */
    public int stream(Context ctx, Uri inUri, Uri outUri) {
        int ret = -1;
        ContentResolver cr = ctx.getContentResolver();
        ParcelFileDescriptor pf = null, pf1 = null;
        try {
            pf = cr.openFileDescriptor(inUri, "r");
            pf1 = cr.openFileDescriptor(outUri, "w");
            int fd = Objects.requireNonNull(pf).getFd();
            int fd1 = Objects.requireNonNull(pf1).getFd();

            if (fd >= 0 && fd1 >= 0) {
                ret = Mp4StreamEx(fd, fd1);
            }
            return ret;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (pf != null) pf.close();
                if (pf1 != null) pf1.close();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return -1;
    }

    public native int Mp4RemuxerEx(int inFd, int outFd, int flag);

    public native int Mp4StreamEx(int inFd, int outFd);

    @Deprecated
    public int remuxFile(String path, int type) {
        return Mp4Remuxer(path, type);
    }

    @Deprecated
    public int streamFile(String src, String path) {
        return Mp4Stream(src, path);
    }


    public native int Mp4Remuxer(String path, int type);

    public native int Mp4Stream(String src, String out);
}
