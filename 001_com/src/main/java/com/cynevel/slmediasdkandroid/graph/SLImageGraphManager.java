/*
 * Builds and rewires a GPU filter graph that renders one still Bitmap into a
 * FastImageProcessingView. setSrcImage must run first: inside a task posted to the render context
 * it creates the input, a default lookup filter, the SoulGrayFilter and the screen renderer, and
 * wires them input → lookup → soul-gray → screen. Every filter setter returns early while
 * inputRender is null. The setters then relink the chain so optional lux, lookup or sticker-bundle
 * stages sit between the input and soul-gray, and curFilterType records the active mode. A Timer
 * drives repeated redraws only in sticker mode, and destroy unhooks everything and posts each
 * release to the render context.
 */
package com.cynevel.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cynevel.slmediasdkandroid.R;
import com.cynevel.slmediasdkandroid.interfaces.ISLImageCallback;

import app.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import app.camera.input.ImageResourceInput;
import cn.talvafen.android.svideoedit.LookupFilter;
import app.filter.effect.LuxFilter;
import app.filter.face.FaceUnityStickerFilter;
import gpu.image.graph.filter.face.SoulGrayFilter;
import app.media.util.RenderContext;
import app.render3.PipelineRenderer;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.FastImageProcessingView;
import project.android.fastimage.utils.thread.IExec;

public class SLImageGraphManager {

    /**
     * Repaint timer used only by sticker mode. It is created in the constructor, then cancelled
     * and nulled by clearFilter, destroy and the lookup-only path of setSLVideoFilter.
     * setSlreFilter recreates it on demand, because a cancelled java.util.Timer cannot be
     * scheduled again.
     */
    public Timer timer;


    /**
     * Last lux intensity, reapplied when setSLVideoFilter rebuilds the chain around an existing
     * luxFilter.
     */
    public float luxIntensity;

    public static final int FILTER_NONE = 0;
    public static final int FILTER_SL = 1;
    public static final int FILTER_SLRE = 2;
    /**
     * Active mode: clearFilter and the initial state use FILTER_NONE, setSLVideoFilter sets
     * FILTER_SL and setSlreFilter sets FILTER_SLRE. While it is FILTER_NONE, clearFilter returns
     * at once.
     */
    public int curFilterType = FILTER_NONE;

    public FaceUnityStickerFilter slreFilter;//slre素材

    public FastImageProcessingView view;
    public FastImageProcessingPipeline pipeline;
    public PipelineRenderer screen;//显示到view pipeline

    public ImageResourceInput inputRender;
    /**
     * Held weakly and cleared in destroy; setSrcImage dereferences it to decode the default LUT,
     * so it needs a live Context.
     */
    public WeakReference<Context> context;

    public LookupFilter  lookupFilter;
    public LuxFilter luxFilter;
    public SoulGrayFilter soulGrayFilter;


    /**
     * Guards setSlreFilter so repeated calls schedule only one repaint task; it is reset to false
     * wherever the timer is cancelled before mode changes.
     */
    public boolean initTimer;

    public ISLImageCallback callback;
    /**
     * Kept so setLuxFilterIntensity and setSLVideoFilter can rebind the image to inputRender after
     * relinking the chain.
     */
    public Bitmap srcBitmap;

    public RenderContext glContext;

    /**
     * Only the pipeline is created here and attached to the view; the rest of the graph is built
     * when setSrcImage is called.
     */
    public SLImageGraphManager(Context context, final FastImageProcessingView showView) {
        this.glContext = new RenderContext();
        this.timer = new Timer();
        this.view = showView;
        this.context = new WeakReference<>(context);

        if (pipeline == null) {
            pipeline = new FastImageProcessingPipeline(this.context.get());
            this.view.setPipeline(this.pipeline);
        }
    }

    /**
     * Falls back to input → soul-gray and leaves the lux, lookup and sticker filters allocated but
     * detached. Even when inputRender is null it still stops the repaint timer, resets the mode
     * and requests a render.
     */
    private void clearFilter(){
        if(curFilterType == FILTER_NONE) return;
        if(inputRender != null){
            inputRender.removeAllTargets();
            if(lookupFilter != null){
                lookupFilter.removeAllTargets();
            }

            if(slreFilter != null){
                slreFilter.removeAllTargets();
            }
            if(luxFilter != null){
                luxFilter.removeAllTargets();
            }
            inputRender.addTarget(soulGrayFilter);
            inputRender.notifyUpdate();
        }
        if(timer != null) {
            timer.cancel();
            timer = null;
            initTimer = false;
        }
        curFilterType = FILTER_NONE;
        view.requestRender();
    }

