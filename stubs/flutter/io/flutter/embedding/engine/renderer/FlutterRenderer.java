// Stand-in for the Flutter engine's renderer (a whole engine, not rebuilt here): its texture registry hands out
// surface textures, each under its own id.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

import java.util.concurrent.atomic.AtomicLong;

import io.flutter.view.TextureRegistry;

public class FlutterRenderer implements TextureRegistry {
    private final AtomicLong nextId = new AtomicLong();

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        long id = nextId.incrementAndGet();
        SurfaceTexture texture = new SurfaceTexture((int) id);
        return new SurfaceTextureEntry() {
            @Override
            public SurfaceTexture surfaceTexture() {
                return texture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                texture.release();
            }
        };
    }
}
