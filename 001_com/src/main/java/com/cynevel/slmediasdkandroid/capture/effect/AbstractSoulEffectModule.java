/*
 * Base effect module that stores the context and callback, owns a render event queue, and holds
 * one native item handle. Queued work runs only when executeEvent is called, and destroy frees the
 * handle.
 */
package com.cynevel.slmediasdkandroid.capture.effect;

import android.content.Context;

import com.faceunity.module.IEffectModule;

import project.android.fastimage.filter.soul.AvatarBridge;

class AbstractSoulEffectModule implements IEffectModule {
    public static final String TAG = "SoulEffectModule";

    public SoulRenderEventQueue mRenderEventQueue;
    /**
     * 加载道具返回的句柄
     */
    public int itemHandle;

    public Context context;


    public ModuleCallback callback;


    @Override
    public void create(Context context, final ModuleCallback callback) {
        this.context = context;
        mRenderEventQueue = new SoulRenderEventQueue();
        this.callback = callback;
    }

    @Override
    public void destroy() {
        // Only positive handles count as live. Resetting to 0 keeps a second destroy from freeing
        // the same item again.
        if (itemHandle > 0) {
            AvatarBridge.destroyItem(itemHandle);
            new StringBuilder().append("destroy item ").append(itemHandle);
            itemHandle = 0;
        }
    }

    @Override
    public void cameraChange(int currentCameraType, int cameraOrientation) {

    }

    @Override
    public void executeEvent() {
        // Does nothing before create, because create is where the queue is built.
        if (mRenderEventQueue != null) {
            mRenderEventQueue.executeAndClear();
        }
    }

    @Override
    public void setRotationMode(int rotationModEnum) {

    }
}
