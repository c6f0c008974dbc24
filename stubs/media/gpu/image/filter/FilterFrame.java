package gpu.image.filter;

import java.util.ArrayList;
import java.util.List;

import app.media.util.RenderContext;
import project.android.fastimage.output.interfaces.GLTextureInputRenderer;

/**
 * Stand-in for the GPU filter engine's output side: a renderer whose frame goes on to registered
 * targets. It keeps the target list and hands each new frame's texture index on; there is no GL.
 */
public class FilterFrame extends TextureRenderer {
    public final List<GLTextureInputRenderer> targets = new ArrayList<>();
    public int[] outputTextures = new int[1];
    public int outputTexture;
    public int[] textureIndices = new int[1];
    public int textureId;
    public byte[] frameData;
    public long lastFrameTime;
    public long presentTimeUs;
    public int renderMode;
    public boolean isOutputTarget;
    public boolean mipmapEnabled;
    public int textureFilterMode;
    public boolean mirrored;
    public int outputRotation;
    public long timestamp;
    public boolean paused;

    public FilterFrame(RenderContext renderContext) {
        super(renderContext);
    }

    public FilterFrame() {
    }

    public synchronized void addTarget(GLTextureInputRenderer target) {
        if (!targets.contains(target)) {
            targets.add(target);
            target.registerTextureIndices(target.nextAvailableTextureIndices(), this);
        }
    }

    public synchronized void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    public synchronized void removeAllTargets() {
        targets.clear();
    }

    public synchronized List<GLTextureInputRenderer> getTargets() {
        return new ArrayList<>(targets);
    }

    public void notifyTargets() {
        for (GLTextureInputRenderer target : getTargets()) {
            target.newTextureReady(frameData, outputTextures[0], this, true, presentTimeUs);
        }
    }

    public void prepareFrame() {
    }

    public void refreshFrame() {
        notifyTargets();
    }

    public void setFrameSize(int width, int height) {
        setRenderSize(width, height);
    }

    public void updateFrameBuffer() {
    }

    public void releaseFrameBuffer() {
    }

    public boolean isReady() {
        return width > 0 && height > 0;
    }

    public void requestRender() {
        drawFrame();
        notifyTargets();
    }

    public void resumeCapture() {
    }

    public void renderFrame() {
        drawFrame();
    }

    public void queue(Runnable task) {
        runOnDraw(task);
    }

    /** Runs the task unless the frame is paused; says whether it ran. */
    public boolean tryRun(Runnable task) {
        if (paused) {
            return false;
        }
        task.run();
        return true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void createSurfaceTexture() {
    }

    public void updateTexture() {
    }
}
