/*
 * Draws an album template's rendered texture onto an output view through a shader program.
 * loadTemplate swaps in a new template only when it prepares, then fits the quad's vertices to the
 * aspect of the template profile; draw asks the template for a texture and draws it in the
 * viewport. setupSize must run before a frame can be drawn, since it creates the program, and
 * every public method synchronizes on the instance, so a swap or release cannot interleave with a
 * draw.
 */
package cn.cynevel.videoeffect.widget;

import android.opengl.GLES20;

import cn.cynevel.videoeffect.jni.AlbumTemplate;

import com.cynevel.slmediasdkandroid.shortVideo.photoAlbum.utils.NormalProgram;

import app.emoji.EmojiGroup;
import app.emoji.PackInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** 模板输出Surface */
public class OutputSurface {

    public interface OnTemplateListener {
        void onChanged(String path, PackInfo config);

        void onDrawn(EmojiGroup group);
    }

    /** 顶点数据 */
    public final FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(32)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();

    /** 纹理顶点 */
    public final FloatBuffer textureBuffer = ByteBuffer.allocateDirect(32)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();

    /** 输出窗口宽 */
    public int viewWidth;
    /** 输出窗口高 */
    public int viewHeight;
    /** 渲染模板 */
    public AlbumTemplate template;
    /** 着色器程序 */
    public NormalProgram program;
    /** 模板切换监听器 */
    public OnTemplateListener listener;

    /**
     * Each 32-byte direct buffer holds four x,y pairs in strip order, full-screen corners and
     * matching texture corners; the Buffer cast keeps position() resolvable on runtimes older than
     * Java 9.
     */
    public OutputSurface() {
        ((Buffer) vertexBuffer.put(new float[] {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f})).position(0);
        ((Buffer) textureBuffer.put(new float[] {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f})).position(0);
    }

    /**
     * 修改逻辑坐标
     * 以长边裁剪适配, 跟相册内容相匹配
     * */
    private void updateVertices(PackInfo config) {
        // Worked case: getCount over getSize of 1.0 on a 1080x1920 view gives ratioDst 0.5625, so
        // h = (1920 - 1080) / 1920 = 0.4375 and y spans plus or minus 0.5625, leaving bands above
        // and below; a 1920x1080 view gives w = 0.4375 instead. A zero view height or profile size
        // makes the ratios non-finite.
        float ratioSeg = (float)config.getCount() / config.getSize();
        float ratioDst = (float)viewWidth / viewHeight;
        float w = 0f, h = 0f;
        if (ratioSeg > ratioDst) { //长边裁剪
            h = (viewHeight - viewWidth / ratioSeg) / viewHeight;
        } else {
            w = (viewWidth - viewHeight * ratioSeg) / viewWidth;
        }
        ((Buffer) vertexBuffer).clear();
        ((Buffer) vertexBuffer.put(new float[] {
                -1f + w,-1f + h,
                1f - w, -1f + h,
                -1f + w,1f - h,
                1f - w, 1f - h
        })).position(0);
    }

    /** 加载模板 */
    public synchronized void loadTemplate(String path) {
        AlbumTemplate t = new AlbumTemplate(path);
        PackInfo config = null;
        // On failure the new template is destroyed and the current one is kept, yet the listener
        // still hears the path with a null config.
        if (t.prepare()) {
            if (template != null) {
                template.destroy();
            }
            template = t;
            config = t.getProfile();
            updateVertices(config);
        } else {
            t.destroy();
        }
        if (listener != null) {
            listener.onChanged(path, config);
        }
    }

    /** 绘制窗口 */
    public synchronized void draw(EmojiGroup group) {
        int texture = -1;
        if (template != null) {
            // A result of -1 means no texture, so nothing is drawn and onDrawn is not called.
            int r = template.render(group);
            if (r != -1) {
                texture = r;
            }
        }
        if (texture != -1) {
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
            // The program must already exist here, and only setupSize creates it.
            program.draw(texture, vertexBuffer, textureBuffer);
            if (listener != null) {
                listener.onDrawn(group);
            }
        }
    }

    /** 窗口是否可用 */
    public synchronized boolean isReady() {
        return program != null;
    }

    /** 设置窗口尺寸 */
    public synchronized void setupSize(int width, int height) {
        // Unlike setSize, this leaves the vertices as they are, so a loaded template's fit is not
        // recomputed.
        viewWidth = width;
        viewHeight = height;
        if (program == null) {
            program = new NormalProgram();
        }
    }

    /** 释放窗口 */
    public synchronized void release() {
        // Afterwards isReady returns false until setupSize builds a new program.
        if (program != null) {
            program.destroy();
            program = null;
        }
        if (template != null) {
            template.destroy();
            template = null;
        }
    }

    /** 设置模板变更监听器 */
    public synchronized void setListener(OnTemplateListener listener) {
        this.listener = listener;
    }

    /** 设置输出窗口大小 */
    public synchronized void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // Refits the quad to the new size; without a template the vertices keep their old values.
        if (template != null) {
            updateVertices(template.getProfile());
        }
    }
}
