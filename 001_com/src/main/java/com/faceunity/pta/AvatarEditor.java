/*
 * Saves an avatar in the background by writing a bundle built from the head bundle file and the
 * account's data into the sticker directory. It then reports the outcome through
 * SaveAvatarListener.
 */
package com.faceunity.pta;

import android.content.Context;
import android.os.AsyncTask;

import com.faceunity.pta.entity.AvatarPTA;

import app.config.PathConfig;
import app.render.support.io.ResourceLoader;
import app.render.support.model.UserAccount;

import java.io.FileInputStream;

public class AvatarEditor {

    public Context context;


    public AvatarEditor(Context context) {
        this.context = context;
    }


    public void saveAvatar(final String avatarName, final AvatarPTA avatarPTA, final UserAccount avatar, final SaveAvatarListener listener) {

        // The work and both listener callbacks run on an AsyncTask worker thread, not the caller's
        // thread.
        AsyncTask.execute(() -> {
            // A copy is made only when the create flag is false, so the caller's object keeps its
            // flag; otherwise the same instance reaches saveComplete.
            final AvatarPTA persistAvatarPTA = !avatarPTA.isCreateAvatar() ? avatarPTA.clone() : avatarPTA;
            if (!avatarPTA.isCreateAvatar()) {
                persistAvatarPTA.setCreateAvatar(true);
            }

            try {
                byte[] data = ResourceLoader.writeBundle(new FileInputStream(PathConfig.headBundlePath), PathConfig.stickerPath + avatarName, avatar.getData());
                // A null or empty result from writeBundle counts as a failed save, just as a
                // thrown exception does.
                if (data == null || data.length <= 0) {
                    listener.saveFailure();
                    return;
                }

                listener.saveComplete(persistAvatarPTA);
            } catch (Exception e) {
                e.printStackTrace();
                listener.saveFailure();
            }
        });
    }


    public interface SaveAvatarListener {
        void saveComplete(AvatarPTA avatarPta);

        void saveFailure();
    }

}
