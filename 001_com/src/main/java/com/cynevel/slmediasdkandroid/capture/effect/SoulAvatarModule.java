/*
 * Loads a PTA avatar into one native item through AvatarBridge. setAvatar records the avatar and
 * queues a render event that frees any earlier item, creates a new one, reports the handle to the
 * callback, and then loads the head, the accessories and the colors. Nothing reaches the native
 * side until executeEvent drains the queue. If setAvatar is called before create, it only stores
 * the avatar, and create queues a replay of it.
 */
package com.cynevel.slmediasdkandroid.capture.effect;

import avatar.CacheCleaner;
import avatar.ResourceLimiter;

import android.content.Context;
import android.text.TextUtils;

import com.faceunity.module.IAvatarModule;
import com.faceunity.pta.entity.AvatarPTA;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import item.ItemRef;

import project.android.fastimage.filter.soul.AvatarBridge;
import project.android.fastimage.filter.soul.AvatarComponentColorType;
import project.android.fastimage.filter.soul.AvatarComponentType;

public class SoulAvatarModule extends AbstractSoulEffectModule implements IAvatarModule {
    private static final String TAG = "AvatarModule";

    private AvatarPTA avatarPTA;

    public static String[] lpoint = {"29", "30", "31", "32", "33", "34", "35", "51", "52", "53", "54"};
    public static int[] realLpoint = {29, 30, 32, 34, 36, 38, 40, 57, 59, 61, 63};

    /**
     * Arrays.asList gives a fixed-size view backed by lpoint, so set writes through to the array,
     * and add or remove throws UnsupportedOperationException.
     */
    public static List<String> lpointList = Arrays.asList(lpoint);

    /**
     * Repeats the base setup instead of calling super.create. The queued lambda reads the
     * avatarPTA field when it runs, so it replays the most recently set avatar, including one
     * given before create.
     */
    @Override
    public void create(Context context, ModuleCallback callback) {
        this.context = context;
        this.callback = callback;
        mRenderEventQueue = new SoulRenderEventQueue();
        mRenderEventQueue.add(()->{
            setAvatar(avatarPTA);
        });
    }

    /**
     * The bridge is released first, and super.destroy then frees the item handle.
     */
    @Override
    public void destroy() {
        AvatarBridge.release();
        super.destroy();
    }

