/*
 * Base of the filter chain: compiles a shader pair, uploads a full-screen quad into a vertex
 * buffer, and draws a texture through the program, optionally into its own frame buffer object.
 * setup must run with a GL context current before any draw or setFrameSize, because it creates the
 * fbo, program and buffer and caches the standard locations. draw sets the viewport and binds the
 * fbo when asked. onDrawTexture then binds the state and calls the onDrawBegin, onDraw and
 * onDrawAfter hooks that subclasses override. setFilterParams stores typed parameters and sets
 * isDirty for subclasses to act on.
 */
package com.cynevel.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.GLES20;

import com.cynevel.slmediasdkandroid.shortVideo.renderer.gl.Fbo;
import com.cynevel.slmediasdkandroid.shortVideo.utils.EglUtil;
import com.cynevel.slmediasdkandroid.shortVideo.utils.MatrixUtils;

import java.util.HashMap;

/**
 * 滤镜基类
 */
public class GlFilter<T> {
    public static final String DEFAULT_VERTEX_SHADER = "" +
            "attribute highp vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "void main() {\n" +
            "gl_Position = uMVPMatrix * aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "}\n";
    public static final String DEFAULT_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";
    /**
     * The four vertices form a triangle strip: left top, right top, left bottom and right bottom
     * make two triangles that cover clip space. Texture v is 1 at the top.
     */
    public static final  float[]  VERTICES_DATA               = {
            // Vertex coordinate , Texture coordinate - pos_x, pos_y, pos_z, u, v
            /* Left top */         -1f, 1f, 0f, 0f, 1f,
            /* Right top */        1f, 1f, 0f, 1f, 1f,
            /* Left bottom */      -1f, -1f, 0f, 0f, 0f,
            /* Right bottom */     1f, -1f, 0f, 1f, 0f
    };
    public static final  int    VERTICES_DATA_POS_SIZE     = 3;
    public static final  int    VERTICES_DATA_UV_SIZE      = 2;
    public static final  int    FLOAT_SIZE_BYTE            = 4;
    /**
     * Each vertex is 5 floats, so the stride is 20 bytes and the texture coordinate starts 12
     * bytes in.
     */
    public static final  int    VERTICES_DATA_STRIDE_BYTE  = (VERTICES_DATA_POS_SIZE + VERTICES_DATA_UV_SIZE) * FLOAT_SIZE_BYTE;
    public static final  int    VERTICES_DATA_POS_OFFSET   = 0 * FLOAT_SIZE_BYTE;
    public static final  int    VERTICES_DATA_UV_OFFSET    = VERTICES_DATA_POS_OFFSET + VERTICES_DATA_POS_SIZE * FLOAT_SIZE_BYTE;
    public static final  String DEFAULT_UNIFORM_SAMPLER    = "sTexture";
    public                  int    fragmentShader, vertexShader, program, vboId;
    public final            String vertexShaderSource;
    public final            String fragmentShaderSource;
    public final            float[]  vertexData;
    public                  Fbo      fbo;
    /**
     * onDrawBegin uploads this to uMVPMatrix on every draw, so subclasses can swap it between
     * draws.
     */
    public                  float[]  matrix      = MatrixUtils.getOriginalMatrix();
    public                  T filterParams;
    public final            HashMap<String, Integer> handleMap    = new HashMap<>();
    /**
     * setFilterParams sets this; subclasses clear it once they have applied the new parameters.
     */
    public                  boolean                  isDirty;

    public GlFilter() {
        this(DEFAULT_VERTEX_SHADER, DEFAULT_FRAGMENT_SHADER, VERTICES_DATA);
    }