    /**
     * Teardown order: pause the view, stop the timer, detach inputRender from the pipeline and
     * drop pending draws, then unlink each filter and post its release to the render context. The
     * final runOnGl task clears caches and then calls cb, so cb runs after clearCaches in that
     * same task.
     */
    public void destroy(final IExec cb) {
        view.onPause();

        glContext.release();


        if(timer != null){
            timer.cancel();
            timer = null;
        }

        if(pipeline != null){
            pipeline.removeFilter(inputRender);
            pipeline.clearDrawPending();
            pipeline = null;
        }

        if(inputRender!=null){
            inputRender.removeAllTargets();
            glContext.post(inputRender::release,true);
            inputRender = null;
        }

        if(slreFilter!=null){
            slreFilter.removeAllTargets();
            glContext.post(slreFilter::release,true);
            slreFilter = null;
        }

        if(soulGrayFilter!=null){
            soulGrayFilter.removeAllTargets();
            glContext.post(soulGrayFilter::release,true);
            soulGrayFilter = null;
        }

        if(screen!=null){
            screen.release();
            screen = null;
        }

        if(luxFilter!=null){
            luxFilter.removeAllTargets();
            glContext.post(luxFilter::release,false);
            luxFilter = null;
        }

        if(lookupFilter!=null){
            lookupFilter.removeAllTargets();
            glContext.post(lookupFilter::release,true);
            lookupFilter = null;
        }

        if(context!=null) context.clear();

        Logger.e("destroy ImageGraph~~~");
        glContext.runOnGl(()->{
            glContext.clearCaches();
            if(cb!=null) cb.exec();
        });
    }

    public void process() {
        glContext.post(() -> inputRender.refresh(),false);
    }

    public void setImageCallback(ISLImageCallback callback) {
        this.callback = callback;
    }


    /**
     * lux滤镜
     */
    public void setLuxFilterIntensity(boolean needAction, float intensity, String lutPath, Bitmap lutBitmap, float strength) {
        // Both the input and a source bitmap must exist, which means setSrcImage has already been
        // called.
        if(inputRender == null || srcBitmap == null) return;

        this.luxIntensity = intensity;
        // On the first call lux becomes the head of the chain. With a lookup filter present the
        // order is input → lux → lookup → sticker (if any) → soul-gray. Without a lookup filter,
        // lux feeds the sticker filter or soul-gray directly.
        if (luxFilter == null) {
            luxFilter = new LuxFilter(glContext,intensity);
            if(lookupFilter != null){
                inputRender.removeAllTargets();
                luxFilter.removeAllTargets();
                luxFilter.setLutPath(lutPath);
                luxFilter.setIntensity(luxIntensity);
                inputRender.addTarget(luxFilter);
                luxFilter.addTarget(lookupFilter);
                if(slreFilter != null){
                    slreFilter.removeAllTargets();
                    lookupFilter.addTarget(slreFilter);
                    slreFilter.addTarget(soulGrayFilter);
                }else {
                    lookupFilter.addTarget(soulGrayFilter);
                }
            } else{
                inputRender.removeAllTargets();
                luxFilter.removeAllTargets();
                luxFilter.setLutPath(lutPath);
                luxFilter.setIntensity(luxIntensity);
                inputRender.addTarget(luxFilter);
                if(slreFilter != null){
                    slreFilter.removeAllTargets();
                    luxFilter.addTarget(slreFilter);
                    slreFilter.addTarget(soulGrayFilter);
                }else {
                    luxFilter.addTarget(soulGrayFilter);
                }
            }


        } else{
            // Lux is already linked, so only its LUT path and intensity change and the graph keeps
            // its shape.
            luxFilter.setLutPath(lutPath);
            luxFilter.setIntensity(luxIntensity);
        }
        if (needAction) {
            luxFilter.apply();
        }

        inputRender.setBitmap(srcBitmap);
        view.requestRender();
    }


