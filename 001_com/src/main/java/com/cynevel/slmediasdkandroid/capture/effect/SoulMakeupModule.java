/*
 * Tracks one makeup item. setMakeup remembers only a non-empty path to an existing file and queues
 * an event that swaps the item and reports its handle in the dispatcher's makeup slot. create
 * replays the remembered path, so a makeup set before creation loads as soon as the module is
 * created.
 */
package com.cynevel.slmediasdkandroid.capture.effect;

import android.content.Context;
import android.text.TextUtils;

import com.faceunity.module.IEffectModule;

import java.io.File;

import project.android.fastimage.filter.soul.SoulEffectEngine;

/**
 * @desc: 美妆
 */
public class SoulMakeupModule extends AbstractSoulEffectModule {
    private static final String TAG = "SoulStickerModule";

    /**
     * -1 means no item; the destroy checks test for a handle above 0.
     */
    private int makeupHandle = -1;
    private String makeup;


    @Override
    public void create(Context c, IEffectModule.ModuleCallback callback) {
        super.create(c, callback);
        // On a first create with no remembered path, makeup is null and setMakeup ignores it.
        setMakeup(makeup);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (makeupHandle > 0) {
            SoulEffectEngine.destroyItem(makeupHandle);
        }
        makeupHandle = -1;
    }

    /**
     * An empty path or a missing file is ignored, so the previous makeup stays loaded.
     */
    public void setMakeup(String makeup) {
        if (!TextUtils.isEmpty(makeup) && new File(makeup).exists()) {
            this.makeup = makeup;
            if (mRenderEventQueue != null) {
                mRenderEventQueue.add(() -> {
                    if (makeupHandle > 0) {
                        SoulEffectEngine.destroyItem(makeupHandle);
                    }
                    makeupHandle = SoulEffectEngine.loadItem(makeup);
                    if (callback != null) {
                        callback.onBundleCreated(SoulDispatcher.ITEM_ARRAYS_MAKEUP_INDEX, makeupHandle);
                    }
                });
            }
        }
    }

}