    @Override
    public void setAvatar(AvatarPTA avatarPTA) {
        this.avatarPTA = avatarPTA;
        if (mRenderEventQueue != null) {
            // Inside this event avatarPTA is the argument, not the field, so each event loads the
            // avatar it was queued with.
            mRenderEventQueue.add(() -> {
                // 清除上一次创建的句柄
                if (itemHandle > 0) {
                    AvatarBridge.destroyItem(itemHandle);
                    itemHandle = 0;
                }
                // A null avatar still reports to the callback, with handle 0 because the old item
                // has just been cleared.
                if (avatarPTA == null) {
                    callback.onBundleCreated(3, itemHandle);
                    return;
                }
                // 初始化句柄
                ResourceLimiter.setLimit(8);
                itemHandle = AvatarBridge.createItem(CacheCleaner.getDir());
                // A handle of zero or below means creation failed. The callback then gets 0 and no
                // parts load.
                if (itemHandle <= 0) {
                    callback.onBundleCreated(3, 0);
                    return;
                }
                callback.onBundleCreated(3, itemHandle);
                // Without a head file, the item is still created and reported, but no parts or
                // colors are loaded.
                if(!TextUtils.isEmpty(avatarPTA.getHeadFile())){
                    // The head is loaded unless its path equals the cache directory that
                    // createItem was given.
                    if (!CacheCleaner.getDir().equals(avatarPTA.getHeadFile())) {
                        AvatarBridge.loadHead(AvatarComponentType.AVATAR_COMPONENT_TYPE_HEAD.ordinal(), avatarPTA.getHeadFile());
                    }
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR, avatarPTA.getHairFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_GLASSES, avatarPTA.getGlassesFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD, avatarPTA.getBeardFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAT, avatarPTA.getHatFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_HAIR_BAND, avatarPTA.getHairHoopFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_FACE_MAKEUP, avatarPTA.getFaceMakeupFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS, avatarPTA.getDecorationsFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_SHADOW, avatarPTA.getEyeShadowFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_EYE_LINER, avatarPTA.getEyeLinerFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_BLUSH, avatarPTA.getBlushFile());
                    loadAvatarSubItem(AvatarComponentType.AVATAR_COMPONENT_TYPE_LIP_MAKEUP, avatarPTA.getLipMakeupFile());
                    // The colors come from this event's argument, like the parts above.
                    setAvatarColor(avatarPTA);
                }
            });
        }
    }

    /**
     * Each color array supplies 0-255 channels at indexes 0 to 2, scaled to 0-1; a value of 128
     * becomes 128/255, about 0.502. Hair passes its own intensity, and every other part passes 1.
     * avatarPTA must be non-null, and null arrays are skipped.
     */
    public void setAvatarColor() {
        setAvatarColor(avatarPTA);
    }

    private void setAvatarColor(AvatarPTA avatarPTA) {
        if (avatarPTA.getHairColorValue() != null) {
            AvatarBridge.setComponentColor(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_HAIR.ordinal(), (float) avatarPTA.getHairColorValue()[0] / 255f, (float) avatarPTA.getHairColorValue()[1] / 255f, (float) avatarPTA.getHairColorValue()[2] / 255f, avatarPTA.getHairColorIntensityValue());
        }
        if (avatarPTA.getSkinColorValue() != null) {
            AvatarBridge.setComponentColor(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_SKIN.ordinal(), (float) avatarPTA.getSkinColorValue()[0] / 255f, (float) avatarPTA.getSkinColorValue()[1] / 255f, (float) avatarPTA.getSkinColorValue()[2] / 255f, 1f);
        }
        if (avatarPTA.getLipColorValue() != null) {
            AvatarBridge.setComponentColor(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_LIP.ordinal(), (float) avatarPTA.getLipColorValue()[0] / 255f, (float) avatarPTA.getLipColorValue()[1] / 255f, (float) avatarPTA.getLipColorValue()[2] / 255f, 1f);
        }
        if (avatarPTA.getIrisColorValue() != null) {
            AvatarBridge.setComponentColor(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_IRIS.ordinal(), (float) avatarPTA.getIrisColorValue()[0] / 255f, (float) avatarPTA.getIrisColorValue()[1] / 255f, (float) avatarPTA.getIrisColorValue()[2] / 255f, 1f);
        }
        if (avatarPTA.getEyebrowColorValue() != null) {
            AvatarBridge.setComponentColor(AvatarComponentColorType.AVATAR_COLOR_CHANGE_TYPE_EYEBROW.ordinal(), (float) avatarPTA.getEyebrowColorValue()[0] / 255f, (float) avatarPTA.getEyebrowColorValue()[1] / 255f, (float) avatarPTA.getEyebrowColorValue()[2] / 255f, 1f);
        }
    }

    /**
     * Turns a resource path into the path that loadComponent takes. It strips .zip, then strips
     * .bundle and keeps the bare path for the first branch, or appends .png otherwise. For
     * example, a/beard.bundle.zip gives a/beard.png. Empty paths, and results that are not on
     * disk, are skipped silently.
     */
    private void loadAvatarSubItem(AvatarComponentType type, String avatar) {
        if (TextUtils.isEmpty(avatar))
            return;
        String dir = avatar;
        if (dir.endsWith(".zip")) {
            dir = dir.subSequence(0, dir.length() - 4).toString();
        }
        if (dir.endsWith(".bundle")) {
            CharSequence sequence = dir.subSequence(0, dir.length() - 7);
            // Compares enum ordinals, so reordering AvatarComponentType changes which types get
            // the .png form.
            if (type.ordinal() <= AvatarComponentType.AVATAR_COMPONENT_TYPE_DECORATIONS.ordinal() && type.ordinal() != AvatarComponentType.AVATAR_COMPONENT_TYPE_BEARD.ordinal()) {
                dir = sequence.toString();
            } else {
                dir = sequence + ".png";
            }
        }
        if (new File(dir).exists())
            AvatarBridge.loadComponent(type.ordinal(), dir);
    }

    private void logHeadParams(float[] headParams, String bundlePath) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < headParams.length; ++i) {
            buffer.append(i)
                    .append(":")
                    .append(headParams[i])
                    .append("\n");
        }
        buffer.append("bundlePath = " + bundlePath);
        new StringBuilder().append("create bundle -> ").append(buffer.toString());
    }

    private void releaseItem(ItemRef item) {
        if (item.refCount > 0)
            AvatarBridge.destroyItem(itemHandle);
        item.release();
    }

    @Override
    public void setAvatar(AvatarPTA newAvatarInfo, String key, Map<String, Float> equipParticleParam) {

    }

    @Override
    public void setItemParam(final int itemHandle, final String key, final Object value) {
        new StringBuilder().append("key = ").append(key).append(",itemHandle = ").append(itemHandle);
        // The itemHandle argument shadows the field, so the event targets the caller's handle.
        // Before create the queue is null, and this throws NullPointerException.
        mRenderEventQueue.addItemSetParamEvent(itemHandle, key, value);
    }

}
