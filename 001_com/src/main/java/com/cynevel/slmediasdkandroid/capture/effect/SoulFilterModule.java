/*
 * Holds one filter item: each setSLFilter or setSLREFilter call queues an event that destroys the
 * current item, loads the given path and reports the new handle as effect item 0. Both setters
 * behave the same.
 */
package com.cynevel.slmediasdkandroid.capture.effect;

import android.content.Context;

import com.faceunity.module.IEffectModule;

import project.android.fastimage.filter.soul.SoulEffectEngine;

/**
 * @desc: 滤镜
 */
public class SoulFilterModule extends AbstractSoulEffectModule implements IFilterModule {

    @Override
    public void create(Context c, IEffectModule.ModuleCallback callback) {
        super.create(c, callback);

    }

    @Override
    public void setSLFilter(String cubePath) {
        mRenderEventQueue.add(() -> {
            if (itemHandle > 0) {
                SoulEffectEngine.destroyItem(itemHandle);
            }
            // The handle is stored before the callback runs. The callback is called without a null
            // check, so create must have supplied one.
            int item = itemHandle = SoulEffectEngine.loadItem(cubePath);
            callback.onBundleCreated(0, item);
        });
    }

    @Override
    public void setSLREFilter(String name) {
        mRenderEventQueue.add(() -> {
            if (itemHandle > 0) {
                SoulEffectEngine.destroyItem(itemHandle);
            }
            int item = itemHandle = SoulEffectEngine.loadItem(name);
            callback.onBundleCreated(0, item);
        });
    }
}