    /**
     * A null LUT means no filter: the sticker bundle path is blanked and clearFilter drops back to
     * input → soul-gray. Otherwise the lookup filter is reused or created with the new LUT. If lux
     * exists it is linked behind lux (input → lux → lookup → soul-gray), otherwise directly behind
     * the input. Any sticker filter is then released, so this mode and sticker mode never share
     * the chain.
     */
    public void setSLVideoFilter(Bitmap customLutBitmap,float strength){
        if(inputRender == null ) return;

        if(customLutBitmap==null){
            if(slreFilter != null){
                slreFilter.setBundlePath("");
            }
            clearFilter();
            return;
        }
        if(slreFilter != null){
            slreFilter.removeAllTargets();
        }

        if(lookupFilter == null){
            lookupFilter = new LookupFilter(glContext,customLutBitmap);
        }
        lookupFilter.setLutBitmap(customLutBitmap);
        lookupFilter.setStrength(strength);

        if(luxFilter != null){
            inputRender.removeAllTargets();
            luxFilter.removeAllTargets();
            lookupFilter.removeAllTargets();
            inputRender.setBitmap(srcBitmap);
            luxFilter.setIntensity(luxIntensity);
            inputRender.addTarget(luxFilter);
            luxFilter.addTarget(lookupFilter);
            lookupFilter.addTarget(soulGrayFilter);
            view.requestRender();
        }else {
            // The lookup-only path also stops the sticker repaint timer and clears initTimer, so a
            // later setSlreFilter schedules a fresh one.
            if (timer != null) {
                timer.cancel();
                timer = null;
                initTimer = false;
            }
            inputRender.removeAllTargets();
            lookupFilter.removeAllTargets();
            inputRender.setBitmap(srcBitmap);
            inputRender.addTarget(lookupFilter);
            lookupFilter.addTarget(soulGrayFilter);
            view.requestRender();
        }


        // The sticker filter is no longer linked; here it is released on the render context and
        // nulled, so a later setSlreFilter builds a new one.
        if(slreFilter != null){
            slreFilter.removeAllTargets();
            glContext.post(slreFilter::release,true);
            slreFilter = null;
        }

        curFilterType = FILTER_SL;
    }

    /**
     * Sticker mode links input → sticker → soul-gray, then unlinks and releases lux and lookup, so
     * returning to lookup mode creates a new LookupFilter. An empty path is ignored and clears
     * nothing.
     */
    public void setSlreFilter(String bundlePath){
        if(inputRender == null ) return;
        if(TextUtils.isEmpty(bundlePath)) return;
        if(slreFilter == null){
            slreFilter = new FaceUnityStickerFilter(glContext);
        }
            inputRender.removeAllTargets();
            slreFilter.removeAllTargets();
            if (lookupFilter != null) {
                lookupFilter.removeAllTargets();
            }
            if (luxFilter != null) {
                luxFilter.removeAllTargets();
            }

            inputRender.addTarget(slreFilter);
            slreFilter.addTarget(soulGrayFilter);

            slreFilter.setBundlePath(bundlePath);


        if(luxFilter != null){
            luxFilter.removeAllTargets();
            glContext.post(luxFilter::release,true);

            luxFilter = null;
        }

        if(lookupFilter != null){
            lookupFilter.removeAllTargets();
            glContext.post(lookupFilter::release,true);

            lookupFilter = null;
        }

        curFilterType = FILTER_SLRE;
        // Requests a render every 66 ms, about 15 frames a second, so the view keeps redrawing
        // while the sticker filter is linked. initTimer stops a second call from adding another
        // task.
        if (!initTimer) {
            initTimer = true;
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    view.requestRender();
                }
            }, 0, 66);
        }

    }



    /**
     * srcBitmap is set at once, but the graph is built inside the posted task. Objects created on
     * the first call are reused later. Each call unlinks them and rebuilds input → lookup →
     * soul-gray → screen, so any lux or sticker stage drops out of the chain, while curFilterType
     * is left unchanged.
     */
    public void setSrcImage(final Bitmap bitmap) {

        this.srcBitmap = bitmap;
        glContext.post(new IExec() {
            @Override
            public void exec() {
                if (screen == null) {
                    screen = new PipelineRenderer(glContext,pipeline);
                }
                if (inputRender == null) {
                    inputRender = new ImageResourceInput(glContext,view, srcBitmap);
                }

                if (soulGrayFilter == null) {
                    soulGrayFilter = new SoulGrayFilter(glContext);
                }
                if (lookupFilter == null) {
                    // The default LUT is decoded from the bundled R.drawable.clean resource, which
                    // requires the weakly held Context to still be alive.
                    lookupFilter = new LookupFilter(glContext,BitmapFactory.decodeResource(context.get().getResources(), R.drawable.clean) );
                }


                inputRender.removeAllTargets();
                lookupFilter.removeAllTargets();
                soulGrayFilter.removeAllTargets();
                // inputRender is taken out of the pipeline and added back after relinking, so a
                // repeat call starts from the same state as the first.
                pipeline.removeFilter(inputRender);

                inputRender.setBitmap(bitmap);
                inputRender.addTarget(lookupFilter);
                lookupFilter.addTarget(soulGrayFilter);
                soulGrayFilter.addTarget(screen);
                pipeline.addFilter(inputRender);
                pipeline.scheduleDraw();
                view.requestRender();
            }
        },false);
    }

    /**
     * Registers the callback with the pipeline and requests a render; it does nothing once destroy
     * has nulled the pipeline.
     */
    public void takePicture(FastImageProcessingPipeline.OnGetBitmapCallBack callBack) {
        if(pipeline != null){
            pipeline.setBitmapCallback(callBack);
            view.requestRender();
        }
    }
}
