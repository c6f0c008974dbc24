/*
 * Contract for a consumer of textures from a FilterFrame, with texture slot indices handed out,
 * registered and released.
 */
package project.android.fastimage.output.interfaces;

import gpu.image.filter.FilterFrame;

public interface GLTextureInputRenderer {
    int nextAvailableTextureIndices();
    void unregisterTextureIndices(int idx);
    void newTextureReady(byte texBuffer[], int texIndex, FilterFrame source, boolean newData, long frameTimeNanos);
    void registerTextureIndices(int texId, FilterFrame source);
}
