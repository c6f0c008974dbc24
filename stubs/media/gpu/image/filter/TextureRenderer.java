package gpu.image.filter;

import android.graphics.Bitmap;

import java.nio.FloatBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.media.util.RenderContext;

/**
 * Stand-in for the GPU filter engine's base renderer (shader program, render size, rotation,
 * background colour). There is no GL here: it keeps the sizes and settings that the project's
 * filters read; a texture is a bitmap, and a renderer that draws a texture fills the surface with it.
 */
public class TextureRenderer {
    /** The textures uploaded (id to pixels) and the surface that the last draw of a texture filled. */
    public static final Map<Integer, Bitmap> TEXTURES = new ConcurrentHashMap<>();
    public static Bitmap surface;
    public RenderContext renderContext;
    public int texture = -1;
    public int width;
    public int height;
    public int textureWidth;
    public int textureHeight;
    public int rotation;
    public boolean flipVertical;
    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public FloatBuffer positionBuffer;
    public FloatBuffer[] texCoordBuffers = new FloatBuffer[4];
    public float[] renderVertices;
    public float[] background = new float[4];
    public float[] crop = {0f, 0f, 1f, 1f};
    public int outputMode;
    public boolean prepared;
    public final java.util.List<Runnable> drawTasks = new java.util.ArrayList<>();

    public TextureRenderer(RenderContext renderContext) {
        this.renderContext = renderContext;
    }

    public TextureRenderer() {
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setViewportSize(int width, int height) {
        setRenderSize(width, height);
    }

    public void setOutputSize(int width, int height) {
        setRenderSize(width, height);
    }

    public void setTextureWidth(int textureWidth) {
        this.textureWidth = textureWidth;
    }

    public void setTextureHeight(int textureHeight) {
        this.textureHeight = textureHeight;
    }

    public void setRenderVertices(float[] vertices) {
        this.renderVertices = vertices;
    }

    public void rotateClockwise90Degrees(int times) {
        rotation = (rotation + times) % 4;
    }

    public void setCropRegion(float x, float y, float right, float bottom) {
        crop = new float[]{x, y, right, bottom};
    }

    public void setCropRect(float x, float y, float right, float bottom) {
        setCropRegion(x, y, right, bottom);
    }

    public void setOutputMode(int outputMode) {
        this.outputMode = outputMode;
    }

    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        background = new float[]{red, green, blue, alpha};
    }

    public float getBackgroundRed() {
        return background[0];
    }

    public float getBackgroundGreen() {
        return background[1];
    }

    public float getBackgroundBlue() {
        return background[2];
    }

    public float getBackgroundAlpha() {
        return background[3];
    }

    public String getVertexShader() {
        return "";
    }

    public String getFragmentShader() {
        return "";
    }

    public void initProgram() {
    }

    public void bindDrawParams() {
    }

    public void runOnDraw(Runnable task) {
        synchronized (drawTasks) {
            drawTasks.add(task);
        }
    }

    public void onPrepare() {
        prepared = true;
    }

    /** Uploads the pixels as a texture under the given id (a new one when id is 0); returns the id. */
    public static int upload(int id, Bitmap pixels) {
        id = id != 0 ? id : 1000 + TEXTURES.size();
        TEXTURES.put(id, pixels);
        return id;
    }

    /** Runs the queued draw tasks, then fills the surface with this renderer's texture, if it has one. */
    public void drawFrame() {
        if (!prepared) {
            onPrepare();
        }
        java.util.List<Runnable> tasks;
        synchronized (drawTasks) {
            tasks = new java.util.ArrayList<>(drawTasks);
            drawTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        Bitmap pixels = TEXTURES.get(texture);
        if (pixels != null) {
            surface = pixels;
        }
    }

    public void draw() {
        drawFrame();
        afterDraw();
    }

    public void afterDraw() {
    }

    public void resetState() {
        prepared = false;
    }

    public void release() {
        prepared = false;
    }

    public void destroy() {
        release();
    }
}
