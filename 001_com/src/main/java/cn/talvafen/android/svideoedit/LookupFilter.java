/*
 * Colour lookup-table filter for a GlTextureFilter chain whose work is done in native code. The
 * LUT bitmap lives in a LookupInfo. LookupInit builds a native handle from that bitmap,
 * LookupProcess renders with the handle and returns a texture id, and LookupUninit frees the
 * handle. nativeHandle is the state these calls share.
 */
package cn.talvafen.android.svideoedit;

import android.graphics.Bitmap;

import app.media.util.RenderContext;
import app.overlay.GlTextureFilter;

public class LookupFilter extends GlTextureFilter {
    static {
        System.loadLibrary("medialive");
    }

    public LookupInfo lookupInfo;
    /**
     * Handle returned by LookupInit and passed to the other two native calls; it is 0 until the
     * first init.
     */
    public long nativeHandle;
    public float strength = 1f;

    public LookupFilter() {
    }

    /** A lookup-table colour filter in the camera's filter chain. */
    public LookupFilter(RenderContext renderContext, Bitmap lut) {
        super(renderContext);
        setLutBitmap(lut);
    }

    public void setLutBitmap(Bitmap lut) {
        // Goes through getLookupInfo, so the LookupInfo is created on first use.
        getLookupInfo().setBitmap(lut);
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    public native long LookupInit(final Bitmap bitmap);
    public native int LookupProcess(long nativeHandle, final int width, final int height, final int direction);
    public native void LookupUninit(long nativeHandle);

    @Override
    public void onInit() {
        LookupUninit(nativeHandle);
    }

    @Override
    public void onDraw() {
        nativeHandle = LookupInit(lookupInfo.getBitmap());
    }

    @Override
    public int draw(int textureId, int width, int height, int direction, long timestamp) {

        this.textureId = 0;
        // The native side works from the handle plus the frame size and direction, and the texture
        // id it returns is what draw hands on.
        int tmpTexture = LookupProcess(nativeHandle, width, height, direction);

        return tmpTexture;
    }

    public LookupInfo getLookupInfo() {
        // Lazily created, so setLutBitmap works even from the no-argument constructor.
        if (lookupInfo == null)
            lookupInfo = new LookupInfo();
        return lookupInfo;
    }
}