    public GlFilter(String vertexShaderSource, String fragmentShaderSource, float[] vertexData) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
        this.vertexData = vertexData;
    }

    /**
     * With needFbo, the filter renders into its fbo and returns that fbo's texture. Without it,
     * the output goes to the bound frame buffer and the input texture id is returned unchanged.
     */
    public int draw(int textureId, int frameWidth, int frameHeight, long timeStep, boolean needFbo) {
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        if (needFbo) {
            fbo.bindFbo();
        }
        useProgram();
        onDrawTexture(textureId);
        if (needFbo) {
            fbo.unBindFbo();
        }
        return needFbo ? fbo.getTextureId() : textureId;
    }

    public Fbo getFbo() {
        return fbo;
    }

    public T getFilterParams() {
        return filterParams;
    }

    /**
     * Tries the name as an attribute first, then as a uniform, and caches any location found; a
     * name that is neither throws. Locations belong to one program, which is why release clears
     * the cache.
     */
    public int getLocalHandle(String name) {
        Integer handle = handleMap.get(name);
        if (handle != null) {
            return handle;
        }
        int location = GLES20.glGetAttribLocation(program, name);
        if (location == -1) {
            location = GLES20.glGetUniformLocation(program, name);
        }
        if (location != -1) {
            handleMap.put(name, location);
            return location;
        }
        throw new IllegalStateException("Could not get attribute or uniform location for " + name);
    }

    public float[] getMatrix() {
        return matrix;
    }

    public int getVboId() {
        return vboId;
    }

    public void onDrawBegin() {
        GLES20.glUniformMatrix4fv(getLocalHandle("uMVPMatrix"), 1, false, matrix, 0);
    }

    /**
     * onDrawBegin runs after glUseProgram and the sampler setup, so overrides can set uniforms on
     * this program; onDrawAfter runs before the program is unbound.
     */
    private void onDrawTexture(int textureId) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vboId);
        GLES20.glEnableVertexAttribArray(getLocalHandle("aPosition"));
        GLES20.glVertexAttribPointer(getLocalHandle("aPosition"), VERTICES_DATA_POS_SIZE, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_POS_OFFSET);
        GLES20.glEnableVertexAttribArray(getLocalHandle("aTextureCoord"));
        GLES20.glVertexAttribPointer(getLocalHandle("aTextureCoord"), VERTICES_DATA_UV_SIZE, GLES20.GL_FLOAT, false, VERTICES_DATA_STRIDE_BYTE, VERTICES_DATA_UV_OFFSET);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads texture unit 0, the unit the input texture was just bound to.
        GLES20.glUniform1i(getLocalHandle(DEFAULT_UNIFORM_SAMPLER), 0);
        onDrawBegin();
        onDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getLocalHandle("aPosition"));
        GLES20.glDisableVertexAttribArray(getLocalHandle("aTextureCoord"));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        onDrawAfter();
        GLES20.glUseProgram(0);
    }

    public void onDraw() {

    }

    public void onDrawAfter() {

    }

    /**
     * The frame buffer bound now, the render target of a filter that draws without its own fbo.
     */
    protected static int boundFrameBuffer() {
        int[] bound = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        return bound[0];
    }

    /**
     * Deletes the program, both shaders and the vertex buffer. It also clears the cached
     * locations, since they belonged to the deleted program.
     */
    public void release() {
        GLES20.glDeleteProgram(program);
        program = 0;
        GLES20.glDeleteShader(vertexShader);
        vertexShader = 0;
        GLES20.glDeleteShader(fragmentShader);
        fragmentShader = 0;
        GLES20.glDeleteBuffers(1, new int[]{vboId}, 0);
        handleMap.clear();
    }

    public void setFilterParams(T filterParams) {
        this.filterParams = filterParams;
        isDirty = true;
    }

    /**
     * Sizes the fbo that setup created to width by height.
     */
    public void setFrameSize(int width, int height) {
        fbo.setup(width, height);
    }

    public void setMatrix(float[] matrix) {
        this.matrix = matrix;
    }

    public void setup() {
        fbo = new Fbo();
        vertexShader = EglUtil.loadShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER);
        fragmentShader = EglUtil.loadShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER);
        program = EglUtil.createProgram(vertexShader, fragmentShader);
        vboId = EglUtil.createBuffer(vertexData);
        // Looking these up now caches them, and makes setup throw early if the shaders lack any of
        // them.
        getLocalHandle("aPosition");
        getLocalHandle("aTextureCoord");
        getLocalHandle(DEFAULT_UNIFORM_SAMPLER);
        getLocalHandle("uMVPMatrix");
    }

    public void useProgram() {
        GLES20.glUseProgram(program);
    }
}
