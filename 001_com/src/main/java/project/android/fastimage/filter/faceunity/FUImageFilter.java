/*
 * Filter stage that passes each incoming texture through a FURenderer and publishes the returned
 * texture as its output. The renderer is built in a task handed to runOnDraw at construction. On
 * the first frame, and on the first frame after markNeedsSetup, newTextureReady runs
 * prepareForSize. When the size differs from the last one, prepareForSize builds the copy shader
 * once, recreates two framebuffer-backed textures and reapplies the stored filter name and level.
 * release() deletes these GL objects and drops the renderer.
 */
package project.android.fastimage.filter.faceunity;

import android.content.Context;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.faceunity.FURenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import gpu.image.filter.BaseFilter;
import gpu.image.filter.FilterFrame;
import app.media.util.RenderContext;

public class FUImageFilter extends BaseFilter {
    public String filterName;
    /**
     * Kept so that prepareForSize can reapply the level after a resize. setFilterName does not
     * change it.
     */
    public float filterLevel;
    public int[] framebuffers;
    public FURenderer renderer;
    public int[] textures;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureCoordBuffer;
    public FloatBuffer flippedTextureCoordBuffer;
    public ArrayList<HashMap<String, Integer>> programInfos;
    /**
     * Size of the last setup. Both start at 0, so the first frame of any nonzero size counts as
     * changed, for example 1280x720 against 0x0.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * True after prepareForSize completes a size change. While it is true, newTextureReady skips
     * prepareForSize, so later size changes are not seen until markNeedsSetup or release resets
     * it.
     */
    public boolean needsSetup = false;
    public static final String VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n\ttextureCoordinate = inputTextureCoordinate.xy;\n\tgl_Position = position;\n}";
    public static final String FRAGMENT_SHADER = "precision mediump float;\nvarying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
    public static final String PROGRAM_KEY = "program";
    public static final String POSITION_KEY = "position";
    public static final String INPUT_IMAGE_TEXTURE_KEY = "inputImageTexture";
    public static final String INPUT_TEXTURE_COORDINATE_KEY = "inputTextureCoordinate";
    /**
     * Four x,y corners spanning clip space from -1 to 1.
     */
    public static final float[] QUAD_VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public static final float[] TEXTURE_COORDS_0 = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    public static final float[] TEXTURE_COORDS_1 = {1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
    public static final float[] TEXTURE_COORDS_2 = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
    public static final float[] TEXTURE_COORDS_3 = {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
    public static final float[] TEXTURE_COORDS_4 = {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};

    public FUImageFilter(Context context, RenderContext renderContext) {
        super(renderContext);
        initBuffersAndRenderer(context);
    }

    private void setupFramebufferTexture(int texture, int framebuffer, int width, int height) {
        // Allocates empty storage for the texture at the given size (null data), sets its
        // parameters and attaches it to the framebuffer. It then unbinds both so later GL calls do
        // not act on them.
        GLES20.glBindTexture(3553, texture);
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        GLES20.glBindFramebuffer(36160, framebuffer);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, texture, 0);
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, 0);
    }

    private void releaseFramebuffers() {
        // The arrays are set to null after deletion, so a second call deletes nothing and
        // createFramebuffers sees them as absent.
        int[] textureIds = this.textures;
        if (textureIds != null) {
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            this.textures = null;
        }
        int[] framebufferIds = this.framebuffers;
        if (framebufferIds != null) {
            GLES20.glDeleteFramebuffers(framebufferIds.length, framebufferIds, 0);
            this.framebuffers = null;
        }
    }

    private void prepareForSize(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        if (this.frameWidth == width && this.frameHeight == height) {
            return;
        }
        // loadProgram builds the program only while its stored id is 0. This compiles once across
        // resizes and retries only after a failed build.
        loadProgram(FRAGMENT_SHADER, this.programInfos.get(0));
        this.frameWidth = width;
        this.frameHeight = height;
        createFramebuffers(width, height);
        this.needsSetup = true;
        if (!TextUtils.isEmpty(this.filterName)) {
            this.renderer.onFilterNameSelected(this.filterName);
            this.renderer.onFilterLevelSelected(this.filterLevel);
        }
    }

    private void initBuffersAndRenderer(final Context context) {
        // Holds one map, since the loop runs once. Its keys carry the program id (0 until built)
        // and the attribute and uniform locations (-1 until looked up).
        this.programInfos = new ArrayList<HashMap<String, Integer>>(2) {
            {
                for (int i = 0; i < 1; i++) {
                    HashMap<String, Integer> hashMap = new HashMap<>();
                    hashMap.put(FUImageFilter.PROGRAM_KEY, 0);
                    hashMap.put(FUImageFilter.POSITION_KEY, -1);
                    hashMap.put(FUImageFilter.INPUT_IMAGE_TEXTURE_KEY, -1);
                    hashMap.put(FUImageFilter.INPUT_TEXTURE_COORDINATE_KEY, -1);
                    add(hashMap);
                }
            }
        };
        // Direct, native-order buffers, as GL vertex data requires. 32 bytes hold exactly the 8
        // floats of each array at 4 bytes per float.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.vertexBuffer = asFloatBuffer;
        asFloatBuffer.put(QUAD_VERTICES).position(0);
        FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.textureCoordBuffer = asFloatBuffer2;
        asFloatBuffer2.put(TEXTURE_COORDS_1).position(0);
        FloatBuffer asFloatBuffer3 = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.flippedTextureCoordBuffer = asFloatBuffer3;
        asFloatBuffer3.put(TEXTURE_COORDS_2).position(0);
        // The renderer stays null until this task runs. Before then, setFilterName and
        // setFilterLevel only store their values.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                FUImageFilter.this.renderer = new FURenderer.d_2(context).f(1).e(0).c(null).d(360).j(true).g(0).a();
                FUImageFilter.this.renderer.A1();
                FUImageFilter.this.renderer.m = true;
            }
        });
    }

    private void createFramebuffers(int width, int height) {
        // Releasing first sets both arrays to null, so the check below always passes and each call
        // starts with new GL objects.
        releaseFramebuffers();
        if (this.framebuffers == null) {
            this.framebuffers = new int[2];
            this.textures = new int[2];
            GLES20.glGenFramebuffers(2, this.framebuffers, 0);
            GLES20.glGenTextures(2, this.textures, 0);
            // For a 720x1280 frame, the first texture is 720 wide and 1280 high, and the second is
            // 1280 wide and 720 high.
            setupFramebufferTexture(this.textures[0], this.framebuffers[0], width, height);
            // Second target has width and height swapped
            setupFramebufferTexture(this.textures[1], this.framebuffers[1], height, width);
        }
    }

    private void loadProgram(String fragmentShader, HashMap<String, Integer> programInfo) {
        // Only an unbuilt entry (program 0) is compiled. Locations are then looked up by the
        // shader variable names, which the map keys reuse.
        if (programInfo.get(PROGRAM_KEY).intValue() == 0) {
            int createProgram = createProgram("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n\ttextureCoordinate = inputTextureCoordinate.xy;\n\tgl_Position = position;\n}", fragmentShader);
            programInfo.put(PROGRAM_KEY, Integer.valueOf(createProgram));
            programInfo.put(POSITION_KEY, Integer.valueOf(GLES20.glGetAttribLocation(createProgram, POSITION_KEY)));
            programInfo.put(INPUT_IMAGE_TEXTURE_KEY, Integer.valueOf(GLES20.glGetUniformLocation(createProgram, INPUT_IMAGE_TEXTURE_KEY)));
            programInfo.put(INPUT_TEXTURE_COORDINATE_KEY, Integer.valueOf(GLES20.glGetAttribLocation(createProgram, INPUT_TEXTURE_COORDINATE_KEY)));
        }
    }

    private int createProgram(String vertexSource, String fragmentSource) {
        int[] linkStatus = new int[1];
        // Each failure path returns 0, which GL never uses as a shader or program name, so 0 tells
        // callers the build failed.
        int vertexShader = compileShader(vertexSource, 35633);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = compileShader(fragmentSource, 35632);
        if (fragmentShader == 0) {
            return 0;
        }
        int glCreateProgram = GLES20.glCreateProgram();
        GLES20.glAttachShader(glCreateProgram, vertexShader);
        GLES20.glAttachShader(glCreateProgram, fragmentShader);
        GLES20.glLinkProgram(glCreateProgram);
        GLES20.glGetProgramiv(glCreateProgram, 35714, linkStatus, 0);
        if (linkStatus[0] <= 0) {
            return 0;
        }
        // Deleting attached shaders after a successful link only marks them for deletion, and the
        // linked program keeps working.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return glCreateProgram;
    }

    private int compileShader(String source, int type) {
        int[] compileStatus = new int[1];
        int glCreateShader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(glCreateShader, source);
        GLES20.glCompileShader(glCreateShader);
        GLES20.glGetShaderiv(glCreateShader, 35713, compileStatus, 0);
        if (compileStatus[0] == 0) {
            String log = "Compilation\n" + GLES20.glGetShaderInfoLog(glCreateShader);
            return 0;
        }
        return glCreateShader;
    }

    public void markNeedsSetup() {
        // Clears needsSetup so the next newTextureReady runs prepareForSize again. That call
        // repeats the setup only if the frame size has changed.
        this.needsSetup = false;
    }

    @Override
    public void release() {
        // Buffers are cleared and dropped, and the framebuffers and programs are deleted. Then B1
        // is called on the renderer if one was ever created, and the reference is set to null.
        super.release();
        this.needsSetup = false;
        FloatBuffer floatBuffer = this.vertexBuffer;
        if (floatBuffer != null) {
            ((Buffer) floatBuffer).clear();
            this.vertexBuffer = null;
        }
        FloatBuffer floatBuffer2 = this.textureCoordBuffer;
        if (floatBuffer2 != null) {
            ((Buffer) floatBuffer2).clear();
            this.textureCoordBuffer = null;
        }
        FloatBuffer floatBuffer3 = this.flippedTextureCoordBuffer;
        if (floatBuffer3 != null) {
            ((Buffer) floatBuffer3).clear();
            this.flippedTextureCoordBuffer = null;
        }
        releaseFramebuffers();
        // Entries whose program was never built hold 0, which glDeleteProgram ignores.
        for (int i = 0; i < this.programInfos.size(); i++) {
            GLES20.glDeleteProgram(this.programInfos.get(i).get(PROGRAM_KEY).intValue());
        }
        this.programInfos.clear();
        if (this.renderer != null) {
            this.renderer.B1();
        }
        this.renderer = null;
    }

    public void setFilterLevel(float level) {
        FURenderer current = this.renderer;
        if (current != null) {
            current.onFilterLevelSelected(level);
        }
        // Stored even when there is no renderer, so prepareForSize can apply it once the renderer
        // exists and the size changes.
        this.filterLevel = level;
    }

    public void setFilterName(String name) {
        FURenderer current = this.renderer;
        if (current != null) {
            // The renderer's level is reset to 1.0 before the name is applied, but filterLevel
            // keeps its value. After setFilterLevel(0.4) then setFilterName("x"), the renderer
            // runs x at 1.0 until a resize reapplies x at 0.4.
            current.onFilterLevelSelected(1.0f);
            this.renderer.onFilterNameSelected(name);
        }
        this.filterName = name;
    }

    @Override
    public void newTextureReady(byte[] data, int textureId, FilterFrame filterFrame, boolean shouldReleaseSource, long timestamp) {
        int width = filterFrame.getWidth();
        int height = filterFrame.getHeight();
        if (!this.needsSetup) {
            prepareForSize(width, height);
        }
        ((Buffer) this.textureCoordBuffer.put(TEXTURE_COORDS_1)).position(0);
        ((Buffer) this.flippedTextureCoordBuffer.put(TEXTURE_COORDS_2)).position(0);
        // x1 receives height before width, and the texture it returns becomes outputTexture below.
        int processedTexture = this.renderer.x1(textureId, height, width);
        // This check runs after x1 has already processed the frame. A frame from an unregistered
        // source is therefore rendered and then rejected with a RuntimeException.
        if (filterFrame != this.sourceFilter) {
            throw new RuntimeException("this is not register source filter");
        }
        if (shouldReleaseSource) {
            releaseSource();
        }
        this.outputTexture = processedTexture;
        this.timestamp = timestamp;
        setSize(width, height);
        drawOutput();
    }
}
