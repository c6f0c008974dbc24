// Stand-in for the Flutter engine's texture registry (Flutter is a whole engine, not rebuilt here).
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {

    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
