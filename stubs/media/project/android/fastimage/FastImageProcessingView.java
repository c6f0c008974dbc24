package project.android.fastimage;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Stand-in for the GPU filter engine's view: a GL surface that draws the pipeline. With no GL
 * thread here, a render request runs the pipeline's frame on the calling thread, and the surface's
 * size is the view's.
 */
public class FastImageProcessingView extends GLSurfaceView {
    public FastImageProcessingPipeline pipeline;

    public FastImageProcessingView(Context context) {
        super(context);
    }

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
        pipeline.onSurfaceChanged(null, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pipeline != null) {
            pipeline.onSurfaceChanged(null, w, h);
        }
    }

    @Override
    public void requestRender() {
        if (pipeline != null) {
            pipeline.onDrawFrame(null);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
