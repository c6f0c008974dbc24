/*
 * Gives Java static access to a native head-processing library, which the static initializer loads
 * before any method can be called. The native methods cover setting data and auth bytes,
 * processing head data through a HeadData holder, querying info values by string key, and
 * deforming byte buffers. HeadData registers its field IDs with the native side when the class is
 * first initialized.
 */
package com.faceunity.p2a_client;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.faceunity.FURenderer;

import java.io.File;

@SuppressLint("UnsafeDynamicallyLoadedCode")
public class fuPTAClient {

    static {
        // An empty FURenderer.g1 loads the library by name from the default search path; otherwise
        // libp2a_client.so is loaded by absolute path under that value.
        if (TextUtils.isEmpty(FURenderer.g1)) {
            System.loadLibrary("p2a_client");
        } else {
            System.load(FURenderer.g1 + File.separator + "libp2a_client.so");
        }
    }

    public static native String getVersion();

    public static native boolean fuPTASetData(byte[] xml);

    public static native boolean fuPTASetAuth(byte[] authcode);

    public static native void fuPTAReleaseData();


    public static native boolean fuPTAProcessHead(HeadData headData, byte[] headDeform, boolean wig, boolean hat);


    public static native boolean fuPTAProcessHeadFacePup(HeadData headData, byte[] headDeform, float[] faceCalibration, boolean wig, boolean hat);

    public static native boolean fuPTAInfoInit(byte[] authcode);

    public static native String fuPTAInfoGetString(String s);

    public static native float fuPTAInfoGetFloat(String s);

    public static native int fuPTAInfoGetInt(String s);

    public static native float[] fuPTAInfoGetFloatVec(String s);

    public static native void fuPTAInfoRelease();

    public static native byte[] fuPTAProcessDeform(byte[] info, byte[] deform);

    public static native byte[] fuPTADeformBrow(byte[] param, byte[] data);

    public static class HeadData {
        // field names are resolved by the native library
        public byte[] a = null;
        public byte[] b = null;
        public byte[] c = null;

        static {
            // Runs once, when HeadData is first initialized; a throwaway instance is needed
            // because initJniFiledIDs is an instance method.
            new HeadData().initJniFiledIDs();
        }

        private native void initJniFiledIDs();

    }
}
