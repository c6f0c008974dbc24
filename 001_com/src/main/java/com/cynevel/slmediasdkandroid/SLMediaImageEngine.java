/*
 * Adapts ISLMediaImageEngine onto one SLImageGraphManager that the constructor builds around the
 * given processing view. Each operation forwards to that graph: set a source bitmap, choose
 * filters, then process or take a bitmap through a callback. The graph is created eagerly, so the
 * null guards only matter if the public field is later cleared. Teardown detaches the image
 * callback before destroying the graph.
 */
package com.cynevel.slmediasdkandroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cynevel.slmediasdkandroid.graph.SLImageGraphManager;
import com.cynevel.slmediasdkandroid.interfaces.ISLImageCallback;
import com.cynevel.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.FastImageProcessingView;
import project.android.fastimage.utils.thread.IExec;

public class SLMediaImageEngine implements ISLMediaImageEngine {
    public Context context;
    public SLImageGraphManager imageProcessGraph;

    /**
     * The graph is built here, so it exists from construction onward unless the public field is
     * reassigned.
     */
    public SLMediaImageEngine(Context context, FastImageProcessingView imageProcessingView) {
        this.context = context;
        imageProcessGraph = new SLImageGraphManager(context, imageProcessingView);
    }

    @Override
    public void setSrcImage(Bitmap src) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setSrcImage(src);
        }
    }

    @Override
    public void setLuxFilterIntensity(boolean useFaceUnity, float skinWhiten, String filterName, Bitmap mixture, float intensity) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setLuxFilterIntensity(useFaceUnity, skinWhiten, filterName, mixture, intensity);
        }
    }

    @Override
    public void setSLFilter(int res, float intensity) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setSLVideoFilter(BitmapFactory.decodeResource(context.getResources(), res), intensity);
        }
    }

    @Override
    public void setSLFilter(Bitmap imageBitmap, float intensity) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setSLVideoFilter(imageBitmap, intensity);
        }
    }

    @Override
    public void setSLREFilter(String filterName) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setSlreFilter(filterName);
        }
    }

    @Override
    public void getProcessImage() {
        if (imageProcessGraph != null) {
            imageProcessGraph.process();
        }
    }

    @Override
    public void getFrameBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack onGetBitmapCallBack) {
        if (imageProcessGraph != null) {
            imageProcessGraph.takePicture(onGetBitmapCallBack);
        }
    }

    /**
     * The callback is cleared first so no result reaches the caller during or after teardown.
     * Passing null to destroy means no completion callback.
     */
    @Override
    public void destroy() {
        if (imageProcessGraph != null) {
            imageProcessGraph.setImageCallback(null);
            imageProcessGraph.destroy(null);
        }

    }

    @Override
    public void destroy(IExec releaseCallback) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setImageCallback(null);
            imageProcessGraph.destroy(releaseCallback);
        }
    }

    @Override
    public void setImageCallback(ISLImageCallback callback) {
        imageProcessGraph.setImageCallback(callback);
    }
}
